/*
 * Tests the story screen by giving it an "id" extra, either directly after a first launch or by
 * clicking through the category and story lists. Button clicks and touch events then move between
 * stories. Every check compares both the title in TextView01 and the static
 * StoryContentActivity.id, so the screen and the activity's state must agree after each step.
 */
package com.dalnorix.xiaohua1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/*
 * 笑话内容：从列表打开、上一个/下一个、点击正文
 */
@RunWith(RobolectricTestRunner.class)
public class StoryContentActivityTest {

	/** 首次启动拷贝数据库后，像 StoryListActivity 一样用 "id" 打开一个笑话 */
	static StoryContentActivity open(int id) throws InterruptedException {
		// Launching first ensures the first-start database copy has finished before the content
		// activity reads a story.
		StoryTypeActivityTest.launch();
		Intent intent = new Intent().putExtra("id", id);
		return Robolectric.buildActivity(StoryContentActivity.class, intent).setup().get();
	}

	static void assertShows(StoryContentActivity activity, int id, String name) {
		assertEquals(name, ((TextView) activity.findViewById(R.id.TextView01)).getText().toString());
		// id is read from the class, not the instance, so it holds whatever the last open, click
		// or tap set.
		assertEquals(id, StoryContentActivity.id);
	}

	static void press(StoryContentActivity activity, int button, int id, String name) {
		activity.findViewById(button).performClick();
		assertShows(activity, id, name);
	}

	@Test
	public void tapOnStoryShowsItsText() throws Exception {
		StoryTypeActivity types = StoryTypeActivityTest.launch();
		// Position 1 is the second category; StoryTypeActivityTest shows it sends typeid 2, whose
		// first story is id 4.
		shadowOf((ListView) types.findViewById(R.id.ListView01)).performItemClick(1);
		StoryListActivity stories = Robolectric.buildActivity(StoryListActivity.class,
				shadowOf(types).getNextStartedActivity()).setup().get();
		shadowOf(StoryTypeActivityTest.waitForList(stories)).performItemClick(0);
		Intent intent = shadowOf(stories).getNextStartedActivity();
		assertEquals(4, intent.getIntExtra("id", 0));

		StoryContentActivity story = Robolectric.buildActivity(StoryContentActivity.class, intent).setup().get();
		assertShows(story, 4, "买葱");
		assertEquals("\t妈妈让我去买葱。\n我问：“买多少？”\n妈妈：“看着办。”\n我看了半天，空着手回来了。",
				((TextView) story.findViewById(R.id.TextView02)).getText().toString());
	}

	@Test
	public void preAndNextSkipGapsAndStopAtEnds() throws Exception {
		StoryContentActivity story = open(4);
		// From 4, next lands on 6, so id 5, which has no story, is skipped both ways. Walking on
		// reaches 10, where another next keeps 10 because it is the last story.
		press(story, R.id.next, 6, "减肥");
		press(story, R.id.pre, 4, "买葱");
		press(story, R.id.next, 6, "减肥");
		press(story, R.id.next, 7, "鹦鹉");
		press(story, R.id.next, 8, "猫");
		press(story, R.id.next, 9, "加班");
		press(story, R.id.next, 10, "请假");
		press(story, R.id.next, 10, "请假");
		press(story, R.id.pre, 9, "加班");

		story = open(2);
		// At id 1, pre leaves the story unchanged, so 1 is the first story; next still moves to 2.
		press(story, R.id.pre, 1, "迟到");
		press(story, R.id.pre, 1, "迟到");
		press(story, R.id.next, 2, "白卷");
	}

	/** 像手指一样把按下、抬起送到窗口 */
	static void tap(StoryContentActivity activity, float y) {
		View decor = activity.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// Both events share one timestamp and x = 100; only y decides which half of the screen
			// is hit.
			MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
			decor.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	@Test
	public void tapOnUpperHalfShowsNextAndOnLowerHalfPrevious() throws Exception {
		StoryContentActivity story = open(1);
		View text = story.findViewById(R.id.TextView02);
		int[] at = new int[2];
		text.getLocationInWindow(at);
		int half = story.getWindowManager().getDefaultDisplay().getHeight() / 2;
		// The text must reach more than 10 pixels past the display's midpoint, so the lower tap at
		// top + half + 10 still lands on TextView02.
		assertTrue(text.getHeight() > half + 10);

		// A tap 10 pixels below the text's top, in the upper half, moves forward from 1 to 2. A
		// tap at least half a screen lower moves back to 1.
		tap(story, at[1] + 10);
		assertShows(story, 2, "白卷");
		tap(story, at[1] + half + 10);
		assertShows(story, 1, "迟到");
	}
}

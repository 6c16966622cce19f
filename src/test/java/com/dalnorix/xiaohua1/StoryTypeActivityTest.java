/*
 * Drives StoryTypeActivity through several starts: a first start that copies the database and
 * shows percentage progress, a later start, a database folder that cannot be written, an
 * unreadable database file, rotation during the copy, and a click on a category. The copy runs on
 * another thread and reports through main-looper messages. For that reason waitForList and launch
 * keep sleeping and idling the main looper until the list appears, and the other test classes
 * reuse both helpers.
 */
package com.dalnorix.xiaohua1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/*
 * 启动程序：首次启动拷贝数据库、再次启动、数据库不可读、点击笑话分类
 */
@RunWith(RobolectricTestRunner.class)
public class StoryTypeActivityTest {

	/**
	 * 处理主线程消息，直到 activity 显示出 ListView01（最多约 10 秒），并完成布局
	 */
	static ListView waitForList(Activity activity) throws InterruptedException {
		// Up to 1000 rounds of a 10 ms sleep give about 10 seconds. Sleeping lets the copy thread
		// advance, and idling delivers its posted messages. If the list never appears, the loop
		// just ends and null is returned.
		for (int i = 0; i < 1000 && activity.findViewById(R.id.ListView01) == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One more idle after the list appears runs pending layout, so getChildAt returns real
		// rows.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(R.id.ListView01);
	}

	/** 像用户一样从启动器打开，等首次拷贝完成 */
	static StoryTypeActivity launch() throws InterruptedException {
		StoryTypeActivity activity = Robolectric.setupActivity(StoryTypeActivity.class);
		waitForList(activity);
		return activity;
	}

	static String text(ViewGroup row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void firstStartCopiesDatabaseThenListsTypes() throws Exception {
		// Only create() runs here, so the progress views can be checked before the activity is
		// started; a max of 100 makes the progress a percentage.
		ActivityController<StoryTypeActivity> controller = Robolectric.buildActivity(StoryTypeActivity.class).create();
		StoryTypeActivity activity = controller.get();
		TextView init = activity.findViewById(R.id.init);
		ProgressBar bar = activity.findViewById(R.id.ProgressBar01);
		assertEquals(100, bar.getMax());
		controller.start().resume().visible();

		ListView list = waitForList(activity);
		// init was fetched before the list replaced it and still shows the final 100%.
		assertEquals("100%", init.getText().toString());
		assertEquals(100, bar.getProgress());
		String[] names = {"校园笑话", "家庭笑话", "动物笑话", "职场笑话"};
		String[] counts = {"笑话489个", "笑话216个", "笑话383个", "笑话419个"};
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			assertEquals(names[i], text(row, R.id.TextView03));
			assertEquals(counts[i], text(row, R.id.TextView05));
		}
	}

	@Test
	public void failedCopyShowsNocard() throws Exception {
		// 写不进存储：数据库文件夹的位置上是一个普通文件
		File dir = RuntimeEnvironment.getApplication().getDatabasePath(DataBaseHelper.databasename).getParentFile();
		dir.delete();
		dir.createNewFile();

		StoryTypeActivity activity = Robolectric.setupActivity(StoryTypeActivity.class);
		// Waits while the init view is still shown, that is, until the copy fails and the screen
		// is replaced.
		for (int i = 0; i < 1000 && activity.findViewById(R.id.init) != null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// On failure, the single child of the content frame is the TextView carrying the nocard
		// message.
		TextView shown = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(activity.getString(R.string.nocard), shown.getText().toString());
	}

	@Test
	public void rotationDuringFirstCopyStillListsTypes() throws Exception {
		ActivityController<StoryTypeActivity> controller = Robolectric.buildActivity(StoryTypeActivity.class);
		// 拿住主线程消息队列：拷贝线程写完 story1、发第一个进度消息时停住，这时旋转屏幕
		synchronized (Looper.getMainLooper().getQueue()) {
			controller.setup();
			Thread.sleep(300);
			controller.recreate();
		}
		// Leaving the block lets the copy go on, and the recreated activity must still end up
		// listing all four categories.
		assertEquals(4, waitForList(controller.get()).getAdapter().getCount());
	}

	@Test
	public void laterStartListsTypesAtOnce() throws Exception {
		launch();
		StoryTypeActivity again = Robolectric.setupActivity(StoryTypeActivity.class);
		// Once the database exists, no init view appears, and the list is complete straight after
		// setup without waiting.
		assertNull(again.findViewById(R.id.init));
		assertEquals(4, ((ListView) again.findViewById(R.id.ListView01)).getAdapter().getCount());
	}

	@Test
	public void unreadableDatabaseShowsNocard() throws Exception {
		File file = RuntimeEnvironment.getApplication().getDatabasePath(DataBaseHelper.databasename);
		file.getParentFile().mkdirs();
		// An empty file at the database path is treated like an existing database that cannot be
		// read, so nocard shows right after setup with no waiting loop.
		file.createNewFile();

		StoryTypeActivity activity = Robolectric.setupActivity(StoryTypeActivity.class);
		TextView shown = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(activity.getString(R.string.nocard), shown.getText().toString());
	}

	@Test
	public void tapOnTypeListsItsStories() throws Exception {
		StoryTypeActivity activity = launch();
		shadowOf((ListView) activity.findViewById(R.id.ListView01)).performItemClick(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(StoryListActivity.class.getName(), intent.getComponent().getClassName());
		// Position 1 maps to typeid 2.
		assertEquals(2, intent.getIntExtra("typeid", 0));

		StoryListActivity stories = Robolectric.buildActivity(StoryListActivity.class, intent).setup().get();
		ListView list = waitForList(stories);
		// Category 2 holds two stories; each row shows the story title in TextView03 and the
		// category name in TextView05.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("买葱", text((ViewGroup) list.getChildAt(0), R.id.TextView03));
		assertEquals("减肥", text((ViewGroup) list.getChildAt(1), R.id.TextView03));
		assertEquals("家庭笑话", text((ViewGroup) list.getChildAt(1), R.id.TextView05));

		// typeid 99 matches no category and gives an empty adapter rather than an error, read
		// directly after setup.
		intent.putExtra("typeid", 99);
		stories = Robolectric.buildActivity(StoryListActivity.class, intent).setup().get();
		assertEquals(0, ((ListView) stories.findViewById(R.id.ListView01)).getAdapter().getCount());
	}
}

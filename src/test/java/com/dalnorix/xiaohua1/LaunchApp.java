/*
 * Runs the app under Robolectric the way a launcher would. It asks the package manager for the
 * launch intent, builds and sets up that activity, then waits for its list through
 * StoryTypeActivityTest.waitForList. Finally it prints the activity title and each row's two text
 * fields.
 */
package com.dalnorix.xiaohua1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * 启动示例（README 的启动命令）：在 Robolectric 中打开清单里的启动 Activity，
 * 处理主线程消息直到首次拷贝完成，打印屏幕上的笑话分类列表
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launch intent only names the component, so the class is loaded by name and narrowed
		// to Activity before Robolectric can build it.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

		ListView list = StoryTypeActivityTest.waitForList(activity);
		System.out.println(activity.getTitle());
		// Only rows the ListView has laid out are its children, so rows outside the visible area
		// are not printed.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Each line is TextView03, a tab, then TextView05; StoryTypeActivityTest expects these
			// to be a category name such as 校园笑话 and a count such as 笑话489个.
			System.out.println(((TextView) row.findViewById(R.id.TextView03)).getText() + "\t"
					+ ((TextView) row.findViewById(R.id.TextView05)).getText());
		}
	}
}

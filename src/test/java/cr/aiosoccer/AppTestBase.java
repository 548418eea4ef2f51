package cr.aiosoccer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app's screens the way the device does and runs each AsyncTask to its end. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void runTasksToTheirEnd() {
		// doInBackground runs at execute(); onPostExecute waits on the main looper until idle()
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static RootActivity launchApp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends RootActivity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(RootActivity.class);
		RootActivity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		idle();
		return activity;
	}

	/** Opens an event type with the extras that RootActivity's grid sends. */
	protected static MainActivity openEventType(int id, String name, int flags) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("event_type_id", id)
				.putExtra("event_type_name", name)
				.putExtra("event_type_flags", flags);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
		return activity;
	}
}

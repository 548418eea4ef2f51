package cr.aiosoccer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import sportsservice.SportsService;

/**
 * Starts the app's screens the way the device does, against the web-service stand-in, and runs
 * each AsyncTask to its end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
	protected static final int WORLD_CUP = 2, PREMIER_LEAGUE = 4, CHAMPIONS_LEAGUE = 9;

	@Before
	public void startServiceAndRunTasksToTheirEnd() throws Exception {
		serve(SportsService.defaultData());
		// doInBackground runs at execute(); onPostExecute waits on the main looper until idle()
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		InfoSingleton.advanceFeatures = false;
	}

	/** (Re)loads the service with the given data. */
	protected static void serve(String data) throws Exception {
		SportsService.start(data);
	}

	protected static String data() throws Exception {
		return SportsService.defaultData();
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
	protected static MainActivity openEventType(int id, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("event_type_id", id)
				.putExtra("event_type_name", name)
				.putExtra("event_type_flags", 0);
		return open(MainActivity.class, intent);
	}

	protected static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
		T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		idle();
		return activity;
	}

	/** Shows the tab at position and returns its fragment. */
	@SuppressWarnings("unchecked")
	protected static <T extends Fragment> T tab(MainActivity main, int position) {
		main.mViewPager.setCurrentItem(position);
		idle();
		return (T) main.mSectionsPagerAdapter.instantiateItem(main.mViewPager, position);
	}

	/** Takes a tab's fragment off its screen, as leaving it does, before the main looper runs again. */
	protected static void leave(Fragment fragment) {
		FragmentManager manager = fragment.getFragmentManager();
		manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
		manager.executePendingTransactions();
	}

	/** Opens what the last click started, which must be EventsActivity. */
	protected static EventsActivity openStarted(Activity from) {
		Intent started = shadowOf(from).getNextStartedActivity();
		return open(EventsActivity.class, started);
	}

	/** The data row of a list whose hidden first cell holds id. */
	protected static TableRow row(TableLayout table, String id) {
		for (int i = 0; i < table.getChildCount(); i++) {
			View child = table.getChildAt(i);
			if (child instanceof TableRow && id.equals(text(((TableRow) child).getChildAt(0)))) {
				return (TableRow) child;
			}
		}
		throw new AssertionError("no row " + id + " in " + texts(table));
	}

	protected static String text(View view) {
		return view instanceof TextView ? ((TextView) view).getText().toString() : null;
	}

	/** The texts of every TextView under view, in order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView) {
			texts.add(text(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	protected static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/** Types value into the latest dialog's entry box, presses button and returns the toast that follows. */
	protected static String answer(String value, int button) {
		AlertDialog dialog = latestDialog();
		((EditText) shadowOf(dialog).getView()).setText(value);
		press(dialog, button);
		return ShadowToast.getTextOfLatestToast();
	}
}

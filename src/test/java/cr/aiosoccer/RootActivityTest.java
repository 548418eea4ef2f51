/*
 * Checks the start screen, reached through the package's launch intent: the event types grid with
 * downloaded icons, the version and service status checks, the no-network dialog, the exit prompt
 * and a tap that opens MainActivity. Each case changes one field of the default service data with
 * replace before launching. Dialogs are found by title among all shown ones, because several may
 * be up at the same time.
 */
package cr.aiosoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelravik.wc2018.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RootActivityTest extends AppTestBase {

	/**
	 * Searches every dialog shown so far and skips dismissed ones, because latestDialog may return
	 * a different dialog from the one wanted.
	 */
	private static AlertDialog dialogTitled(String title) {
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && dialog.isShowing()
					&& title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				return (AlertDialog) dialog;
			}
		}
		throw new AssertionError("no dialog titled " + title);
	}

	/**
	 * The dialog uses its own layout, so the text is read from message_label rather than the
	 * built-in message.
	 */
	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(R.id.message_label)).getText().toString();
	}

	@Test
	public void gridShowsTheEventTypesWithTheirDownloadedIcons() throws Exception {
		RootActivity root = launchApp();
		GridView grid = root.findViewById(R.id.gridViewRoot);
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Built with a null view so each item is inflated fresh, and its image must not come
			// from the dummy placeholder: the icon download had finished by the time launchApp
			// returned.
			View item = grid.getAdapter().getView(i, null, grid);
			labels.add(text(item.findViewById(R.id.grid_item_label)));
			ImageView icon = item.findViewById(R.id.grid_item_image);
			assertNotEquals(R.drawable.dummy, shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertEquals(List.of("World Cup 2018", "Premier League 2017/18", "Champions League 2017/18"), labels);
		// Icons are saved in the files folder under the file name their event type gives.
		assertTrue(new File(root.getFilesDir(), "championsleague.png").exists());
	}

	@Test
	public void obsoleteVersionOffersTheDownloadLink() throws Exception {
		// The version in the app row goes from 1.0 to 2.0, which brings up the obsolete dialog;
		// its negative button opens the download link with ACTION_VIEW and finishes the activity.
		serve(data().replace("app|1|AIOS|1.0|", "app|1|AIOS|2.0|"));
		RootActivity root = launchApp();
		AlertDialog obsolete = dialogTitled("Version obsolete");
		press(obsolete, AlertDialog.BUTTON_NEGATIVE);
		Intent update = shadowOf(root).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals(Uri.parse("http://www.soccerfeed.example/download/aios.apk"), update.getData());
		assertTrue(root.isFinishing());
	}

	@Test
	public void inactiveServiceShowsItsMessage() throws Exception {
		// The field after the version goes from 1 to 0, which shows the service's message, ending
		// in a newline.
		serve(data().replace("app|1|AIOS|1.0|1|", "app|1|AIOS|1.0|0|"));
		launchApp();
		assertEquals("The service is closed for maintenance.\n", message(dialogTitled("Service unavailable")));
	}

	@Test
	public void withoutNetworkBothScreensSayNoInternetAndOkFinishes() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager)
				RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, RootActivity and then MainActivity each show No Internet, and OK
		// finishes each one.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		RootActivity root = launchApp();
		AlertDialog rootDialog = dialogTitled("No Internet");
		press(rootDialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(root.isFinishing());

		MainActivity main = openEventType(WORLD_CUP, "World Cup 2018");
		AlertDialog mainDialog = dialogTitled("No Internet");
		assertTrue(message(mainDialog).startsWith("This application requires Internet connection"));
		press(mainDialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backAsksBeforeExiting() throws Exception {
		RootActivity root = launchApp();
		// Back does not finish at once; it asks first, and only the positive button finishes.
		root.onBackPressed();
		AlertDialog prompt = latestDialog();
		assertEquals("Do you want to exit?", shadowOf(prompt).getMessage().toString());
		press(prompt, AlertDialog.BUTTON_POSITIVE);
		assertTrue(root.isFinishing());
	}

	@Test
	public void tappingAnEventTypeOpensItsTabs() throws Exception {
		RootActivity root = launchApp();
		GridView grid = root.findViewById(R.id.gridViewRoot);
		// Position 2 is the Champions League, so the started intent carries id 9 and MainActivity
		// builds five tabs.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);

		Intent started = shadowOf(root).getNextStartedActivity();
		assertEquals(CHAMPIONS_LEAGUE, started.getIntExtra("event_type_id", 0));
		MainActivity main = open(MainActivity.class, started);
		assertEquals(5, main.mSectionsPagerAdapter.getCount());
		assertEquals("STAGES", main.mSectionsPagerAdapter.getPageTitle(3));
		assertEquals("TOP SCORER", main.mSectionsPagerAdapter.getPageTitle(4));
	}
}

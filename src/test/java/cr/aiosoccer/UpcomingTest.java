/*
 * Tests the upcoming tab (tab 0) of World Cup 2018: rows under date headers, the odds kept in
 * memory and on file, refresh, the share chooser, and an admin edit of an odd that a refresh then
 * shows.
 */
package cr.aiosoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.List;

import org.junit.Test;

public class UpcomingTest extends AppTestBase {

	@Test
	public void upcomingListsOddsUnderDateHeadersAndKeepsThem() {
		MainActivity main = openEventType(WORLD_CUP, "World Cup 2018");
		MatchBetFragment upcoming = tab(main, 0);

		List<String> shown = texts(upcoming.tlList);
		assertTrue(shown.contains("2018-06-20 (Wed)"));
		// The columns are match number, kick-off time, match name, then the three odds.
		assertEquals(List.of("105", "15:00", "France vs Germany", "2.60", "3.10", "2.80"), texts(row(upcoming.tlList, "105")));
		assertFalse("an event whose odds are off is not listed", shown.contains("Italy vs Switzerland"));
		// The odds the activity holds must equal the ones written to file.
		assertEquals(main.matchBetCache, InfoSingleton.getInstance().readMatchOddsDataFromFile(WORLD_CUP));
		assertEquals("South Korea", InfoSingleton.mapTeams.get("2"));

		// The tab is left between the click and idle(), so any reply comes after the fragment is
		// gone, and no activity may start.
		row(upcoming.tlList, "105").performClick();
		leave(upcoming);
		idle();
		assertNull("a tab left before the reply opens nothing", shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void refreshFetchesTheOddsAgain() throws Exception {
		MainActivity main = openEventType(WORLD_CUP, "World Cup 2018");
		MatchBetFragment upcoming = tab(main, 0);
		// Selection 1051's odd goes from 2.60 to 2.75 in the served data.
		serve(data().replace("|1051|2.60|", "|1051|2.75|"));

		upcoming.tvRefresh.performClick();
		idle();
		// Index 3 of the row's texts is the odd of selection 1051.
		assertEquals("2.75", texts(row(upcoming.tlList, "105")).get(3));
	}

	@Test
	public void shareSendsTheShareMessage() {
		MainActivity main = openEventType(WORLD_CUP, "World Cup 2018");
		MatchBetFragment upcoming = tab(main, 0);
		upcoming.tvShare.performClick();

		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share World Cup'18 App", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Hi, I'd like to share this app with you:\n\n"
				+ "https://play.google.com/store/apps/details?id=com.example.worldcup\n\nHope you like it.",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void adminEditsAnOddAndRefreshShowsIt() {
		InfoSingleton.advanceFeatures = true;
		MainActivity main = openEventType(WORLD_CUP, "World Cup 2018");
		MatchBetFragment upcoming = tab(main, 0);
		assertTrue("advance mode lists events whose odds are off", texts(upcoming.tlList).contains("Italy vs Switzerland"));

		// Child 3 is the 2.60 cell of selection 1051, and a long click on it opens the edit
		// dialog.
		row(upcoming.tlList, "105").getChildAt(3).performLongClick();
		assertEquals("Update Selection Id (1051)", shadowOf(latestDialog()).getTitle().toString());
		// Enters 2.75 and presses the positive button. The returned text must hold the service's
		// confirmation.
		assertTrue(answer("2.75", AlertDialog.BUTTON_POSITIVE).contains("Odd of selection 1051 updated to 2.75"));

		upcoming.tvRefresh.performClick();
		idle();
		// The service keeps the edited odd in memory, so the refreshed row shows 2.75.
		assertEquals("2.75", texts(row(upcoming.tlList, "105")).get(3));
	}
}

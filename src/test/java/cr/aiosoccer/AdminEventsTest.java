/*
 * Checks the admin edits made by long-pressing parts of an event block in EventsActivity, opened
 * on France's events, and that each edit shows up on other screens. The @Before turns advance mode
 * on, but upcomingEvents turns it off to read the UPCOMING tab, so a test that needs the admin
 * dialogs after calling it must set the flag again. The answer helper returns the toast that
 * follows a dialog button, and a null toast means the entry was refused and nothing was sent.
 */
package cr.aiosoccer;

import static cr.aiosoccer.EventsActivityTest.eventsOfFrance;
import static cr.aiosoccer.EventsActivityTest.part;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelravik.wc2018.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdminEventsTest extends AppTestBase {

	@Before
	public void advanceModeOn() {
		InfoSingleton.advanceFeatures = true;
	}

	/**
	 * Opens the World Cup's tab 0, refreshes it and returns all its texts; it leaves advance mode
	 * off for the caller.
	 */
	private static List<String> upcomingEvents() {
		InfoSingleton.advanceFeatures = false;
		MatchBetFragment upcoming = tab(openEventType(WORLD_CUP, "World Cup 2018"), 0);
		upcoming.tvRefresh.performClick();
		idle();
		return texts(upcoming.tlList);
	}

	@Test
	public void nameRowChangesTheTeamsAndTheOddStatus() {
		EventsActivity events = eventsOfFrance();
		// Block 1 is the event to come, France vs Germany with id 105; child 0 of its name part is
		// the row that takes the long press.
		ViewGroup nameRow = (ViewGroup) part(events, 1, 0).getChildAt(0);

		nameRow.performLongClick();
		// A single id is refused; "4-3" gives a home and an away id and turns the event into
		// Portugal vs Germany in the upcoming list.
		assertNull("one team member id sends nothing", answer("4", AlertDialog.BUTTON_POSITIVE));
		nameRow.performLongClick();
		assertTrue(answer("4-3", AlertDialog.BUTTON_POSITIVE).contains("Event 105 updated"));
		assertTrue(upcomingEvents().contains("Portugal vs Germany"));

		// Set again because upcomingEvents cleared it; the neutral button with "0" also updates
		// 105, after which 105 is gone from the upcoming texts.
		InfoSingleton.advanceFeatures = true;
		nameRow.performLongClick();
		assertTrue(answer("0", AlertDialog.BUTTON_NEUTRAL).contains("Event 105 updated"));
		List<String> upcoming = upcomingEvents();
		assertFalse(upcoming.contains("105"));
		assertTrue(upcoming.contains("South Korea vs Portugal"));
	}

	@Test
	public void scoreRowAndFlagEnterTheResultAndItsGoal() {
		EventsActivity events = eventsOfFrance();
		part(events, 1, 1).getChildAt(0).performLongClick();
		// Two numbers are refused; "1-0-2-0" adds the status and flags that the message asks for
		// and is accepted.
		assertNull("a score without status and flags sends nothing", answer("1-0", AlertDialog.BUTTON_POSITIVE));
		part(events, 1, 1).getChildAt(0).performLongClick();
		assertTrue(answer("1-0-2-0", AlertDialog.BUTTON_POSITIVE).contains("Event 105 updated"));

		((ViewGroup) part(events, 1, 1).getChildAt(0)).getChildAt(0).performLongClick();
		AlertDialog goal = latestDialog();
		Spinner players = goal.findViewById(R.id.player_names_spinner);
		assertEquals("Antoine Griezmann", players.getItemAtPosition(18));
		players.setSelection(18);
		idle();
		((EditText) goal.findViewById(R.id.etGoalTime)).setText("12");
		((EditText) goal.findViewById(R.id.etScoreLine)).setText("1-0");
		press(goal, AlertDialog.BUTTON_POSITIVE);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Goal of Antoine Griezmann inserted for event 105"));

		// Opened again so the stored score and goal are read back rather than the views edited
		// above.
		EventsActivity updated = eventsOfFrance();
		assertEquals(List.of("1", "-", "0"), texts(part(updated, 1, 1).getChildAt(0)));
		part(updated, 1, 0).getChildAt(1).performClick();
		idle();
		assertEquals(List.of("France vs Germany", "12 Antoine Griezmann", "(1-0)", ""),
				texts(latestDialog().findViewById(R.id.goalDetailsTableLayout)));
		TeamsFragment teams = tab(openEventType(WORLD_CUP, "World Cup 2018"), 2);
		// Cell 3 of France's row held 3 points before; the 1-0 win adds 3.
		assertEquals("France now has 6 points", "6", texts(row(teams.tlTeamsList, "1")).get(3));
	}
}

/*
 * Checks the Champions League's RESULTS tab (position 1): the score column with PS and ET
 * suffixes, the winner's bold name and marked odd, and that the tab shows what the results cache
 * file holds. A tap on a row fetches that event again, and the reply is written back into the
 * cache line of that event only; leaving the tab before the reply arrives starts nothing and stops
 * the live score timer. With advance mode on, a long press on an odd edits it.
 */
package cr.aiosoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.TimerTask;

import org.junit.Test;

public class ResultsTest extends AppTestBase {

	/**
	 * True when the cell's background is the cyan 0xFF00FFFF; cells 4, 5 and 6 are the three odds,
	 * a home win marking 4 and a draw marking 5.
	 */
	private static boolean highlighted(TableRow row, int child) {
		return row.getChildAt(child).getBackground() instanceof ColorDrawable
				&& ((ColorDrawable) row.getChildAt(child).getBackground()).getColor() == 0xFF00FFFF;
	}

	@Test
	public void resultsShowScoreLinesWithTheWinnerMarked() {
		MainActivity main = openEventType(CHAMPIONS_LEAGUE, "Champions League 2017/18");
		ResultsFragment results = tab(main, 1);

		TableRow homeWin = row(results.tlList, "301");
		assertEquals("1:0", text(homeWin.getChildAt(3)));
		assertTrue(highlighted(homeWin, 4));
		Spanned name = (Spanned) ((TextView) homeWin.getChildAt(2)).getText();
		// The bold span starts at 0 and ends at the length of the home side's name, so only the
		// winner's part of the name is bold.
		StyleSpan bold = name.getSpans(0, 1, StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		assertEquals("Real Madrid".length(), name.getSpanEnd(bold));

		assertTrue("a draw marks the draw odd", highlighted(row(results.tlList, "302"), 5));
		assertEquals("4:3 PS", text(row(results.tlList, "303").getChildAt(3)));
		assertEquals("3:1 ET", text(row(results.tlList, "304").getChildAt(3)));
		assertEquals(main.resultsCache, InfoSingleton.getInstance().readResultsDataFromFile(CHAMPIONS_LEAGUE));
	}

	@Test
	public void storedResultTakesTheScoreOfGetEventsById() throws Exception {
		MainActivity main = openEventType(CHAMPIONS_LEAGUE, "Champions League 2017/18");
		ResultsFragment results = tab(main, 1);
		// The service is loaded again after the tab has shown its results, so the tab keeps the
		// old score while the click fetches the new one.
		serve(data().replace("Bernabeu|2|1|0|0|1|3011", "Bernabeu|2|2|0|0|1|3011"));

		row(results.tlList, "301").performClick();
		idle();
		String event = shadowOf(main).getNextStartedActivity().getStringExtra("events");
		InfoSingleton.getInstance().updateResultsDataFile(event, String.valueOf(CHAMPIONS_LEAGUE));

		String stored = InfoSingleton.getInstance().readResultsDataFromFile(CHAMPIONS_LEAGUE);
		assertTrue(stored, stored.startsWith("301;Real Madrid vs Juventus;2017-09-13 18:45:00;GA;31;32;3011;1.80;3012;3.70;3013;4.50;2;0;0\n"));
		assertTrue("other rows stay", stored.contains("\n302;Bayern Munich vs Barcelona;"));

		row(results.tlList, "302").performClick();
		// The fragment is removed before the main looper delivers the reply, so its onPostExecute
		// starts nothing.
		leave(results);
		idle();
		assertNull("a tab left before the reply opens nothing", shadowOf(main).getNextStartedActivity());
		// A cancelled java.util.Timer throws IllegalStateException on schedule, which shows the
		// timer was cancelled with the view.
		assertThrows("the live score timer stops with the view", IllegalStateException.class,
				() -> results.liveScoreTimer.schedule(new TimerTask() { public void run() {} }, 1));
	}

	@Test
	public void adminEditsAnOddOfAResult() {
		// Set before the tab is opened, so the long-press handlers are in place when its rows are
		// built.
		InfoSingleton.advanceFeatures = true;
		MainActivity main = openEventType(CHAMPIONS_LEAGUE, "Champions League 2017/18");
		ResultsFragment results = tab(main, 1);

		// Cell 6 of row 302 is its third odd, selection 3023.
		row(results.tlList, "302").getChildAt(6).performLongClick();
		assertTrue(answer("3.25", AlertDialog.BUTTON_POSITIVE).contains("Odd of selection 3023 updated to 3.25"));
	}
}

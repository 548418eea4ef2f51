/*
 * Checks how EventsActivity lays out France's events, reached the way a user reaches them: the
 * World Cup's TEAMS tab, a tap on France's row, then the activity that tap started. The events
 * table holds three rows per event (names, score, date and time), and part() picks one by block
 * and part; a finished event also gets a goal details link and score row content, while one to
 * come does not.
 */
package cr.aiosoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pelravik.wc2018.R;

import java.util.List;

import org.junit.Test;

public class EventsActivityTest extends AppTestBase {

	/** The events of France, opened from the TEAMS tab: block 0 is finished, block 1 to come. */
	static EventsActivity eventsOfFrance() {
		MainActivity main = openEventType(WORLD_CUP, "World Cup 2018");
		TeamsFragment teams = tab(main, 2);
		// Row id "1" is France in the default data.
		row(teams.tlTeamsList, "1").performClick();
		idle();
		return openStarted(main);
	}

	/** Part (0 name rows, 1 score row, 2 date and time) of an event block. */
	static ViewGroup part(EventsActivity events, int block, int part) {
		TableLayout table = events.findViewById(R.id.eventsTableLayout);
		// For example block 1, part 1 is child 3 * 1 + 1 = 4, the score row of the second event.
		return (ViewGroup) table.getChildAt(3 * block + part);
	}

	@Test
	public void eventBlocksShowNameFlagsScoreDateAndGoalDetails() {
		EventsActivity events = eventsOfFrance();
		assertEquals("Group Matches - France", text(events.findViewById(R.id.tvTitle)));

		TextView name = (TextView) ((ViewGroup) part(events, 0, 0).getChildAt(0)).getChildAt(0);
		assertEquals("France vs South Korea", name.getText().toString());
		// "France " is seven characters, so characters 7 to 8 start the "vs" that is drawn red.
		ForegroundColorSpan vs = ((Spanned) name.getText()).getSpans(7, 8, ForegroundColorSpan.class)[0];
		assertEquals(Color.RED, vs.getForegroundColor());

		ViewGroup score = (ViewGroup) part(events, 0, 1).getChildAt(0);
		// Children 0 and 4 of the score row are the two flag images, with the texts "2", "-" and
		// "1" between them.
		assertNotNull(((ImageView) score.getChildAt(0)).getDrawable());
		assertEquals(List.of("2", "-", "1"), texts(score));
		assertNotNull(((ImageView) score.getChildAt(4)).getDrawable());
		assertEquals(List.of("Date:", "2018-06-14 (Thu)", "Time:", "15:00"), texts(part(events, 0, 2)));
		assertEquals("an event to come has no score details", List.of("France vs Germany"), texts(part(events, 1, 0)));

		// Child 1 of a finished event's name part opens the goal dialog, which lists each goal
		// with its minute and the running score after it.
		part(events, 0, 0).getChildAt(1).performClick();
		idle();
		assertEquals(List.of("France vs South Korea", "23 Antoine Griezmann", "(1-0)", "", "", "(1-1)", "51 Son Heung-min",
				"78 Paul Pogba", "(2-1)", ""), texts(latestDialog().findViewById(R.id.goalDetailsTableLayout)));
	}
}

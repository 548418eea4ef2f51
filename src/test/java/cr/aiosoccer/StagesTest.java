/*
 * Checks the World Cup's STAGES tab (position 3): each row holds a hidden stage code, a title and
 * an empty cell. A tap on a stage starts an activity titled "<title> Matches" with one line per
 * event of that stage; a tap followed by leaving the tab before the reply arrives starts nothing.
 */
package cr.aiosoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.Test;

public class StagesTest extends AppTestBase {

	@Test
	public void stagesListTheirTitlesAndOpenTheirEvents() {
		MainActivity main = openEventType(WORLD_CUP, "World Cup 2018");
		StagesFragment stages = tab(main, 3);
		assertEquals(List.of("GA", "Group A", "", "GB", "Group B", "", "SF", "Semi Finals", "", "ZF", "Final", ""),
				texts(stages.tlStagesList));

		row(stages.tlStagesList, "GB").performClick();
		idle();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals("Group B Matches", started.getStringExtra("event_title"));
		String events = started.getStringExtra("events");
		// Group B has four events, one per line, and the first is event 103.
		assertEquals(4, events.split("\n").length);
		assertTrue(events.startsWith("103;2;England vs Italy;"));

		row(stages.tlStagesList, "GA").performClick();
		// leave runs before idle, so the reply arrives after the fragment is gone.
		leave(stages);
		idle();
		assertNull("a tab left before the reply opens nothing", shadowOf(main).getNextStartedActivity());
	}
}

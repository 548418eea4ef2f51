/*
 * Checks the tabs MainActivity builds for each event type and the options menu that switches the
 * static advance mode flag. The tab count and order depend on the event type: the Premier League
 * has TOP SCORER at 3, the Champions League has it at 4 after STAGES, and the World Cup has six
 * tabs with STAGES, PAST EVENTS and TOP PLAYERS at 3 to 5.
 */
package cr.aiosoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;

import com.pelravik.wc2018.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class MainActivityTest extends AppTestBase {

	@Test
	public void topScorerTabHoldsTheTopScorers() {
		MainActivity league = openEventType(PREMIER_LEAGUE, "Premier League 2017/18");
		assertEquals("TOP SCORER", league.mSectionsPagerAdapter.getPageTitle(3));
		// tab() builds the fragment at that position, so the type check shows that the title and
		// the fragment agree.
		assertTrue(tab(league, 3) instanceof TopScorerFragment);

		MainActivity cup = openEventType(CHAMPIONS_LEAGUE, "Champions League 2017/18");
		assertEquals("TOP SCORER", cup.mSectionsPagerAdapter.getPageTitle(4));
		assertTrue(tab(cup, 4) instanceof TopScorerFragment);
	}

	@Test
	public void worldCupHasPastEventsAndStarPlayersTabsAfterStages() {
		MainActivity main = openEventType(WORLD_CUP, "World Cup 2018");
		MainActivity.SectionsPagerAdapter tabs = main.mSectionsPagerAdapter;
		assertEquals(6, tabs.getCount());
		assertEquals("STAGES", tabs.getPageTitle(3));
		assertEquals("PAST EVENTS", tabs.getPageTitle(4));
		assertEquals("TOP PLAYERS", tabs.getPageTitle(5));
		assertTrue(tab(main, 4) instanceof PastFragment);
		assertTrue(tab(main, 5) instanceof TopPlayersFragment);
	}

	@Test
	public void optionsMenuSwitchesAdvanceModeOnAndOff() {
		MainActivity main = openEventType(WORLD_CUP, "World Cup 2018");
		RoboMenu menu = new RoboMenu(main);
		// RoboMenu lets the menu be inflated without an action bar; true means the menu is shown.
		assertTrue(main.onCreateOptionsMenu(menu));
		MenuItem on = menu.findItem(R.id.advance_mode_on);
		MenuItem off = menu.findItem(R.id.advance_mode_off);

		// Each item reports itself handled and sets InfoSingleton.advanceFeatures, the flag other
		// screens read for their admin dialogs.
		assertTrue(main.onOptionsItemSelected(on));
		assertTrue(InfoSingleton.advanceFeatures);
		assertTrue(main.onOptionsItemSelected(off));
		assertFalse(InfoSingleton.advanceFeatures);
	}
}

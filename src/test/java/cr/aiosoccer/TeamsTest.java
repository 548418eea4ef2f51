/*
 * Checks the World Cup's and the Premier League's TEAMS tab (position 2): standings under group
 * headers, shown only for tournaments with groups, and a tap on a team that lists its events. It
 * also covers the squad dialog and, with advance mode on, the long-press edit of a team's
 * sequence, which sets its place in the group after a refresh.
 */
package cr.aiosoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TableLayout;

import com.pelravik.wc2018.R;

import java.util.List;

import org.junit.Test;

public class TeamsTest extends AppTestBase {

	@Test
	public void standingsShowUnderGroupHeaders() {
		TeamsFragment teams = tab(openEventType(WORLD_CUP, "World Cup 2018"), 2);
		List<String> shown = texts(teams.tlTeamsList);
		assertTrue(shown.contains("Group A"));
		// The Group B header comes after Portugal, the last team of Group A, so headers split the
		// groups in order.
		assertTrue(shown.indexOf("Group B") > shown.indexOf("Portugal"));
		assertEquals(List.of("1", "18", "France", "3", "1", "1", "0", "0", "2:1", "1"), texts(row(teams.tlTeamsList, "1")));
	}

	@Test
	public void onlyGroupTournamentsShowGroupHeaders() {
		TeamsFragment teams = tab(openEventType(PREMIER_LEAGUE, "Premier League 2017/18"), 2);
		// The league has no group header carrying its name; row 23 has the team name in cell 2.
		assertFalse(texts(teams.tlTeamsList).contains("Premier League"));
		assertEquals("Liverpool", texts(row(teams.tlTeamsList, "23")).get(2));
	}

	@Test
	public void tappingATeamListsItsEvents() {
		MainActivity main = openEventType(WORLD_CUP, "World Cup 2018");
		TeamsFragment teams = tab(main, 2);
		row(teams.tlTeamsList, "1").performClick();
		idle();

		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals("Group Matches - France", started.getStringExtra("event_title"));
		String[] events = started.getStringExtra("events").split("\n");
		assertEquals(2, events.length);
		assertTrue(events[0].startsWith("101;2;France vs South Korea;"));
		assertTrue(events[1].startsWith("105;2;France vs Germany;"));

		// Team 2's reply arrives after the tab is removed, so nothing is started.
		row(teams.tlTeamsList, "2").performClick();
		leave(teams);
		idle();
		assertNull("a tab left before the reply opens nothing", shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void squadDialogListsTheTeamsPlayers() {
		TeamsFragment teams = tab(openEventType(WORLD_CUP, "World Cup 2018"), 2);
		// Called directly with a team name: one coach line, then one line per player numbered "n)
		// position: name", 24 texts in all.
		teams.showSquadsDialog("South Korea");

		AlertDialog squad = latestDialog();
		assertEquals("South Korea squad", shadowOf(squad).getTitle().toString());
		List<String> players = texts(squad.findViewById(R.id.squadsTableLayout));
		assertEquals("Coach: Hong Myung-bo", players.get(0));
		assertEquals("1) GK: Jung Sung-ryong", players.get(1));
		assertEquals(24, players.size());
	}

	@Test
	public void adminMovesATeamWithinItsGroup() {
		InfoSingleton.advanceFeatures = true;
		TeamsFragment teams = tab(openEventType(WORLD_CUP, "World Cup 2018"), 2);
		// Row id 4 is Portugal; the title ends with the row id in brackets.
		row(teams.tlTeamsList, "4").performLongClick();

		assertEquals("Update Portugal (27) (4)", shadowOf(latestDialog()).getTitle().toString());
		assertTrue(answer("0", AlertDialog.BUTTON_POSITIVE).contains("Sequence of Portugal updated to 0"));

		teams.tvRefresh.performClick();
		idle();
		TableLayout table = teams.tlTeamsList;
		// After the refresh Portugal's row sits directly above France's (id 1), the first row of
		// group A.
		assertEquals("first in group A", table.indexOfChild(row(table, "4")) + 1, table.indexOfChild(row(table, "1")));
	}
}

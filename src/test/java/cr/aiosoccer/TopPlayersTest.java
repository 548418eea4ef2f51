/*
 * Checks the star players tab (tab 5 of World Cup 2018): row contents, a downloaded icon, and the
 * name's info dialog. A second test raises the served data version and refreshes to get new
 * players. It then serves a version with no players and expects the saved list to stay.
 */
package cr.aiosoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TableRow;

import com.pelravik.wc2018.R;

import java.time.LocalDate;
import java.time.Period;
import java.util.List;

import org.junit.Test;

public class TopPlayersTest extends AppTestBase {

	@Test
	public void starPlayersShowWithIconsAndTheirInfo() throws Exception {
		RootActivity root = launchApp();
		TopPlayersFragment players = tab(openEventType(WORLD_CUP, "World Cup 2018"), 5);

		TableRow first = (TableRow) players.tlPlayers.getChildAt(0);
		assertEquals(List.of("1.", "Antoine Griezmann", "France"), texts(first));
		assertEquals(4, players.tlPlayers.getChildCount());
		// Child 3 of a row is the icon, which must no longer be the dummy drawable.
		assertNotEquals(R.drawable.dummy, shadowOf(((ImageView) first.getChildAt(3)).getDrawable()).getCreatedFromResId());
		// The stored version equals the DataVersion column (1.0) of the app row in the served
		// data.
		assertEquals(1.0f, root.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getFloat("DATA_VERSION", 0), 0);

		first.getChildAt(1).performClick();
		AlertDialog info = latestDialog();
		// The age comes from today's date, so the expected title holds on any run day.
		int age = Period.between(LocalDate.of(1991, 3, 21), LocalDate.now()).getYears();
		assertEquals("Antoine Griezmann, " + age, shadowOf(info).getTitle().toString());
		assertEquals("Forward who leads the attack of France.\nQuick and precise in front of goal.",
				shadowOf(info).getMessage().toString());
	}

	@Test
	public void refreshFetchesANewerDataVersion() throws Exception {
		launchApp();
		TopPlayersFragment players = tab(openEventType(WORLD_CUP, "World Cup 2018"), 5);
		// The replace raises the app row's DataVersion from 1.0 to 2.0. Two star rows with AutoIds
		// 5 and 6 are appended, and Maguire's Description column is empty.
		serve(data().replace("app|1|AIOS|1.0|1|2018-05-01|1.0|", "app|1|AIOS|1.0|1|2018-05-01|2.0|")
				+ "star|5|Harry Kane|England|Tottenham|FW|1993-07-28|0|son.png|kane.xml|Caps: 20|Striker of England.\n"
				+ "star|6|Harry Maguire|England|Leicester|DF|1993-03-05|0|son.png|maguire.xml|Caps: 5|\n");
		launchApp();

		players.tvRefresh.performClick();
		idle();
		// Rank 5 lands at row index 4, right after the four players counted above.
		assertEquals(List.of("5.", "Harry Kane", "England"), texts(players.tlPlayers.getChildAt(4)));
		assertEquals("a player with no description is listed too",
				List.of("6.", "Harry Maguire", "England"), texts(players.tlPlayers.getChildAt(5)));

		// Version 3.0, with every star line cut by the multiline regex, so no star records are
		// served.
		serve(data().replace("app|1|AIOS|1.0|1|2018-05-01|1.0|", "app|1|AIOS|1.0|1|2018-05-01|3.0|").replaceAll("(?m)^star\\|.*\n", ""));
		launchApp();
		players.tvRefresh.performClick();
		idle();
		assertTrue("an empty reply keeps the saved list",
				InfoSingleton.getInstance().readPlayerDataFromFile(WORLD_CUP).contains("Harry Maguire"));
	}
}

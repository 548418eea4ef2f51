/*
 * Opens the top scorers tab of Champions League 2017/18, checks the ranked rows, then opens the
 * leader's goal list.
 */
package cr.aiosoccer;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.TableLayout;

import com.pelravik.wc2018.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;

public class TopScorerTest extends AppTestBase {

	@Test
	public void tiedGoalsShareAPositionAndAPlayerShowsHisGoals() {
		TopScorerFragment topScorers = tab(openEventType(CHAMPIONS_LEAGUE, "Champions League 2017/18"), 4);
		TableLayout table = topScorers.tlTopScorersList;
		List<List<String>> rows = new ArrayList<>();
		// Starts at child 1, skipping row 0; subList(2, 6) keeps rank, name, team and goals.
		for (int i = 1; i < table.getChildCount(); i++) {
			rows.add(texts(table.getChildAt(i)).subList(2, 6));
		}
		// Ranks are dense: three players on 2 goals share 2., and the next count gets 3., not 5.
		// Ties come in name order, as the service lists them.
		assertEquals(List.of(
				List.of("1.", "Lionel Messi", "Barcelona", "3"),
				List.of("2.", "Cristiano Ronaldo", "Real Madrid", "2"),
				List.of("2.", "Karim Benzema", "Real Madrid", "2"),
				List.of("2.", "Robert Lewandowski", "Bayern Munich", "2"),
				List.of("3.", "Gonzalo Higuain", "Juventus", "1"),
				List.of("3.", "Thomas Muller", "Bayern Munich", "1")), rows);

		table.getChildAt(1).performClick();
		idle();
		AlertDialog goals = latestDialog();
		assertEquals("Lionel Messi", Shadows.shadowOf(goals).getTitle().toString());
		assertEquals(List.of("Bayern Munich vs Barcelona", "(1-1) 25", "(2-2) 88", "Juventus vs Barcelona", "(1-1) 70"),
				texts(goals.findViewById(R.id.goalDetailsTableLayout)));
	}
}

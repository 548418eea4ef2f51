/*
 * Exercises the InfoSingleton helpers, plus MainActivity's own parseXml, convertFormat,
 * extractVideoInfo and scaleImage, on the instance fetched after a World Cup MainActivity is
 * opened. The caches are one file per kind and event type id, read back with their own line joins;
 * mapTeams is static, so fillTeamsMap changes what every later caller sees. The other tests cover
 * stage titles, UTC to local time, XML flattening, flag drawables and bitmap scaling.
 */
package cr.aiosoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.pelravik.wc2018.R;

import java.util.Arrays;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;

/** The shared calls that the screens rest on (InfoSingleton and MainActivity). */
public class InfoSingletonTest extends AppTestBase {
	private InfoSingleton info;
	private MainActivity main;

	@Before
	public void registerMainActivity() {
		// The activity is opened before the instance is fetched, and main is kept for the
		// MainActivity variants of the helpers.
		main = openEventType(WORLD_CUP, "World Cup 2018");
		info = InfoSingleton.getInstance();
	}

	@Test
	public void cachesKeepOneFilePerKindAndEventType() {
		// Each write is keyed by kind and event type, so reading stages for PREMIER_LEAGUE finds
		// nothing and gives "".
		info.writeStagesDataToFile("GA;4\nGB;4", WORLD_CUP);
		info.writeTopScorersDataToFile("2;5;Belgium", PREMIER_LEAGUE);
		info.writeVideosDataToFile("a\nb", WORLD_CUP);
		assertEquals("GA;4\nGB;4\n", info.readStagesDataFromFile(WORLD_CUP));
		assertEquals("", info.readStagesDataFromFile(PREMIER_LEAGUE));
		assertEquals("2;5;Belgium\n", info.readTopScorersDataFromFile(PREMIER_LEAGUE));
		// Video lines come back joined by '#', so "a\nb" reads as "a#b#"; stages and top scorers
		// end each line with '\n'.
		assertEquals("a#b#", info.readVideosDataFromFile(WORLD_CUP));

		// CHAMPIONS_LEAGUE has no results file here, and the update does not create one.
		info.updateResultsDataFile("301;9;x;x;x;x;31;32;5;5;x;x;2;x;x;0", String.valueOf(CHAMPIONS_LEAGUE));
		assertEquals("no results file stays no file", "", info.readResultsDataFromFile(CHAMPIONS_LEAGUE));
	}

	@Test
	public void teamsMapComesFromTheEventTypeOrTheTeamRows() {
		info.fillTeamsMap(WORLD_CUP);
		assertEquals("South Korea", InfoSingleton.mapTeams.get("32"));
		// Rows are id;?;name;group;sequence: the blank line and the three-field Chile row are
		// skipped, and the map is rebuilt from scratch with "0" as TBD, dropping South Korea.
		info.fillTeamsMap("5;53;Spain;Group B;1\n\n6;61;Chile\n7;62;Italy;Group B;2\n");
		assertEquals(Map.of("0", "TBD", "5", "Spain", "7", "Italy"), InfoSingleton.mapTeams);
	}

	@Test
	public void stageCodesGiveTitles() {
		// Codes match regardless of case, any code starting with Q gives Qualifications, and a
		// group code with title "Other" gives "".
		assertEquals("Quater Finals", info.getStageDescription("qf", "Stage Title"));
		assertEquals("Final Match", info.getStageDescription("ZF", "event title"));
		assertEquals("Qualifications", info.getStageDescription("Q2", "Stage Title"));
		assertEquals("", info.getStageDescription("GA", "Other"));
	}

	@Test
	public void utcTimesShowInTheLocalZoneWithTheirWeekday() {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:00"));
		// At GMT-03:00, 01:00 UTC on the 14th is 22:00 on the 13th; input not in yyyy-MM-dd
		// HH:mm:ss form gives "".
		assertEquals("2018-06-13 22:00:00", info.utc_to_local("2018-06-14 01:00:00"));
		assertEquals("", info.utc_to_local("14.06.2018"));
		assertEquals("Wed", info.getWeekday("2018-06-13", "yyyy-MM-dd"));
	}

	@Test
	public void xmlRowsFlattenToLines() {
		String xml = "<Result><Row><Id>7</Id><Empty/><Name>Bosnia &amp; Herzegovina</Name></Row><Other>x</Other>"
				+ "<Row><Id>8</Id><Name>Chile</Name></Row></Result>";
		String rows = main.parseXml(xml, "Row");
		// Only Row elements are kept, the self-closing Empty becomes an open and close pair, and
		// &amp; is decoded to a bare &.
		assertEquals("<Row><Id>7</Id><Empty></Empty><Name>Bosnia & Herzegovina</Name></Row><Row><Id>8</Id><Name>Chile</Name></Row>", rows);
		// The bare & from parseXml is escaped again before convertFormat parses it; MainActivity
		// joins cells with ';', InfoSingleton with '|', one line per row, and the empty element is
		// dropped.
		String escaped = rows.replaceAll("&", "&#38;");
		assertEquals("7;Bosnia & Herzegovina\n8;Chile\n", main.convertFormat(escaped, "Row"));
		assertEquals("7|Bosnia & Herzegovina\n8|Chile\n", info.convertFormat(escaped, "Row"));

		String feed = "<feed><entry><title>A</title><title>B</title><thumbnail url=\"t1\"/><duration seconds=\"90\"/>"
				+ "<videoid>v1</videoid><author>x</author></entry></feed>";
		// Only the first title is kept, the url and seconds attributes become element text, and
		// author is dropped.
		assertEquals("<entry><title>A</title><thumbnail>t1</thumbnail><duration>90</duration><videoid>v1</videoid></entry>",
				main.extractVideoInfo(feed, "entry"));
	}

	@Test
	public void drawablesForTeamsAndScaling() {
		// TBD gets the question mark; France gets the football resource.
		assertEquals(R.drawable.question_mark, shadowOf(info.getTeamFlagDrawable("TBD")).getCreatedFromResId());
		assertEquals(R.drawable.football, shadowOf(info.getTeamFlagDrawable("France")).getCreatedFromResId());

		Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		int px = info.dpToPx(50);
		// Width is fitted to dpToPx(50) and the aspect kept, so 200x100 becomes px wide and px/2
		// high.
		Bitmap scaled = info.scaleImage(new BitmapDrawable(main.getResources(), wide), 50).getBitmap();
		assertEquals(px, scaled.getWidth());
		assertEquals(px / 2, scaled.getHeight());
		assertEquals(px, main.scaleImage(new BitmapDrawable(main.getResources(), wide), 50).getBitmap().getWidth());

		// The text is drawn onto the same bitmap, not a copy; error code 3 reads "No fill" and 4
		// has no reason.
		assertSame(wide, info.writeTextOnDrawable(new BitmapDrawable(main.getResources(), wide), "3", 20).getBitmap());
		assertEquals("No fill", info.getErrorReason(3));
		assertEquals("", info.getErrorReason(4));
	}

	@Test
	public void textShowsOnAnIconOfLowDensity() {
		// At density 160 the text must still land on the fully transparent bitmap, so at least one
		// pixel ends up non-zero.
		Bitmap icon = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
		icon.setDensity(160);
		info.writeTextOnDrawable(new BitmapDrawable(main.getResources(), icon), "3", 40);
		int[] pixels = new int[160 * 160];
		icon.getPixels(pixels, 0, 160, 0, 0, 160, 160);
		assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel != 0));
	}
}

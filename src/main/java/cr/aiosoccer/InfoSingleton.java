/*
 * Keeps app-wide state and helpers behind one lazily created shared instance. It holds static
 * tables from team id to team name and from role-prefixed member name to team, plus helpers for
 * weekdays, stage labels, styled text, XML reshaping, bitmaps and per-event cache files.
 * setMainActivity must run first, because the drawable, bitmap, dp and file methods all reach
 * resources or storage through the stored activity; it also rebuilds the member table. The team
 * table is rebuilt either from a built-in list chosen by event type or from semicolon-separated
 * rows. Each cache file name ends in the event type id, so every event keeps its own copy of each
 * kind of data.
 */
package cr.aiosoccer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.pelravik.wc2018.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Mixes static state with per-instance fields. Every caller shares the static state whether or not
 * it holds the instance. Fields such as mainActivity exist only on the object returned by
 * getInstance. The static maps keep their contents for as long as the class stays loaded, so a
 * refill made through one caller is seen by all the others.
 */
public class InfoSingleton 
{
	/**
	 * Fixed build-time settings: being static final with constant values, each is inlined by the
	 * compiler into the code that reads it, so a change needs a rebuild of every class that uses
	 * it.
	 */
	public static final String applicationName = "AIOS";
	public static final double applicationVersion = 1.0;
	public static final boolean administrator = false;
	public static final boolean debug_mode = false;
	public static final boolean ads_on = true;
	/**
	 * A mask holding only the lowest bit, value 1; a bitwise and with a flags value gives 1 when
	 * that bit is set and 0 when it is not.
	 */
	public static final int BIT_HOME_TEAM = 0x1;
	public static final String PREFERENCES = "PREFERENCES";
	public static final String DATA_VERSION = "DATA_VERSION";
	/**
	 * The single shared instance: null until the first getInstance call creates it, and never
	 * reset by this class afterwards.
	 */
	private static InfoSingleton instance = null;
	/**
	 * Event type ids are compared by fillTeamsMap(int) to pick a built-in team list and are
	 * formatted into the cache file names, so event 5 uses teams_data_5.xml. They are static but
	 * not final, so an assignment anywhere changes them for every caller. If two ever held the
	 * same value, fillTeamsMap would only reach the first matching branch, in the order World Cup,
	 * Premier League, Champions League, the later Champions League and Euro Cup.
	 */
	public static int EVENT_TYPE_PREMIER_LEAGUE = 4;
	public static int EVENT_TYPE_CHAMPIONS_LEAGUE = 9;
	public static int EVENT_TYPE_EUROPA_LEAGUE = 10;
	public static int EVENT_TYPE_LIGUE_1 = 6;
	public static int EVENT_TYPE_SERIE_A = 11;
	public static int EVENT_TYPE_BUNDESLIGA = 7;
	public static int EVENT_TYPE_EURO_CUP = 5;
	public static int EVENT_TYPE_WORLD_CUP = 2;
	public static int EVENT_TYPE_UEFA_SUPER_CUP = 8;
	public static int EVENT_TYPE_CHAMPIONS_LEAGUE_2015_2016 = 13;
	public static boolean advanceFeatures = false;
	/**
	 * The activity used for resources, private files and display density. It is null from
	 * construction until setMainActivity. Before then, the file readers and writers fall into
	 * their catch blocks, and the other users throw NullPointerException.
	 */
	public MainActivity mainActivity;
	/**
	 * Team id, kept as a decimal string, mapped to the team name, and shared by all callers. After
	 * either fillTeamsMap call it holds the entry 0 to TBD, unless a parsed data row reuses id 0.
	 */
	public static HashMap <String,String> mapTeams = new HashMap<String,String>();
	/**
	 * Member key, written as a role prefix, a colon, a space and the name, mapped to the team
	 * name. Being a LinkedHashMap, it iterates in insertion order. Putting an existing key again
	 * replaces the team but keeps the entry at its first position.
	 */
	public static LinkedHashMap <String,String> mapTeamMemberNames = new LinkedHashMap <String,String>();
	public static boolean exitFlag = false;
	public static boolean use_cache_image = true;
	public static boolean show_filename = false;
	/**
	 * Per-instance settings with fixed starting values: an empty link, an interval of 2, a
	 * last-shown value of 0 and an empty message. No method in this class changes them.
	 */
	public String downloadLink = "";
	public int adsTimeInterval = 2;
	public int lastTimeAdsShown = 0;
	public String inactiveMessage = "";
	/**
	 * Storage target codes 0 and 1; saveTarget starts at the internal code. The file helpers below
	 * always go through openFileOutput and openFileInput, which address the app's private internal
	 * directory.
	 */
	public static int INTERNAL_APP_FOLDER = 0;
	public static int EXTERNAL_SDCARD_APP_FOLDER = 1;
	public static int saveTarget = INTERNAL_APP_FOLDER;
	/**
	 * Both versions start at 1.00, so the two compare equal until one of them is assigned.
	 */
	public static double localDataVersion = 1.00;
	public static double serverDataVersion = 1.00;
	
	/**
	 * Protected, so code outside this package that is not a subclass must obtain the object
	 * through getInstance. The activity stays null until setMainActivity.
	 */
	protected InfoSingleton() {
		mainActivity = null;
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call. It
	 * does not set the activity, so a fresh instance needs setMainActivity before any resource or
	 * file work.
	 */
	public static InfoSingleton getInstance() {
		if(instance == null) {
			instance = new InfoSingleton();
		}
		return instance;
	}
	
	/**
	 * Stores the activity and then rebuilds the member table. Calling it again, even with another
	 * activity, replaces the reference and rebuilds the same fixed list, so the table ends with
	 * the same content and order each time.
	 */
	public void setMainActivity(MainActivity act) {
		mainActivity = act;
		populateTeamMemberNamesMap();
	}
	
	/**
	 * Fills the shared member table from a fixed list, one team block after another. Because the
	 * map is static, the result is visible to every caller; a caller that reads it before any
	 * setMainActivity call finds it empty.
	 */
	private void populateTeamMemberNamesMap() {
		// Clearing first makes the table hold exactly the list below after each call, with
		// insertion order restarting from the first entry.
		mapTeamMemberNames.clear();
		
		// France
		mapTeamMemberNames.put("Coach: Didier Deschamps", "France");
		// In each key, the text before the first colon is the role: Coach, GK, DF, MF or FW. The
		// value is the team name written out in full. A caller can therefore split a key on its
		// first colon to get role and name separately.
		mapTeamMemberNames.put("GK: Hugo Lloris", "France");
		mapTeamMemberNames.put("GK: Steve Mandanda", "France");
		mapTeamMemberNames.put("GK: Benoit Costil", "France");
		mapTeamMemberNames.put("DF: Samuel Umtiti", "France");
		mapTeamMemberNames.put("DF: Laurent Koscielny", "France");
		mapTeamMemberNames.put("DF: Eliaquim Mangala", "France");
		mapTeamMemberNames.put("DF: Patrice Evra", "France");
		mapTeamMemberNames.put("DF: Bacary Sagna", "France");
		mapTeamMemberNames.put("DF: Christophe Jallet", "France");
		mapTeamMemberNames.put("DF: Lucas Digne", "France");
		mapTeamMemberNames.put("DF: Adil Rami", "France");
		mapTeamMemberNames.put("MF: Paul Pogba", "France");
		mapTeamMemberNames.put("MF: Blaise Matuidi", "France");
		mapTeamMemberNames.put("MF: N'Golo Kante", "France");
		mapTeamMemberNames.put("MF: Yohan Cabaye", "France");
		mapTeamMemberNames.put("MF: Moussa Sissoko", "France");
		mapTeamMemberNames.put("MF: Morgan Schneiderlin", "France");
		mapTeamMemberNames.put("FW: Antoine Griezmann", "France");
		mapTeamMemberNames.put("FW: Dimitri Payet", "France");
		mapTeamMemberNames.put("FW: Anthony Martial", "France");
		mapTeamMemberNames.put("FW: Kingsley Coman", "France");
		mapTeamMemberNames.put("FW: Olivier Giroud", "France");
		mapTeamMemberNames.put("FW: Andre-Pierre Gignac", "France");
		
		// Romania
		mapTeamMemberNames.put("Coach: Romania Coach", "Romania");
		mapTeamMemberNames.put("GK: Ciprian Tatarusanu", "Romania");
		mapTeamMemberNames.put("GK: Costel Pantilimon", "Romania");
		mapTeamMemberNames.put("GK: Silviu Lung", "Romania");
		mapTeamMemberNames.put("DF: Cristian Sapunaru", "Romania");
		mapTeamMemberNames.put("DF: Alexandru Matel", "Romania");
		mapTeamMemberNames.put("DF: Vlad Chiriches", "Romania");
		mapTeamMemberNames.put("DF: Valerica Gaman", "Romania");
		mapTeamMemberNames.put("DF: Dragos Grigore", "Romania");
		mapTeamMemberNames.put("DF: Cosmin Moti", "Romania");
		mapTeamMemberNames.put("DF: Razvan Rat", "Romania");
		mapTeamMemberNames.put("DF: Steliano Filip", "Romania");
		mapTeamMemberNames.put("MF: Mihai Pintilii", "Romania");
		mapTeamMemberNames.put("MF: Ovidiu Hoban", "Romania");
		mapTeamMemberNames.put("MF: Andrei Prepelita", "Romania");
		mapTeamMemberNames.put("MF: Adrian Popa", "Romania");
		mapTeamMemberNames.put("MF: Gabriel Torje", "Romania");
		mapTeamMemberNames.put("MF: Alexandru Chipciu", "Romania");
		mapTeamMemberNames.put("MF: Nicolae Stanciu", "Romania");
		mapTeamMemberNames.put("MF: Lucian Sanmartean", "Romania");
		mapTeamMemberNames.put("FW: Claudiu Keseru", "Romania");
		mapTeamMemberNames.put("FW: Bogdan Stancu", "Romania");
		mapTeamMemberNames.put("FW: Florin Andone", "Romania");
		mapTeamMemberNames.put("FW: Denis Alibec", "Romania");
		
		// Wales
		mapTeamMemberNames.put("Coach: Wales Coach", "Wales");
		mapTeamMemberNames.put("GK: Wayne Hennessey", "Wales");
		mapTeamMemberNames.put("GK: Danny Ward", "Wales");
		mapTeamMemberNames.put("GK: Owain Fon Williams", "Wales");
		mapTeamMemberNames.put("DF: Ben Davies", "Wales");
		mapTeamMemberNames.put("DF: Neil Taylor", "Wales");
		mapTeamMemberNames.put("DF: Chris Gunter", "Wales");
		mapTeamMemberNames.put("DF: Ashley Williams", "Wales");
		mapTeamMemberNames.put("DF: James Chester", "Wales");
		mapTeamMemberNames.put("DF: Ashley Richards", "Wales");
		mapTeamMemberNames.put("DF: James Collins", "Wales");
		mapTeamMemberNames.put("DF: Aaron Ramsey", "Wales");
		mapTeamMemberNames.put("MF: Joe Ledley", "Wales");
		mapTeamMemberNames.put("MF: David Vaughan", "Wales");
		mapTeamMemberNames.put("MF: Joe Allen", "Wales");
		mapTeamMemberNames.put("MF: Jonathan Williams", "Wales");
		mapTeamMemberNames.put("MF: George Williams", "Wales");
		mapTeamMemberNames.put("MF: Andy King", "Wales");
		mapTeamMemberNames.put("FW: Dave Edwards", "Wales");
		mapTeamMemberNames.put("FW: Gareth Bale", "Wales");
		mapTeamMemberNames.put("FW: Hal Robson-Kanu", "Wales");
		mapTeamMemberNames.put("FW: Sam Vokes", "Wales");
		mapTeamMemberNames.put("FW: Simon Church", "Wales");
		mapTeamMemberNames.put("FW: David Cotterill", "Wales");
		
		// Switzerland
		mapTeamMemberNames.put("Coach: Ottmar Hitzfeld", "Switzerland");
		mapTeamMemberNames.put("GK: Yann Sommer", "Switzerland");
		mapTeamMemberNames.put("GK: Roman Burki", "Switzerland");
		mapTeamMemberNames.put("GK: Marwin Hitz", "Switzerland");
		mapTeamMemberNames.put("DF: Stephan Lichtsteiner", "Switzerland");
		mapTeamMemberNames.put("DF: Nico Elvedi", "Switzerland");
		mapTeamMemberNames.put("DF: Michael Lang", "Switzerland");
		mapTeamMemberNames.put("DF: Johan Djourou", "Switzerland");
		mapTeamMemberNames.put("DF: Steve von Bergen", "Switzerland");
		mapTeamMemberNames.put("DF: Fabian Schaer", "Switzerland");
		mapTeamMemberNames.put("DF: Francois Moubandje", "Switzerland");
		mapTeamMemberNames.put("DF: Ricardo Rodriguez", "Switzerland");
		mapTeamMemberNames.put("MF: Valon Behrami", "Switzerland");
		mapTeamMemberNames.put("MF: Blerim Dzemaili", "Switzerland");
		mapTeamMemberNames.put("MF: Gelson Fernandes", "Switzerland");
		mapTeamMemberNames.put("MF: Fabian Frei", "Switzerland");
		mapTeamMemberNames.put("MF: Granit Xhaka", "Switzerland");
		mapTeamMemberNames.put("MF: Xherdan Shaqiri", "Switzerland");
		mapTeamMemberNames.put("MF: Denis Zakaria", "Switzerland");
		mapTeamMemberNames.put("FW: Breel Embolo", "Switzerland");
		mapTeamMemberNames.put("FW: Haris Seferovic", "Switzerland");
		mapTeamMemberNames.put("FW: Admir Mehmedi", "Switzerland");
		mapTeamMemberNames.put("FW: Eren Derdiyok", "Switzerland");
		mapTeamMemberNames.put("FW: Shani Tarashaj", "Switzerland");
		
		// Slovakia
		mapTeamMemberNames.put("Coach: Slovakia Coach", "Slovakia");
		mapTeamMemberNames.put("GK: Matus Kozacik", "Slovakia");
		mapTeamMemberNames.put("GK: Jan Mucha", "Slovakia");
		mapTeamMemberNames.put("GK: Jan Novota", "Slovakia");
		mapTeamMemberNames.put("DF: Peter Pekarik", "Slovakia");
		mapTeamMemberNames.put("DF: Milan Skriniar", "Slovakia");
		mapTeamMemberNames.put("DF: Martin Skrtel", "Slovakia");
		mapTeamMemberNames.put("DF: Norbert Gyomber", "Slovakia");
		mapTeamMemberNames.put("DF: Jan Durica", "Slovakia");
		mapTeamMemberNames.put("DF: Kornel Salata", "Slovakia");
		mapTeamMemberNames.put("DF: Tomas Hubocan", "Slovakia");
		mapTeamMemberNames.put("DF: Dusan Svento", "Slovakia");
		mapTeamMemberNames.put("MF: Marek Hamsik", "Slovakia");
		mapTeamMemberNames.put("MF: Juraj Kucka", "Slovakia");
		mapTeamMemberNames.put("MF: Miroslav Stoch", "Slovakia");
		mapTeamMemberNames.put("MF: Vladimir Weiss", "Slovakia");
		mapTeamMemberNames.put("MF: Robert Mak", "Slovakia");
		mapTeamMemberNames.put("MF: Patrik Hrosovsky", "Slovakia");
		mapTeamMemberNames.put("FW: Jan Gregus", "Slovakia");
		mapTeamMemberNames.put("FW: Viktor Pecovsky", "Slovakia");
		mapTeamMemberNames.put("FW: Stanislav Sestak", "Slovakia");
		mapTeamMemberNames.put("FW: Ondrej Duda", "Slovakia");
		mapTeamMemberNames.put("FW: Michal Duris", "Slovakia");
		mapTeamMemberNames.put("FW: Adam Nemec", "Slovakia");
		
		// England
		mapTeamMemberNames.put("Coach: England Coach", "England");
		mapTeamMemberNames.put("GK: Fraser Forster", "England");
		mapTeamMemberNames.put("GK: Joe Hart", "England");
		mapTeamMemberNames.put("GK: Tom Heaton", "England");
		mapTeamMemberNames.put("DF: Ryan Bertrand", "England");
		mapTeamMemberNames.put("DF: Gary Cahill", "England");
		mapTeamMemberNames.put("DF: Nathaniel Clyne", "England");
		mapTeamMemberNames.put("DF: Danny Rose", "England");
		mapTeamMemberNames.put("DF: Chris Smalling", "England");
		mapTeamMemberNames.put("DF: John Stones", "England");
		mapTeamMemberNames.put("DF: Kyle Walker", "England");
		mapTeamMemberNames.put("DF: Dele Alli", "England");
		mapTeamMemberNames.put("MF: Ross Barkley", "England");
		mapTeamMemberNames.put("MF: Eric Dier", "England");
		mapTeamMemberNames.put("MF: Jordan Henderson", "England");
		mapTeamMemberNames.put("MF: Adam Lallana", "England");
		mapTeamMemberNames.put("MF: James Milner", "England");
		mapTeamMemberNames.put("MF: Raheem Sterling", "England");
		mapTeamMemberNames.put("FW: Jack Wilshere", "England");
		mapTeamMemberNames.put("FW: Harry Kane", "England");
		mapTeamMemberNames.put("FW: Marcus Rashford", "England");
		mapTeamMemberNames.put("FW: Wayne Rooney", "England");
		mapTeamMemberNames.put("FW: Daniel Sturridge", "England");
		mapTeamMemberNames.put("FW: Jamie Vardy", "England");
		
		// Italy
		mapTeamMemberNames.put("Coach: Cesare Prandelli", "Italy");
		mapTeamMemberNames.put("GK: Gianluigi Buffon", "Italy");
		mapTeamMemberNames.put("GK: Federico Marchetti", "Italy");
		mapTeamMemberNames.put("GK: Salvatore Sirigu", "Italy");
		mapTeamMemberNames.put("DF: Andrea Barzagli", "Italy");
		mapTeamMemberNames.put("DF: Leonardo Bonucci", "Italy");
		mapTeamMemberNames.put("DF: Giorgio Chiellini", "Italy");
		mapTeamMemberNames.put("DF: Angelo Ogbonna", "Italy");
		mapTeamMemberNames.put("DF: Federico Bernardeschi", "Italy");
		mapTeamMemberNames.put("DF: Antonio Candreva", "Italy");
		mapTeamMemberNames.put("DF: Matteo Darmian", "Italy");
		mapTeamMemberNames.put("DF: Daniele De Rossi", "Italy");
		mapTeamMemberNames.put("MF: Mattia De Sciglio", "Italy");
		mapTeamMemberNames.put("MF: Stephan El Shaarawy", "Italy");
		mapTeamMemberNames.put("MF: Alessandro Florenzi", "Italy");
		mapTeamMemberNames.put("MF: Emanuele Giaccherini", "Italy");
		mapTeamMemberNames.put("MF: Thiago Motta", "Italy");
		mapTeamMemberNames.put("MF: Marco Parolo", "Italy");
		mapTeamMemberNames.put("FW: Eder", "Italy");
		mapTeamMemberNames.put("FW: Stefano Sturaro", "Italy");
		mapTeamMemberNames.put("FW: Ciro Immobile", "Italy");
		mapTeamMemberNames.put("FW: Lorenzo Insigne", "Italy");
		mapTeamMemberNames.put("FW: Graziano Pelle", "Italy");
		mapTeamMemberNames.put("FW: Simone Zaza", "Italy");
		
		// Russia
		mapTeamMemberNames.put("Coach: Russia Coach", "Russia");
		mapTeamMemberNames.put("GK: Igor Akinfeev", "Russia");
		mapTeamMemberNames.put("GK: Yuri Lodygin", "Russia");
		mapTeamMemberNames.put("GK: Guilherme", "Russia");
		mapTeamMemberNames.put("DF: Aleksei Berezutski", "Russia");
		mapTeamMemberNames.put("DF: Vasili Berezutski", "Russia");
		mapTeamMemberNames.put("DF: Sergei Ignashevich", "Russia");
		mapTeamMemberNames.put("DF: Dmitri Kombarov", "Russia");
		mapTeamMemberNames.put("DF: Roman Neustadter", "Russia");
		mapTeamMemberNames.put("DF: Georgi Schennikov", "Russia");
		mapTeamMemberNames.put("DF: Roman Shishkin", "Russia");
		mapTeamMemberNames.put("DF: Igor Smolnikov", "Russia");
		mapTeamMemberNames.put("MF: Artur Yusupov", "Russia");
		mapTeamMemberNames.put("MF: Dmitri Torbinski", "Russia");
		mapTeamMemberNames.put("MF: Aleksandr Golovin", "Russia");
		mapTeamMemberNames.put("MF: Denis Glushakov", "Russia");
		mapTeamMemberNames.put("MF: Oleg Ivanov", "Russia");
		mapTeamMemberNames.put("MF: Pavel Mamaev", "Russia");
		mapTeamMemberNames.put("FW: Aleksandr Samedov", "Russia");
		mapTeamMemberNames.put("FW: Oleg Shatov", "Russia");
		mapTeamMemberNames.put("FW: Roman Shirokov", "Russia");
		mapTeamMemberNames.put("FW: Artem Dzyuba", "Russia");
		mapTeamMemberNames.put("FW: Aleksandr Kokorin", "Russia");
		mapTeamMemberNames.put("FW: Fedor Smolov", "Russia");
		
		// Spain
		mapTeamMemberNames.put("Coach: Spain Coach", "Spain");
		mapTeamMemberNames.put("GK: Iker Casillas", "Spain");
		mapTeamMemberNames.put("GK: David De Gea", "Spain");
		mapTeamMemberNames.put("GK: Sergio Rico", "Spain");
		mapTeamMemberNames.put("DF: Sergio Ramos", "Spain");
		mapTeamMemberNames.put("DF: Gerard Pique", "Spain");
		mapTeamMemberNames.put("DF: Jordi Alba", "Spain");
		mapTeamMemberNames.put("DF: Marc Bartra", "Spain");
		mapTeamMemberNames.put("DF: Cesar Azpilicueta", "Spain");
		mapTeamMemberNames.put("DF: Mikel San Jose", "Spain");
		mapTeamMemberNames.put("DF: Juanfran", "Spain");
		mapTeamMemberNames.put("DF: Hector Bellerin", "Spain");
		mapTeamMemberNames.put("MF: Bruno", "Spain");
		mapTeamMemberNames.put("MF: Sergio Busquets", "Spain");
		mapTeamMemberNames.put("MF: Andres Iniesta", "Spain");
		mapTeamMemberNames.put("MF: Thiago Alcantara", "Spain");
		mapTeamMemberNames.put("MF: David Silva", "Spain");
		mapTeamMemberNames.put("MF: Pedro", "Spain");
		mapTeamMemberNames.put("FW: Cesc Fabregas", "Spain");
		mapTeamMemberNames.put("FW: Nolito", "Spain");
		mapTeamMemberNames.put("FW: Aritz Aduriz", "Spain");
		mapTeamMemberNames.put("FW: Lucas Vazquez", "Spain");
		mapTeamMemberNames.put("FW: Alvaro Morata", "Spain");
		
		// Turkey
		mapTeamMemberNames.put("Coach: Turkey Coach", "Turkey");
		mapTeamMemberNames.put("GK: Volkan Babacan", "Turkey");
		mapTeamMemberNames.put("GK: Onur Kivrak", "Turkey");
		mapTeamMemberNames.put("GK: Harun Tekin", "Turkey");
		mapTeamMemberNames.put("DF: Gokhan Gonul", "Turkey");
		mapTeamMemberNames.put("DF: Ahmet Calik", "Turkey");
		mapTeamMemberNames.put("DF: Sener Ozbayrakli", "Turkey");
		mapTeamMemberNames.put("DF: Hakan Balta", "Turkey");
		mapTeamMemberNames.put("DF: Mehmet Topal", "Turkey");
		mapTeamMemberNames.put("DF: Semih Kaya", "Turkey");
		mapTeamMemberNames.put("DF: Ismail Koybasi", "Turkey");
		mapTeamMemberNames.put("DF: Caner Erkin", "Turkey");
		mapTeamMemberNames.put("MF: Emre Mor", "Turkey");
		mapTeamMemberNames.put("MF: Volkan Sen", "Turkey");
		mapTeamMemberNames.put("MF: Hakan Calhanoglu", "Turkey");
		mapTeamMemberNames.put("MF: Nuri Sahin", "Turkey");
		mapTeamMemberNames.put("MF: Oguzhan Ozyakup", "Turkey");
		mapTeamMemberNames.put("MF: Ozan Tufan", "Turkey");
		mapTeamMemberNames.put("FW: Selcuk Inan", "Turkey");
		mapTeamMemberNames.put("FW: Arda Turan", "Turkey");
		mapTeamMemberNames.put("FW: Olcay Sahan", "Turkey");
		mapTeamMemberNames.put("FW: Burak Yilmaz", "Turkey");
		mapTeamMemberNames.put("FW: Cenk Tosun", "Turkey");
		mapTeamMemberNames.put("FW: Yunus Malli", "Turkey");
		
		// Croatia
		mapTeamMemberNames.put("Coach: Danijel Subasic", "Croatia");
		mapTeamMemberNames.put("GK: Lovre Kalinic", "Croatia");
		mapTeamMemberNames.put("GK: Ivan Vargic", "Croatia");
		mapTeamMemberNames.put("DF: Vedran Corluka", "Croatia");
		mapTeamMemberNames.put("DF: Darijo Srna", "Croatia");
		mapTeamMemberNames.put("DF: Domagoj Vida", "Croatia");
		mapTeamMemberNames.put("DF: Sime Vrsaljko", "Croatia");
		mapTeamMemberNames.put("DF: Gordon Schildenfeld", "Croatia");
		mapTeamMemberNames.put("DF: Ivan Strinic", "Croatia");
		mapTeamMemberNames.put("DF: Tin Jedvaj", "Croatia");
		mapTeamMemberNames.put("DF: Luka Modric", "Croatia");
		mapTeamMemberNames.put("MF: Ivan Rakitic", "Croatia");
		mapTeamMemberNames.put("MF: Mateo Kovacic", "Croatia");
		mapTeamMemberNames.put("MF: Marcelo Brozovic", "Croatia");
		mapTeamMemberNames.put("MF: Milan Badelj", "Croatia");
		mapTeamMemberNames.put("MF: Ivan Perišic", "Croatia");
		mapTeamMemberNames.put("MF: Marko Rog", "Croatia");
		mapTeamMemberNames.put("FW: Ante Coric", "Croatia");
		mapTeamMemberNames.put("FW: Mario Mandzukic", "Croatia");
		mapTeamMemberNames.put("FW: Nikola Kalinic", "Croatia");
		mapTeamMemberNames.put("FW: Marko Pjaca", "Croatia");
		mapTeamMemberNames.put("FW: Andrej Kramaric", "Croatia");
		mapTeamMemberNames.put("FW: Duje Cop", "Croatia");
		
		// Poland
		mapTeamMemberNames.put("Coach: Poland Coach", "Poland");
		mapTeamMemberNames.put("GK: Lukasz Fabianski", "Poland");
		mapTeamMemberNames.put("GK: Wojciech Szczesny", "Poland");
		mapTeamMemberNames.put("GK: Artur Boruc", "Poland");
		mapTeamMemberNames.put("DF: Thiago Cionek", "Poland");
		mapTeamMemberNames.put("DF: Kamil Glik", "Poland");
		mapTeamMemberNames.put("DF: Artur Jedrzejczyk", "Poland");
		mapTeamMemberNames.put("DF: Michal Pazdan", "Poland");
		mapTeamMemberNames.put("DF: Lukasz Piszczek", "Poland");
		mapTeamMemberNames.put("DF: Bartosz Salamon", "Poland");
		mapTeamMemberNames.put("DF: Jakub Wawrzyniak", "Poland");
		mapTeamMemberNames.put("DF: Jakub Blaszczykowski", "Poland");
		mapTeamMemberNames.put("MF: Kamil Grosicki", "Poland");
		mapTeamMemberNames.put("MF: Tomasz Jodlowiec", "Poland");
		mapTeamMemberNames.put("MF: Bartosz Kapustka", "Poland");
		mapTeamMemberNames.put("MF: Grzegorz Krychowiak", "Poland");
		mapTeamMemberNames.put("MF: Karol Linetty", "Poland");
		mapTeamMemberNames.put("MF: Krzysztof Maczynski", "Poland");
		mapTeamMemberNames.put("FW: Slawomir Peszko", "Poland");
		mapTeamMemberNames.put("FW: Filip Starzynski", "Poland");
		mapTeamMemberNames.put("FW: Piotr Zielinski", "Poland");
		mapTeamMemberNames.put("FW: Arkadiusz Milik", "Poland");
		mapTeamMemberNames.put("FW: Robert Lewandowski", "Poland");
		mapTeamMemberNames.put("FW: Mariusz Stepinski", "Poland");
		
		// Northern Ireland
		mapTeamMemberNames.put("Coach: Northern Ireland Coach", "Northern Ireland");
		mapTeamMemberNames.put("GK: Roy Carroll", "Northern Ireland");
		mapTeamMemberNames.put("GK: Michael McGovern", "Northern Ireland");
		mapTeamMemberNames.put("GK: Alan Mannus", "Northern Ireland");
		mapTeamMemberNames.put("DF: Jonny Evans", "Northern Ireland");
		mapTeamMemberNames.put("DF: Gareth McAuley", "Northern Ireland");
		mapTeamMemberNames.put("DF: Craig Cathcart", "Northern Ireland");
		mapTeamMemberNames.put("DF: Conor McLaughlin", "Northern Ireland");
		mapTeamMemberNames.put("DF: Shane Ferguson", "Northern Ireland");
		mapTeamMemberNames.put("DF: Lee Hodson", "Northern Ireland");
		mapTeamMemberNames.put("DF: Luke McCullough", "Northern Ireland");
		mapTeamMemberNames.put("DF: Aaron Hughes", "Northern Ireland");
		mapTeamMemberNames.put("MF: Stuart Dallas", "Northern Ireland");
		mapTeamMemberNames.put("MF: Chris Baird", "Northern Ireland");
		mapTeamMemberNames.put("MF: Jamie Ward", "Northern Ireland");
		mapTeamMemberNames.put("MF: Steven Davis", "Northern Ireland");
		mapTeamMemberNames.put("MF: Oliver Norwood", "Northern Ireland");
		mapTeamMemberNames.put("MF: Corry Evans", "Northern Ireland");
		mapTeamMemberNames.put("FW: Niall McGinn", "Northern Ireland");
		mapTeamMemberNames.put("FW: Paddy McNair", "Northern Ireland");
		mapTeamMemberNames.put("FW: Kyle Lafferty", "Northern Ireland");
		mapTeamMemberNames.put("FW: Conor Washington", "Northern Ireland");
		mapTeamMemberNames.put("FW: Josh Magennis", "Northern Ireland");
		mapTeamMemberNames.put("FW: Will Grigg", "Northern Ireland");
		
		// Germany
		mapTeamMemberNames.put("Coach: Joachim Löw", "Germany");
		mapTeamMemberNames.put("GK: Manuel Neuer", "Germany");
		mapTeamMemberNames.put("GK: Bernd Leno", "Germany");
		mapTeamMemberNames.put("GK: Marc-Andre ter Stegen", "Germany");
		mapTeamMemberNames.put("DF: Jerome Boateng", "Germany");
		mapTeamMemberNames.put("DF: Mats Hummels", "Germany");
		mapTeamMemberNames.put("DF: Emre Can", "Germany");
		mapTeamMemberNames.put("DF: Jonas Hector", "Germany");
		mapTeamMemberNames.put("DF: Benedikt Howedes", "Germany");
		mapTeamMemberNames.put("DF: Shkodran Mustafi", "Germany");
		mapTeamMemberNames.put("DF: Antonio Rudiger", "Germany");
		mapTeamMemberNames.put("DF: Mario Gotze", "Germany");
		mapTeamMemberNames.put("MF: Mesut Ozil", "Germany");
		mapTeamMemberNames.put("MF: Sami Khedira", "Germany");
		mapTeamMemberNames.put("MF: Toni Kroos", "Germany");
		mapTeamMemberNames.put("MF: Julian Draxler", "Germany");
		mapTeamMemberNames.put("MF: Joshua Kimmich", "Germany");
		mapTeamMemberNames.put("MF: Bastian Schweinsteiger", "Germany");
		mapTeamMemberNames.put("FW: Julian Weigl", "Germany");
		mapTeamMemberNames.put("FW: Thomas Muller", "Germany");
		mapTeamMemberNames.put("FW: Andre Schurrle", "Germany");
		mapTeamMemberNames.put("FW: Lukas Podolski", "Germany");
		mapTeamMemberNames.put("FW: Mario Gomez", "Germany");
		mapTeamMemberNames.put("FW: Leroy Sane", "Germany");

		// Ukraine
		mapTeamMemberNames.put("Coach: Ukraine Coach", "Ukraine");
		mapTeamMemberNames.put("GK: Denis Boyko", "Ukraine");
		mapTeamMemberNames.put("GK: Andriy Pyatov", "Ukraine");
		mapTeamMemberNames.put("GK: Mykyta Shevchenko", "Ukraine");
		mapTeamMemberNames.put("DF: Bohdan Butko", "Ukraine");
		mapTeamMemberNames.put("DF: Artem Fedetskyy", "Ukraine");
		mapTeamMemberNames.put("DF: Yevhen Khacheridi", "Ukraine");
		mapTeamMemberNames.put("DF: Olexandr Kucher", "Ukraine");
		mapTeamMemberNames.put("DF: Yaroslav Rakitskiy", "Ukraine");
		mapTeamMemberNames.put("DF: Viacheslav Shevchuk", "Ukraine");
		mapTeamMemberNames.put("DF: Denis Garmash", "Ukraine");
		mapTeamMemberNames.put("DF: Oleksandr Karavayev", "Ukraine");
		mapTeamMemberNames.put("MF: Yevhen Konoplyanka", "Ukraine");
		mapTeamMemberNames.put("MF: Viktor Kovalenko", "Ukraine");
		mapTeamMemberNames.put("MF: Ruslan Rotan", "Ukraine");
		mapTeamMemberNames.put("MF: Serhiy Rybalka", "Ukraine");
		mapTeamMemberNames.put("MF: Taras Stepanenko", "Ukraine");
		mapTeamMemberNames.put("MF: Sergiy Sydorchuk", "Ukraine");
		mapTeamMemberNames.put("FW: Anatoliy Tymoshchuk", "Ukraine");
		mapTeamMemberNames.put("FW: Andriy Yarmolenko", "Ukraine");
		mapTeamMemberNames.put("FW: Pylyp Budkivsky", "Ukraine");
		mapTeamMemberNames.put("FW: Yevhen Seleznyov", "Ukraine");
		mapTeamMemberNames.put("FW: Roman Zozulya", "Ukraine");
		mapTeamMemberNames.put("FW: Alexander Zinchenko", "Ukraine");
		
		// Czech Republic
		mapTeamMemberNames.put("Coach: Czech Coach", "Czech Republic");
		mapTeamMemberNames.put("GK: Petr Cech", "Czech Republic");
		mapTeamMemberNames.put("GK: Tomas Vaclik", "Czech Republic");
		mapTeamMemberNames.put("GK: Tomas Koubek", "Czech Republic");
		mapTeamMemberNames.put("DF: Theodor Gebre Selassie", "Czech Republic");
		mapTeamMemberNames.put("DF: Roman Hubnik", "Czech Republic");
		mapTeamMemberNames.put("DF: Pavel Kaderabek", "Czech Republic");
		mapTeamMemberNames.put("DF: Michal Kadlec", "Czech Republic");
		mapTeamMemberNames.put("DF: David Limbersky", "Czech Republic");
		mapTeamMemberNames.put("DF: Daniel Pudil", "Czech Republic");
		mapTeamMemberNames.put("DF: Tomas Sivok", "Czech Republic");
		mapTeamMemberNames.put("DF: Marek Suchy", "Czech Republic");
		mapTeamMemberNames.put("MF: Vladimir Darida", "Czech Republic");
		mapTeamMemberNames.put("MF: Borek Dockal", "Czech Republic");
		mapTeamMemberNames.put("MF: Daniel Kolar", "Czech Republic");
		mapTeamMemberNames.put("MF: Ladislav Krejci", "Czech Republic");
		mapTeamMemberNames.put("MF: David Pavelka", "Czech Republic");
		mapTeamMemberNames.put("MF: Jaroslav Plasil", "Czech Republic");
		mapTeamMemberNames.put("FW: Tomas Rosicky", "Czech Republic");
		mapTeamMemberNames.put("FW: Jiri Skalak", "Czech Republic");
		mapTeamMemberNames.put("FW: Josef Sural", "Czech Republic");
		mapTeamMemberNames.put("FW: David Lafata", "Czech Republic");
		mapTeamMemberNames.put("FW: Tomas Necid", "Czech Republic");
		mapTeamMemberNames.put("FW: Milan Skoda", "Czech Republic");
		
		// Ireland
		mapTeamMemberNames.put("Coach: Ireland Coach", "Ireland");
		mapTeamMemberNames.put("GK: Shay Given", "Ireland");
		mapTeamMemberNames.put("GK: Darren Randolph", "Ireland");
		mapTeamMemberNames.put("GK: Keiren Westwood", "Ireland");
		mapTeamMemberNames.put("DF: Seamus Coleman", "Ireland");
		mapTeamMemberNames.put("DF: Cyrus Christie", "Ireland");
		mapTeamMemberNames.put("DF: Ciaran Clark", "Ireland");
		mapTeamMemberNames.put("DF: Richard Keogh", "Ireland");
		mapTeamMemberNames.put("DF: John O'Shea", "Ireland");
		mapTeamMemberNames.put("DF: Shane Duffy", "Ireland");
		mapTeamMemberNames.put("DF: Stephen Ward", "Ireland");
		mapTeamMemberNames.put("DF: Aiden McGeady", "Ireland");
		mapTeamMemberNames.put("MF: James McClean", "Ireland");
		mapTeamMemberNames.put("MF: Glenn Whelan", "Ireland");
		mapTeamMemberNames.put("MF: James McCarthy", "Ireland");
		mapTeamMemberNames.put("MF: Jeff Hendrick", "Ireland");
		mapTeamMemberNames.put("MF: David Meyler", "Ireland");
		mapTeamMemberNames.put("MF: Stephen Quinn", "Ireland");
		mapTeamMemberNames.put("FW: Wes Hoolahan", "Ireland");
		mapTeamMemberNames.put("FW: Robbie Brady", "Ireland");
		mapTeamMemberNames.put("FW: Jonathan Walters", "Ireland");
		mapTeamMemberNames.put("FW: Robbie Keane", "Ireland");
		mapTeamMemberNames.put("FW: Shane Long", "Ireland");
		mapTeamMemberNames.put("FW: Daryl Murphy", "Ireland");
		
		// Albania
		mapTeamMemberNames.put("Coach: Albania Coach", "Albania");
		mapTeamMemberNames.put("GK: Etrit Berisha", "Albania");
		mapTeamMemberNames.put("GK: Alban Hoxha", "Albania");
		mapTeamMemberNames.put("GK: Orges Shehi", "Albania");
		mapTeamMemberNames.put("DF: Lorik Cana", "Albania");
		mapTeamMemberNames.put("DF: Arlind Ajeti", "Albania");
		mapTeamMemberNames.put("DF: Mergim Mavraj", "Albania");
		mapTeamMemberNames.put("DF: Amir Rrahmani", "Albania");
		mapTeamMemberNames.put("DF: Elseid Hysaj", "Albania");
		mapTeamMemberNames.put("DF: Ansi Agolli", "Albania");
		mapTeamMemberNames.put("DF: Frederic Veseli", "Albania");
		mapTeamMemberNames.put("DF: Naser Aliji", "Albania");
		mapTeamMemberNames.put("MF: Ledjan Memushaj", "Albania");
		mapTeamMemberNames.put("MF: Ergys Kace", "Albania");
		mapTeamMemberNames.put("MF: Andi Lila", "Albania");
		mapTeamMemberNames.put("MF: Migjen Basha", "Albania");
		mapTeamMemberNames.put("MF: Odise Roshi", "Albania");
		mapTeamMemberNames.put("MF: Burim Kukeli", "Albania");
		mapTeamMemberNames.put("MF: Taulant Xhaka", "Albania");
		mapTeamMemberNames.put("MF: Armir Abrashi", "Albania");
		mapTeamMemberNames.put("FW: Bekim Balaj", "Albania");
		mapTeamMemberNames.put("FW: Sokol Cikalleshi", "Albania");
		mapTeamMemberNames.put("FW: Armando Sadiku", "Albania");
		mapTeamMemberNames.put("FW: Shkelzen Gashi", "Albania");
		
		// Belgium
		mapTeamMemberNames.put("Coach: Marc Wilmots", "Belgium");
		mapTeamMemberNames.put("GK: Thibaut Courtois", "Belgium");
		mapTeamMemberNames.put("GK: Jean-Francois Gillet", "Belgium");
		mapTeamMemberNames.put("GK: Simon Mignolet", "Belgium");
		mapTeamMemberNames.put("DF: Toby Alderweireld", "Belgium");
		mapTeamMemberNames.put("DF: Jason Denayer", "Belgium");
		mapTeamMemberNames.put("DF: Laurent Ciman", "Belgium");
		mapTeamMemberNames.put("DF: Jordan Lukaku", "Belgium");
		mapTeamMemberNames.put("DF: Thomas Meunier", "Belgium");
		mapTeamMemberNames.put("DF: Thomas Vermaelen", "Belgium");
		mapTeamMemberNames.put("DF: Jan Vertonghen", "Belgium");
		mapTeamMemberNames.put("DF: Christian Kabasele", "Belgium");
		mapTeamMemberNames.put("MF: Mousa Dembele", "Belgium");
		mapTeamMemberNames.put("MF: Marouane Fellaini", "Belgium");
		mapTeamMemberNames.put("MF: Radja Nainggolan", "Belgium");
		mapTeamMemberNames.put("MF: Axel Witsel", "Belgium");
		mapTeamMemberNames.put("MF: Michy Batshuayi", "Belgium");
		mapTeamMemberNames.put("MF: Christian Benteke", "Belgium");
		mapTeamMemberNames.put("FW: Yannick Carrasco", "Belgium");
		mapTeamMemberNames.put("FW: Kevin De Bruyne", "Belgium");
		mapTeamMemberNames.put("FW: Eden Hazard", "Belgium");
		mapTeamMemberNames.put("FW: Romelu Lukaku", "Belgium");
		mapTeamMemberNames.put("FW: Dries Mertens", "Belgium");
		mapTeamMemberNames.put("FW: Divock Origi", "Belgium");
		
		// Sweden
		mapTeamMemberNames.put("Coach: Swedan Coach", "Sweden");
		mapTeamMemberNames.put("GK: Andreas Isaksson", "Sweden");
		mapTeamMemberNames.put("GK: Robin Olsen", "Sweden");
		mapTeamMemberNames.put("GK: Patrik Carlgren", "Sweden");
		mapTeamMemberNames.put("DF: Ludwig Augustinsson", "Sweden");
		mapTeamMemberNames.put("DF: Erik Johansson", "Sweden");
		mapTeamMemberNames.put("DF: Pontus Jansson", "Sweden");
		mapTeamMemberNames.put("DF: Victor Lindelof", "Sweden");
		mapTeamMemberNames.put("DF: Andreas Granqvist", "Sweden");
		mapTeamMemberNames.put("DF: Mikael Lustig", "Sweden");
		mapTeamMemberNames.put("DF: Martin Olsson", "Sweden");
		mapTeamMemberNames.put("DF: Jimmy Durmaz", "Sweden");
		mapTeamMemberNames.put("DF: Albin Ekdal", "Sweden");
		mapTeamMemberNames.put("MF: Oscar Hiljemark", "Sweden");
		mapTeamMemberNames.put("MF: Sebastian Larsson", "Sweden");
		mapTeamMemberNames.put("MF: Pontus Wernbloom", "Sweden");
		mapTeamMemberNames.put("MF: Erkan Zengin", "Sweden");
		mapTeamMemberNames.put("MF: Oscar Lewicki", "Sweden");
		mapTeamMemberNames.put("MF: Emil Forsberg", "Sweden");
		mapTeamMemberNames.put("FW: Kim Kallstrom", "Sweden");
		mapTeamMemberNames.put("FW: Marcus Berg", "Sweden");
		mapTeamMemberNames.put("FW: John Guidetti", "Sweden");
		mapTeamMemberNames.put("FW: Zlatan Ibrahimovic", "Sweden");
		mapTeamMemberNames.put("FW: Emir Kujovic", "Sweden");
		
		// Austria
		mapTeamMemberNames.put("Coach: Austria Coach", "Austria");
		mapTeamMemberNames.put("GK: Robert Almer", "Austria");
		mapTeamMemberNames.put("GK: Heinz Lindner", "Austria");
		mapTeamMemberNames.put("GK: Ramazan Ozcan", "Austria");
		mapTeamMemberNames.put("DF: Aleksandar Dragovic", "Austria");
		mapTeamMemberNames.put("DF: Christian Fuchs", "Austria");
		mapTeamMemberNames.put("DF: Gyorgy Garics", "Austria");
		mapTeamMemberNames.put("DF: Martin Hinteregger", "Austria");
		mapTeamMemberNames.put("DF: Florian Klein", "Austria");
		mapTeamMemberNames.put("DF: Sebastian Prodl", "Austria");
		mapTeamMemberNames.put("DF: Markus Suttner", "Austria");
		mapTeamMemberNames.put("DF: Kevin Wimmer", "Austria");
		mapTeamMemberNames.put("MF: David Alaba", "Austria");
		mapTeamMemberNames.put("MF: Marko Arnautovic", "Austria");
		mapTeamMemberNames.put("MF: Julian Baumgartlinger", "Austria");
		mapTeamMemberNames.put("MF: Martin Harnik", "Austria");
		mapTeamMemberNames.put("MF: Stefan Ilsanker", "Austria");
		mapTeamMemberNames.put("MF: Jakob Jantscher", "Austria");
		mapTeamMemberNames.put("FW: Zlatko Junuzovic", "Austria");
		mapTeamMemberNames.put("FW: Marcel Sabitzer", "Austria");
		mapTeamMemberNames.put("FW: Alessandro Schopf", "Austria");
		mapTeamMemberNames.put("FW: Lukas Hinterseer", "Austria");
		mapTeamMemberNames.put("FW: Rubin Okotie", "Austria");
		mapTeamMemberNames.put("FW: Marc Janko", "Austria");
		
		// Portugal
		mapTeamMemberNames.put("Coach: Portugal Coach", "Portugal");
		mapTeamMemberNames.put("GK: Rui Patricio", "Portugal");
		mapTeamMemberNames.put("GK: Anthony Lopes", "Portugal");
		mapTeamMemberNames.put("GK: Eduardo", "Portugal");
		mapTeamMemberNames.put("DF: Vieirinha", "Portugal");
		mapTeamMemberNames.put("DF: Raphael Guerreiro", "Portugal");
		mapTeamMemberNames.put("DF: Cedric Soares", "Portugal");
		mapTeamMemberNames.put("DF: Eliseu", "Portugal");
		mapTeamMemberNames.put("DF: Bruno Alves", "Portugal");
		mapTeamMemberNames.put("DF: Jose Fonte", "Portugal");
		mapTeamMemberNames.put("DF: Ricardo Carvalho", "Portugal");
		mapTeamMemberNames.put("DF: Pepe", "Portugal");
		mapTeamMemberNames.put("MF: William Carvalho", "Portugal");
		mapTeamMemberNames.put("MF: Danilo Pereira", "Portugal");
		mapTeamMemberNames.put("MF: Joao Moutinho", "Portugal");
		mapTeamMemberNames.put("MF: Adrien Silva", "Portugal");
		mapTeamMemberNames.put("MF: Joao Mario", "Portugal");
		mapTeamMemberNames.put("MF: Andre Gomes", "Portugal");
		mapTeamMemberNames.put("FW: Renato Sanches", "Portugal");
		mapTeamMemberNames.put("FW: Cristiano Ronaldo", "Portugal");
		mapTeamMemberNames.put("FW: Éder", "Portugal");
		mapTeamMemberNames.put("FW: Nani", "Portugal");
		mapTeamMemberNames.put("FW: Ricardo Quaresma", "Portugal");
		mapTeamMemberNames.put("FW: Rafa Silva", "Portugal");
				
		// Hungrary
		mapTeamMemberNames.put("Coach: Hungrary Coach", "Hungary");
		mapTeamMemberNames.put("GK: Gabor Kiraly", "Hungary");
		mapTeamMemberNames.put("GK: Denes Dibusz", "Hungary");
		mapTeamMemberNames.put("GK: Peter Gulacsi", "Hungary");
		mapTeamMemberNames.put("DF: Attila Fiola", "Hungary");
		mapTeamMemberNames.put("DF: Barnabas Bese", "Hungary");
		mapTeamMemberNames.put("DF: Richard Guzmics", "Hungary");
		mapTeamMemberNames.put("DF: Roland Juhasz", "Hungary");
		mapTeamMemberNames.put("DF: Adam Lang", "Hungary");
		mapTeamMemberNames.put("DF: Tamas Kadar", "Hungary");
		mapTeamMemberNames.put("DF: Mihaly Korhut", "Hungary");
		mapTeamMemberNames.put("DF: Akos Elek", "Hungary");
		mapTeamMemberNames.put("MF: Adam Pinter", "Hungary");
		mapTeamMemberNames.put("MF: Zoltan Gera", "Hungary");
		mapTeamMemberNames.put("MF: Adam Nagy", "Hungary");
		mapTeamMemberNames.put("MF: Laszlo Kleinheisler", "Hungary");
		mapTeamMemberNames.put("MF: Gergo Lovrencsics", "Hungary");
		mapTeamMemberNames.put("MF: Zoltan Stieber", "Hungary");
		mapTeamMemberNames.put("FW: Balazs Dzsudzsak", "Hungary");
		mapTeamMemberNames.put("FW: Adam Szalai", "Hungary");
		mapTeamMemberNames.put("FW: Krisztian Nemeth", "Hungary");
		mapTeamMemberNames.put("FW: Nemanja Nikolic", "Hungary");
		mapTeamMemberNames.put("FW: Tamas Priskin", "Hungary");
		mapTeamMemberNames.put("FW: Daniel Bode", "Hungary");
		
		// Iceland
		mapTeamMemberNames.put("Coach: Iceland Coach", "Iceland");
		mapTeamMemberNames.put("GK: Hannes Halldorsson", "Iceland");
		mapTeamMemberNames.put("GK: Ogmundur Kristinsson", "Iceland");
		mapTeamMemberNames.put("GK: Ingvar Jonsson", "Iceland");
		mapTeamMemberNames.put("DF: Ari Skulason", "Iceland");
		mapTeamMemberNames.put("DF: Hordur Magnusson", "Iceland");
		mapTeamMemberNames.put("DF: Hjortur Hermannsson", "Iceland");
		mapTeamMemberNames.put("DF: Ragnar Sigurdsson", "Iceland");
		mapTeamMemberNames.put("DF: Kari Arnason", "Iceland");
		mapTeamMemberNames.put("DF: Sverrir Ingi Ingason", "Iceland");
		mapTeamMemberNames.put("DF: Birkir Saevarsson", "Iceland");
		mapTeamMemberNames.put("DF: Haukur Heidar Hauksson", "Iceland");
		mapTeamMemberNames.put("MF: Emil Hallfredsson", "Iceland");
		mapTeamMemberNames.put("MF: Gylfi Sigurdsson", "Iceland");
		mapTeamMemberNames.put("MF: Aron Gunnarsson", "Iceland");
		mapTeamMemberNames.put("MF: Theodor Elmar Bjarnason", "Iceland");
		mapTeamMemberNames.put("MF: Arnor Ingvi Traustason", "Iceland");
		mapTeamMemberNames.put("MF: Birkir Bjarnason", "Iceland");
		mapTeamMemberNames.put("FW: Johann Gudmundsson", "Iceland");
		mapTeamMemberNames.put("FW: Eidur Gudjohnsen", "Iceland");
		mapTeamMemberNames.put("FW: Runar Mar Sigurjonsson", "Iceland");
		mapTeamMemberNames.put("FW: Kolbeinn Sigthorsson", "Iceland");
		mapTeamMemberNames.put("FW: Alfred Finnbogason", "Iceland");
		mapTeamMemberNames.put("FW: Jon Dadi Bodvarsson", "Iceland");
		
		// Brazil
		mapTeamMemberNames.put("Coach: Luiz Felipe Scolari", "Brazil");
		// From this block on, roles are listed in mixed order rather than grouped. Since the map
		// keeps insertion order, iterating it yields these members in the order written here, not
		// sorted by role.
		mapTeamMemberNames.put("GK: Jefferson", "Brazil");
		mapTeamMemberNames.put("DF: Dani Alves", "Brazil");
		// A trailing (c) is part of the key string, so a lookup with the bare name and no suffix
		// finds nothing; keys are compared exactly, accents and spacing included.
		mapTeamMemberNames.put("DF: Thiago Silva (c)", "Brazil");
		mapTeamMemberNames.put("DF: David Luiz", "Brazil");
		mapTeamMemberNames.put("MF: Fernandinho", "Brazil");
		mapTeamMemberNames.put("DF: Marcelo", "Brazil");
		mapTeamMemberNames.put("FW: Hulk", "Brazil");
		mapTeamMemberNames.put("MF: Paulinho", "Brazil");
		mapTeamMemberNames.put("FW: Fred", "Brazil");
		mapTeamMemberNames.put("FW: Neymar", "Brazil");
		mapTeamMemberNames.put("MF: Oscar", "Brazil");
		mapTeamMemberNames.put("GK: Júlio César", "Brazil");
		mapTeamMemberNames.put("DF: Dante", "Brazil");
		mapTeamMemberNames.put("DF: Maxwell", "Brazil");
		mapTeamMemberNames.put("DF: Henrique", "Brazil");
		mapTeamMemberNames.put("MF: Ramires", "Brazil");
		mapTeamMemberNames.put("MF: Luiz Gustavo", "Brazil");
		mapTeamMemberNames.put("MF: Hernanes", "Brazil");
		mapTeamMemberNames.put("MF: Willian", "Brazil");
		mapTeamMemberNames.put("FW: Bernard", "Brazil");
		mapTeamMemberNames.put("FW: J?", "Brazil");
		mapTeamMemberNames.put("GK: Victor", "Brazil");
		mapTeamMemberNames.put("DF: Maicon", "Brazil");
		
		// Cameroon 
		mapTeamMemberNames.put("Coach: Germany Volker Finke", "Cameroon");
		mapTeamMemberNames.put("GK: Loïc Feudjou", "Cameroon");
		mapTeamMemberNames.put("DF: Benoît Assou-Ekotto", "Cameroon");
		mapTeamMemberNames.put("DF: Nicolas N'Koulou", "Cameroon");
		mapTeamMemberNames.put("DF: Cédric Djeugou?", "Cameroon");
		mapTeamMemberNames.put("DF: Dany Nounkeu", "Cameroon");
		mapTeamMemberNames.put("MF: Alex Song", "Cameroon");
		mapTeamMemberNames.put("MF: Landry N'Guémo", "Cameroon");
		mapTeamMemberNames.put("FW: Benjamin Moukandjo", "Cameroon");
		mapTeamMemberNames.put("FW: Samuel Eto'o (c)", "Cameroon");
		mapTeamMemberNames.put("FW: Vincent Aboubakar", "Cameroon");
		mapTeamMemberNames.put("MF: Jean Makoun", "Cameroon");
		mapTeamMemberNames.put("DF: Henri Bedimo", "Cameroon");
		mapTeamMemberNames.put("FW: Maxim Choupo-Moting", "Cameroon");
		mapTeamMemberNames.put("DF: Aurélien Chedjou", "Cameroon");
		mapTeamMemberNames.put("FW: Pierre Web?", "Cameroon");
		mapTeamMemberNames.put("GK: Charles Itandje", "Cameroon");
		mapTeamMemberNames.put("MF: Stéphane Mbia", "Cameroon");
		mapTeamMemberNames.put("MF: Eyong Enoh", "Cameroon");
		mapTeamMemberNames.put("FW: Fabrice Olinga", "Cameroon");
		mapTeamMemberNames.put("MF: Edgar Salli", "Cameroon");
		mapTeamMemberNames.put("MF: Joël Matip", "Cameroon");
		mapTeamMemberNames.put("DF: Allan Nyom", "Cameroon");
		mapTeamMemberNames.put("GK: Sammy N'Djock", "Cameroon");

		// Mexico
		mapTeamMemberNames.put("Coach: Miguel Herrera", "Mexico");
		mapTeamMemberNames.put("GK: Jos? de Jesús Corona", "Mexico");
		mapTeamMemberNames.put("DF: Francisco Javier Rodríguez", "Mexico");
		mapTeamMemberNames.put("DF: Carlos Salcido", "Mexico");
		mapTeamMemberNames.put("DF: Rafael Márquez (c)", "Mexico");
		mapTeamMemberNames.put("DF: Diego Reyes", "Mexico");
		mapTeamMemberNames.put("MF: Héctor Herrera", "Mexico");
		mapTeamMemberNames.put("DF: Miguel Layún", "Mexico");
		mapTeamMemberNames.put("MF: Marco Fabián", "Mexico");
		mapTeamMemberNames.put("FW: Raúl Jiménez", "Mexico");
		mapTeamMemberNames.put("FW: Giovani dos Santos", "Mexico");
		mapTeamMemberNames.put("FW: Alan Pulido", "Mexico");
		mapTeamMemberNames.put("GK: Alfredo Talavera", "Mexico");
		mapTeamMemberNames.put("GK: Guillermo Ochoa", "Mexico");
		mapTeamMemberNames.put("FW: Javier Hernández", "Mexico");
		mapTeamMemberNames.put("DF: Héctor Moreno", "Mexico");
		mapTeamMemberNames.put("DF: Miguel Ángel Ponce", "Mexico");
		mapTeamMemberNames.put("MF: Isaác Brizuela", "Mexico");
		mapTeamMemberNames.put("DF: Andrés Guardado", "Mexico");
		mapTeamMemberNames.put("FW: Oribe Peralta", "Mexico");
		mapTeamMemberNames.put("MF: Javier Aquino", "Mexico");
		mapTeamMemberNames.put("MF: Carlos Peña", "Mexico");
		mapTeamMemberNames.put("DF: Paul Aguilar", "Mexico");
		mapTeamMemberNames.put("MF: Jos? Juan Vázquez", "Mexico");
		
		// Australia
		mapTeamMemberNames.put("Coach: Ange Postecoglou", "Australia");
		mapTeamMemberNames.put("GK: Mathew Ryan", "Australia");
		mapTeamMemberNames.put("DF: Ivan Franjic", "Australia");
		mapTeamMemberNames.put("DF: Jason Davidson", "Australia");
		mapTeamMemberNames.put("FW: Tim Cahill", "Australia");
		mapTeamMemberNames.put("MF: Mark Milligan", "Australia");
		mapTeamMemberNames.put("DF: Matthew Špiranovic", "Australia");
		mapTeamMemberNames.put("FW: Mathew Leckie", "Australia");
		mapTeamMemberNames.put("DF: Bailey Wright", "Australia");
		mapTeamMemberNames.put("FW: Adam Taggart", "Australia");
		mapTeamMemberNames.put("MF: Ben Halloran", "Australia");
		mapTeamMemberNames.put("MF: Tommy Oar", "Australia");
		mapTeamMemberNames.put("GK: Mitchell Langerak", "Australia");
		mapTeamMemberNames.put("MF: Oliver Bozanic", "Australia");
		mapTeamMemberNames.put("MF: James Troisi", "Australia");
		mapTeamMemberNames.put("MF: Mile Jedinak (c)", "Australia");
		mapTeamMemberNames.put("MF: James Holland", "Australia");
		mapTeamMemberNames.put("MF: Matt McKay", "Australia");
		mapTeamMemberNames.put("GK: Eugene Galekovic", "Australia");
		mapTeamMemberNames.put("DF: Ryan McGowan", "Australia");
		mapTeamMemberNames.put("MF: Dario Vidošic", "Australia");
		mapTeamMemberNames.put("MF: Massimo Luongo", "Australia");
		mapTeamMemberNames.put("DF: Alex Wilkinson", "Australia");
		mapTeamMemberNames.put("MF: Mark Bresciano", "Australia");
		
		// Uruguay
		mapTeamMemberNames.put("Coach: Óscar Tabárez", "Uruguay");
		mapTeamMemberNames.put("GK: Fernando Muslera", "Uruguay");
		mapTeamMemberNames.put("DF: Diego Lugano (c)", "Uruguay");
		mapTeamMemberNames.put("DF: Diego Godín", "Uruguay");
		mapTeamMemberNames.put("DF: Sebastián Coates", "Uruguay");
		mapTeamMemberNames.put("MF: Walter Gargano", "Uruguay");
		mapTeamMemberNames.put("MF: Álvaro Pereira", "Uruguay");
		mapTeamMemberNames.put("MF: Cristian Rodríguez", "Uruguay");
		mapTeamMemberNames.put("FW: Abel Hernández", "Uruguay");
		mapTeamMemberNames.put("FW: Luis Suárez", "Uruguay");
		mapTeamMemberNames.put("FW: Diego Forlán", "Uruguay");
		mapTeamMemberNames.put("FW: Christian Stuani", "Uruguay");
		mapTeamMemberNames.put("GK: Rodrigo Muñoz", "Uruguay");
		mapTeamMemberNames.put("DF: Jorge Fucile", "Uruguay");
		mapTeamMemberNames.put("MF: Nicolás Lodeiro", "Uruguay");
		mapTeamMemberNames.put("MF: Diego Pérez", "Uruguay");
		mapTeamMemberNames.put("DF: Maxi Pereira", "Uruguay");
		mapTeamMemberNames.put("MF: Egidio Arévalo Ríos", "Uruguay");
		mapTeamMemberNames.put("MF: Gastón Ramírez", "Uruguay");
		mapTeamMemberNames.put("DF: Jos? María Giménez", "Uruguay");
		mapTeamMemberNames.put("MF: Álvaro González", "Uruguay");
		mapTeamMemberNames.put("FW: Edinson Cavani", "Uruguay");
		mapTeamMemberNames.put("DF: Martín Cáceres", "Uruguay");
		mapTeamMemberNames.put("GK: Martín Silva", "Uruguay");
		
		// Ecuador
		mapTeamMemberNames.put("Coach: Colombia Reinaldo Rueda", "Ecuador");
		mapTeamMemberNames.put("GK: Máximo Banguera", "Ecuador");
		mapTeamMemberNames.put("DF: Jorge Guagua", "Ecuador");
		mapTeamMemberNames.put("DF: Frickson Erazo", "Ecuador");
		mapTeamMemberNames.put("DF: Juan Carlos Paredes", "Ecuador");
		mapTeamMemberNames.put("MF: Renato Ibarra", "Ecuador");
		mapTeamMemberNames.put("MF: Christian Noboa", "Ecuador");
		mapTeamMemberNames.put("MF: Jefferson Montero", "Ecuador");
		mapTeamMemberNames.put("MF: Édison Méndez", "Ecuador");
		mapTeamMemberNames.put("MF: Joao Rojas", "Ecuador");
		mapTeamMemberNames.put("DF: Walter Ayov?", "Ecuador");
		mapTeamMemberNames.put("FW: Felipe Caicedo", "Ecuador");
		mapTeamMemberNames.put("GK: Adrián Bone", "Ecuador");
		mapTeamMemberNames.put("FW: Enner Valencia", "Ecuador");
		mapTeamMemberNames.put("MF: Oswaldo Minda", "Ecuador");
		mapTeamMemberNames.put("MF: Michael Arroyo", "Ecuador");
		mapTeamMemberNames.put("MF: Antonio Valencia (c)", "Ecuador");
		mapTeamMemberNames.put("FW: Jaime Ayov?", "Ecuador");
		mapTeamMemberNames.put("DF: Óscar Bagüí", "Ecuador");
		mapTeamMemberNames.put("MF: Luis Saritama", "Ecuador");
		mapTeamMemberNames.put("MF: Fidel Martínez", "Ecuador");
		mapTeamMemberNames.put("DF: Gabriel Achilier", "Ecuador");
		mapTeamMemberNames.put("GK: Alexander Domínguez", "Ecuador");
		mapTeamMemberNames.put("MF: Carlos Gruezo", "Ecuador");
		
		// Chile
		mapTeamMemberNames.put("Coach: Argentina Jorge Sampaoli", "Chile");
		mapTeamMemberNames.put("GK: Claudio Bravo (c)", "Chile");
		mapTeamMemberNames.put("DF: Eugenio Mena", "Chile");
		mapTeamMemberNames.put("DF: Miiko Albornoz", "Chile");
		mapTeamMemberNames.put("MF: Mauricio Isla", "Chile");
		mapTeamMemberNames.put("MF: Francisco Silva", "Chile");
		mapTeamMemberNames.put("MF: Carlos Carmona", "Chile");
		mapTeamMemberNames.put("FW: Alexis Sánchez", "Chile");
		mapTeamMemberNames.put("MF: Arturo Vidal", "Chile");
		mapTeamMemberNames.put("FW: Mauricio Pinilla", "Chile");
		mapTeamMemberNames.put("MF: Jorge Valdívia", "Chile");
		mapTeamMemberNames.put("FW: Eduardo Vargas", "Chile");
		mapTeamMemberNames.put("GK: Cristopher Toselli", "Chile");
		mapTeamMemberNames.put("DF: Jos? Rojas", "Chile");
		mapTeamMemberNames.put("MF: Fabián Orellana", "Chile");
		mapTeamMemberNames.put("MF: Jean Beausejour", "Chile");
		mapTeamMemberNames.put("MF: Felipe Gutiérrez", "Chile");
		mapTeamMemberNames.put("DF: Gary Medel", "Chile");
		mapTeamMemberNames.put("DF: Gonzalo Jara", "Chile");
		mapTeamMemberNames.put("MF: Jos? Pedro Fuenzalida", "Chile");
		mapTeamMemberNames.put("MF: Charles Aránguiz", "Chile");
		mapTeamMemberNames.put("MF: Marcelo Díaz", "Chile");
		mapTeamMemberNames.put("FW: Esteban Paredes", "Chile");
		mapTeamMemberNames.put("GK: Johnny Herrera", "Chile");
		
		// Netherlands
		mapTeamMemberNames.put("Coach: Louis van Gaal", "Netherlands");
		mapTeamMemberNames.put("GK: Jasper Cillessen", "Netherlands");
		mapTeamMemberNames.put("DF: Ron Vlaar", "Netherlands");
		mapTeamMemberNames.put("DF: Stefan de Vrij", "Netherlands");
		mapTeamMemberNames.put("DF: Bruno Martins Indi", "Netherlands");
		mapTeamMemberNames.put("DF: Daley Blind", "Netherlands");
		mapTeamMemberNames.put("MF: Jonathan de Guzmán", "Netherlands");
		mapTeamMemberNames.put("DF: Daryl Janmaat", "Netherlands");
		mapTeamMemberNames.put("MF: Nigel de Jong", "Netherlands");
		mapTeamMemberNames.put("FW: Robin van Persie (c)", "Netherlands");
		mapTeamMemberNames.put("MF: Wesley Sneijder", "Netherlands");
		mapTeamMemberNames.put("MF: Arjen Robben", "Netherlands");
		mapTeamMemberNames.put("DF: Paul Verhaegh", "Netherlands");
		mapTeamMemberNames.put("DF: Joël Veltman", "Netherlands");
		mapTeamMemberNames.put("DF: Terence Kongolo", "Netherlands");
		mapTeamMemberNames.put("FW: Dirk Kuyt", "Netherlands");
		mapTeamMemberNames.put("MF: Jordy Clasie", "Netherlands");
		mapTeamMemberNames.put("FW: Jeremain Lens", "Netherlands");
		mapTeamMemberNames.put("MF: Leroy Fer", "Netherlands");
		mapTeamMemberNames.put("FW: Klaas-Jan Huntelaar", "Netherlands");
		mapTeamMemberNames.put("MF: Georginio Wijnaldum", "Netherlands");
		mapTeamMemberNames.put("MF: Memphis Depay", "Netherlands");
		mapTeamMemberNames.put("GK: Michel Vorm", "Netherlands");
		mapTeamMemberNames.put("GK: Tim Krul", "Netherlands");
		
		// Colombia
		mapTeamMemberNames.put("Coach: Argentina Jos? Pékerman", "Colombia");
		mapTeamMemberNames.put("GK: David Ospina", "Colombia");
		mapTeamMemberNames.put("DF: Cristián Zapata", "Colombia");
		mapTeamMemberNames.put("DF: Mario Yepes (c)", "Colombia");
		mapTeamMemberNames.put("DF: Santiago Arias", "Colombia");
		mapTeamMemberNames.put("MF: Carlos Carbonero", "Colombia");
		mapTeamMemberNames.put("MF: Carlos Sánchez", "Colombia");
		mapTeamMemberNames.put("DF: Pablo Armero", "Colombia");
		mapTeamMemberNames.put("MF: Abel Aguilar", "Colombia");
		mapTeamMemberNames.put("FW: Teófilo Gutiérrez", "Colombia");
		mapTeamMemberNames.put("MF: James Rodríguez", "Colombia");
		mapTeamMemberNames.put("MF: Juan Guillermo Cuadrado", "Colombia");
		mapTeamMemberNames.put("GK: Camilo Vargas", "Colombia");
		mapTeamMemberNames.put("MF: Fredy Guarín", "Colombia");
		mapTeamMemberNames.put("MF: Víctor Ibarbo", "Colombia");
		mapTeamMemberNames.put("MF: Alexander Mejía", "Colombia");
		mapTeamMemberNames.put("DF: Éder Álvarez Balanta", "Colombia");
		mapTeamMemberNames.put("FW: Carlos Bacca", "Colombia");
		mapTeamMemberNames.put("DF: Juan Camilo Zúñiga", "Colombia");
		mapTeamMemberNames.put("FW: Adrián Ramos", "Colombia");
		mapTeamMemberNames.put("MF: Juan Fernando Quintero", "Colombia");
		mapTeamMemberNames.put("FW: Jackson Martínez", "Colombia");
		mapTeamMemberNames.put("GK: Faryd Mondragón", "Colombia");
		mapTeamMemberNames.put("DF: Carlos Valdés", "Colombia");
		
		// Greece
		mapTeamMemberNames.put("Coach: Portugal Fernando Santos", "Greece");
		mapTeamMemberNames.put("GK: Orestis Karnezis", "Greece");
		mapTeamMemberNames.put("MF: Giannis Maniatis", "Greece");
		mapTeamMemberNames.put("DF: Giorgos Tzavellas", "Greece");
		mapTeamMemberNames.put("DF: Kostas Manolas", "Greece");
		mapTeamMemberNames.put("DF: Vangelis Moras", "Greece");
		mapTeamMemberNames.put("MF: Alexandros Tziolis", "Greece");
		mapTeamMemberNames.put("FW: Giorgos Samaras", "Greece");
		mapTeamMemberNames.put("MF: Panagiotis Kone", "Greece");
		mapTeamMemberNames.put("FW: Kostas Mitroglou", "Greece");
		mapTeamMemberNames.put("MF: Giorgos Karagounis (c)", "Greece");
		mapTeamMemberNames.put("DF: Loukas Vyntra", "Greece");
		mapTeamMemberNames.put("GK: Panagiotis Glykos", "Greece");
		mapTeamMemberNames.put("GK: Stefanos Kapino", "Greece");
		mapTeamMemberNames.put("FW: Dimitris Salpingidis", "Greece");
		mapTeamMemberNames.put("DF: Vasilis Torosidis", "Greece");
		mapTeamMemberNames.put("MF: Lazaros Christodoulopoulos", "Greece");
		mapTeamMemberNames.put("FW: Theofanis Gekas", "Greece");
		mapTeamMemberNames.put("MF: Giannis Fetfatzidis", "Greece");
		mapTeamMemberNames.put("DF: Sokratis Papastathopoulos", "Greece");
		mapTeamMemberNames.put("DF: Jos? Holebas", "Greece");
		mapTeamMemberNames.put("MF: Kostas Katsouranis", "Greece");
		mapTeamMemberNames.put("MF: Andreas Samaris", "Greece");
		mapTeamMemberNames.put("MF: Panagiotis Tachtsidis", "Greece");
		
		// Ivory Coast
		mapTeamMemberNames.put("Coach: France Sabri Lamouchi", "Ivory Coast");
		mapTeamMemberNames.put("GK: Boubacar Barry", "Ivory Coast");
		mapTeamMemberNames.put("DF: Ousmane Viera", "Ivory Coast");
		mapTeamMemberNames.put("DF: Arthur Boka", "Ivory Coast");
		mapTeamMemberNames.put("DF: Kolo Tour?", "Ivory Coast");
		mapTeamMemberNames.put("DF: Didier Zokora", "Ivory Coast");
		mapTeamMemberNames.put("FW: Mathis Bolly", "Ivory Coast");
		mapTeamMemberNames.put("DF: Jean-Daniel Akpa-Akpro", "Ivory Coast");
		mapTeamMemberNames.put("FW: Salomon Kalou", "Ivory Coast");
		mapTeamMemberNames.put("MF: Cheick Tiot?", "Ivory Coast");
		mapTeamMemberNames.put("FW: Gervinho", "Ivory Coast");
		mapTeamMemberNames.put("FW: Didier Drogba (c)", "Ivory Coast");
		mapTeamMemberNames.put("FW: Wilfried Bony", "Ivory Coast");
		mapTeamMemberNames.put("MF: Didier Ya Konan", "Ivory Coast");
		mapTeamMemberNames.put("MF: Ismaël Diomand?", "Ivory Coast");
		mapTeamMemberNames.put("FW: Max Gradel", "Ivory Coast");
		mapTeamMemberNames.put("GK: Sylvain Gbohouo", "Ivory Coast");
		mapTeamMemberNames.put("DF: Serge Aurier", "Ivory Coast");
		mapTeamMemberNames.put("DF: Constant Djakpa", "Ivory Coast");
		mapTeamMemberNames.put("MF: Yaya Tour?", "Ivory Coast");
		mapTeamMemberNames.put("MF: Serey Die", "Ivory Coast");
		mapTeamMemberNames.put("FW: Giovanni Sio", "Ivory Coast");
		mapTeamMemberNames.put("DF: Sol Bamba", "Ivory Coast");
		mapTeamMemberNames.put("GK: Sayouba Mand?", "Ivory Coast");
		
		// Japan
		mapTeamMemberNames.put("Coach: Italy Alberto Zaccheroni", "Japan");
		mapTeamMemberNames.put("GK: Eiji Kawashima", "Japan");
		mapTeamMemberNames.put("DF: Atsuto Uchida", "Japan");
		mapTeamMemberNames.put("DF: Gotoku Sakai", "Japan");
		mapTeamMemberNames.put("MF: Keisuke Honda", "Japan");
		mapTeamMemberNames.put("DF: Yuto Nagatomo", "Japan");
		mapTeamMemberNames.put("DF: Masato Morishige", "Japan");
		mapTeamMemberNames.put("MF: Yasuhito Endo", "Japan");
		mapTeamMemberNames.put("MF: Hiroshi Kiyotake", "Japan");
		mapTeamMemberNames.put("FW: Shinji Okazaki", "Japan");
		mapTeamMemberNames.put("MF: Shinji Kagawa", "Japan");
		mapTeamMemberNames.put("FW: Yoichiro Kakitani", "Japan");
		mapTeamMemberNames.put("GK: Shusaku Nishikawa", "Japan");
		mapTeamMemberNames.put("FW: Yoshito Okubo", "Japan");
		mapTeamMemberNames.put("MF: Toshihiro Aoyama", "Japan");
		mapTeamMemberNames.put("DF: Yasuyuki Konno", "Japan");
		mapTeamMemberNames.put("MF: Hotaru Yamaguchi", "Japan");
		mapTeamMemberNames.put("MF: Makoto Hasebe (c)", "Japan");
		mapTeamMemberNames.put("FW: Yuya Osako", "Japan");
		mapTeamMemberNames.put("DF: Masahiko Inoha", "Japan");
		mapTeamMemberNames.put("FW: Manabu Saito", "Japan");
		mapTeamMemberNames.put("DF: Hiroki Sakai", "Japan");
		mapTeamMemberNames.put("DF: Maya Yoshida", "Japan");
		mapTeamMemberNames.put("GK: Shuichi Gonda", "Japan");
		
		// Costa Rica
		mapTeamMemberNames.put("Coach: Colombia Jorge Luis Pinto", "Costa Rica");
		mapTeamMemberNames.put("GK: Keylor Navas", "Costa Rica");
		mapTeamMemberNames.put("DF: Johnny Acosta", "Costa Rica");
		mapTeamMemberNames.put("DF: Giancarlo González", "Costa Rica");
		mapTeamMemberNames.put("DF: Michael Umaña", "Costa Rica");
		mapTeamMemberNames.put("MF: Celso Borges", "Costa Rica");
		mapTeamMemberNames.put("DF: Óscar Duarte", "Costa Rica");
		mapTeamMemberNames.put("MF: Christian Bolaños", "Costa Rica");
		mapTeamMemberNames.put("DF: Heiner Mora", "Costa Rica");
		mapTeamMemberNames.put("FW: Joel Campbell", "Costa Rica");
		mapTeamMemberNames.put("FW: Bryan Ruiz (c)", "Costa Rica");
		mapTeamMemberNames.put("MF: Michael Barrantes", "Costa Rica");
		mapTeamMemberNames.put("DF: Waylon Francis", "Costa Rica");
		mapTeamMemberNames.put("MF: Esteban Granados", "Costa Rica");
		mapTeamMemberNames.put("FW: Randall Brenes", "Costa Rica");
		mapTeamMemberNames.put("DF: Júnior Díaz", "Costa Rica");
		mapTeamMemberNames.put("DF: Cristian Gamboa", "Costa Rica");
		mapTeamMemberNames.put("MF: Yeltsin Tejeda", "Costa Rica");
		mapTeamMemberNames.put("GK: Patrick Pemberton", "Costa Rica");
		mapTeamMemberNames.put("DF: Roy Miller", "Costa Rica");
		mapTeamMemberNames.put("MF: Diego Calvo", "Costa Rica");
		mapTeamMemberNames.put("FW: Marco Ureña", "Costa Rica");
		mapTeamMemberNames.put("MF: Jos? Miguel Cubero", "Costa Rica");
		mapTeamMemberNames.put("GK: Daniel Cambronero", "Costa Rica");
		
		// Argentina
		mapTeamMemberNames.put("Coach: Alejandro Sabella", "Argentina");
		mapTeamMemberNames.put("GK: Sergio Romero", "Argentina");
		mapTeamMemberNames.put("DF: Ezequiel Garay", "Argentina");
		mapTeamMemberNames.put("DF: Hugo Campagnaro", "Argentina");
		mapTeamMemberNames.put("DF: Pablo Zabaleta", "Argentina");
		mapTeamMemberNames.put("MF: Fernando Gago", "Argentina");
		mapTeamMemberNames.put("MF: Lucas Biglia", "Argentina");
		mapTeamMemberNames.put("MF: Ángel di María", "Argentina");
		mapTeamMemberNames.put("MF: Enzo Pérez", "Argentina");
		mapTeamMemberNames.put("FW: Gonzalo Higuaín", "Argentina");
		mapTeamMemberNames.put("FW: Lionel Messi (c)", "Argentina");
		mapTeamMemberNames.put("MF: Maxi Rodríguez", "Argentina");
		mapTeamMemberNames.put("GK: Agustín Orión", "Argentina");
		mapTeamMemberNames.put("MF: Augusto Fernández", "Argentina");
		mapTeamMemberNames.put("MF: Javier Mascherano", "Argentina");
		mapTeamMemberNames.put("DF: Martín Demichelis", "Argentina");
		mapTeamMemberNames.put("DF: Marcos Rojo", "Argentina");
		mapTeamMemberNames.put("DF: Federico Fernández", "Argentina");
		mapTeamMemberNames.put("FW: Rodrigo Palacio", "Argentina");
		mapTeamMemberNames.put("MF: Ricardo Álvarez", "Argentina");
		mapTeamMemberNames.put("FW: Sergio Agüero", "Argentina");
		mapTeamMemberNames.put("GK: Mariano Andújar", "Argentina");
		mapTeamMemberNames.put("FW: Ezequiel Lavezzi", "Argentina");
		mapTeamMemberNames.put("DF: Jos? María Basanta", "Argentina");
		
		// Bosnia & Herzegovina
		mapTeamMemberNames.put("Coach: Safet Sušic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("GK: Asmir Begovic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("DF: Avdija Vršajevic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("DF: Ermin Bicakcic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("DF: Emir Spahic (c)", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("DF: Sead Kolašinac", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("DF: Ognjen Vranje?", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("DF: Muhamed Bešic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("MF: Miralem Pjanic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("FW: Vedad Ibiševic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("MF: Zvjezdan Misimovic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("FW: Edin Džeko", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("GK: Jasmin Fejzic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("DF: Mensur Mujdža", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("MF: Izet Hajrovic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("DF: Toni Šunjic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("MF: Senad Lulic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("MF: Senijad Ibricic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("MF: Haris Medunjanin", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("FW: Edin Višca", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("MF: Anel Hadžic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("MF: Tino-Sven Sušic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("GK: Asmir Avdukic", "Bosnia & Herzegovina");
		mapTeamMemberNames.put("MF: Sejad Salihovic", "Bosnia & Herzegovina");
		
		// Iran
		mapTeamMemberNames.put("Coach: Portugal Carlos Queiroz", "Iran");
		mapTeamMemberNames.put("GK: Rahman Ahmadi", "Iran");
		mapTeamMemberNames.put("MF: Khosro Heydari", "Iran");
		mapTeamMemberNames.put("MF: Ehsan Hajsafi", "Iran");
		mapTeamMemberNames.put("DF: Jalal Hosseini", "Iran");
		mapTeamMemberNames.put("DF: Amir Hossein Sadeghi", "Iran");
		mapTeamMemberNames.put("MF: Javad Nekounam (c)", "Iran");
		mapTeamMemberNames.put("MF: Masoud Shojaei", "Iran");
		mapTeamMemberNames.put("MF: Reza Haghighi", "Iran");
		mapTeamMemberNames.put("FW: Alireza Jahanbakhsh", "Iran");
		mapTeamMemberNames.put("FW: Karim Ansarifard", "Iran");
		mapTeamMemberNames.put("MF: Ghasem Haddadifar", "Iran");
		mapTeamMemberNames.put("GK: Alireza Haghighi", "Iran");
		mapTeamMemberNames.put("DF: Hossein Mahini", "Iran");
		mapTeamMemberNames.put("MF: Andranik Teymourian", "Iran");
		mapTeamMemberNames.put("DF: Pejman Montazeri", "Iran");
		mapTeamMemberNames.put("FW: Reza Ghoochannejhad", "Iran");
		mapTeamMemberNames.put("DF: Ahmad Alenemeh", "Iran");
		mapTeamMemberNames.put("MF: Bakhtiar Rahmani", "Iran");
		mapTeamMemberNames.put("DF: Hashem Beikzadeh", "Iran");
		mapTeamMemberNames.put("DF: Steven Beitashour", "Iran");
		mapTeamMemberNames.put("MF: Ashkan Dejagah", "Iran");
		mapTeamMemberNames.put("GK: Daniel Davari", "Iran");
		mapTeamMemberNames.put("DF: Mehrdad Pouladi", "Iran");
		
		// Nigeria
		mapTeamMemberNames.put("Coach: Stephen Keshi", "Nigeria");
		mapTeamMemberNames.put("GK: Vincent Enyeama (c)", "Nigeria");
		mapTeamMemberNames.put("DF: Joseph Yobo", "Nigeria");
		mapTeamMemberNames.put("MF: Ejike Uzoenyi", "Nigeria");
		mapTeamMemberNames.put("MF: Reuben Gabriel", "Nigeria");
		mapTeamMemberNames.put("DF: Efe Ambrose", "Nigeria");
		mapTeamMemberNames.put("DF: Azubuike Egwuekwe", "Nigeria");
		mapTeamMemberNames.put("FW: Ahmed Musa", "Nigeria");
		mapTeamMemberNames.put("FW: Peter Odemwingie", "Nigeria");
		mapTeamMemberNames.put("FW: Emmanuel Emenike", "Nigeria");
		mapTeamMemberNames.put("MF: John Obi Mikel", "Nigeria");
		mapTeamMemberNames.put("MF: Victor Moses", "Nigeria");
		mapTeamMemberNames.put("DF: Kunle Odunlami", "Nigeria");
		mapTeamMemberNames.put("DF: Juwon Oshaniwa", "Nigeria");
		mapTeamMemberNames.put("DF: GoDF:rey Oboabona", "Nigeria");
		mapTeamMemberNames.put("MF: Ramon Azeez", "Nigeria");
		mapTeamMemberNames.put("GK: Austin Ejide", "Nigeria");
		mapTeamMemberNames.put("MF: Ogenyi Onazi", "Nigeria");
		mapTeamMemberNames.put("MF: Michael Babatunde", "Nigeria");
		mapTeamMemberNames.put("FW: Uche Nwofor", "Nigeria");
		mapTeamMemberNames.put("FW: Michael Uchebo", "Nigeria");
		mapTeamMemberNames.put("GK: Chigozie Agbim", "Nigeria");
		mapTeamMemberNames.put("DF: Kenneth Omeruo", "Nigeria");
		mapTeamMemberNames.put("FW: Shola Ameobi", "Nigeria");
		
		// Ghana
		mapTeamMemberNames.put("Coach: James Kwesi Appiah", "Ghana");
		mapTeamMemberNames.put("GK: Stephen Adams", "Ghana");
		mapTeamMemberNames.put("DF: Samuel Inkoom", "Ghana");
		mapTeamMemberNames.put("FW: Asamoah Gyan (c)", "Ghana");
		mapTeamMemberNames.put("DF: Daniel Opare", "Ghana");
		mapTeamMemberNames.put("MF: Michael Essien", "Ghana");
		mapTeamMemberNames.put("MF: Afriyie Acquah", "Ghana");
		mapTeamMemberNames.put("MF: Christian Atsu", "Ghana");
		mapTeamMemberNames.put("MF: Emmanuel Agyemang-Badu", "Ghana");
		mapTeamMemberNames.put("FW: Kevin-Prince Boateng", "Ghana");
		mapTeamMemberNames.put("MF: Andr? Ayew", "Ghana");
		mapTeamMemberNames.put("MF: Sulley Muntari", "Ghana");
		mapTeamMemberNames.put("GK: Adam Kwarasey", "Ghana");
		mapTeamMemberNames.put("FW: Jordan Ayew", "Ghana");
		mapTeamMemberNames.put("MF: Albert Adomah", "Ghana");
		mapTeamMemberNames.put("DF: Rashid Sumaila", "Ghana");
		mapTeamMemberNames.put("GK: Fatau Dauda", "Ghana");
		mapTeamMemberNames.put("MF: Mohammed Rabiu", "Ghana");
		mapTeamMemberNames.put("FW: Majeed Waris", "Ghana");
		mapTeamMemberNames.put("DF: Jonathan Mensah", "Ghana");
		mapTeamMemberNames.put("MF: Kwadwo Asamoah", "Ghana");
		mapTeamMemberNames.put("DF: John Boye", "Ghana");
		mapTeamMemberNames.put("MF: Wakaso Mubarak", "Ghana");
		mapTeamMemberNames.put("DF: Harrison Afful", "Ghana");
		
		// USA
		mapTeamMemberNames.put("Coach: Germany Jürgen Klinsmann", "USA");
		mapTeamMemberNames.put("GK: Tim Howard", "USA");
		mapTeamMemberNames.put("DF: DeAndre Yedlin", "USA");
		mapTeamMemberNames.put("DF: Omar Gonzalez", "USA");
		mapTeamMemberNames.put("MF: Michael Bradley", "USA");
		mapTeamMemberNames.put("DF: Matt Besler", "USA");
		mapTeamMemberNames.put("DF: John Brooks", "USA");
		mapTeamMemberNames.put("DF: DaMarcus Beasley", "USA");
		mapTeamMemberNames.put("FW: Clint Dempsey (c)", "USA");
		mapTeamMemberNames.put("FW: Aron Jóhannsson", "USA");
		mapTeamMemberNames.put("MF: Mikkel Diskerud", "USA");
		mapTeamMemberNames.put("MF: Alejandro Bedoya", "USA");
		mapTeamMemberNames.put("GK: Brad Guzan", "USA");
		mapTeamMemberNames.put("MF: Jermaine Jones", "USA");
		mapTeamMemberNames.put("MF: Brad Davis", "USA");
		mapTeamMemberNames.put("MF: Kyle Beckerman", "USA");
		mapTeamMemberNames.put("MF: Julian Green", "USA");
		mapTeamMemberNames.put("FW: Jozy Altidore", "USA");
		mapTeamMemberNames.put("FW: Chris Wondolowski", "USA");
		mapTeamMemberNames.put("MF: Graham Zusi", "USA");
		mapTeamMemberNames.put("DF: Geoff Cameron", "USA");
		mapTeamMemberNames.put("DF: Timothy Chandler", "USA");
		mapTeamMemberNames.put("GK: Nick Rimando", "USA");
		mapTeamMemberNames.put("DF: Fabian Johnson", "USA");
		
		// South Korea
		mapTeamMemberNames.put("Coach: Hong Myung-bo", "South Korea");
		mapTeamMemberNames.put("GK: Jung Sung-ryong", "South Korea");
		mapTeamMemberNames.put("DF: Kim Chang-soo", "South Korea");
		mapTeamMemberNames.put("DF: Yun Suk-young", "South Korea");
		mapTeamMemberNames.put("DF: Kwak Tae-hwi", "South Korea");
		mapTeamMemberNames.put("DF: Kim Young-gwon", "South Korea");
		mapTeamMemberNames.put("DF: Hwang Seok-ho", "South Korea");
		mapTeamMemberNames.put("MF: Kim Bo-kyung", "South Korea");
		mapTeamMemberNames.put("MF: Ha Dae-sung", "South Korea");
		mapTeamMemberNames.put("FW: Son Heung-min", "South Korea");
		mapTeamMemberNames.put("FW: Park Chu-young", "South Korea");
		mapTeamMemberNames.put("FW: Lee Keun-ho", "South Korea");
		mapTeamMemberNames.put("DF: Lee Yong", "South Korea");
		mapTeamMemberNames.put("MF: Koo Ja-cheol (c)", "South Korea");
		mapTeamMemberNames.put("MF: Han Kook-young", "South Korea");
		mapTeamMemberNames.put("MF: Park Jong-woo", "South Korea");
		mapTeamMemberNames.put("MF: Ki Sung-yueng", "South Korea");
		mapTeamMemberNames.put("MF: Lee Chung-yong", "South Korea");
		mapTeamMemberNames.put("FW: Kim Shin-wook", "South Korea");
		mapTeamMemberNames.put("FW: Ji Dong-won", "South Korea");
		mapTeamMemberNames.put("DF: Hong Jeong-ho", "South Korea");
		mapTeamMemberNames.put("GK: Kim Seung-gyu", "South Korea");
		mapTeamMemberNames.put("DF: Park Joo-ho", "South Korea");
		// Last entry. After it the map holds one entry per distinct key string; a key repeated
		// anywhere above would keep its first position and take the team of its last put.
		mapTeamMemberNames.put("GK: Lee Bum-young", "South Korea");
	}
	
	/**
	 * Parses date with the caller's SimpleDateFormat pattern and returns the short weekday name in
	 * the default locale, such as Mon. A malformed pattern throws IllegalArgumentException from
	 * the constructor, which sits outside the try, so it reaches the caller.
	 */
	public String getWeekday(String date, String dateFormat) {
		String weekDay = "";
		SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
		try {
			// parse reads from the start of the text and ignores anything after the pattern, so
			// trailing characters do not make it fail. Text that does not match from the start
			// throws ParseException.
			Date dateLocalEventDate = dateFormatter.parse(date);
			// Pattern E is the abbreviated day name for the default locale, so the same date gives
			// different text on devices set to different languages.
			SimpleDateFormat weekDayFormatter = new SimpleDateFormat("E");
			// getTime gives the epoch milliseconds; format accepts a Number and treats it as that
			// instant, so the result equals formatting the Date itself.
			weekDay = weekDayFormatter.format(dateLocalEventDate.getTime());
		} catch (ParseException e) {
			// On a parse failure the trace is printed and the method falls through, returning the
			// empty string it started with.
			e.printStackTrace();
		}
		return weekDay;
	}
	
	/**
	 * Maps a stage code to display text in one of two styles, chosen by usageType and compared
	 * ignoring case. Stage Title gives a short label; Event Title gives a label ending in Match or
	 * Matches. Any other usageType returns an empty string. A null usageType throws
	 * NullPointerException, and so does a null stage once one of the two style branches is taken.
	 */
	public String getStageDescription(String stage, String usageType) {
		String stageDescription = "";
		
		// The == test is true only when both sides are the same String object, such as the same
		// literal. For every other input equalsIgnoreCase decides, so stage title or STAGE TITLE
		// also match.
		if ((usageType == "Stage Title") || (usageType.equalsIgnoreCase("Stage Title")) ) {
			// Group codes run from GA to GI for groups A to I; for example, stage gc gives Group C
			// here.
			if ((stage == "GA") || (stage.equalsIgnoreCase("GA")) ) {
				stageDescription = "Group A";
			}
			else if ((stage == "GB") || (stage.equalsIgnoreCase("GB")) ) {
				stageDescription = "Group B";
			}
			else if ((stage == "GC") || (stage.equalsIgnoreCase("GC")) ) {
				stageDescription = "Group C";
			}
			else if ((stage == "GD") || (stage.equalsIgnoreCase("GD")) ) {
				stageDescription = "Group D";
			}
			else if ((stage == "GE") || (stage.equalsIgnoreCase("GE")) ) {
				stageDescription = "Group E";
			}
			else if ((stage == "GF") || (stage.equalsIgnoreCase("GF")) ) {
				stageDescription = "Group F";
			}
			else if ((stage == "GG") || (stage.equalsIgnoreCase("GG")) ) {
				stageDescription = "Group G";
			}
			else if ((stage == "GH") || (stage.equalsIgnoreCase("GH")) ) {
				stageDescription = "Group H";
			}
			else if ((stage == "GI") || (stage.equalsIgnoreCase("GI")) ) {
				stageDescription = "Group I";
			}
			else if ((stage == "PR16") || (stage.equalsIgnoreCase("PR16")) ) {
				// Knockout codes follow the groups. No two codes are equal ignoring case, so the
				// order of the tests does not change which label is chosen.
				stageDescription = "Round of 16";
			}
			else if ((stage == "QF") || (stage.equalsIgnoreCase("QF")) ) {
				stageDescription = "Quater Finals";
			}
			else if ((stage == "SF") || (stage.equalsIgnoreCase("SF")) ) {
				stageDescription = "Semi Finals";
			}
			else if ((stage == "W3RD") || (stage.equalsIgnoreCase("W3RD")) ) {
				stageDescription = "3rd Place";
			}
			else if ((stage == "ZF") || (stage.equalsIgnoreCase("ZF")) ) {
				stageDescription = "Final";
			}
			else {
				// Anything not listed, including an empty stage, falls back to Qualifications, so
				// this branch never leaves the label empty.
				stageDescription = "Qualifications";
			}
		}
		else if ((usageType == "Event Title") || (usageType.equalsIgnoreCase("Event Title")) ) {
			// Same codes as the short style, with longer labels: sf gives Semi Final Matches and
			// w3rd gives 3rd Place Match.
			if ((stage == "GA") || (stage.equalsIgnoreCase("GA")) ) {
				stageDescription = "Group A Matches";
			}
			else if ((stage == "GB") || (stage.equalsIgnoreCase("GB")) ) {
				stageDescription = "Group B Matches";
			}
			else if ((stage == "GC") || (stage.equalsIgnoreCase("GC")) ) {
				stageDescription = "Group C Matches";
			}
			else if ((stage == "GD") || (stage.equalsIgnoreCase("GD")) ) {
				stageDescription = "Group D Matches";
			}
			else if ((stage == "GE") || (stage.equalsIgnoreCase("GE")) ) {
				stageDescription = "Group E Matches";
			}
			else if ((stage == "GF") || (stage.equalsIgnoreCase("GF")) ) {
				stageDescription = "Group F Matches";
			}
			else if ((stage == "GG") || (stage.equalsIgnoreCase("GG")) ) {
				stageDescription = "Group G Matches";
			}
			else if ((stage == "GH") || (stage.equalsIgnoreCase("GH")) ) {
				stageDescription = "Group H Matches";
			}
			else if ((stage == "GI") || (stage.equalsIgnoreCase("GI")) ) {
				stageDescription = "Group I Matches";
			}
			else if ((stage == "PR16") || (stage.equalsIgnoreCase("PR16")) ) {
				stageDescription = "Round of 16 Matches";
			}
			else if ((stage == "QF") || (stage.equalsIgnoreCase("QF")) ) {
				stageDescription = "Quater Final Matches";
			}
			else if ((stage == "SF") || (stage.equalsIgnoreCase("SF")) ) {
				stageDescription = "Semi Final Matches";
			}
			else if ((stage == "W3RD") || (stage.equalsIgnoreCase("W3RD")) ) {
				stageDescription = "3rd Place Match";
			}
			else if ((stage == "ZF") || (stage.equalsIgnoreCase("ZF")) ) {
				stageDescription = "Final Match";
			}
			else {
				stageDescription = "Qualifications";
			}
		}
		
		// Stays empty only when usageType matched neither style.
		return stageDescription;
	}
	
	/**
	 * Returns the question-mark image for the name TBD in any letter case and the football image
	 * for every other name, so the argument only selects between two resources. A null name also
	 * gets the question mark, because the comparison throws and the catch takes over. If
	 * mainActivity is still null, the fallback in the catch throws as well, and that exception
	 * reaches the caller.
	 */
	public Drawable getTeamFlagDrawable(String sTeamMemberName) {
		Drawable drw;
		
		try {
			// The identity test is true for any object other than the TBD literal, so
			// equalsIgnoreCase decides; tbd and Tbd therefore also get the question mark.
			if ((sTeamMemberName != "TBD") && (!sTeamMemberName.equalsIgnoreCase("TBD")) ) {
				drw = mainActivity.getResources().getDrawable(R.drawable.football);
			}
			else {
				drw = mainActivity.getResources().getDrawable(R.drawable.question_mark);
			}
		}
		catch(Exception e) {
			drw = mainActivity.getResources().getDrawable(R.drawable.question_mark);
		}
		return drw;
	}
	
	/**
	 * Replaces the shared team table with a built-in list for the given event type. Only five
	 * types have lists: 2, 4, 5, 9 and 13. Any other id, such as 6 or 11, leaves just the TBD
	 * entry. Ids are stored as decimal strings, so a caller must look up the text 25, not an
	 * integer.
	 */
	public void fillTeamsMap(int eventTypeId) {
		// Clearing first means teams from an earlier event never linger. The TBD entry under id 0
		// is then added for every event type, listed or not.
		mapTeams.clear();
		mapTeams.put("0", "TBD");
		if(eventTypeId == EVENT_TYPE_WORLD_CUP) {
			// World Cup ids run from 1 to 32 in order; for example, id 8 maps to Spain.
			mapTeams.put("1", "Brazil");
			mapTeams.put("2", "Cameroon");
			mapTeams.put("3", "Croatia");
			mapTeams.put("4", "Mexico");
			mapTeams.put("5", "Australia");
			mapTeams.put("6", "Chile");
			mapTeams.put("7", "Netherlands");
			mapTeams.put("8", "Spain");
			mapTeams.put("9", "Colombia");
			mapTeams.put("10", "Greece");
			mapTeams.put("11", "Ivory Coast");
			mapTeams.put("12", "Japan");
			mapTeams.put("13", "Costa Rica");
			mapTeams.put("14", "England");
			mapTeams.put("15", "Italy");
			mapTeams.put("16", "Uruguay");
			mapTeams.put("17", "Ecuador");
			mapTeams.put("18", "France");
			mapTeams.put("19", "Honduras");
			mapTeams.put("20", "Switzerland");
			mapTeams.put("21", "Argentina");
			mapTeams.put("22", "Bosnia & Herzegovina");
			mapTeams.put("23", "Iran");
			mapTeams.put("24", "Nigeria");
			mapTeams.put("25", "Germany");
			mapTeams.put("26", "Ghana");
			mapTeams.put("27", "Portugal");
			mapTeams.put("28", "USA");
			mapTeams.put("29", "Algeria");
			mapTeams.put("30", "Belgium");
			mapTeams.put("31", "Russia");
			mapTeams.put("32", "South Korea");
		}
		else if(eventTypeId == EVENT_TYPE_PREMIER_LEAGUE) {
			// League ids run from 85 to 104.
			mapTeams.put("85", "Arsenal");
			mapTeams.put("86", "Aston Villa");
			mapTeams.put("87", "Chelsea");
			mapTeams.put("88", "Everton");
			mapTeams.put("89", "Liverpool");
			mapTeams.put("90", "Manchester City");
			mapTeams.put("91", "Manchester United");
			mapTeams.put("92", "Newcastle United");
			mapTeams.put("93", "Sunderland");
			mapTeams.put("94", "Tottenham");
			mapTeams.put("95", "West Ham");
			mapTeams.put("96", "Burnley");
			mapTeams.put("97", "Crystal Palace");
			mapTeams.put("98", "Hull City");
			mapTeams.put("99", "Leicester");
			mapTeams.put("100", "QPR");
			mapTeams.put("101", "Southampton");
			mapTeams.put("102", "Stoke City");
			mapTeams.put("103", "West Brom");
			mapTeams.put("104", "Swansea");
		}
		else if(eventTypeId == EVENT_TYPE_CHAMPIONS_LEAGUE) {
			// Ids run from 146 to 177, with 177 written among the others. A HashMap keeps no
			// order, so its position here has no effect. A club can appear in two lists under
			// different ids, 89 in the league list and 150 here. Only one list is loaded at a
			// time, since each call clears the table.
			mapTeams.put("146", "Juventus");
			mapTeams.put("147", "Malmo FF");
			mapTeams.put("148", "Atletico Madrid");
			mapTeams.put("149", "Olympiacos");
			mapTeams.put("150", "Liverpool");
			mapTeams.put("151", "Real Madrid");
			mapTeams.put("152", "Basel");
			mapTeams.put("153", "Ludogorets");
			mapTeams.put("154", "Monaco");
			mapTeams.put("155", "Bayer Leverkusen");
			mapTeams.put("156", "Benfica");
			mapTeams.put("157", "Zenit Petersburg");
			mapTeams.put("158", "Arsenal");
			mapTeams.put("159", "Anderlecht");
			mapTeams.put("160", "Borussia Dortmund");
			mapTeams.put("177", "Galatasaray");
			mapTeams.put("161", "Manchester City");
			mapTeams.put("162", "Bayern Munich");
			mapTeams.put("163", "AS Roma");
			mapTeams.put("164", "CSKA Moscow");
			mapTeams.put("165", "Paris SG");
			mapTeams.put("166", "Ajax");
			mapTeams.put("167", "Barcelona");
			mapTeams.put("168", "Apoel Nicosia");
			mapTeams.put("169", "Chelsea");
			mapTeams.put("170", "Schalke 04");
			mapTeams.put("171", "Sporting CP");
			mapTeams.put("172", "NK Maribor");
			mapTeams.put("173", "Athletic Club");
			mapTeams.put("174", "FC Porto");
			mapTeams.put("175", "Shakhtar Donetsk");
			mapTeams.put("176", "BATE Borisov");
		}
		else if(eventTypeId == EVENT_TYPE_CHAMPIONS_LEAGUE_2015_2016) {
			// This event has only two ids, 211 and 214; any other id from its data finds no name
			// here.
			mapTeams.put("211", "Folgore");
			mapTeams.put("214", "Pyunik Yerevan");
		}
		else if(eventTypeId == EVENT_TYPE_EURO_CUP) {
			// Euro ids are not contiguous and range from 34 up to 246; for example, 74 maps to
			// Germany and 246 to Czech Republic.
			mapTeams.put("48", "France");
			mapTeams.put("71", "Switzerland");
			mapTeams.put("34", "Romania");
			mapTeams.put("51", "Albania");
			mapTeams.put("67", "Russia");
			mapTeams.put("56", "Slovakia");
			mapTeams.put("82", "England");
			mapTeams.put("73", "Wales");
			mapTeams.put("68", "Poland");
			mapTeams.put("74", "Germany");
			mapTeams.put("38", "Northen Ireland");
			mapTeams.put("65", "Ukraine");
			mapTeams.put("246", "Czech Republic");
			mapTeams.put("64", "Turkey");
			mapTeams.put("75", "Croatia");
			mapTeams.put("53", "Spain");
			mapTeams.put("39", "Swedan");
			mapTeams.put("62", "Italy");
			mapTeams.put("41", "Belgium");
			mapTeams.put("35", "Ireland");
			mapTeams.put("43", "Austria");
			mapTeams.put("45", "Portugal");
			mapTeams.put("79", "Iceland");
			mapTeams.put("37", "Hungary");
		}
	}
	
	/**
	 * Rebuilds the team table from text rows, one per line, with semicolon-separated columns.
	 * Column 0 is the id and column 2 the name; columns 1, 3 and 4 must exist but are not read.
	 * For example, the row 7;x;Netherlands;a;b adds 7 to Netherlands. A later row with the same id
	 * overwrites the earlier one, and a row with id 0 replaces TBD. A null data throws
	 * NullPointerException after the table has already been cut down to TBD.
	 */
	public void fillTeamsMap(String data) {
		mapTeams.clear();
		// TBD under id 0 is added before parsing, so it is still there when the input has no
		// usable rows.
		mapTeams.put("0", "TBD");
		
		// String.split drops trailing empty strings, so the "\n" that the read methods put after
		// the last line adds no empty row. split never returns an empty array. An empty data
		// string gives one empty row, which is skipped below like any short row, so the
		// totalRows check never skips the loop.
		String[] row = data.split("\n");
		int totalRows = row.length;
		String teamMemberId = "", teamMemberName = "";
		if(totalRows > 0) {
			for(int r = 0; r < totalRows; r++) {
				// Each row is split on its own, so a semicolon inside a name would push the rest
				// of that name into the next column.
				String[] columnset = row[r].split(";");
				
				// every row must carry at least five columns: a shorter one is skipped and the
				// rows after it still count. split(";") drops trailing empty fields, so
				// "5;a;Spain;;" has three columns and is skipped.
				if(columnset.length < 5) continue;
				// The id is kept exactly as written, so 07 and 7 become different keys, and spaces
				// around it are kept too.
				teamMemberId = columnset[0];
				// The name is stored unchanged, including any surrounding spaces, so Spain with a
				// trailing space is a different string from Spain.
				teamMemberName = columnset[2];

				mapTeams.put(teamMemberId, teamMemberName);
			}
		}
	}
	
	/**
	 * Reads a yyyy-MM-dd HH:mm:ss time as UTC and returns the same instant, in the same pattern,
	 * in the device's default time zone. For example, 23:30:00 read on a device at UTC+2 comes
	 * back as 01:30:00, with the date moved to the next day. Text that does not parse gives an
	 * empty string, and no trace is printed.
	 */
	public String utc_to_local(String utcDate) {
		String result = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The initial Date is replaced by parse on success. On failure it is never used, because
		// the catch leaves result empty.
		Date date = new Date();
		try {
			// The zone must be set before parse so the input is read as UTC. The same formatter is
			// then reused for output.
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		    // parse is lenient by default, so an hour of 25 rolls over to 01 on the next day
		    // instead of failing. Text after the seconds, such as a fraction, is ignored.
		    date = dateFormat.parse(utcDate);
		    TimeZone tzTarget = TimeZone.getDefault();
		    // Switching the formatter to the default zone before format is what shifts the time.
		    // The pattern stays the same, so the output has the same shape as the input.
		    dateFormat.setTimeZone(tzTarget);
		    result = dateFormat.format(date.getTime());

		} catch (ParseException e) {
		}
		return result;
	}
	
	/**
	 * Shows fulltext in tv and styles only the first occurrence of subtext with the given colour,
	 * a size relative to the view's text size, and normal style. For example, fulltext Kick-off
	 * 20:00 with subtext 20:00 gives index 9, so the spans run from 9 up to 14 exclusive. If
	 * subtext does not occur, indexOf returns -1 and setSpan throws IndexOutOfBoundsException.
	 */
	public void setTextSpan(TextView tv, String fulltext, String subtext, int color, float relativeTextSize){
	    // BufferType.SPANNABLE makes the view hold a Spannable copy of the text. That is why the
	    // cast on the next line succeeds and why spans added afterwards appear in the view.
	    tv.setText(fulltext, TextView.BufferType.SPANNABLE);
	    Spannable str = (Spannable)tv.getText();
	    int index = fulltext.indexOf(subtext);
	    // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text inserted at its edges. A
	    // relativeTextSize of 1.5 draws the styled part at one and a half times the view's size.
	    str.setSpan(new ForegroundColorSpan(color), index, index+subtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    str.setSpan(new RelativeSizeSpan(relativeTextSize), index, index+subtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    str.setSpan(new StyleSpan(Typeface.NORMAL), index, index+subtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
	
	/**
	 * Shows a match line, styles the first occurrence of vs as setTextSpan would, then bolds the
	 * winning side. Winner 1 bolds the text before vs and winner 2 the text after it; any other
	 * value, such as 0, bolds neither side. vs must occur in fulltext, or the first setSpan
	 * throws. For winner 1 or 2 it must also not be at index 0, or the bold span ends before it
	 * starts and setSpan throws.
	 */
	public void highlightWinner(TextView tv, String fulltext, String vs, int winner, int color, float relativeTextSize ){
	    tv.setText(fulltext, TextView.BufferType.SPANNABLE);
	    Spannable str = (Spannable)tv.getText();
	    // Only the first occurrence counts, so a home name that itself contains the vs text would
	    // move the split point into that name.
	    int iVs = fulltext.indexOf(vs);
	    str.setSpan(new ForegroundColorSpan(color), iVs, iVs+vs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    str.setSpan(new RelativeSizeSpan(relativeTextSize), iVs, iVs+vs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    str.setSpan(new StyleSpan(Typeface.NORMAL), iVs, iVs+vs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    
	    // The side offsets assume one space on each side of a two-character vs. In Spain vs Italy,
	    // vs sits at 6, so winner 1 bolds 0 up to 5, which is Spain, and winner 2 bolds from 9 to
	    // the end, which is Italy.
	    if(winner == 1) {
	    	str.setSpan(new StyleSpan(Typeface.BOLD), 0, iVs-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    	str.setSpan(new StyleSpan(Typeface.NORMAL), iVs+3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    }
	    else if(winner == 2) {
	    	str.setSpan(new StyleSpan(Typeface.NORMAL), 0, iVs-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    	str.setSpan(new StyleSpan(Typeface.BOLD), iVs+3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    }
	}
	
	/**
	 * Extracts every element named tag, matched by local name, and rebuilds it as markup: start
	 * and end tags without attributes or prefixes, with the text between them. For example, an a
	 * element holding a b element with text 1 and attribute x, then a second b with text 2, gives
	 * <b>1</b><b>2</b> for tag b. It returns an empty string when nothing matches.
	 */
	public String parseXml(String xml, String tag) {
		String result = "";
		try {
			StringReader stringReader = null;
			
			boolean found = false;
			// Namespace awareness makes getName return the local name, so with tag item, both a
			// plain item element and a prefixed one match.
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			
			stringReader = new StringReader(xml);
			xpp.setInput(stringReader);
			
			int eventType = xpp.getEventType();

			// The loop walks every event to the end of the document, so matching can happen many
			// times. Each match is appended right after the previous one with nothing in between.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) { }
				else if (eventType == XmlPullParser.END_DOCUMENT) { }
				else if (eventType == XmlPullParser.START_TAG) {
					// A nested element with the same name ends the match at its own end tag. Text
					// and elements after it inside the outer element are dropped until the next
					// start of tag.
					if (xpp.getName().compareTo(tag) == 0) {
						found = true;
					}
					// Once inside a match, every descendant start tag is copied too, since found
					// stays true until an end tag with the same name.
					if(found)
						result += "<" + xpp.getName() + ">";
				} 
				else if (eventType == XmlPullParser.END_TAG) {
					String endTag = xpp.getName();
					if(found)
						result += "</" + xpp.getName() + ">";
					// The end tag is appended before found is cleared, so the closing tag of the
					// match itself is included in the result.
					if (endTag.compareTo(tag) == 0) {
						found = false;
					}
				} 
				else if (eventType == XmlPullParser.TEXT) {
					if(found) {
						// getText returns text with entities resolved and it is appended
						// unchanged, so &amp; in the input comes out as a bare ampersand.
						// Whitespace between elements inside a match is copied as well.
						result += xpp.getText();
					}
				}
				// With next, comments and processing instructions are skipped. An empty element
				// such as <b/> is reported as a start and an end, so it comes out as <b></b>.
				eventType = xpp.next();
			}
		}
		catch (XmlPullParserException e) {
			// result is declared outside the try, so after a malformed document the method still
			// returns what it gathered before the error.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Flattens the elements named tag into lines. Each text node is appended, prefixed with a bar
	 * unless it is the first text after a start of tag, and each end of tag adds the line
	 * separator. For example, an r element holding a t element with children id 5 and n Spain
	 * gives 5|Spain and a line break for tag t. Whitespace between elements is also text, so
	 * indented XML adds extra bar-separated fields.
	 */
	public String convertFormat(String xml, String tag) {
		String result = "";
		// The separator comes from the system property, which is a newline on Android, so the
		// result can be split again on newlines.
		String lineSeparator = System.getProperty("line.separator");
		try {
			StringReader stringReader = null;
			
			// Starts false, so any text before the first record, even whitespace, gets a leading
			// bar.
			boolean first = false;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			
			stringReader = new StringReader(xml);
			xpp.setInput(stringReader);
			
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) { }
				else if (eventType == XmlPullParser.END_DOCUMENT) { }
				else if (eventType == XmlPullParser.START_TAG) {
					// Only marks where a record starts; tags are never copied. Element names are
					// lost, so only the order of the texts tells fields apart.
					if (xpp.getName().compareTo(tag) == 0) {
						first = true;
					}
				} 
				else if (eventType == XmlPullParser.END_TAG) {
					String endTag = xpp.getName();
					if (endTag.compareTo(tag) == 0) {
						// A record with no text still ends a line, giving an empty line. A child
						// element with no text adds no field, which moves every later field one
						// place left.
						result += lineSeparator;
					}
				} 
				else if (eventType == XmlPullParser.TEXT) {
					// the first text of a record has no leading separator
					if(!first) {
						result += "|" + xpp.getText();
					}
					else {
						// Clearing first after use makes the next text in the same record start
						// with a bar.
						result += xpp.getText();
						first = false;
					}
				}
				eventType = xpp.next();
			}
		}
		catch (XmlPullParserException e) {
			// As in parseXml, a parse error keeps the lines already built and returns them.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Draws text onto the drawable's own bitmap near its lower right corner, as black filled text
	 * with a yellow outline offset up and left. It returns a new BitmapDrawable over that same
	 * bitmap. The drawable must be a BitmapDrawable with a mutable bitmap: another type throws
	 * ClassCastException, and an immutable bitmap makes the Canvas constructor throw
	 * IllegalStateException. A null drawable returns null.
	 */
	public BitmapDrawable writeTextOnDrawable(Drawable drawable, String text, int textSize) {  
		BitmapDrawable bmpDrawable = null;
		if(drawable == null) {
			bmpDrawable = null;
		}
		else {
			// The bitmap is drawn on in place, so the original drawable, and anything else holding
			// that bitmap, shows the text too.
			Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
			Canvas canvas = new Canvas(bm);
	        // The integer halves add up to about fifteen sixteenths of the height. For a height of
	        // 64 the baseline is 32 + 16 + 8 + 4 = 60. Each term is divided separately, so a
	        // height of 30 gives 15 + 7 + 3 + 1 = 26.
	        int yPos = (canvas.getHeight() / 2) + ((canvas.getHeight() / 2) / 2 ) + ((canvas.getHeight() / 2) / 2 / 2 ) + ((canvas.getHeight() / 2) / 2 / 2 / 2 );
	        // The centre of the text lands at about thirteen sixteenths of the width, because the
	        // eighth term is left out; a width of 64 gives 32 + 16 + 4 = 52.
	        int xPos = (canvas.getWidth() / 2) + ((canvas.getWidth() / 2) / 2 ) + ((canvas.getWidth() / 2) / 2 / 2 / 2 );
	        // textSize is for a density of 320: 160 gives half of it, 480 one and a half and 640
	        // twice. Multiplying first keeps a density below 320 from giving a text size of 0.
	        int i = textSize * canvas.getDensity() / 320;
	        // Typeface.create falls back to a default family when the named family is not
	        // installed, and keeps the bold style.
	        Typeface tf = Typeface.create("Helvetica", Typeface.BOLD);
	        Paint paint = new Paint();
	        paint.setStyle(Paint.Style.FILL);
	        paint.setColor(Color.BLACK);
	        paint.setTypeface(tf);
	        // CENTER alignment makes xPos the horizontal middle of the text, while yPos stays the
	        // baseline, so descenders can reach below it.
	        paint.setTextAlign(Paint.Align.CENTER);
	        // Both paints get the same scaled size so the outline lines up with the fill. For a
	        // textSize of 20 on a bitmap of density 480, both use 20 times 480 over 320, which is
	        // 30.
	        paint.setTextSize(i);
	
	        Rect textRect = new Rect();
	        paint.getTextBounds(text, 0, text.length(), textRect);
	        
	        canvas.drawText(text, xPos, yPos, paint);
	        
	        Paint paintOutline = new Paint();
	        paintOutline.setStyle(Paint.Style.STROKE);
	        paintOutline.setColor(Color.YELLOW);
	        paintOutline.setTypeface(tf);
	        paintOutline.setTextAlign(Paint.Align.CENTER);
	        paintOutline.setTextSize(i);
	        paintOutline.getTextBounds(text, 0, text.length(), textRect);
	        
	        // The outline is drawn second, on top of the fill and two pixels up and left, so the
	        // black fill shows below and to the right of the yellow stroke.
	        canvas.drawText(text, xPos-2, yPos-2, paintOutline);

	        // Passing the activity's resources sets the new drawable's target density from the
	        // display; this needs mainActivity to be set.
	        bmpDrawable = new BitmapDrawable(mainActivity.getResources(), bm);
		}
		return bmpDrawable;
    }
        
	/**
	 * Returns a scaled copy of the drawable's bitmap that keeps its aspect ratio, with the longer
	 * side equal to scaleDP converted to pixels. For example, 200 by 100 with scaleDP 50 at
	 * density 2.0 gives a bound of 100, xScale 0.5 and yScale 1.0, so a scale of 0.5 and a 100 by
	 * 50 result. Smaller images are enlarged the same way, so 40 by 20 becomes 100 by 50. Null
	 * gives null; a drawable that is not a BitmapDrawable throws ClassCastException.
	 */
	public  BitmapDrawable  scaleImage(Drawable drawing, int scaleDP)
	{
		BitmapDrawable bmpDrawable = null;
		if(drawing == null) {
			bmpDrawable = null;
		}
		else {
			Bitmap bitmap=((BitmapDrawable)drawing).getBitmap();
			
			// Get current dimensions
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			
			// Determine how much to scale: the dimension requiring less scaling is
			// closer to the its side. This way the image always stays inside your
			// bounding box AND either x/y axis touches it. 
			int bounding=dpToPx(scaleDP);
			
			float xScale = ((float) bounding) / width;
			float yScale = ((float) bounding) / height;
			// The smaller factor keeps both sides within the bound; on a tie either factor is the
			// same value.
			float scale = (xScale <= yScale) ? xScale : yScale;
			
			// Create a matrix for the scaling and add the scaling data
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			
			// Create a new bitmap and convert it to a format understood by the ImageView
			Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			bmpDrawable = new BitmapDrawable(scaledBitmap);
		}
		return bmpDrawable;
	}
	
	// This method converts dp unit to equivalent device specific value in pixels. 
	public int dpToPx(int dp)
	{
		// Multiplies by the display density and rounds to the nearest pixel. 24 dp at density 1.5
		// gives 36 px, and 10 dp at 1.33 gives 13.3, which rounds to 13. It needs mainActivity to
		// be set.
		float density = mainActivity.getApplicationContext().getResources().getDisplayMetrics().density;    
		return Math.round(dp * density);
	}
	
	/**
	 * Replaces the whole private file player_data_N.dat, where N is the event type, with
	 * playerData. MODE_PRIVATE truncates earlier content instead of appending. Errors, including a
	 * null activity, are printed and otherwise ignored, so the method returns normally either way.
	 */
	public void writePlayerDataToFile(String playerData, int eventTypeId) {
		try {
			String fileName = String.format("player_data_%d.dat", eventTypeId);
			// OutputStreamWriter without a charset uses the platform default, UTF-8 on Android,
			// which is also what the readers below use.
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(mainActivity.openFileOutput(fileName, Context.MODE_PRIVATE)));
			writer.write(playerData);
			// close flushes the BufferedWriter's buffer into the file. Until it runs, the file,
			// already truncated on opening, may hold only part of the text or none of it.
			writer.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads player_data_N.dat line by line and adds a newline after each line. Text written
	 * without a final newline therefore comes back with one, and CR LF endings come back as plain
	 * newlines. A missing file or any read error returns an empty string, discarding the lines
	 * already read.
	 */
	public String readPlayerDataFromFile(int eventTypeId) {
		String data = "";
		try {
			String fileName = String.format("player_data_%d.dat", eventTypeId);
			BufferedReader input = new BufferedReader(new InputStreamReader(mainActivity.openFileInput(fileName)));
			String line;
			while ((line = input.readLine()) != null) {
			  data += line + "\n";
			}
			input.close();
		} catch(Exception e) {
			data = "";
		}
		return data;
	}
	
	/**
	 * Same write pattern as the player file, targeting stages_data_N.xml. The .xml ending is only
	 * part of the name; the content is written exactly as given.
	 */
	public void writeStagesDataToFile(String writeData, int eventTypeId) {
		try {
			String fileName = String.format("stages_data_%d.xml", eventTypeId);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(mainActivity.openFileOutput(fileName, Context.MODE_PRIVATE)));
			writer.write(writeData);
			writer.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads stages_data_N.xml with the same newline handling. A missing file gives an empty
	 * string, the same as a file that exists but is empty.
	 */
	public String readStagesDataFromFile(int eventTypeId) {
		String data = "";
		try {
			String fileName = String.format("stages_data_%d.xml", eventTypeId);
			BufferedReader input = new BufferedReader(new InputStreamReader(mainActivity.openFileInput(fileName)));
			String line;
			while ((line = input.readLine()) != null) {
				data += line + "\n";
			}
			input.close();
		} catch(Exception e) {
			data = "";
		}
		return data;
	}
	
	/**
	 * Writes teams_data_N.xml, replacing its earlier content.
	 */
	public void writeTeamsDataToFile(String writeData, int eventTypeId) {
		try {
			String fileName = String.format("teams_data_%d.xml", eventTypeId);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(mainActivity.openFileOutput(fileName, Context.MODE_PRIVATE)));
			writer.write(writeData);
			writer.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Text read back from this file can feed fillTeamsMap(String), which splits on the newlines
	 * this reader adds after each line.
	 */
	public String readTeamsDataFromFile(int eventTypeId) {
		String data = "";
		try {
			String fileName = String.format("teams_data_%d.xml", eventTypeId);
			BufferedReader input = new BufferedReader(new InputStreamReader(mainActivity.openFileInput(fileName)));
			String line;
			while ((line = input.readLine()) != null) {
			  data += line + "\n";
			}
			input.close();
		} catch(Exception e) {
			data = "";
		}
		return data;
	}
	
	/**
	 * Writes match_odds_data_N.xml with the same truncate-and-replace pattern and the same
	 * printed-only errors.
	 */
	public void writeMatchOddsDataToFile(String writeData, int eventTypeId) {
		try {
			String fileName = String.format("match_odds_data_%d.xml", eventTypeId);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(mainActivity.openFileOutput(fileName, Context.MODE_PRIVATE)));
			writer.write(writeData);
			writer.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads match_odds_data_N.xml line by line with a newline after each; any failure gives an
	 * empty string.
	 */
	public String readMatchOddsDataFromFile(int eventTypeId) {
		String data = "";
		try {
			String fileName = String.format("match_odds_data_%d.xml", eventTypeId);
			BufferedReader input = new BufferedReader(new InputStreamReader(mainActivity.openFileInput(fileName)));
			String line;
			while ((line = input.readLine()) != null) {
			  data += line + "\n";
			}
			input.close();
		} catch(Exception e) {
			data = "";
		}
		return data;
	}
	
	/**
	 * updateResultsDataFile stores its rebuilt rows through this method, so this
	 * replace-whole-file write is what makes an update take effect.
	 */
	public void writeResultsDataToFile(String writeData, int eventTypeId) {
		try {
			String fileName = String.format("results_data_%d.xml", eventTypeId);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(mainActivity.openFileOutput(fileName, Context.MODE_PRIVATE)));
			writer.write(writeData);
			writer.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rewrites results_data_N.xml, with N given as text. For every row whose column 0 equals the
	 * update's column 0, ignoring case, columns 12 and 13 are replaced by update columns 8 and 9.
	 * So row 42;…;x12;x13;x14 with update 42;…;3;1 becomes 42;…;3;1;x14. Rebuilt rows keep columns
	 * 0 to 11 and 14, dropping anything past 14. A missing file, a matched row under 15 columns, a
	 * matched update under 10 columns or a non-numeric N ends in the silent catch, leaving the
	 * file unchanged.
	 */
	public void updateResultsDataFile(String updateData, String eventTypeId) {
		try {
		    String line, data = "";
			// %s keeps N exactly as passed, so 05 names results_data_05.xml for reading, while the
			// write step parses it to 5 and writes results_data_5.xml.
			String fileName = String.format("results_data_%s.xml", eventTypeId);
			BufferedReader input = new BufferedReader(new InputStreamReader(mainActivity.openFileInput(fileName)));
			String[] updateItems = updateData.split(";");
			
			while ((line = input.readLine()) != null) {
				String []existItems = line.split(";");
				boolean update = false;
				// Every matching row is updated, not only the first. A row without any semicolon
				// still has a column 0, which is the whole line.
				if( (existItems[0] == updateItems[0]) || (existItems[0].equalsIgnoreCase(updateItems[0])) ) {
					update = true;
				}
				if(!update) {
					// Unmatched lines are copied back with a newline, so the rewrite keeps their
					// order and text.
					data += line + "\n";
				}
				else {
					// Columns 12 and 13 come from update columns 8 and 9. A matched row needs at
					// least 15 columns, or existItems[14] throws and nothing is written. split
					// drops trailing empty columns, so a row whose last fields are empty counts as
					// shorter.
					String temp = String.format("%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s\n",
						existItems[0],
						existItems[1],
						existItems[2],
						existItems[3],
						existItems[4],
						existItems[5],
						existItems[6],
						existItems[7],
						existItems[8],
						existItems[9],
						existItems[10],
						existItems[11],
						updateItems[8],
						updateItems[9],
						existItems[14]);
					data += temp;
				}
			}
			input.close();
			
			// The file is rewritten only after the whole read has succeeded. An exception anywhere
			// above skips this write, and the empty catch gives no sign of it.
			writeResultsDataToFile(data, Integer.parseInt(eventTypeId));
		} catch(Exception e) {
		}
	}
	
	/**
	 * Reads results_data_N.xml line by line with a newline after each; a missing file or read
	 * error gives an empty string.
	 */
	public String readResultsDataFromFile(int eventTypeId) {
		String data = "";
		try {
			String fileName = String.format("results_data_%d.xml", eventTypeId);
			BufferedReader input = new BufferedReader(new InputStreamReader(mainActivity.openFileInput(fileName)));
			String line;
			while ((line = input.readLine()) != null) {
			  data += line + "\n";
			}
			input.close();
		} catch(Exception e) {
			data = "";
		}
		return data;
	}
	
	/**
	 * Writes top_scorers_data_N.xml, truncating any earlier content; errors are printed only.
	 */
	public void writeTopScorersDataToFile(String writeData, int eventTypeId) {
		try {
			String fileName = String.format("top_scorers_data_%d.xml", eventTypeId);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(mainActivity.openFileOutput(fileName, Context.MODE_PRIVATE)));
			writer.write(writeData);
			writer.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads top_scorers_data_N.xml with the same newline handling and empty-string fallback as the
	 * other readers.
	 */
	public String readTopScorersDataFromFile(int eventTypeId) { 
		String data = "";
		try {
			String fileName = String.format("top_scorers_data_%d.xml", eventTypeId);
			BufferedReader input = new BufferedReader(new InputStreamReader(mainActivity.openFileInput(fileName)));
			String line;
			while ((line = input.readLine()) != null) {
			  data += line + "\n";
			}
			input.close();
		} catch(Exception e) {
			data = "";
		}
		return data;
	}
	
	/**
	 * Writes videos_data_N.xml, replacing earlier content; errors are printed only.
	 */
	public void writeVideosDataToFile(String writeData, int eventTypeId) {
		try {
			String fileName = String.format("videos_data_%d.xml", eventTypeId);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(mainActivity.openFileOutput(fileName, Context.MODE_PRIVATE)));
			writer.write(writeData);
			writer.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the other readers, this one puts # after each line instead of a newline, so two lines
	 * a and b come back as a#b#. Both a missing file and an empty file give an empty string.
	 */
	public String readVideosDataFromFile(int eventTypeId) { 
		String data = "";
		try {
			String fileName = String.format("videos_data_%d.xml", eventTypeId);
			BufferedReader input = new BufferedReader(new InputStreamReader(mainActivity.openFileInput(fileName)));
			String line;
			while ((line = input.readLine()) != null) {
			  data += line + "#";
			}
			input.close();
		} catch(Exception e) {
			data = "";
		}
		return data;
	}
	
	/**
	 * Maps codes 0 to 3 to short reasons. Any other value, including a negative one, returns an
	 * empty string, so an unknown code shows up as an empty reason.
	 */
	public String getErrorReason(int errorCode) { 
		String errorReason = "";
		if (errorCode == 0) {
			  errorReason = "Internal error";
		} else if (errorCode == 1) {
			  errorReason = "Invalid request";
		} else if (errorCode == 2) {
			  errorReason = "Network Error";
		} else if (errorCode == 3) {
			  errorReason = "No fill";
		}
		return errorReason;
	}
}

/*
 * Shows a list of matches passed in the launching intent as semicolon-separated lines, building
 * for each match a block of views with team names, flags, score, date and time. Each line is
 * parsed twice: into Event objects kept in a static map keyed by event id, which the flag
 * long-press handlers read back, and into strings for the view builder. For finished matches,
 * tapping the score-details row fetches goal details from a SOAP web service in a background task
 * and shows them grouped in a dialog. When advanced features are on, long-presses open dialogs
 * that post goal entries, score and status updates, team changes or status changes through further
 * background tasks, each showing the raw server reply in a toast. The event id travels from the
 * pressed view's id, through the eventId4Update field, to the dialog button that sends it.
 */
package cr.aiosoccer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelravik.wc2018.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class EventsActivity extends Activity {
	/**
	 * Passed to showDialog by the goal-details click handler, matched in onCreateDialog and passed
	 * to removeDialog when the fetch finishes.
	 */
	private static final int PROGRESS_SPIN_DIALOG = 1;

    private TextView titleTextView;
    private ScrollView eventsScrollView;
    private TableLayout eventsTableLayout;

    private InfoSingleton infoSingleton = InfoSingleton.getInstance();
    /**
     * Assigned each time the goal details dialog is built and shown.
     */
    private AlertDialog goalDetailsDlg = null;

    /**
     * Static, so every instance of this activity shares one map and it outlives the activity;
     * fillTable clears it first, so it only holds the events of the most recently filled list.
     */
    private static TreeMap<Integer, Event> mapEvents = new TreeMap<Integer, Event>();
    /**
     * Written by the name-row and score-row long-press handlers just before they open an update
     * dialog, and read when a button of that dialog is pressed; a later long-press overwrites it.
     */
    String eventId4Update = "";
    
    //player names for selected team
   	private String[] saPlayerNames = new String[] {"Player 0", "Player 1", "Player 2", "Player 3", "Player 4", "Player 5",
			"Player 6", "Player 7", "Player 8", "Player 9", "Player 10", "Player 11", "Player 12", "Player 13",  
            "Player 14", "Player 15", "Player 16", "Player 17", "Player 18", "Player 19", "Player 20", "Player 21",
            "Player 22", "Player 23", "Player 24", "Player 25", "Player 26", "Player 27", "Player 28", "Player 29",
            "Player 30", "Player 31", "Player 32", "Player 34", "Player 35", "Player 36", "Player 37", "Player 38",
            "Player 39", "Player 40", "Player 41", "Player 42", "Player 43", "Player 44", "Player 45", "Player 46",
            "Player 47", "Player 48", "Player 49", "Player 50", "Player 51", "Player 52", "Player 53", "Player 54",
            "Player 55", "Player 56", "Player 57", "Player 58", "Player 59", "Player 60"
	};
	/**
	 * Set by the spinner listener with any "(c)" suffix removed and read when Upload is pressed;
	 * it is not reset when a new dialog opens.
	 */
	private String selectedPlayerName = "";
    
    

    /**
     * Kept so the goal-details task can check in onPostExecute whether the spinner is still on
     * screen.
     */
    ProgressDialog progDialog;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		
		// The layout has to be set before the findViewById calls below can find the title, table
		// and scroll view.
		setContentView(R.layout.activity_events);
		
        titleTextView = (TextView)findViewById(R.id.tvTitle);
        eventsTableLayout = (TableLayout)findViewById(R.id.eventsTableLayout);
        eventsScrollView = (ScrollView)findViewById(R.id.eventsScrollView);

        Bundle extras = getIntent().getExtras(); 
        // Without extras the title and table stay as the layout defines them and no events are
        // parsed.
        if(extras !=null) {
        	String title = extras.getString("event_title");
        	String events = extras.getString("events");

        	titleTextView.setText(title);
        	// The "events" extra must be present, since fillTable splits it without a null check.
        	fillTable(events);
        }       
    }  

    
    /**
     * The framework calls this the first time showDialog runs with an id, and again after
     * removeDialog has discarded the earlier instance; only the spinner id builds a dialog, any
     * other id gets null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
    	
    	LayoutInflater factory = LayoutInflater.from(this);  
    	
    	switch (id) {
    	case PROGRESS_SPIN_DIALOG:
    		progDialog = new ProgressDialog(this);
    		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    		progDialog.setMessage("Please wait");
    		return progDialog;
    	default:
    		return null;
    	}
    }

        
    /**
     * Rebuilds the event map and the table from the event text, one line per event; each line is
     * read twice, once into the map and once into the column strings that addEvent turns into
     * views.
     */
    private void fillTable(String data) {	
    	mapEvents.clear();
    	
    	String eol = System.getProperty("line.separator"); 
        // Lines must be separated by the platform line separator; every resulting piece, including
        // a trailing empty one the split drops, is treated as one event.
        String[] rows = data.split(eol);
        TableRow tr;
        int totalRows = rows.length;
       
        for(int r=0; r < totalRows; r++) {
        	  tr = new TableRow(this);
        	  tr.setClickable(true);
        	  tr.setId(r);
        	  tr.setBackgroundResource(R.drawable.white_rect);
        	  
			//fill event map
        	fillEventMap(rows[r]);

        	//parse data from each row, separated by ;
			String[] cols = rows[r].split(";");

			//update event date and time to local time zone
			String localEventDateTime = infoSingleton.utc_to_local(cols[13]);
			// Only the addEvent call and its two integer parses are guarded here; fillEventMap,
			// the column split and the time conversion above run unguarded, so a short or
			// non-numeric line there ends fillTable with an exception instead of being skipped.
			try {
				// A line needs at least sixteen fields, since indices up to 15 are read; columns
				// 0, 2, 4 to 9, 12, 13 and 15 feed the view, and column 13 is first converted from
				// UTC to local time.
				addEvent(cols[0],   //eventId
						cols[2],    //eventName
						cols[4],   	//venue name
						cols[5],    //stage
						cols[6],    //homeTeamMemberId
						cols[7],    //awayTeamMemberId
						cols[8],    //homeTeamScore
						cols[9],    //awayTeamScore
						Integer.valueOf(cols[12]),   //eventStatus
						localEventDateTime,   //eventDateTime
						Integer.valueOf(cols[15]));
				
			} catch (Exception e) {
				e.printStackTrace();
			}           	
        }
    }
    
    /**
     * Builds an Event from the same line and stores it under its id; Integer.valueOf throws
     * NumberFormatException on a non-numeric id, type, team, status or flags field, and a repeated
     * id replaces the earlier entry because TreeMap.put overwrites.
     */
    private void fillEventMap(String eventData) {
		String[] columns = eventData.split(";");
		
		Event event = new Event();
		event.eventId = Integer.valueOf(columns[0]);
		event.eventTypeId = Integer.valueOf(columns[1]);
		event.eventName = columns[2];
		event.stage = columns[5];
		event.homeTeamMemberId = Integer.valueOf(columns[6]);
		event.awayTeamMemberId = Integer.valueOf(columns[7]);
		event.status = Integer.valueOf(columns[12]);
		event.flags = Integer.valueOf(columns[15]);
		
		mapEvents.put(event.eventId, event);
	}

    /**
     * Appends three children to the events table for one match: tL0 with the name and optional
     * score-details link, tL1 with flags and score, and trRoot holding the date and time layout;
     * the colour of all three follows the parity of the table's child count on entry.
     */
    private void addEvent(String eventId, String eventName, String venue, String stage,
                          String homeTeamMemberId, String awayTeamMemberId, String homeTeamScore, String awayTeamScore,
                          int eventStatus, String eventDateTime, int eventFlags) {
    	
    	// Expects the local time as a date and a time separated by a space; index 0 feeds the date
    	// row, index 1 the time row.
    	String[] eventDateTimeItems = eventDateTime.split(" ");
    	
    	if(((stage.charAt(0) == 'G') || 
    		(stage=="PR16" ||stage.equalsIgnoreCase("PR16")) ||
    		(stage=="QF" || stage.equalsIgnoreCase("QF")) ||
    		(stage=="SF" || stage.equalsIgnoreCase("SF")) ||
    		(stage=="W3RD" || stage.equalsIgnoreCase("W3RD")) ||
    		(stage=="ZF" || stage.equalsIgnoreCase("ZF")))) {
    	}
    	
        // Child count before this event is added; each call adds exactly three children, so r runs
        // 0, 3, 6, 9 and its parity alternates even, odd, even, which alternates the two
        // background colours per match.
        int r = eventsTableLayout.getChildCount(); 
                
        TableRow trRoot = new TableRow(this);
        // tL0 holds the name and the optional details link, tL1 the score row, and tL2 the date
        // and time rows, which are wrapped in trRoot.
        TableLayout tL0 = new TableLayout(this);
        TableLayout tL1 = new TableLayout(this);
        TableLayout tL2 = new TableLayout(this);

        // Stretching lets the name and score rows span the full width; tL2 is left unstretched so
        // its rows are only as wide as their content.
        tL0.setStretchAllColumns(true);       
        tL1.setStretchAllColumns(true);       
        
        TableRow trEvName = new TableRow(this);
        // The update handlers are only attached when advanced features are on; otherwise the row
        // is plain.
        if (infoSingleton.advanceFeatures) {
            trEvName.setClickable(true);
            // The view id carries the event id, so the listener can read it back with getId;
            // eventId must parse as an int.
            trEvName.setId(Integer.parseInt(eventId));
            trEvName.setOnLongClickListener(new OnLongClickListener() {
                public boolean onLongClick(View v) {        		 
               	 TableRow _tr = (TableRow)v;
               	 try {
						int evId = _tr.getId();
						
						//show team member id's update dialog
						eventId4Update = String.valueOf(evId);
						showTeamMemberIdUpdateDialog();
						
					} catch (Exception e) {
						e.printStackTrace();
					}
               	 
               	 // Returning false leaves the long-press unconsumed.
               	 return false;
                }
            });
        }
        TextView tvEvName = new TextView(this);
        tvEvName.setTextAppearance(this, android.R.style.TextAppearance_Medium);
        tvEvName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tvEvName.setText(eventName);
        tvEvName.setTextColor(Color.BLACK);
        infoSingleton.setTextSpan(tvEvName, eventName, "vs", Color.RED, 0.9f); 
        tvEvName.setGravity(Gravity.CENTER_HORIZONTAL); 

        trEvName.addView(tvEvName);
        trEvName.setPadding(0, 15, 0, 0);
 
        tL0.addView(trEvName);
        

        //current date decides whether goal details are shown
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMdd");
        // Formatting the date as yyyyMMdd and parsing it as an int makes numeric order match
        // calendar order, since a later day always gives a larger eight-digit number.
        int currDateInt = Integer.parseInt(dateFormat1.format(cal.getTime()));
        
        //for euro 2016, allow scorer show only from 10JUN2016
        if((eventStatus == 2) && ( (infoSingleton.mainActivity.eventTypeName.contains("Euro Cup") == false)
        							|| (currDateInt >= 20160610))) {
        	// The details link appears only for status 2, and for event types whose name contains
        	// "Euro Cup" only once today's yyyyMMdd number reaches the fixed threshold below.
        	TableRow trGoalDetails = new TableRow(this);
        	trGoalDetails.setClickable(true);
        	// Like the name row, the id carries the event id to the click handler.
        	trGoalDetails.setId(Integer.parseInt(eventId));
        	trGoalDetails.setOnClickListener(new OnClickListener() {
        		public void onClick(View v) {
        			TableRow _tr = (TableRow)v;
        			int evId = _tr.getId();
        			try {
        				// The spinner is shown before the task starts so onPostExecute always
        				// finds progDialog set and can remove it.
        				showDialog(PROGRESS_SPIN_DIALOG);

        				HttpGetGoalDetailsTask soapReq = new HttpGetGoalDetailsTask(); 	
        				// Parameters in the order doInBackground reads them: query type, event id,
        				// event type id and an empty sort field.
        				soapReq.execute("EVENT_ID", String.format("%d", evId), String.valueOf(infoSingleton.mainActivity.eventTypeId), "");
        			} catch (Exception e) {
        				e.printStackTrace();
        			}          	
        		}
        	});
        	
        	TextView tvGoalDetails = new TextView(this);
        	tvGoalDetails.setTextAppearance(this, android.R.style.TextAppearance_Small);
        	tvGoalDetails.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        	tvGoalDetails.setText(R.string.score_details);
        	tvGoalDetails.setTextColor(Color.BLUE);
        	tvGoalDetails.setGravity(Gravity.CENTER_HORIZONTAL);

        	trGoalDetails.addView(tvGoalDetails);
        	trGoalDetails.setPadding(0, 0, 0, 0);

        	tL0.addView(trGoalDetails);

        	// Uses the same r parity as the other rows of this match so the link matches their
        	// colour.
        	if(r%2 == 0) {
        		trGoalDetails.setBackgroundColor(Color.rgb(129, 231, 230));
        	}
        	else {
        		trGoalDetails.setBackgroundColor(Color.rgb(165, 253, 252));
        	}
        	
        }

        TableRow trScore = new TableRow(this);
        if (infoSingleton.advanceFeatures) {
            trScore.setClickable(true);
            trScore.setId(Integer.parseInt(eventId));
            trScore.setOnLongClickListener(new OnLongClickListener() {
                public boolean onLongClick(View v) {        		 
               	 TableRow _tr = (TableRow)v;
               	 try {
						int evId = _tr.getId();
						
						//show update dialog
						eventId4Update = String.valueOf(evId);
						showScoreStatusUpdateDialog();
						
					} catch (Exception e) {
						e.printStackTrace();
					}
               	 
               	 return false;
                }
            });
        }

        ImageView ivHomeFlag = new ImageView(this);
        // The flag is looked up by the home member id string and scaled to fit a 50 dp square; a
        // null drawable passes through scaleImage as null.
        Drawable drwHomeFlag = infoSingleton.getTeamFlagDrawable(infoSingleton.mapTeams.get(homeTeamMemberId));
        drwHomeFlag = scaleImage(drwHomeFlag, 50);
        ivHomeFlag.setImageDrawable(drwHomeFlag);
        // The 50 px left padding here mirrors the 50 px right padding on the away flag so the
        // score row is symmetric.
        ivHomeFlag.setPadding(50, 1, 0, 1); //left, top, right, bottom
        ivHomeFlag.setAdjustViewBounds(true);

        //long pressing team's flag will insert event info
        if (infoSingleton.advanceFeatures) {
            // The id carries the event id so the handler can fetch the parsed Event from
            // mapEvents.
            ivHomeFlag.setId(Integer.valueOf(eventId));
            ivHomeFlag.setOnLongClickListener(new OnLongClickListener(){
                public boolean onLongClick(View v) {
                    try {
                        int evId =  v.getId();
                        Event event = mapEvents.get(evId);
                        // The event name must contain " vs "; the part before it is the home team
                        // and the part after it the away team, which is why the away handler uses
                        // index 1.
                        String[] teams = event.eventName.split(" vs ");
                        showEventInfoInsertDialog(event, teams[0], String.valueOf(event.homeTeamMemberId), true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            });
        }
        
        TextView tvHomeScore = new TextView(this);
        tvHomeScore.setTextAppearance(this, android.R.style.TextAppearance_Large);
        tvHomeScore.setTypeface(Typeface.DEFAULT, Typeface.BOLD);        
        tvHomeScore.setText(homeTeamScore);        
        tvHomeScore.setGravity(Gravity.RIGHT);
        tvHomeScore.setTextColor(Color.BLACK);
        // Children are added left to right: home flag, home score, separator, away score, away
        // flag.
        trScore.addView(ivHomeFlag);
        trScore.addView(tvHomeScore);
        
        TextView tvSeparator = new TextView(this);
        tvSeparator.setText("-");
        tvSeparator.setGravity(Gravity.CENTER_HORIZONTAL);
        tvSeparator.setTextColor(Color.BLACK);
        trScore.addView(tvSeparator);

        TextView tvAwayScore = new TextView(this);
        tvAwayScore.setTextAppearance(this, android.R.style.TextAppearance_Large);
        tvAwayScore.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tvAwayScore.setText(awayTeamScore);
        tvAwayScore.setGravity(Gravity.LEFT);  
        tvAwayScore.setTextColor(Color.BLACK);
        trScore.addView(tvAwayScore);

        ImageView ivAwayFlag = new ImageView(this);
        Drawable drwAwayFlag = infoSingleton.getTeamFlagDrawable(infoSingleton.mapTeams.get(awayTeamMemberId));
        drwAwayFlag = scaleImage(drwAwayFlag, 50);
        ivAwayFlag.setImageDrawable(drwAwayFlag);
        ivAwayFlag.setPadding(0, 1, 50, 1); //left, top, right, bottom
        ivAwayFlag.setAdjustViewBounds(true);

        //long pressing team's flag will insert event info
        if (infoSingleton.advanceFeatures) {
            ivAwayFlag.setId(Integer.valueOf(eventId));
            ivAwayFlag.setOnLongClickListener(new OnLongClickListener(){
                public boolean onLongClick(View v) {
                    try {
                        int evId =  v.getId();
                        Event event = mapEvents.get(evId);
                        String[] teams = event.eventName.split(" vs ");
                        // Same lookup as the home flag, but passes the away team's name and member
                        // id and isHomeTeam false.
                        showEventInfoInsertDialog(event, teams[1], String.valueOf(event.awayTeamMemberId), false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            });
        }

        trScore.addView(ivAwayFlag);
        trScore.setGravity(Gravity.CENTER_VERTICAL);
        tL1.addView(trScore);
        

        // Row 2
        TableRow tr1 = new TableRow(this);

        TextView tv1a = new TextView(this);
        tv1a.setTextAppearance(this, android.R.style.TextAppearance_Small);
        tv1a.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv1a.setPadding(0, 0, 30, 0);
        tv1a.setGravity(Gravity.RIGHT);
        tv1a.setTextColor(Color.BLACK); 
        tv1a.setText("Date:");

        TextView tv1b = new TextView(this);
        tv1b.setTextAppearance(this, android.R.style.TextAppearance_Small);
        tv1b.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv1b.setPadding(0, 0, 0, 0);
        tv1b.setGravity(Gravity.LEFT);
        tv1b.setTextColor(Color.BLACK);       
        // The date part must be in yyyy-MM-dd form, because the weekday is computed from it with
        // that pattern.
        tv1b.setText(eventDateTimeItems[0] + " (" + infoSingleton.getWeekday(eventDateTimeItems[0], "yyyy-MM-dd") + ")");
        tr1.setPadding(0, 5, 0, 0); //left, top, right, bottom
        tr1.setGravity(Gravity.CENTER);
        tr1.addView(tv1a);
        tr1.addView(tv1b);
        tL2.addView(tr1);

        // Row 3
        TableRow tr2 = new TableRow(this);

        TextView tv2a = new TextView(this);
        tv2a.setTextAppearance(this, android.R.style.TextAppearance_Small);
        tv2a.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv2a.setPadding(0, 0, 30, 0);
        tv2a.setGravity(Gravity.RIGHT);
        tv2a.setTextColor(Color.BLACK); 
        tv2a.setText("Time:");

        TextView tv2b = new TextView(this);
        tv2b.setTextAppearance(this, android.R.style.TextAppearance_Small);
        tv2b.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv2b.setPadding(0, 0, 0, 0);
        tv2b.setGravity(Gravity.LEFT);
        tv2b.setTextColor(Color.BLACK);        
        // Keeps the first five characters of the time part, so "18:30:00" shows as "18:30"; a time
        // part shorter than five characters throws.
        tv2b.setText(eventDateTimeItems[1].subSequence(0, 5));

        tr2.setPadding(0, 5, 0, 0); //left, top, right, bottom
        tr2.setGravity(Gravity.CENTER);
        tr2.addView(tv2a);        
        tr2.addView(tv2b);
        
        tL2.addView(tr2);
        
        trRoot.addView(tL2);
                
        // Even r gives the darker cyan and odd r the lighter one, so neighbouring matches differ.
        if(r%2 == 0) {
        	trEvName.setBackgroundColor(Color.rgb(129, 231, 230));
        	trScore.setBackgroundColor(Color.rgb(129, 231, 230));
        	trRoot.setBackgroundColor(Color.rgb(129, 231, 230));
        }
        else {
        	trEvName.setBackgroundColor(Color.rgb(165, 253, 252));
        	trScore.setBackgroundColor(Color.rgb(165, 253, 252));
        	trRoot.setBackgroundColor(Color.rgb(165, 253, 252));
        }
        
        // The three children are added in the order name block, score block, date and time, which
        // is the order the list shows them in.
        eventsTableLayout.addView(tL0);
        eventsTableLayout.addView(tL1);
        eventsTableLayout.addView(trRoot);
    }


    /**
     * Shrinks or enlarges a bitmap drawable so it fits a square of scaleDP density-independent
     * pixels while keeping its aspect ratio; null input returns null, and a drawable that is not a
     * BitmapDrawable fails the cast.
     */
    protected BitmapDrawable scaleImage(Drawable drawing, int scaleDP) 
	{
        if (drawing == null) {
        	return null;
        }

        // Get bitmap from the the Drawable
        Bitmap bitmap = ((BitmapDrawable) drawing).getBitmap(); 

        // Get current dimensions
        int width = bitmap.getWidth();
        // The side needing the smaller factor decides the scale; at density 2, 50 dp is 100 px,
        // and a 200 x 120 bitmap gives xScale 0.5 and yScale 0.83, so it becomes 100 x 60.
        int height = bitmap.getHeight();

        // Determine how much to scale: the dimension requiring less scaling is
        // closer to the its side. This way the image always stays inside your
        // bounding box AND either x/y axis touches it.  
        int bounding = dpToPx(scaleDP);
        float xScale = ((float) bounding) / width;
        float yScale = ((float) bounding) / height;
        float scale = (xScale <= yScale) ? xScale : yScale;

        // Create a matrix for the scaling and add the scaling data
        Matrix matrix = new Matrix();
        // One factor for both axes keeps the aspect ratio.
        matrix.postScale(scale, scale);

        // Create a new bitmap and convert it to a format understood by the ImageView 
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return new BitmapDrawable(scaledBitmap);
    }

	private int dpToPx(int dp) {
		float density = getApplicationContext().getResources().getDisplayMetrics().density;
		
		// Rounds dp times the screen density, so 50 dp at density 1.5 gives 75 px.
		return Math.round(dp * density);	
	}

	//escape text placed in SOAP request values
	private static String escapeXml(String value) {
		// Null is returned unchanged.
		if (value == null) {
			return value;
		}
		// The ampersand is replaced first; otherwise the ampersands of the entities added by the
		// later replacements would be escaped again, turning "<" into "&amp;lt;" instead of
		// "&lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/**
	 * Opens a dialog for entering a goal by a player of the pressed team, with an own-goal box,
	 * player spinner, time and score line, and on Upload posts them as a GOAL entry through
	 * HttpInsertEventInfoTask.
	 */
	public void showEventInfoInsertDialog(final Event event, final String teamName, final String teamMemberId, final boolean isHomeTeam) {
		LayoutInflater factory = LayoutInflater.from(this);  
		final View dialogView = factory.inflate(R.layout.event_info_dialog, null); 

		final CheckBox cbOwnGoal = (CheckBox)dialogView.findViewById(R.id.checkBoxOwnGoal);
		final Spinner spPlayerNames = (Spinner)dialogView.findViewById((R.id.player_names_spinner));
		final EditText etGoalTime = (EditText)dialogView.findViewById(R.id.etGoalTime);
		final EditText etScoreLine = (EditText)dialogView.findViewById(R.id.etScoreLine);
		
		// The score line field uses the phone keypad input type.
		etScoreLine.setInputType(InputType.TYPE_CLASS_PHONE);
		
		//prepare player names array based on selected team
		populatePlayerNamesArray(teamName);
		
		//bind data to spinner array
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, saPlayerNames); 
		// The adapter wraps saPlayerNames itself, which populatePlayerNamesArray has just refilled
		// for this team.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		spPlayerNames.setAdapter(adapter);
		spPlayerNames.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> av, View view, int position, long id) {
				// Blank slots left by populatePlayerNamesArray are selectable too and give an
				// empty name.
				selectedPlayerName  = saPlayerNames[position];
				
				//remove "(c)" in name (if any)
				int endIndex = selectedPlayerName.indexOf("(c)", 0);	
				if(endIndex >= 0) {
					// Cuts at the character before "(c)", so "Some Name (c)" becomes "Some Name".
					selectedPlayerName = selectedPlayerName.substring(0, endIndex - 1);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		new AlertDialog.Builder(this)   
		.setView(dialogView)
		.setTitle("Update EventInfo: (" + teamName + ")")
		.setMessage("type: GOAL" + "\neventId: " + event.eventId + "\nTeamMemberId: " + teamMemberId)
		.setPositiveButton("Upload", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int whichButton) {  

				String eventId = String.valueOf(event.eventId);
				String flags = "0";
				// Flags start as "1" for the home team and "0" for the away team.
				if(isHomeTeam == true) flags = "1";
				
				boolean isOwnGoal  = cbOwnGoal.isChecked();
				if(isOwnGoal == true) {
					// An own goal inverts the flag, so an own goal by a home player is sent with
					// "0" and one by an away player with "1".
					if(flags == "1" || flags.equals("1")) {
						flags = "0";
					}
					else {
						flags = "1";
					}
				}

				String goalTime  = etGoalTime.getText().toString();
				// The entered text is wrapped in parentheses, so "2-1" is sent as "(2-1)".
				String scoreLine = "(" + etScoreLine.getText().toString() + ")";

				HttpInsertEventInfoTask soapReq1 = new HttpInsertEventInfoTask();
				// Nine parameters in the order the task reads them: event id, team member id,
				// type, flags, player name, goal time, score line and two empty values.
				soapReq1.execute(eventId, teamMemberId, "GOAL", flags, 
						selectedPlayerName, goalTime, scoreLine, "", "");
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int whichButton) {  
			}
		})
		.show();
	}

	//update players for selected team
	private void populatePlayerNamesArray(String teamName) {
		//reset player names in array
		for (int playerNo=0; playerNo < saPlayerNames.length; playerNo++) {
			// Clearing every slot keeps names of the previously chosen team out of the spinner.
			saPlayerNames[playerNo] = "";
		}
		
		int playerNo = 0;
		// Each entry maps a team member's name key to a country; entries whose country matches the
		// team fill the array in iteration order.
		for (Map.Entry<String, String> entry : InfoSingleton.mapTeamMemberNames.entrySet()) {
		    String teamMemberName = entry.getKey();
		    String country = entry.getValue();
		    
		    // The team is matched case-insensitively; entries with a null country are skipped.
		    if((country != null)  && ((country == teamName) || country.equalsIgnoreCase(teamName))) {
		    	if(playerNo > 0) {
		    		// The first match is stored whole; every later match keeps only the text after
		    		// its first ": ", so a later key without ": " throws, and more matches than
		    		// the array's slots index past its end.
		    		saPlayerNames[playerNo] = teamMemberName.split(": ")[1];
		    	}
		    	else {
		    		saPlayerNames[playerNo] = teamMemberName;
		    	}
		    	
		    	playerNo++;
		    }
		}
		
	}
	
	
	/**
	 * Dialog for the event in eventId4Update with one text field used by two buttons: "Update
	 * Teams" expects two member ids joined by a dash, and "Update Odd Status" sends the whole text
	 * as a status.
	 */
	public void showTeamMemberIdUpdateDialog() {
    	final EditText etValues = new EditText(this); 
  	 	etValues.setHint("");
  	 	etValues.setInputType(InputType.TYPE_CLASS_PHONE);  	 	
  	 	etValues.setText("");  		
        
    	new AlertDialog.Builder(this) 
    	.setTitle("Update By Event: (" + eventId4Update + ")")
    	.setView(etValues)
    	.setMessage("Update Teams" + ":\nHomeTeamMemberId-AwayTeamMemberId\n\n" + "Update Odd Status" + ":\nstatus")
    	.setPositiveButton("Update Teams", new DialogInterface.OnClickListener() {  
    		public void onClick(DialogInterface dialog, int whichButton) {  
    		
    			// "12-34" gives home member id 12 and away member id 34; parts after the second
    			// are ignored.
    			String[] newValues = etValues.getText().toString().split("-");
    			// without both team member ids there is nothing to send
    			if(newValues.length < 2) return;
    			
    			HttpUpdateEventTask2 soapReq1 = new HttpUpdateEventTask2();
    			soapReq1.execute(eventId4Update, newValues[0], newValues[1]);
    		} 
    	}) 
    	.setNeutralButton("Update Odd Status", new DialogInterface.OnClickListener() {  
    		public void onClick(DialogInterface dialog, int whichButton) {  
    			 			
    			// The text is sent as typed, with no check on its form.
    			String newStatus = etValues.getText().toString();
    			
    			HttpUpdateOddStatusByEventIDTask soapReq1 = new HttpUpdateOddStatusByEventIDTask();
    			soapReq1.execute(eventId4Update, newStatus);
    		} 
    	}) 
	    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {  
				public void onClick(DialogInterface dialog, int whichButton) {  
			}
    	})  
    	.show();
	}   
	
	/**
	 * Dialog for the event in eventId4Update that takes home score, away score, status and flags
	 * joined by dashes and posts them through HttpUpdateEventTask.
	 */
	public void showScoreStatusUpdateDialog() {
    	final EditText etValues = new EditText(this); 
  	 	etValues.setHint("");
  	 	etValues.setText("");  		
        
    	new AlertDialog.Builder(this) 
    	.setTitle("Update Event: (" + eventId4Update + ")")
    	.setView(etValues)
    	.setMessage("HomeTeamScore-AwayTeamScore-Status-Flags\n\nFlags\n bit0-ET\n bit1-PS")
    	.setPositiveButton("Update", new DialogInterface.OnClickListener() {  
    		public void onClick(DialogInterface dialog, int whichButton) {  
    			
    			// "2-1-2-3" sends home score 2, away score 1, status 2 and flags 3, which per the
    			// dialog message sets both bit 0 and bit 1; a dash inside a value would split it.
    			String[] newValues = etValues.getText().toString().split("-");
    			// without all four values there is nothing to send
    			if(newValues.length < 4) return;
    			
    			HttpUpdateEventTask soapReq1 = new HttpUpdateEventTask();
    			soapReq1.execute(eventId4Update, newValues[0], newValues[1], newValues[2], newValues[3]);
    		} 
    	})  
	    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {  
				public void onClick(DialogInterface dialog, int whichButton) {  
			}
    	})  
    	.show();
	}   
	
	/**
	 * Builds the goal details dialog from the converted service text, one goal per line, adding a
	 * header bar whenever the group column changes and putting each scorer on the home or away
	 * side.
	 */
	private void showGoalDetailsDialog(String data) {
		LayoutInflater factory = LayoutInflater.from(this);  
		final View dialogView = factory.inflate(R.layout.goal_details_dialog, null);
		
		TableRow tr;
		TableLayout tlGoalDetails = (TableLayout)dialogView.findViewById(R.id.goalDetailsTableLayout);
		tlGoalDetails.setStretchAllColumns(true);
		
		// Lines are split on "\n" here, not on the platform separator fillTable uses.
		String[] rows = data.split("\n");
		int totalRows = rows.length;
		String prevHeader = "";

	    if(totalRows > 0) {
	    	
	    	//parse data from each row
	    	for(int r = 0; r < totalRows; r++) {
	    		String[] columns = rows[r].split(";");
	    		
	    		//parse flags
	    		int flags = Integer.valueOf(columns[6]);
	    		
	    		// Each line needs at least ten fields: index 2 is the group header, 6 the flags, 7
	    		// the player, 8 the text shown before the player and 9 the score line.
	    		String playerName = columns[7];
	    		String currHeader = columns[2];
	    		
	    		//add header bar
		    	if(!currHeader.equalsIgnoreCase(prevHeader)) {
		    		// A header is added only when the group differs case-insensitively from the
		    		// previous line, so lines must arrive grouped; a group appearing again later
		    		// gets a second header.
		    		prevHeader = currHeader;
		    		
		    		TableRow trh = new TableRow(this);
			  		trh.setClickable(false);
			  		
		    		TextView dv0 = new TextView(this);
		    		dv0.setTextAppearance(this, android.R.style.TextAppearance_Medium);
		    		dv0.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		    		dv0.setText(currHeader);
					dv0.setTextColor(Color.parseColor("#F0D310"));
		    		dv0.setGravity(Gravity.CENTER_HORIZONTAL);
		    		trh.addView(dv0);
	
		    		trh.setGravity(Gravity.CENTER_HORIZONTAL);
		    		trh.setBackgroundResource(R.drawable.dark_rect);
		    		trh.setPadding(0, 5, 0, 10);
		    		
		    		TableLayout tlHeader = new TableLayout(this);
		    		tlHeader.addView(trh);
		    		
		    		tlGoalDetails.addView(tlHeader);
		    	}
	    		
		    	tr = new TableRow(this);	    	
	    		
	    		//home player scorer
	    		TextView tv1a = new TextView(this);
	    		TextView tvScoreline = new TextView(this);
	    		TextView tv1b = new TextView(this);
	    		
	    		// The home-team bit puts the text in the left cell and leaves the right one empty;
	    		// without it the goal goes to the right.
	    		if((flags & InfoSingleton.BIT_HOME_TEAM) != 0) {
		    		tv1a.setText(columns[8] + " " + playerName);
		    		tv1b.setText("");
	    		}
	    		else {	    			
	    			tv1a.setText("");
	    			tv1b.setText(columns[8] + " " + playerName);	    			
	    		}
	    		
	    		tv1a.setTextColor(Color.BLACK);
	    		tv1a.setGravity(Gravity.LEFT);
	    		tv1a.setPadding(15, 10, 0, 10);
	    		tv1a.setTypeface(null, Typeface.NORMAL);	
	    		
	    		tvScoreline.setTextColor(Color.BLACK);
	    		tvScoreline.setGravity(Gravity.CENTER_HORIZONTAL); 
	    		tvScoreline.setText(columns[9]);
	    		tvScoreline.setPadding(2, 10, 2, 10);
	    		
	    		//away player scorer
				tv1b.setTextColor(Color.BLACK);
				tv1b.setGravity(Gravity.RIGHT);
				tv1b.setPadding(0, 10, 15, 10);
	    		tv1b.setTypeface(null, Typeface.NORMAL);
				
	    		tr.setBackgroundResource(R.drawable.white_rect);
		    	tr.setGravity(Gravity.CENTER_VERTICAL);        
		    	tr.addView(tv1a);
		    	tr.addView(tvScoreline);
		    	tr.addView(tv1b);
		        
		    	tlGoalDetails.setGravity(Gravity.CENTER_HORIZONTAL);
		    	tlGoalDetails.addView(tr);
	    	}
	    } 
	    
	    // The dialog is cancelable and its Close button has an empty handler, so both just dismiss
	    // it.
	    goalDetailsDlg = new AlertDialog.Builder(this)
	    .setView(dialogView)
	    .setCancelable(true)
	    .setPositiveButton("Close", new DialogInterface.OnClickListener() {  
	        public void onClick(DialogInterface dialog, int whichButton) {  
	        	} 
	    })  
	    .show();
	}

	
	/**
	 * Posts a GetGoalDetails2 SOAP request on a background thread, decodes a gzip reply when
	 * marked so, and converts the reply through the main activity's parseXml and convertFormat;
	 * onPostExecute then removes the spinner and shows the details dialog or a toast.
	 */
	private class HttpGetGoalDetailsTask extends AsyncTask<String, Void, String> 
	{
		@Override
		protected String doInBackground(String... params) 
		{
			InputStream content;

			String response = "";
			String queryBy = params[0];
			String eventId = params[1];
			String eventTypeId = params[2];
			String sortField = params[3];
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.sportsdata.example/webservice/sportsservice.asmx");
			
			// Asks for gzip, but the reply is only unzipped when the response says it is
			// gzip-encoded.
			httppost.setHeader("Accept-Encoding", "gzip");
			httppost.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");
			
			try{
				//build XML SOAP string
				String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
				SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				SOAPRequestXML += "<soap:Body>";
				SOAPRequestXML += "<GetGoalDetails2 xmlns=\"http://www.sportsdata.example/webservice/\">";
				
				// These values are inserted without escapeXml.
				SOAPRequestXML += "<sEventTypeId>" + eventTypeId + "</sEventTypeId>";
				SOAPRequestXML += "<sQueryBy>" + queryBy + "</sQueryBy>";
				SOAPRequestXML += "<sQueryValue>" + eventId + "</sQueryValue>";
				SOAPRequestXML += "<sSortField>" + sortField + "</sSortField>";
				
				SOAPRequestXML += "</GetGoalDetails2>";
				SOAPRequestXML += "</soap:Body>";
				SOAPRequestXML += "</soap:Envelope>";
				
				httppost.setHeader("Content-Type", "text/xml; charset=utf-8");  
		    	StringEntity se = new StringEntity(SOAPRequestXML,HTTP.UTF_8);	    
		    	httppost.setEntity(se);
				HttpResponse httpResponse = httpclient.execute(httppost);
				
				// decode the gzip content
				content = httpResponse.getEntity().getContent();
				Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
				// Checking Content-Encoding lets the same code read both plain and compressed
				// replies.
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					content = new GZIPInputStream(content);
				}

				BufferedReader rd = new BufferedReader(new InputStreamReader(content));
			
				String line = "";
				// readLine drops line breaks, so the reply is joined into one string before
				// parsing.
				while ((line = rd.readLine()) != null){
					response += line;
				 }
			} catch (Exception e){
			      e.printStackTrace();
			     	// Any network or read failure returns an empty string, which onPostExecute
			     	// handles like an empty result.
			     	return "";
			}

			//parse and convert
			String res = infoSingleton.mainActivity.parseXml(response, "GoalDetail");
			// Every ampersand in the parsed text becomes the numeric reference "&#38;" before
			// convertFormat runs, so "A & B" becomes "A &#38; B".
			res = res.replaceAll("&", "&#38;");
			res = infoSingleton.mainActivity.convertFormat(res, "GoalDetail");

			return res;
		}

		protected void onPostExecute(String result) 
		{
			if(progDialog.isShowing()) {
				// removeDialog dismisses and discards the spinner, so the next showDialog builds a
				// fresh one through onCreateDialog.
				removeDialog(PROGRESS_SPIN_DIALOG);
			}

			// An empty result gets a toast instead, with the message chosen by whether a network
			// is available.
			if(!result.isEmpty())  {
				showGoalDetailsDialog(result);
			}
			else {
				String message = "";
				if (infoSingleton.mainActivity.isNetworkAvailable() == false)
					message = "No Internet connection";
				else {
					message = "No goal details available";
				}

				Toast toast = Toast.makeText(EventsActivity.this, message, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, -40); 
				toast.show();
			}
		}
	}
	

	/**
	 * Posts an InsertEventInfo SOAP request from nine string parameters in the order sent by the
	 * goal dialog; only the five value fields pass through escapeXml, and the reply text or
	 * failure message is shown in a toast.
	 */
	private class HttpInsertEventInfoTask extends AsyncTask<String, Void, String> 
	{
		@Override
		protected String doInBackground(String... params) 
		{
			String response = "";
			String sEventId = params[0];
			String sTeamMemberId = params[1];
			String sType = params[2];
			String sFlags = params[3];
			String sValue1 = escapeXml(params[4]);
			String sValue2 = escapeXml(params[5]);
			String sValue3 = escapeXml(params[6]);
			String sValue4 = escapeXml(params[7]);
			String sValue5 = escapeXml(params[8]);
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.sportsdata.example/webservice/sportsservice.asmx"); 
			
			try{
				//build XML SOAP string
				String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
				SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				SOAPRequestXML += "<soap:Body>";
				SOAPRequestXML += "<InsertEventInfo xmlns=\"http://www.sportsdata.example/webservice/\">";
				
				SOAPRequestXML += "<sEventId>" + sEventId + "</sEventId>";
				SOAPRequestXML += "<sTeamMemberId>" + sTeamMemberId + "</sTeamMemberId>";
				SOAPRequestXML += "<sType>" + sType + "</sType>";
				SOAPRequestXML += "<sFlags>" + sFlags + "</sFlags>";
				SOAPRequestXML += "<sValue1>" + sValue1 + "</sValue1>";
				SOAPRequestXML += "<sValue2>" + sValue2 + "</sValue2>";
				SOAPRequestXML += "<sValue3>" + sValue3 + "</sValue3>";
				SOAPRequestXML += "<sValue4>" + sValue4 + "</sValue4>";
				SOAPRequestXML += "<sValue5>" + sValue5 + "</sValue5>";	
				
				SOAPRequestXML += "</InsertEventInfo>";
				SOAPRequestXML += "</soap:Body>";
				SOAPRequestXML += "</soap:Envelope>";
				
				httppost.setHeader("Content-Type", "text/xml; charset=utf-8");  
		    	StringEntity se = new StringEntity(SOAPRequestXML,HTTP.UTF_8);	    	    	
		    	httppost.setEntity(se);
				HttpResponse httpResponse = httpclient.execute(httppost);
			
				// Unlike the goal-details task, no gzip is requested, so the reply is read as
				// plain text.
				BufferedReader rd = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
			
				String line = "";
				while ((line = rd.readLine()) != null) 
				{
					response += line;
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				// The failure text replaces the reply so the toast reports the exception.
				response = "Failed: " + e;
			}

			return response;
		}


		protected void onPostExecute(String result) 
		{
			// The raw reply, SOAP XML included, is shown as is.
			Toast.makeText(EventsActivity.this, result, Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Posts an UpdateEvent SOAP request with event id, home score, away score, status and flags
	 * from the score dialog; the last four pass through escapeXml, and the reply or failure text
	 * is toasted.
	 */
	private class HttpUpdateEventTask extends AsyncTask<String, Void, String> 
	{
		@Override
		protected String doInBackground(String... params) 
		{
			String response = "";
			String sEventId = params[0];
			String sHomeTeamScore = escapeXml(params[1]);			
			String sAwayTeamScore = escapeXml(params[2]);
			String sStatus = escapeXml(params[3]);	
			String sFlags = escapeXml(params[4]);
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.sportsdata.example/webservice/sportsservice.asmx"); 
			
			try{
				//build XML SOAP string
				String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
				SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				SOAPRequestXML += "<soap:Body>";
				SOAPRequestXML += "<UpdateEvent xmlns=\"http://www.sportsdata.example/webservice/\">";
				
				SOAPRequestXML += "<sEventId>" + sEventId + "</sEventId>";
				SOAPRequestXML += "<sHomeTeamScore>" + sHomeTeamScore + "</sHomeTeamScore>";			
				SOAPRequestXML += "<sAwayTeamScore>" + sAwayTeamScore + "</sAwayTeamScore>";
				SOAPRequestXML += "<sStatus>" + sStatus + "</sStatus>";
				SOAPRequestXML += "<sFlags>" + sFlags + "</sFlags>";
				
				SOAPRequestXML += "</UpdateEvent>";
				SOAPRequestXML += "</soap:Body>";
				SOAPRequestXML += "</soap:Envelope>";
				
				httppost.setHeader("Content-Type", "text/xml; charset=utf-8");  
		    	StringEntity se = new StringEntity(SOAPRequestXML,HTTP.UTF_8);	    	    	
		    	httppost.setEntity(se);
				HttpResponse httpResponse = httpclient.execute(httppost);
			
				BufferedReader rd = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
			
				String line = "";
				while ((line = rd.readLine()) != null) 
				{
					response += line;
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				response = "Failed: " + e;
			}

			return response;
		}


		protected void onPostExecute(String result) 
		{
			Toast.makeText(EventsActivity.this, result, Toast.LENGTH_SHORT).show();
		}
	}

	
	/**
	 * Posts an UpdateEvent2 SOAP request with the event id and the two team member ids from the
	 * team update dialog, escaping both ids, and toasts the reply or failure text.
	 */
	private class HttpUpdateEventTask2 extends AsyncTask<String, Void, String> 
	{
		@Override
		protected String doInBackground(String... params) 
		{
			String response = "";
			String sEventId = params[0];
			String sHomeTeamMemberId = escapeXml(params[1]);			
			String sAwayTeamMemberId = escapeXml(params[2]);
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.sportsdata.example/webservice/sportsservice.asmx"); 
			
			try{
				//build XML SOAP string
				String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
				SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				SOAPRequestXML += "<soap:Body>";
				SOAPRequestXML += "<UpdateEvent2 xmlns=\"http://www.sportsdata.example/webservice/\">";
				
				SOAPRequestXML += "<sEventId>" + sEventId + "</sEventId>";
				SOAPRequestXML += "<sHomeTeamMemberId>" + sHomeTeamMemberId + "</sHomeTeamMemberId>";			
				SOAPRequestXML += "<sAwayTeamMemberId>" + sAwayTeamMemberId + "</sAwayTeamMemberId>";
				
				SOAPRequestXML += "</UpdateEvent2>";
				SOAPRequestXML += "</soap:Body>";
				SOAPRequestXML += "</soap:Envelope>";
				
				httppost.setHeader("Content-Type", "text/xml; charset=utf-8");  
		    	StringEntity se = new StringEntity(SOAPRequestXML,HTTP.UTF_8);	    	    	
		    	httppost.setEntity(se);
				HttpResponse httpResponse = httpclient.execute(httppost);
			
				BufferedReader rd = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
			
				String line = "";
				while ((line = rd.readLine()) != null) 
				{
					response += line;
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				response = "Failed: " + e;
			}

			return response;
		}


		protected void onPostExecute(String result) 
		{
			Toast.makeText(EventsActivity.this, result, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Posts an UpdateOddStatusByEventID SOAP request with the event id and the escaped status
	 * text, and toasts the reply or failure text.
	 */
	private class HttpUpdateOddStatusByEventIDTask extends AsyncTask<String, Void, String> 
	{
		@Override
		protected String doInBackground(String... params) 
		{
			String response = "";
			String sEventId = params[0];
			String sStatus = escapeXml(params[1]);			

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.sportsdata.example/webservice/sportsservice.asmx"); 
			
			try{
				//build XML SOAP string
				String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
				SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				SOAPRequestXML += "<soap:Body>";
				SOAPRequestXML += "<UpdateOddStatusByEventID xmlns=\"http://www.sportsdata.example/webservice/\">";
				
				SOAPRequestXML += "<sEventId>" + sEventId + "</sEventId>";
				SOAPRequestXML += "<sStatus>" + sStatus + "</sStatus>";			
				
				SOAPRequestXML += "</UpdateOddStatusByEventID>";
				SOAPRequestXML += "</soap:Body>";
				SOAPRequestXML += "</soap:Envelope>";
				
				httppost.setHeader("Content-Type", "text/xml; charset=utf-8");  
		    	StringEntity se = new StringEntity(SOAPRequestXML,HTTP.UTF_8);	    	    	
		    	httppost.setEntity(se);
				HttpResponse httpResponse = httpclient.execute(httppost);
			
				BufferedReader rd = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
			
				String line = "";
				while ((line = rd.readLine()) != null) 
				{
					response += line;
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				response = "Failed: " + e;
			}

			return response;
		}


		protected void onPostExecute(String result) 
		{
			Toast.makeText(EventsActivity.this, result, Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * Shows the current event type's match results as a table grouped by date, with 1/X/2 odds beside
 * each match. The table is built from newline-separated, semicolon-delimited text held in the
 * activity's resultsCache. onCreateView fills that cache from a file, and refreshView either draws
 * it or, when it is empty, fetches it with HttpGetEventResultsTask, whose onPostExecute stores,
 * draws and saves the text. While fillList builds rows it records the rows of matches judged to be
 * in progress in mapLiveEventTableRow. A Timer polls each recorded event through
 * HttpGetEventsByIdLiveTask, and refreshLiveScore writes the reply into that row's score and
 * highlight cells. Tapping a row opens EventsActivity for that event, and long-pressing an odds
 * cell (advanceFeatures only) posts a new odd for the selection id kept as the cell's view id.
 */
package cr.aiosoccer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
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
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Implements OnLongClickListener so the fill methods can pass this fragment as the long-click
 * handler of every odds cell.
 */
public class ResultsFragment extends Fragment implements View.OnLongClickListener{
	TextView tvRefresh;
	TextView tvShare;
	protected TableLayout tlList;
	/**
	 * Shared helper that supplies the cache file read and write, UTC-to-local time conversion,
	 * weekday names and winner highlighting.
	 */
	private InfoSingleton infoSingleton = InfoSingleton.getInstance();
	/**
	 * Set in onCreateView and used by every listener and task to reach resultsCache, eventTypeId,
	 * the progress dialog and the parse helpers, so none of them may run before the view has been
	 * created.
	 */
	MainActivity currActivity = null;
	TextView tvEventTypeName;
	/**
	 * A new Timer is created on each onCreateView and cancelled in onDestroyView, so at most one
	 * polling schedule belongs to a live view.
	 */
	Timer liveScoreTimer;
	public static final int BIT_ET = 1;	//to identify an event was drawn in regular time, decided to end in Extra Time (ET)
	public static final int BIT_PS = 2;	//to identify an event was decided in Penalty Shootouts (PS)
	/**
	 * Set once Looper.prepare has run on the Timer thread. A Timer runs all its tasks on one
	 * thread, and a second prepare on the same thread throws, so the flag guards every later tick.
	 */
	private boolean isPrepared = false;
	
	//Use a sorted map instead of HashMap to keep elements ordered; the timer thread reads it while
	//the UI thread refills it
	private ConcurrentSkipListMap<String, TableRow> mapLiveEventTableRow = new ConcurrentSkipListMap<String, TableRow>();
	
	/**
	 * Empties the cache before refreshView so that refreshView takes its network branch instead of
	 * redrawing the old text.
	 */
	View.OnClickListener tvRefreshOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			currActivity.resultsCache = "";
			refreshView();
		}
	};	
	
	/**
	 * Only hands off to shareThisApp.
	 */
	View.OnClickListener tvShareOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			shareThisApp();			
		}
	};	
       
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// currActivity must be assigned first, because every later step and callback reads the
    	// activity through it.
    	currActivity = (MainActivity)getActivity();
        View rootView = inflater.inflate(R.layout.fragment_matchbet, container, false);
        tvRefresh = (TextView) rootView.findViewById(R.id.tvRefresh);
		tvRefresh.setOnClickListener(tvRefreshOnClickListener);
		tvShare = (TextView) rootView.findViewById(R.id.tvShare);
		tvShare.setOnClickListener(tvShareOnClickListener);
		
		tvEventTypeName = (TextView) rootView.findViewById(R.id.tvEventTypeName);
		// The heading shows the event type name already held by the activity.
		tvEventTypeName.setText(currActivity.eventTypeName);
		
        tlList = (TableLayout) rootView.findViewById(R.id.matchbetTableLayout);
        
        //read from cache file
        currActivity.resultsCache = infoSingleton.readResultsDataFromFile(infoSingleton.mainActivity.eventTypeId);
		// The cache was just loaded from the file, so saved text is drawn at once with no request,
		// and an empty file leads to a fetch.
		refreshView();		
		liveScoreTimer = new Timer();
		// The first live poll runs one minute after the view is created, then every two minutes.
		// Each poll only sends requests when fillList has recorded live rows.
		liveScoreTimer.schedule(new refreshLiveScoreTask(), 60000, 120000);
		
		return rootView;
    }

    /**
     * Cancelling stops further polls of the map. A poll already running can still finish its pass.
     */
    @Override
    public void onDestroyView() {
        // the next onCreateView starts a new timer
        liveScoreTimer.cancel();
        super.onDestroyView();
    }

    public boolean onRetainLastNonConfigurationInstance()
    {
		return true;
    }      
    
    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onStop() {    	
        super.onStop();
    }    

    @Override
    public void onPause() {    	
        super.onPause();
    }
    
    @Override
    public void onResume() {    	
        super.onResume();
    }    
    
    @Override
    public void onDestroy() {    	
        super.onDestroy();
    }       
	
	/**
	 * Builds a plain-text ACTION_SEND intent and wraps it in a chooser, so the user picks which
	 * app receives the message.
	 */
	private void shareThisApp() {
		Intent sendIntent = new Intent();
	    sendIntent.setAction(Intent.ACTION_SEND);
	    String result = "Hi, I'd like to share this app with you:\n\n" +
		  "https://play.google.com/store/apps/details?id=com.example.worldcup" +
		  "\n\nHope you like it.";
	    sendIntent.putExtra(Intent.EXTRA_TEXT, result);
	    sendIntent.setType("text/plain");
	    startActivity(Intent.createChooser(sendIntent, "Share World Cup'14 App"));
	}
	
	/**
	 * With cached text present it redraws from the cache only. Otherwise it shows the spinner,
	 * which HttpGetEventResultsTask.onPostExecute removes on every outcome.
	 */
	private void refreshView() {
		if (currActivity.resultsCache != "" && !currActivity.resultsCache.isEmpty()) {
			fillList(currActivity.resultsCache);
		} else {
			currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
            HttpGetEventResultsTask soapReq = new HttpGetEventResultsTask();
            // The event type id is the task's only parameter and selects which results the server
            // returns.
            soapReq.execute(String.valueOf(infoSingleton.mainActivity.eventTypeId));						
		}
	}
	
	/**
	 * Builds the same date-grouped odds table as fillList, but it adds no live-match blinking, no
	 * winner highlighting of the name, and no entries in mapLiveEventTableRow. Its rows respond to
	 * taps only when advanceFeatures is on or eventTypeFlags is 1. Empty text gives five
	 * placeholder rows with "No Events" in the third.
	 */
	private void fillListBasic(String data) {
		tlList.removeAllViews();		
				
		String prevEventDate = "";
		if (data != "" && !data.equalsIgnoreCase("")) {
			// Each line is one match, split on ";". The code reads columns 0 to 14: id, name, UTC
			// date-time, selection ids at 6/8/10, odds at 7/9/11, scores at 12/13 and flags at 14.
			String[] rows = data.split("\n");
			int totalRows = rows.length;
			if (totalRows > 0) {					
				for (int r = 0; r < totalRows; r++) {
					String[] columns = rows[r].split(";");
					// Column 2 and the time conversion are read outside the per-row try, so an
					// exception here is not caught by that row's handler and ends the whole fill.
					String serverEventDT = columns[2];
					// The local time string is split on its space: item 0 is the date in
					// yyyy-MM-dd form, and item 1 is the time of day.
					String[] localEventDTItems = infoSingleton.utc_to_local(serverEventDT).split(" ");
					String weekday = infoSingleton.getWeekday(localEventDTItems[0], "yyyy-MM-dd");
					String localEventDate = localEventDTItems[0] + " (" + weekday + ")"; 					
										
					// A date header row goes in only when the local date differs from the previous
					// row's. Rows are therefore expected in date order, and an out-of-order row
					// repeats a date's header later in the table.
					if (!localEventDate.equalsIgnoreCase(prevEventDate)) {
						prevEventDate = localEventDate;
						TableRow trh = new TableRow(currActivity);
						trh.setClickable(false);
					    TextView dv0 = new TextView(currActivity);
					    dv0.setTextAppearance(currActivity, android.R.style.TextAppearance_Medium);
					    dv0.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					    dv0.setText(localEventDate);
					    dv0.setTextColor(Color.parseColor("#F0D310"));				    
					    dv0.setPadding(10, 0,0, 0);
				    	trh.addView(dv0);
					    trh.setGravity(Gravity.CENTER_VERTICAL);
						trh.setBackgroundResource(R.drawable.dark_rect);
						trh.setPadding(0, 15, 0, 15);
						tlList.addView(trh);
						
						//add odds header
						TableRow trOddsHeader = new TableRow(currActivity);
						trOddsHeader.setClickable(false);
						
						// These four blank cells sit over the hidden id, time, name and score
						// columns, so the "1", "X" and "2" labels line up above the home, draw and
						// away odds cells. The first is GONE, like the hidden id cell below it.
						TextView tvDummy1 = new TextView(currActivity); tvDummy1.setText(""); tvDummy1.setVisibility(View.GONE); trOddsHeader.addView(tvDummy1);
						TextView tvDummy2 = new TextView(currActivity); tvDummy2.setText(""); trOddsHeader.addView(tvDummy2);
						TextView tvDummy3 = new TextView(currActivity); tvDummy3.setText(""); tvDummy3.setTextColor(0xFFFFFFFF); trOddsHeader.addView(tvDummy3);
						TextView tvDummy4 = new TextView(currActivity); tvDummy4.setText(""); tvDummy4.setTextColor(0xFFFFFFFF); trOddsHeader.addView(tvDummy4);
						
						TextView tv1 = new TextView(currActivity); tv1.setPadding(8, 0, 8, 0); tv1.setText("1"); tv1.setTextColor(0xFF000000); tv1.setGravity(Gravity.CENTER_HORIZONTAL); trOddsHeader.addView(tv1);
						TextView tvX = new TextView(currActivity); tvX.setPadding(8, 0, 8, 0); tvX.setText("X"); tvX.setTextColor(0xFF000000); tvX.setGravity(Gravity.CENTER_HORIZONTAL); trOddsHeader.addView(tvX);
						TextView tv2 = new TextView(currActivity); tv2.setPadding(8, 0, 8, 0); tv2.setText("2"); tv2.setTextColor(0xFF000000); tv2.setGravity(Gravity.CENTER_HORIZONTAL); trOddsHeader.addView(tv2);
						trOddsHeader.setGravity(Gravity.CENTER_VERTICAL);
						trOddsHeader.setBackgroundResource(R.drawable.yellow_rect);
						trOddsHeader.setPadding(0, 2, 0, 2);
						
						tlList.addView(trOddsHeader); 
					}
					
		            TableRow tr = new TableRow(currActivity);
		            tr.setClickable(true);
		            // The row's view id is its line index in the data.
		            tr.setId(r);
		            if (InfoSingleton.advanceFeatures || currActivity.eventTypeFlags == 1) {
		            	tr.setOnClickListener(new View.OnClickListener() {
				
						@Override
						public void onClick(View v) {
							// Child 0 is the hidden cell holding the event id. A sort field of ""
							// is sent with it, and the task's onPostExecute removes the spinner.
							TableRow row = (TableRow)v;
							try {
								TextView tv0 = (TextView)row.getChildAt(0);
								String eventId = tv0.getText().toString();
								
								currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
					            HttpGetEventsByIdTask soapReq = new HttpGetEventsByIdTask();
					            soapReq.execute(String.valueOf(currActivity.eventTypeId), eventId, "");								    					              				
							} catch(Exception e) {
								e.printStackTrace();
							}
						}
					    });
		            }		            
		            
		            try {
		            	// Cell order is fixed at 0 hidden id, 1 time, 2 name, 3 score, 4 to 6
		            	// home/draw/away odds. The click listener relies on this order.
		            	String eventId = columns[0]; //Match_ID
		            	TextView dv0 = new TextView(currActivity);
		        		dv0.setText(eventId);
		        		dv0.setVisibility(View.GONE);
		        		tr.addView(dv0);
		        		
		        		TextView dv2 = new TextView(currActivity);
		        		dv2.setPadding(15, 0, 0, 0);
				    	// Keeps the first five characters of the time, so "18:00:00" shows as
				    	// "18:00".
				    	dv2.setText(localEventDTItems[1].subSequence(0, 5));
				    	dv2.setTextColor(0xFF000000);
				    	tr.addView(dv2);

		            	String eventName = columns[1]; //Match_Name
				    	TextView dv1 = new TextView(currActivity);				    	
				    	dv1.setPadding(10, 0, 10, 0);
				    	dv1.setText(eventName);
						dv1.setTextColor(0xFF000000);
				    	dv1.setMaxEms(10);
				    	tr.addView(dv1);			    		            			    	
				    	
				    	String scoreLine = "";
				    	int winner = 0;
				    	// Penalties are tested before extra time, so flags 3 shows as PS. Only a
				    	// regular-time result sets winner. ET and PS rows keep winner 0, which
				    	// highlights the draw odds. For example, scores "2" and "1" with flags 0
				    	// give "2:1" and winner 1.
				    	int evflags = Integer.valueOf(columns[14]);
				    	if ((evflags & BIT_PS) != 0) {
				    		scoreLine = extractPenaltyScore(columns[12]) + ":" + extractPenaltyScore(columns[13]);
				    		scoreLine += " PS";
				    	} else if ((evflags & BIT_ET) != 0) {
				    		scoreLine = columns[12] + ":" + columns[13];
				    		scoreLine += " ET";
				    	} else { 
				    		scoreLine = columns[12] + ":" + columns[13]; //Home_Corrected_Score:Away_Corrected_Score
				    		//determine winner			            	
			            	if (Integer.valueOf(columns[12]) > Integer.valueOf(columns[13])) {
			            		winner = 1;
			            	} else if (Integer.valueOf(columns[12]) < Integer.valueOf(columns[13])) {
			            		winner = 2;
			            	} else {
			            		winner = 0;
			            	}
			            }
				    	
				    	TextView dv6 = new TextView(currActivity);				    		        	
				    	dv6.setPadding(2, 0, 5, 0);
				    	dv6.setText(scoreLine);
				    	dv6.setTextColor(0xFF000000);
				    	dv6.setMaxEms(10);
				    	tr.addView(dv6);				    	
				    	
				    	String homeWinOdd = columns[7]; //Home_Win_Odd
				    	TextView dv3 = new TextView(currActivity);
				    	dv3.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
				    	dv3.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
				    	dv3.setPadding(8, 0, 8, 0); 
				    	dv3.setText(homeWinOdd);
				    	dv3.setTextColor(0xFF0000FF);
				    	if (winner == 1) {
				    		dv3.setBackgroundColor(0xFF00FFFF);
				    	}
				    	dv3.setGravity(Gravity.CENTER_HORIZONTAL);
				    	if (InfoSingleton.advanceFeatures) {
				    		// The selection id becomes the view id so onLongClick can read it
				    		// back. A non-numeric id throws, and because tr is added to the table
				    		// only at the end of the try, the whole row is dropped.
				    		dv3.setId(Integer.valueOf(columns[6])); //selectionID
							dv3.setOnLongClickListener(this);
				    	}				    	
				    	tr.addView(dv3);
		            	
				    	String drawOdd = columns[9]; //Draw_Odd
				    	TextView dv4 = new TextView(currActivity);
				    	dv4.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
				    	dv4.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
				    	dv4.setPadding(8, 0, 8, 0);		            	
				    	dv4.setText(drawOdd);
				    	dv4.setTextColor(0xFF0000FF);
				    	if (winner == 0) {
				    		dv4.setBackgroundColor(0xFF00FFFF);
				    	}
				    	dv4.setGravity(Gravity.CENTER_HORIZONTAL);
				    	if (InfoSingleton.advanceFeatures) {		            		
				    		dv4.setId(Integer.valueOf(columns[8])); //selectionID
				    		dv4.setOnLongClickListener(this);
				    	}		            					    	
				    	tr.addView(dv4);
				    	
		            	String awayWinOdd = columns[11]; //Away_Win_Odd
				    	TextView dv5 = new TextView(currActivity);
				    	dv5.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
				    	dv5.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
				    	dv5.setPadding(8, 0, 8, 0);		            	
				    	dv5.setText(awayWinOdd);
				    	dv5.setTextColor(0xFF0000FF);
				    	if (winner == 2) {
				    		dv5.setBackgroundColor(0xFF00FFFF);
				    	}
				    	dv5.setGravity(Gravity.CENTER_HORIZONTAL);
				    	if (InfoSingleton.advanceFeatures) {		            		
				    		dv5.setId(Integer.valueOf(columns[10])); //selectionID
				    		dv5.setOnLongClickListener(this);
				    	}			    	
				    	tr.addView(dv5);
		            	
		            	tr.setGravity(Gravity.CENTER_VERTICAL);
		            	tr.setBackgroundResource(R.drawable.white_rect);
		            	tr.setPadding(0, 15, 0, 15);
					    tlList.addView(tr);
		            	
		            } catch(Exception e) {
				    	e.printStackTrace();
				    	continue;
				    }

				}	
			}
			 
		} else {
			// Shown when there is no text at all: five non-clickable blank rows, with the message
			// in the middle one.
			for (int i = 0; i < 5; i++) {
				TableRow tr = new TableRow(currActivity);
				tr.setClickable(false);
				tr.setBackgroundResource(R.drawable.white_rect);
				tr.setGravity(Gravity.CENTER_VERTICAL);

	            TextView dv = new TextView(currActivity);
	            dv.setTextColor(0xFF000000);
	            dv.setMinEms(2);
	            dv.setGravity(Gravity.CENTER);
	            dv.setTextSize(15);
	            dv.setPadding(20, 10, 0, 10);
	            if (i==2)
	            	dv.setText("No Events");
	            else
	            	dv.setText("");
	            dv.setTypeface(null, Typeface.NORMAL);
	            tr.addView(dv);

			    tlList.addView(tr);
			}
		}		
	}
	
	/**
	 * Clearing the map first keeps the timer from polling rows of the table being discarded. The
	 * timer thread may be iterating the map at the same moment, which the concurrent map allows.
	 */
	private void fillList(String data) {
		tlList.removeAllViews();
		mapLiveEventTableRow.clear();
		
		String prevEventDate = "";
		if (data != "" && !data.equalsIgnoreCase("")) {
			String[] rows = data.split("\n");
			int totalRows = rows.length;
			if (totalRows > 0) {				
							
				for (int r = 0; r < totalRows; r++) {
					// Uses the same column layout as fillListBasic. Columns 0 to 14 must be
					// present and numeric where parsed, or the row is dropped.
					String[] columns = rows[r].split(";");
					String serverEventDT = columns[2];
					String[] localEventDTItems = infoSingleton.utc_to_local(serverEventDT).split(" ");
					String weekday = infoSingleton.getWeekday(localEventDTItems[0], "yyyy-MM-dd");
					String localEventDate = localEventDTItems[0] + " (" + weekday + ")"; 					
										
					if (!localEventDate.equalsIgnoreCase(prevEventDate)) {
						prevEventDate = localEventDate;
						// The date header row is wrapped in its own TableLayout, so its single
						// wide cell does not take part in the outer table's column widths.
						TableLayout tlDateHeader = new TableLayout(currActivity);
						TableRow trDateHeader = new TableRow(currActivity);
						TextView dv0 = new TextView(currActivity);
					    dv0.setTextAppearance(currActivity, android.R.style.TextAppearance_Medium);
					    dv0.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					    
					    dv0.setText(localEventDate);
					    dv0.setTextColor(Color.parseColor("#F0D310"));
					    dv0.setPadding(10, 0,0, 0);
				    	trDateHeader.addView(dv0);
					    trDateHeader.setGravity(Gravity.CENTER_VERTICAL);
						trDateHeader.setBackgroundResource(R.drawable.dark_rect);
						trDateHeader.setPadding(0, 15, 0, 15);
						tlDateHeader.addView(trDateHeader);
						tlList.addView(tlDateHeader);
						
						//add odds title header
						TableRow trh2 = new TableRow(currActivity);
						trh2.setClickable(false);
						
						TextView tvDummy1 = new TextView(currActivity); tvDummy1.setText(""); tvDummy1.setVisibility(View.GONE); trh2.addView(tvDummy1);
						TextView tvDummy2 = new TextView(currActivity); tvDummy2.setText(""); trh2.addView(tvDummy2);
						TextView tvDummy3 = new TextView(currActivity); tvDummy3.setText(""); tvDummy3.setTextColor(0xFFFFFFFF); trh2.addView(tvDummy3);
						TextView tvDummy4 = new TextView(currActivity); tvDummy4.setText(""); tvDummy4.setTextColor(0xFFFFFFFF); trh2.addView(tvDummy4);
						
						TextView tv1 = new TextView(currActivity); tv1.setPadding(8, 0, 8, 0); tv1.setText("1"); tv1.setTextColor(0xFF000000); tv1.setGravity(Gravity.CENTER_HORIZONTAL); trh2.addView(tv1);
						TextView tvX = new TextView(currActivity); tvX.setPadding(8, 0, 8, 0); tvX.setText("X"); tvX.setTextColor(0xFF000000); tvX.setGravity(Gravity.CENTER_HORIZONTAL); trh2.addView(tvX);
						TextView tv2 = new TextView(currActivity); tv2.setPadding(8, 0, 8, 0); tv2.setText("2"); tv2.setTextColor(0xFF000000); tv2.setGravity(Gravity.CENTER_HORIZONTAL); trh2.addView(tv2);
						trh2.setGravity(Gravity.CENTER_VERTICAL);
						trh2.setBackgroundResource(R.drawable.yellow_rect);
						trh2.setPadding(0, 2, 0, 2);
						tlList.addView(trh2); 
					}
					
		            TableRow tr = new TableRow(currActivity);
		            tr.setClickable(true);
		            // The row's view id is its line index in the data.
		            tr.setId(r);
		            
		            // Every result row here opens the event on tap, whatever the flags say.
		            tr.setOnClickListener(new View.OnClickListener() {
				
						@Override
						public void onClick(View v) {
							TableRow row = (TableRow)v;
							try {
								// Reads the event id from hidden child 0 and requests that event's
								// details. The spinner is removed in
								// HttpGetEventsByIdTask.onPostExecute.
								TextView tv0 = (TextView)row.getChildAt(0);
								String eventId = tv0.getText().toString();
								
								currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
					            HttpGetEventsByIdTask soapReq = new HttpGetEventsByIdTask();
					            soapReq.execute(String.valueOf(currActivity.eventTypeId), eventId, "");								    					              				
							} catch(Exception e) {
								e.printStackTrace();
							}
						}
			        });

		            try {
		            	String eventId = columns[0]; //Match_ID
		            	TextView dv0 = new TextView(currActivity);
		        		dv0.setText(eventId);
		        		dv0.setVisibility(View.GONE);
		        		tr.addView(dv0);
		        		
		        		TextView dv2 = new TextView(currActivity);
		        		dv2.setPadding(15, 0, 0, 0);
				    	// The first five characters of the local time, for example "18:00" from
				    	// "18:00:00".
				    	dv2.setText(localEventDTItems[1].subSequence(0, 5));
				    	dv2.setTextColor(0xFF000000);
				    	// highlight ongoing match 
				    	String dtEventStr = localEventDTItems[0] + " " + localEventDTItems[1]; //Dates_and_Times		    	    	
				    	// Now is formatted and re-parsed with the same pattern as the event time,
				    	// so both are compared at whole-second precision in the same zone. The
				    	// difference is then floored to whole minutes.
				    	Calendar cal = Calendar.getInstance();
				    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				    	String dtNowStr = dateFormat.format(cal.getTime());
				    	Date dNow = dateFormat.parse(dtNowStr);
				    	Date dEvent = dateFormat.parse(dtEventStr);
				    	long diffMinutes = (dNow.getTime() - dEvent.getTime()) / (1000 * 60); 
				    	final long matchDuration = 108; //assume 108 minutes duration
				    	//highlight missing eventId as well as matches in progress
				    	if (eventId.equals("-1") || (diffMinutes > 0 && diffMinutes < matchDuration)) {
				    		Animation anim = new AlphaAnimation(0.0f, 1.0f); //blinking animation
				    	    anim.setDuration(1000); //in milliseconds
				    	    anim.setStartOffset(0);
				    	    anim.setRepeatMode(Animation.REVERSE);
				    	    // One repeat per second of remaining assumed play. With diffMinutes 45
				    	    // that is (108 − 45) × 60 = 3780 one-second fades, so the blinking
				    	    // ends near the assumed final whistle.
				    	    anim.setRepeatCount((int)(matchDuration - diffMinutes) * 60);
				    	    dv2.startAnimation(anim);
				    	    // The row is keyed by event id for the live poller. Several "-1" rows
				    	    // share one key, so only the last of them is kept and polled.
				    	    mapLiveEventTableRow.put(eventId, tr);
				    	} 
				    	tr.addView(dv2);								    					    	
				    	
				    	String scoreLine = "";
				    	int winner = 0;
				    	// The PS/ET/regular choice matches fillListBasic. Only a regular-time
				    	// score yields a home or away winner, and the other cases leave 0, the
				    	// draw.
				    	int evflags = Integer.valueOf(columns[14]);
				    	if ((evflags & BIT_PS) != 0) {
				    		scoreLine = extractPenaltyScore(columns[12]) + ":" + extractPenaltyScore(columns[13]);
				    		scoreLine += " PS";
				    	} else if ((evflags & BIT_ET) != 0) {
				    		scoreLine = columns[12] + ":" + columns[13];
				    		scoreLine += " ET";
				    	} else {
				    		scoreLine = columns[12] + ":" + columns[13]; //Home_Corrected_Score:Away_Corrected_Score
				    		//determine winner			            	
			            	if (Integer.valueOf(columns[12]) > Integer.valueOf(columns[13])) {
			            		winner = 1;
			            	} else if (Integer.valueOf(columns[12]) < Integer.valueOf(columns[13])) {
			            		winner = 2;
			            	} else {
			            		winner = 0;
			            	}
				    	}
				    			    		
				    	String eventName = columns[1]; //Match_Name
				    	TextView dv1 = new TextView(currActivity);				    	
				    	dv1.setPadding(10, 0, 10, 0);
				    	dv1.setText(eventName);
				    	// The winner is passed to highlightWinner together with the "vs"
				    	// separator, and refreshLiveScore repeats this call when a live score
				    	// changes.
				    	infoSingleton.highlightWinner(dv1, eventName, "vs", winner, Color.RED, 0.9f);
						dv1.setTextColor(0xFF000000);
				    	dv1.setMaxEms(10);
				    	tr.addView(dv1);			    		            			    	
				    	
				    	TextView dv6 = new TextView(currActivity);				    		        	
				    	dv6.setPadding(2, 0, 5, 0);
				    	dv6.setText(scoreLine);
				    	dv6.setTextColor(0xFF000000);
				    	dv6.setMaxEms(10);
				    	tr.addView(dv6);				    	
				    	
				    	String homeWinOdd = columns[7]; //Home_Win_Odd
				    	TextView dv3 = new TextView(currActivity);
				    	dv3.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
				    	dv3.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
				    	dv3.setPadding(8, 0, 8, 0);
				    	dv3.setText(homeWinOdd);
				    	dv3.setTextColor(0xFF0000FF);
				    	if (winner == 1) {
				    		dv3.setBackgroundColor(0xFF00FFFF);
				    	}
				    	dv3.setGravity(Gravity.CENTER_HORIZONTAL);
				    	if (InfoSingleton.advanceFeatures) {
				    		// The selection id is stored as the view id for onLongClick. A
				    		// non-numeric value throws and drops the row.
				    		dv3.setId(Integer.valueOf(columns[6])); //selectionID
							dv3.setOnLongClickListener(this);
				    	}				    	
				    	tr.addView(dv3);
		            	
				    	String drawOdd = columns[9]; //Draw_Odd
				    	TextView dv4 = new TextView(currActivity);
				    	dv4.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
				    	dv4.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
				    	dv4.setPadding(8, 0, 8, 0);		            	
				    	dv4.setText(drawOdd);
				    	dv4.setTextColor(0xFF0000FF);
				    	if (winner == 0) {
				    		dv4.setBackgroundColor(0xFF00FFFF);
				    	}
				    	dv4.setGravity(Gravity.CENTER_HORIZONTAL);
				    	if (InfoSingleton.advanceFeatures) {
				    		dv4.setId(Integer.valueOf(columns[8])); //selectionID
				    		dv4.setOnLongClickListener(this);
				    	}		            					    	
				    	tr.addView(dv4);				    	
				    	
		            	String awayWinOdd = columns[11]; //Away_Win_Odd
				    	TextView dv5 = new TextView(currActivity);
				    	dv5.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
				    	dv5.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
				    	dv5.setPadding(8, 0, 8, 0);		            	
				    	dv5.setText(awayWinOdd);
				    	dv5.setTextColor(0xFF0000FF);
				    	if (winner == 2) {
				    		dv5.setBackgroundColor(0xFF00FFFF);
				    	}
				    	dv5.setGravity(Gravity.CENTER_HORIZONTAL);
				    	if (InfoSingleton.advanceFeatures) {
				    		dv5.setId(Integer.valueOf(columns[10])); //selectionID
				    		dv5.setOnLongClickListener(this);
				    	}			    	
				    	tr.addView(dv5);
		            	
				    	tr.setGravity(Gravity.CENTER_VERTICAL);
		            	tr.setBackgroundResource(R.drawable.white_rect);		            	
		            	tr.setPadding(0, 15, 0, 15);
					    // The row is added only after every cell was built, so an exception
					    // anywhere above leaves no half-built row. A date header added for it
					    // stays in the table.
					    tlList.addView(tr);
		            	
		            } catch(Exception e) {
				    	e.printStackTrace();
				    	continue;
				    }

				}			    
			} 
		} else {
			// Placeholder used when there is no text: six blank rows, with the message split over
			// the third and fourth.
			for (int i = 0; i < 6; i++) {
				TableRow tr = new TableRow(currActivity);
				tr.setClickable(false);
				tr.setBackgroundResource(R.drawable.white_rect);
				tr.setGravity(Gravity.CENTER_VERTICAL);

	            TextView dv = new TextView(currActivity);
	            dv.setTextColor(0xFF000000);
	            dv.setMinEms(2);
	            dv.setGravity(Gravity.CENTER);
	            dv.setTextSize(15);
	            dv.setPadding(20, 10, 0, 10);
	            if (i==2)
	            	dv.setText("No results available");
	            else if (i==3)
	            	dv.setText("at the moment");
	            else
	            	dv.setText("");
	            dv.setTypeface(null, Typeface.NORMAL);
	            tr.addView(dv);

			    tlList.addView(tr);
			}
		}		
	}
	
	/**
	 * Returns the text between the first "(" and the first ")". For example, "1(4)" gives "4".
	 * With no "(" the substring starts at 0, and with no ")" the end index is -1, so substring
	 * throws. The fill methods catch that per row.
	 */
	private String extractPenaltyScore(String scoreLine) {
		int startIndex = scoreLine.indexOf("(", 0);
		int endIndex = scoreLine.indexOf(")", 0);
		return scoreLine.substring(startIndex + 1, endIndex);
	}
	
	/**
	 * Posts a SOAP request for all results of an event type and turns the reply into the row text
	 * that fillList reads. It calls the internal operation when advanceFeatures is on, and the
	 * public one otherwise.
	 */
	private class HttpGetEventResultsTask extends AsyncTask<String, Void, String> {		
        @Override
        protected String doInBackground(String... params) {
            String response = "";
            String sEventTypeId = params[0];
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://www.sportsdata.example/webservice/sportsservice.asmx");
            // Gzip is only requested. The body is unwrapped below only if the server's
            // Content-Encoding header says gzip.
            httppost.setHeader("Accept-Encoding", "gzip");
            httppost.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");            
            
            try {
            	String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            	SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
            	SOAPRequestXML += "<soap:Body>";
            	if (InfoSingleton.advanceFeatures) {
            		SOAPRequestXML += "<GetEventResultsInternal xmlns=\"http://www.sportsdata.example/webservice/\">";
            		SOAPRequestXML += "<sEventTypeId>" + sEventTypeId + "</sEventTypeId>";         
            		SOAPRequestXML += "</GetEventResultsInternal>";	
            	} else {
	            	SOAPRequestXML += "<GetEventResults xmlns=\"http://www.sportsdata.example/webservice/\">";
	            	SOAPRequestXML += "<sEventTypeId>" + sEventTypeId + "</sEventTypeId>";         
	            	SOAPRequestXML += "</GetEventResults>";
            	}
            	SOAPRequestXML += "</soap:Body>";
            	SOAPRequestXML += "</soap:Envelope>";
                           
                httppost.setHeader("Content-Type", "text/xml; charset=utf-8");                  
                StringEntity se = new StringEntity(SOAPRequestXML, "UTF-8");
                httppost.setEntity(se);
                HttpResponse httpResponse = httpclient.execute(httppost);
                InputStream content = httpResponse.getEntity().getContent();                
                Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
    			if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))                         
    	  		  content = new GZIPInputStream(content);
    			    			
	            BufferedReader rd = new BufferedReader(new InputStreamReader(
	            		content));
	
	            String line = "";
	            // readLine drops the line breaks, so the raw body is joined into one line. The
	            // newline-separated rows come from convertFormat.
	            while ((line = rd.readLine()) != null) {
	                response += line;
	            }             
            } catch(Exception e) {
                e.printStackTrace();
                // Any network or read error yields "", which onPostExecute treats as no data.
                return "";
            }
            
            String res = currActivity.parseXml(response, "Event");
            // Every "&" becomes the numeric reference "&#38;" before convertFormat runs, including
            // one already starting an entity. For example, "&amp;" becomes "&#38;amp;".
            res = res.replaceAll("&", "&#38;");
            res = currActivity.convertFormat(res, "Event");
            return res;
        }
        
        @Override
        protected void onPostExecute(String result)  {
        	// If the fragment is no longer attached, the table is left alone, but the spinner is
        	// still dismissed below.
        	if (isAdded()) {
	            // On success the cache, the table and the file are updated in that order. An empty
	            // reply with no network gives a toast and leaves the old table. An empty reply
	            // with network redraws the "No results available" placeholder.
	            if (result != "") {
	            	currActivity.resultsCache = result;
	            	fillList(result);
	            	infoSingleton.writeResultsDataToFile(result, infoSingleton.mainActivity.eventTypeId);
	            } else if (!currActivity.isNetworkAvailable()) {
	            	String message = "No Internet connection";
	    	    	Toast toast = Toast.makeText(currActivity, message, Toast.LENGTH_LONG);
	    	    	toast.setGravity(Gravity.CENTER, 0, -40);
	    	    	toast.show();
	            } else {
	            	fillList(result);
	            }
	        }
        	currActivity.removeProgDialog();
        }
    }
	
	/**
	 * Fetches one event's full data on a row tap and opens EventsActivity with it. Its three
	 * parameters are the event type id, the event id and a sort field.
	 */
	private class HttpGetEventsByIdTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String response = "";
            String eventTypeId = params[0];
            String eventId = params[1];
            String sortField = params[2];
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://www.sportsdata.example/webservice/sportsservice.asmx");
            httppost.setHeader("Accept-Encoding", "gzip");
            httppost.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");            
            
            try {
            	String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            	SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
            	SOAPRequestXML += "<soap:Body>";
            	SOAPRequestXML += "<GetEventsById xmlns=\"http://www.sportsdata.example/webservice/\">";
            	SOAPRequestXML += "<sEventTypeId>" + eventTypeId + "</sEventTypeId>";
            	SOAPRequestXML += "<sEventId>" + eventId + "</sEventId>";
            	SOAPRequestXML += "<sSortField>" + sortField + "</sSortField>";
            	SOAPRequestXML += "</GetEventsById>";
            	SOAPRequestXML += "</soap:Body>";
            	SOAPRequestXML += "</soap:Envelope>";
                           
                httppost.setHeader("Content-Type", "text/xml; charset=utf-8");                  
                StringEntity se = new StringEntity(SOAPRequestXML, "UTF-8");
                httppost.setEntity(se);
                HttpResponse httpResponse = httpclient.execute(httppost);
                InputStream content = httpResponse.getEntity().getContent();                
                Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
    			if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))                         
    	  		  content = new GZIPInputStream(content);
    			    			
	            BufferedReader rd = new BufferedReader(new InputStreamReader(
	            		content));
	
	            String line = "";
	            while ((line = rd.readLine()) != null) {
	                response += line;
	            }             
            } catch(Exception e) {
                e.printStackTrace();
                return "";
            }
            
            String res = currActivity.parseXml(response, "Event");
            res = res.replaceAll("&", "&#38;");
            res = currActivity.convertFormat(res, "Event");
            return res;
        }
        
        @Override
        protected void onPostExecute(String result)  {
            if (result != "") {
            	Intent resultIntent = new Intent();
            	resultIntent.setClass(currActivity, EventsActivity.class);
            	resultIntent.putExtra("event_title", "");            	
            	// The whole converted reply travels as the "events" extra, with an empty title.
            	resultIntent.putExtra("events", result); // pass the data string
            	// a screen left while the request ran opens nothing
            	if (isAdded()) startActivity(resultIntent);
            } else {
            	// An empty reply gives a toast that tells a missing connection apart from an empty
            	// answer. The spinner is removed on both paths.
            	String message; 
            	if (!currActivity.isNetworkAvailable())            		
    	            message = "No Internet connection";            	
    	        else
    	            message = "No result";
            	Toast toast = Toast.makeText(currActivity, message, Toast.LENGTH_LONG);
            	toast.setGravity(Gravity.CENTER, 0, -40);
            	toast.show();
            }            
            currActivity.removeProgDialog();
        }
    }
	
	/**
	 * Runs the same GetEventsById request as HttpGetEventsByIdTask, but for one live row. It keeps
	 * the event id in a field so that onPostExecute can find that row. It neither shows nor
	 * removes the progress dialog.
	 */
	private class HttpGetEventsByIdLiveTask extends AsyncTask<String, Void, String> {
		String eventId = "";
		
        @Override
        protected String doInBackground(String... params) {
            String response = "";            
            String eventTypeId = params[0];
            // Stored here on the worker thread, then read back in onPostExecute.
            eventId = params[1];
            String sortField = params[2];
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://www.sportsdata.example/webservice/sportsservice.asmx");
            httppost.setHeader("Accept-Encoding", "gzip");
            httppost.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");            
            
            try {
            	String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            	SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
            	SOAPRequestXML += "<soap:Body>";
            	SOAPRequestXML += "<GetEventsById xmlns=\"http://www.sportsdata.example/webservice/\">";
            	SOAPRequestXML += "<sEventTypeId>" + eventTypeId + "</sEventTypeId>";
            	SOAPRequestXML += "<sEventId>" + eventId + "</sEventId>";
            	SOAPRequestXML += "<sSortField>" + sortField + "</sSortField>";
            	SOAPRequestXML += "</GetEventsById>";
            	SOAPRequestXML += "</soap:Body>";
            	SOAPRequestXML += "</soap:Envelope>";
                           
                httppost.setHeader("Content-Type", "text/xml; charset=utf-8");                  
                StringEntity se = new StringEntity(SOAPRequestXML, "UTF-8");
                httppost.setEntity(se);
                HttpResponse httpResponse = httpclient.execute(httppost);
                InputStream content = httpResponse.getEntity().getContent();                
                Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
    			if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))                         
    	  		  content = new GZIPInputStream(content);
    			    			
	            BufferedReader rd = new BufferedReader(new InputStreamReader(
	            		content));
	
	            String line = "";
	            while ((line = rd.readLine()) != null) {
	                response += line;
	            }             
            } catch(Exception e) {
                e.printStackTrace();
                return "";
            }
            
            String res = currActivity.parseXml(response, "Event");
            res = res.replaceAll("&", "&#38;");
            res = currActivity.convertFormat(res, "Event");
            return res;
        }
        
        @Override
        protected void onPostExecute(String result)  {
            if (result != "") {
            	// The score cells are updated before the reply is merged into the cache file for
            	// this event type.
            	refreshLiveScore(eventId, result);        	
            	//update events cache data file 
            	infoSingleton.updateResultsDataFile(result, String.valueOf(infoSingleton.mainActivity.eventTypeId));
            } else {
            	// Each failed poll shows its own toast, so one tick with several live rows and no
            	// connection shows one toast per row.
            	String message; 
            	if (!currActivity.isNetworkAvailable())            		
    	            message = "No Internet connection";            	
    	        else
    	            message = "No result";
            	Toast toast = Toast.makeText(currActivity, message, Toast.LENGTH_LONG);
            	toast.setGravity(Gravity.CENTER, 0, -40);
            	toast.show();
            }                        
        }
    }
	
	/**
	 * Writes a live reply into the row recorded for eventId. This reply's columns differ from the
	 * list format: scores are at 8 and 9, and flags are at 15.
	 */
	private void refreshLiveScore(String eventId, String result) {
		String[] cols = result.split(";");
		
		TableRow tr = mapLiveEventTableRow.get(eventId);
		// a refresh may have cleared the row, or the event is no longer live
		if (tr == null) return;
		String scoreLine = "";
    	int winner = 0;
    	
    	String flags = cols[15];
    	// The flags column is the last field and carries the reply's line break. For example,
    	// "3\n" becomes "3", which selects the PS branch.
    	flags = flags.replaceAll("\n", ""); //strip line breaks from the flags column
    	int evflags = Integer.valueOf(flags);
    	if ((evflags & BIT_PS) != 0) {
    		scoreLine = extractPenaltyScore(cols[8]) + ":" + extractPenaltyScore(cols[9]);
    		scoreLine += " PS";
    	} else if ((evflags & BIT_ET) != 0) {
    		scoreLine = cols[8] + ":" + cols[9];
    		scoreLine += " ET";
    	} else {
    		scoreLine = cols[8] + ":" + cols[9]; //Home_Corrected_Score:Away_Corrected_Score
    		//determine winner			            	
        	if (Integer.valueOf(cols[8]) > Integer.valueOf(cols[9])) {
        		winner = 1;
        	} else if (Integer.valueOf(cols[8]) < Integer.valueOf(cols[9])) {
        		winner = 2;
        	} else {
        		winner = 0;
        	}
    	}
    	
    	// Child positions follow the fill order: 2 name, 3 score, 4 to 6 home, draw and away odds.
    	// The blinking time cell at 1 is left as it is.
    	TextView tvScore = (TextView) tr.getChildAt(3);
    	tvScore.setText(scoreLine);
    	TextView tvEventName = (TextView) tr.getChildAt(2);
    	String eventName = tvEventName.getText().toString();
    	TextView tvHomeOdds = (TextView) tr.getChildAt(4);
    	TextView tvDrawOdds = (TextView) tr.getChildAt(5);
    	TextView tvAwayOdds = (TextView) tr.getChildAt(6);
    	infoSingleton.highlightWinner(tvEventName, eventName, "vs", winner, Color.RED, 0.9f);
    	// The cell of the current outcome turns aqua and the other two are cleared to transparent.
    	// This lets the highlight move when the leader changes between polls.
    	if (winner == 1) {
    		tvHomeOdds.setBackgroundColor(0xFF00FFFF); //Aqua Color	    	
        	tvDrawOdds.setBackgroundColor(0x00000000);
    		tvAwayOdds.setBackgroundColor(0x00000000);
    	} else if (winner == 2) {
    		tvAwayOdds.setBackgroundColor(0xFF00FFFF); //Aqua Color
    		tvHomeOdds.setBackgroundColor(0x00000000);
    		tvDrawOdds.setBackgroundColor(0x00000000);    		
    	} else {
        	tvDrawOdds.setBackgroundColor(0xFF00FFFF); //Aqua Color    	
    		tvHomeOdds.setBackgroundColor(0x00000000);
    		tvAwayOdds.setBackgroundColor(0x00000000);
    	}    	
	}
	
	/**
	 * Asks for a new odd for one selection and posts it with HttpUpdateOddTask. Cancel only closes
	 * the dialog.
	 */
	public void showOddUpdateDialog(final String selectionId, String currOdd){
		final EditText etOdd = new EditText(currActivity);
		etOdd.setHint("New Odd");
		// The phone input type brings up a numeric keypad that still allows symbols such as the
		// decimal point.
		etOdd.setInputType(InputType.TYPE_CLASS_PHONE);
		etOdd.setText("");

		new AlertDialog.Builder(currActivity)
			.setView(etOdd)
			.setTitle("Update Selection Id (" + selectionId + ")" )
			.setMessage("Current Odd: " + currOdd)											
			.setPositiveButton("Update", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					String newOdd = etOdd.getText().toString();
					HttpUpdateOddTask soapReqUpdate = new HttpUpdateOddTask();
		            soapReqUpdate.execute(selectionId, newOdd);
				}
		}) 
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
		}).show();
	}

	/**
	 * Posts an UpdateOdd SOAP call and returns the raw reply body, or "Failed: " followed by the
	 * exception, for onPostExecute to show as a toast. No gzip is requested, so the body is read
	 * as sent.
	 */
	private class HttpUpdateOddTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String response = "";            
            String sSelectionId = params[0];
            String sNewOdd = params[1];
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://www.sportsdata.example/webservice/sportsservice.asmx");            
            
            try {
            	String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            	SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
            	SOAPRequestXML += "<soap:Body>";
            	SOAPRequestXML += "<UpdateOdd xmlns=\"http://www.sportsdata.example/webservice/\">";
            	SOAPRequestXML += "<sSelectionId>" + sSelectionId + "</sSelectionId>";
            	// user input is escaped so it cannot alter the request XML
            	SOAPRequestXML += "<sNewOdd>" + TextUtils.htmlEncode(sNewOdd) + "</sNewOdd>";            	            	
            	SOAPRequestXML += "</UpdateOdd>";
            	SOAPRequestXML += "</soap:Body>";
            	SOAPRequestXML += "</soap:Envelope>";
                           
                httppost.setHeader("Content-Type", "text/xml; charset=utf-8");                  
                StringEntity se = new StringEntity(SOAPRequestXML, "UTF-8");
                httppost.setEntity(se);
                HttpResponse httpResponse = httpclient.execute(httppost);
                InputStream content = httpResponse.getEntity().getContent();                
    			    			
	            BufferedReader rd = new BufferedReader(new InputStreamReader(
	            		content));
	
	            String line = "";
	            while ((line = rd.readLine()) != null) {
	                response += line;
	            }             
            } catch(Exception e) {
                e.printStackTrace();
                response = "Failed: " + e;
            }
            
            return response;
        }
        
        @Override
        protected void onPostExecute(String result)  {
        	Toast.makeText(currActivity, result, Toast.LENGTH_SHORT).show();
        }
	}

	/**
	 * Reached only from odds cells, which the fill methods register when advanceFeatures is on.
	 * The cell's view id holds the selection id, and its text holds the current odd. Returning
	 * true consumes the long press.
	 */
	@Override
	public boolean onLongClick(View v) {
		TextView tv = (TextView)v;
		String currOdd = tv.getText().toString();
		int selectionId = tv.getId();
		showOddUpdateDialog(String.valueOf(selectionId), currOdd);
		return true;			
	}
	
	/**
	 * Runs on the Timer thread and starts one HttpGetEventsByIdLiveTask per recorded live row on
	 * each tick. Each task then updates its row on the UI thread.
	 */
	private class refreshLiveScoreTask extends TimerTask {
		@Override
		public void run() {
			// AsyncTask needs a Looper on this timer thread
			if (!isPrepared) {
			    Looper.prepare();
			    isPrepared = true;
			}		
			
			// An empty map means no live rows, so a tick sends no requests.
			if (!mapLiveEventTableRow.isEmpty()) {
    	    	for (Map.Entry<String, TableRow> entry : mapLiveEventTableRow.entrySet()) {
	    		   String eventId = entry.getKey();		    		   		 	   		   
	    		   HttpGetEventsByIdLiveTask soapReq = new HttpGetEventsByIdLiveTask();
		           // The key is the event id, and a sort field of "" is sent, the same as for a
		           // row tap.
		           soapReq.execute(String.valueOf(currActivity.eventTypeId), eventId, "");
	    	    }	    		
    	  }
		 }
	}
}

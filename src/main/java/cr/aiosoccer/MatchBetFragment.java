/*
 * Shows the match odds for the hosting activity's current event type as a table, grouped under
 * local-date headers with 1, X and 2 columns, and fetches that data from a SOAP web service. On
 * creation it loads the odds text cached on file into MainActivity's matchBetCache and draws it,
 * or starts a background fetch when that cache is empty; the refresh button clears the cache to
 * force a fetch. Team data is fetched into the activity's teamsCache only when none is held, and
 * is handed to InfoSingleton. Tapping a row fetches that event and opens EventsActivity, and with
 * InfoSingleton.advanceFeatures on, a long press on an odd opens a dialog that posts a new value
 * for that selection. The three read tasks are started after showing the activity's spinner
 * dialog, and each removes it in onPostExecute.
 */
package cr.aiosoccer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelravik.wc2018.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class MatchBetFragment extends Fragment implements View.OnLongClickListener {

	/**
	 * Shared singleton that reads and writes the cache files, converts dates and fills the teams
	 * map; fillList and the tasks all go through it.
	 */
	private InfoSingleton infoSingleton = InfoSingleton.getInstance();
	
	// Web service endpoint
	private String MATCHBET_WS_URL = "http://www.soccerodds.example/webservice/sportsservice.asmx";
	
	/**
	 * Hosting activity, cast in onCreateView; the listeners and all four tasks read its caches,
	 * event type and dialogs, so none of them may run before onCreateView has set it.
	 */
	MainActivity currActivity = null;
	
	TextView tvRefresh;
	TextView tvShare;
	TextView tvEventTypeName;
	
	@Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
		
		// The cast needs the fragment to be hosted by MainActivity; any other host throws
		// ClassCastException here.
		currActivity = (MainActivity) getActivity();
		
        View rootView = inflater.inflate(
                R.layout.fragment_matchbet, container, false);
        
        tvRefresh = (TextView) rootView.findViewById(R.id.tvRefresh);
        tvRefresh.setOnClickListener(tvRefreshOnClickListener);
        
        tvShare = (TextView) rootView.findViewById(R.id.tvShare);
        tvShare.setOnClickListener(tvShareOnClickListener);
        
        tvEventTypeName = (TextView) rootView.findViewById(R.id.tvEventTypeName);
        
        // With advanceFeatures the title also shows the id, e.g. name "Group A" with id 5 gives
        // "Group A (5)".
        if(InfoSingleton.advanceFeatures) {
        	tvEventTypeName.setText(currActivity.eventTypeName + " (" + currActivity.eventTypeId + ")"); 
        } else {
        	tvEventTypeName.setText(currActivity.eventTypeName); 
        }
        
        tlList = (TableLayout) rootView.findViewById(R.id.matchbetTableLayout);
		
        // Seeds the in-memory odds cache from the file kept per event type id, so refreshView
        // below can draw without a network call when that file holds data.
        currActivity.matchBetCache = infoSingleton.readMatchOddsDataFromFile(infoSingleton.mainActivity.eventTypeId);
		
		// Runs after tlList is found, because fillList clears and fills that table.
		refreshView();
		
		// Team data is fetched only when the activity holds none, passing "*" as the sGroup value
		// of the request; otherwise the cached string goes straight to fillTeamsMap.
		if(currActivity.teamsCache == "" || currActivity.teamsCache.isEmpty()) {
			currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
			
			HttpGetTeamMembersTask soapReq = new HttpGetTeamMembersTask();
	    	soapReq.execute(new String[]{String.valueOf(infoSingleton.mainActivity.eventTypeId), "*"});
		} else {
			currActivity.infoSingleton.fillTeamsMap(currActivity.teamsCache);
		}
		
		return rootView;
    }
	
	public boolean onRetainLastNonConfigurationInstance() {
		return true;
	}
	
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
	 * Clearing the cache first makes refreshView take its fetch branch, so the table is reloaded
	 * from the service; the old rows stay visible until the task's onPostExecute redraws them.
	 */
	View.OnClickListener tvRefreshOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			currActivity.matchBetCache = "";
			refreshView();
		}                
     };

     View.OnClickListener tvShareOnClickListener = new View.OnClickListener() {
 		@Override
 		public void onClick(View view) {
 			shareThisApp();
 		}                
     };
     
     /**
      * Sends a fixed plain-text message through the system chooser, so the user picks the app that
      * shares it; nothing comes back to this fragment.
      */
     private void shareThisApp() {
 		Intent sendIntent = new Intent(Intent.ACTION_SEND);
 		
 		String result = "Hi, I'd like to share this app with you:\n\n" +
 				"https://play.google.com/store/apps/details?id=com.example.worldcup" +
 				"\n\nHope you like it.";
 		
 		sendIntent.putExtra(Intent.EXTRA_TEXT, result);
 		sendIntent.setType("text/plain");
 		startActivity(Intent.createChooser(sendIntent, "Share World Cup'18 App"));
       }

    /**
     * Draws from matchBetCache when it holds text, otherwise shows the spinner and starts
     * HttpGetMatchBetTask, whose onPostExecute fills the table and the cache later on the main
     * thread.
     */
    private void refreshView() {
		if(currActivity.matchBetCache != "" && !currActivity.matchBetCache.isEmpty()) {
			fillList(currActivity.matchBetCache);
		} else {
			currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
			
			HttpGetMatchBetTask soapReq = new HttpGetMatchBetTask();
	    	soapReq.execute(new String[]{String.valueOf(infoSingleton.mainActivity.eventTypeId)});
		}
    }
 
	/**
	 * Table that fillList rebuilds from scratch on each call; it is set in onCreateView.
	 */
	protected TableLayout tlList;
	/**
	 * Parses newline-separated, semicolon-delimited odds text into table rows. Rows are grouped
	 * only by consecutive equal local dates, so the input must already be ordered by date: two
	 * lines on the same day share one header, while a line for that day coming after a different
	 * date gets a second header. Empty input draws five placeholder rows instead.
	 */
	private void fillList(String data) {
		// Removing all views first keeps repeated calls, from refresh or a finished fetch, from
		// stacking tables.
		tlList.removeAllViews();
		
		// Holds the last header's text; starting empty makes the first line always open a header.
		String prevEventDate = "";
		
		if (data != "" && !data.equalsIgnoreCase("")) {
			// A trailing newline adds no empty row, since String.split drops trailing empty
			// strings.
			String[] rows = data.split("\n");
			int totalRows = rows.length;

			if (totalRows > 0) {
				for(int r=0;r<totalRows;r++) {
					String[] columns = rows[r].split(";");
					
					// Column 0: Event Id
					// Column 1: Event Name
					// Column 2: Event DT
					// Column 6: Home Team Win Selectionid
					// Column 7: Home Team Win Odd
					// Column 8: Draw Selectionid
					// Column 9: Draw Odd
					// Column 10: Away Team Win Selectionid
					// Column 11: Away Team Win Odd
					
					String serverEventDT = columns[2];

					// Column 2 is read before the try below, so every line must have at least
					// three fields or the exception leaves fillList.
					String[] localEventDTItems = infoSingleton.utc_to_local(serverEventDT).split(" ");
					// localEventDTItems[0]: date (yyyy-MM-dd)
					// localEventDTItems[1]: time
					
					String weekday = infoSingleton.getWeekday(localEventDTItems[0], "yyyy-MM-dd");
					// This combined date and weekday text is both the header label and the value
					// compared with prevEventDate.
					String localEventDate = localEventDTItems[0] + " (" + weekday + ")";
					
					// A new banner and column header pair is added only when the local date
					// differs from the previous line's.
					if(!localEventDate.equalsIgnoreCase(prevEventDate)) {
						prevEventDate = localEventDate;
						
						// The date banner sits in its own nested TableLayout, so its one cell does
						// not take part in the outer table's column widths.
						TableLayout tlDateHeader = new TableLayout(currActivity);
						
						TableRow trDateHeader = new TableRow(currActivity);
						TextView dv0 = new TextView(currActivity);
						dv0.setTextAppearance(currActivity, android.R.style.TextAppearance_Medium);
						dv0.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
						dv0.setText(localEventDate);
						dv0.setTextColor(Color.parseColor("#F0D310"));
						dv0.setPadding(10, 0, 0, 0);
						
						trDateHeader.addView(dv0);
						
						trDateHeader.setGravity(Gravity.CENTER_VERTICAL);
						trDateHeader.setBackgroundResource(R.drawable.dark_rect);
						trDateHeader.setPadding(0, 15, 0, 15);
						
						tlDateHeader.addView(trDateHeader);
						tlList.addView(tlDateHeader);
						
						// Column header row built with six cells in the same order as a data row:
						// a hidden cell for the event id, blanks over the time and name, then the
						// "1", "X" and "2" labels over the home, draw and away odds.
						TableRow trh2 = new TableRow(currActivity);
						trh2.setClickable(false);
						
						TextView tvDummy1 = new TextView(currActivity);
						tvDummy1.setText("");
						tvDummy1.setVisibility(View.GONE);
						trh2.addView(tvDummy1);
						
						TextView tvDummy2 = new TextView(currActivity);
						tvDummy2.setText("");
						trh2.addView(tvDummy2);
						
						TextView tvDummy3 = new TextView(currActivity);
						tvDummy3.setText("");
						tvDummy3.setTextColor(Color.WHITE);
						trh2.addView(tvDummy3);
						
						TextView tv1 = new TextView(currActivity);
						tv1.setPadding(6, 0, 6, 0);
						tv1.setText("1");
						tv1.setTextColor(Color.BLACK);
						tv1.setGravity(Gravity.CENTER_HORIZONTAL);
						trh2.addView(tv1);

						TextView tvX = new TextView(currActivity);
						tvX.setPadding(6, 0, 6, 0);
						tvX.setText("X");
						tvX.setTextColor(Color.BLACK);
						tvX.setGravity(Gravity.CENTER_HORIZONTAL);
						trh2.addView(tvX);
						
						TextView tv2 = new TextView(currActivity);
						tv2.setPadding(6, 0, 6, 0);
						tv2.setText("2");
						tv2.setTextColor(Color.BLACK);
						tv2.setGravity(Gravity.CENTER_HORIZONTAL);
						trh2.addView(tv2);
						
						trh2.setGravity(Gravity.CENTER_VERTICAL);
						trh2.setBackgroundResource(R.drawable.yellow_rect);
						trh2.setPadding(0, 2, 0, 2);
						
						tlList.addView(trh2);
					}
					
					// Data row
	        		TableRow tr = new TableRow(currActivity);
	        		tr.setClickable(true);
	        		tr.setId(r);
	        		// A tap reads the event id from the row's first child, the hidden cell added
	        		// below, so that cell must stay at index 0.
	        		tr.setOnClickListener(new View.OnClickListener() {
	    				public void onClick(View v) {
	    					// Get the clicked row
	    					TableRow row = (TableRow) v;
	    				
	    					try {
	    						TextView tv0 = (TextView) row.getChildAt(0);
	    						String eventId = tv0.getText().toString();
	    					
	    						currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
	    					
	    						HttpGetEventsByIdTask soapReq = new HttpGetEventsByIdTask();
	    						// Sends the activity's event type id, the tapped event id and an
	    						// empty sort field; the spinner shown above is removed in that
	    						// task's onPostExecute.
	    						soapReq.execute(new String[]{String.valueOf(currActivity.eventTypeId), eventId, ""});
	    					}
	    					catch(Exception e) {
	    						e.printStackTrace();
	    					}
	    				}
	    			});
					
					// A failure while building the cells, such as a line with fewer than twelve
					// fields or, with advanceFeatures, a non-numeric selection id, skips this row
					// because tlList.addView comes last; a date header already added for this line
					// is kept.
					try {
						String eventId = columns[0];
		            	TextView dv0 = new TextView(currActivity);
		        		dv0.setText(eventId);
		        		dv0.setVisibility(View.GONE);
		        		tr.addView(dv0);
						
		        		TextView dv2 = new TextView(currActivity);
		        		dv2.setPadding(15, 0, 0, 0);
		        		
		        		// Keeps the first five characters of the time part, e.g. "18:30:00"
		        		// becomes "18:30"; a shorter time part throws and skips the row.
		        		dv2.setText(localEventDTItems[1].subSequence(0, 5));
		        		dv2.setTextColor(Color.BLACK);
		        		
		        		tr.addView(dv2);

		        		String eventName = columns[1];
		            	TextView dv1 = new TextView(currActivity);
		            	dv1.setPadding(10, 0, 0, 0);
		            	dv1.setText(eventName);
		            	
		            	// Highlight the separator text
		            	infoSingleton.setTextSpan(dv1, eventName, "vs", Color.RED, 0.9f);
		            	
		            	dv1.setTextColor(Color.BLACK);
		            	// Caps the width at ten ems so long event names wrap instead of widening
		            	// the name column.
		            	dv1.setMaxEms(10);
		        		tr.addView(dv1);
		        		
		        		String homeWinOdd = columns[7];
		        		TextView dv3 = new TextView(currActivity);
		        		dv3.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
		        		dv3.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		        		dv3.setPadding(6, 0, 6, 0);
		        		dv3.setText(homeWinOdd);
		        		dv3.setTextColor(Color.BLUE);
		        		dv3.setGravity(Gravity.CENTER_HORIZONTAL);
		        		
		        		if(InfoSingleton.advanceFeatures) {
		        			// The selection id is stored as the view id so onLongClick can read it
		        			// back; Integer.valueOf needs a value that fits in an int.
		        			dv3.setId(Integer.valueOf(columns[6])); // HomeWinSelectionId
			        		// The listener is the fragment itself, whose onLongClick opens the
			        		// update dialog for the pressed odd.
			        		dv3.setOnLongClickListener(this);
		        		}
		        		
		        		tr.addView(dv3);
		        		
		        		String drawOdd = columns[9];
		        		TextView dv4 = new TextView(currActivity);
		        		dv4.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
		        		dv4.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		        		dv4.setPadding(6, 0, 6, 0);
		        		dv4.setText(drawOdd);
		        		dv4.setTextColor(Color.BLUE);
		        		dv4.setGravity(Gravity.CENTER_HORIZONTAL);
		        		
		        		if(InfoSingleton.advanceFeatures) {
		        			dv4.setId(Integer.valueOf(columns[8])); // DrawSelectionId
			        		dv4.setOnLongClickListener(this);
		        		}
		        		
		        		tr.addView(dv4);
		        		
		        		String awayWinOdd = columns[11];
		        		TextView dv5 = new TextView(currActivity);
		        		dv5.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
		        		dv5.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		        		dv5.setPadding(6, 0, 6, 0);
		        		dv5.setText(awayWinOdd);
		        		dv5.setTextColor(Color.BLUE);
		        		dv5.setGravity(Gravity.CENTER_HORIZONTAL);
		        		
		        		if(InfoSingleton.advanceFeatures) {
		        			dv5.setId(Integer.valueOf(columns[10])); // AwayWinSelectionId
			        		dv5.setOnLongClickListener(this);
		        		}
		        		
		        		tr.addView(dv5);
		        		
		        		tr.setGravity(Gravity.CENTER_VERTICAL);
		        		tr.setBackgroundResource(R.drawable.white_rect);
		        		tr.setPadding(0, 15, 0, 15);
		        		
		        		tlList.addView(tr);
		            }
					catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			// With no data, five blank rows are drawn and only the third (i == 2) carries "No
			// Events Found", so the message sits below two empty rows.
			for(int i=0;i<5;i++) {
				// Empty row
				TableRow tr = new TableRow(currActivity);
				tr.setClickable(false);
				tr.setBackgroundResource(R.drawable.white_rect);
				tr.setGravity(Gravity.CENTER_VERTICAL);
	
				TextView dv = new TextView(currActivity);
				dv.setTextColor(Color.BLACK);
				dv.setMinEms(2);
				dv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				dv.setTextSize(15);
				dv.setPadding(20, 10, 0, 10);
	
				if(i==2) {
					dv.setText("No Events Found");
				} else {
					dv.setText("");
				}
	
				dv.setTypeface(null, Typeface.NORMAL);
				
				tr.addView(dv);
	
				tlList.addView(tr);
			}
		}
	}
	
	/**
     * 
     * Async Task to access the web service
     *
     */
    private class HttpGetEventsByIdTask extends AsyncTask<String, Void, String> {
    	
        /**
         * Runs on a background thread: posts a GetEventsById SOAP request with event type id,
         * event id and sort field in that order, and returns the converted event text, or "" on
         * any network or read failure.
         */
        @Override
        protected String doInBackground(String... params) {
        	
        	String sEventTypeId;
        	String sEventId;
        	String sSortField;
        	String response = "";
        	
        	sEventTypeId = params[0];
			sEventId = params[1];
			sSortField = params[2];
        	
        	HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(MATCHBET_WS_URL);
            // Asks for gzip; the Content-Encoding check below decompresses only when the server
            // actually used it.
            httppost.setHeader("Accept-Encoding", "gzip");
            httppost.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");

            try {
            	String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            	SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
            	SOAPRequestXML += "<soap:Body>";
            	SOAPRequestXML += "<GetEventsById xmlns=\"http://www.soccerodds.example/webservice/\">";
            	SOAPRequestXML += "<sEventTypeId>" + sEventTypeId + "</sEventTypeId>";
            	SOAPRequestXML += "<sEventId>" + sEventId + "</sEventId>";
            	SOAPRequestXML += "<sSortField>" + sSortField + "</sSortField>";
            	SOAPRequestXML += "</GetEventsById>";
            	SOAPRequestXML += "</soap:Body>";
            	SOAPRequestXML += "</soap:Envelope>";
            	
            	httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
            	// The body is encoded as UTF-8, matching the charset named in the Content-Type
            	// header.
            	StringEntity se = new StringEntity(SOAPRequestXML, HTTP.UTF_8);
            	httppost.setEntity(se);
            	HttpResponse httpResponse = httpclient.execute(httppost);
            	
            	InputStream content = httpResponse.getEntity().getContent();

            	Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
    	        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
    	            // The gzip stream wraps the raw one, so the reader below sees plain text
    	            // either way.
    	            content = new GZIPInputStream(content);
    	        }
            	
                BufferedReader rd = new BufferedReader(new InputStreamReader(content));
                String line = "";
                
                // readLine drops line breaks, so the body is joined into one string with no
                // separators.
                while ((line = rd.readLine()) != null) {
                	response += line;
                }
            } 
            catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            
            // Parsing runs only on success; an exception above has already returned "", which
            // onPostExecute treats as no result.
            String res = currActivity.parseXml(response, "Event");
			
			// Every ampersand becomes the numeric reference &#38; before convertFormat, e.g. "A &
			// B" turns into "A &#38; B".
			res = res.replaceAll("&", "&#38;");
			
			res = currActivity.convertFormat(res, "Event");
            return res;
        }

        /**
         * Runs on the main thread. A non-empty result opens EventsActivity with that text as the
         * "events" extra and an empty title; an empty one shows a toast telling a missing
         * connection apart from an empty answer. The spinner is removed in both cases.
         */
        @Override
        protected void onPostExecute(String result) {
        	if (result != "") {
        		Intent resultIntent = new Intent();
            	resultIntent.setClass(currActivity, EventsActivity.class);
    			resultIntent.putExtra("event_title", "");
    			resultIntent.putExtra("events", result);
    			// a screen left while the request ran opens nothing
    			if(isAdded()) startActivity(resultIntent);
            }
            else {
        		String message;
    			
        		if(!currActivity.isNetworkAvailable()) {
        			message = "No Internet connection";
        		} else {
        			message = "No result";
        		}	
        		
        		Toast toast = Toast.makeText(currActivity, message, Toast.LENGTH_LONG);
    			toast.setGravity(Gravity.CENTER, 0, -40);
        		toast.show();
            }
        	
        	currActivity.removeProgDialog();
        }
    }
    
    /**
     * Fetches the match odds for one event type; its result redraws the table and replaces the
     * cache both in memory and on file.
     */
    private class HttpGetMatchBetTask extends AsyncTask<String, Void, String> {
    	
        @Override
        protected String doInBackground(String... params) {
        	
        	String sEventTypeId;
        	String response = "";
        	
        	sEventTypeId = params[0];
			
        	HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(MATCHBET_WS_URL);
            httppost.setHeader("Accept-Encoding", "gzip");
            httppost.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");

            try {
            	String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            	SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
            	SOAPRequestXML += "<soap:Body>";
            	
            	// advanceFeatures switches to the GetMatchBetOddsInternal operation; both
            	// operations take only the event type id, and both answers are parsed as Event
            	// elements below.
            	if(InfoSingleton.advanceFeatures) {
            		SOAPRequestXML += "<GetMatchBetOddsInternal xmlns=\"http://www.soccerodds.example/webservice/\">";
                	SOAPRequestXML += "<sEventTypeId>" + sEventTypeId + "</sEventTypeId>";
                	SOAPRequestXML += "</GetMatchBetOddsInternal>";
            	} else {
            		SOAPRequestXML += "<GetMatchBetOddsByEventId xmlns=\"http://www.soccerodds.example/webservice/\">";
                	SOAPRequestXML += "<sEventTypeId>" + sEventTypeId + "</sEventTypeId>";
                	SOAPRequestXML += "</GetMatchBetOddsByEventId>";
            	}
            	
            	SOAPRequestXML += "</soap:Body>";
            	SOAPRequestXML += "</soap:Envelope>";
            	
            	httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
            	StringEntity se = new StringEntity(SOAPRequestXML, HTTP.UTF_8);
            	httppost.setEntity(se);
            	HttpResponse httpResponse = httpclient.execute(httppost);

            	InputStream content = httpResponse.getEntity().getContent();

            	Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
    	        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
    	            content = new GZIPInputStream(content);
    	        }
    	        
                BufferedReader rd = new BufferedReader(new InputStreamReader(content));
                String line = "";
                
                while ((line = rd.readLine()) != null) {
                	response += line;
                }
            } 
            catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            
            // Same parse and escaping as in HttpGetEventsByIdTask; the result is what fillList and
            // the cache file receive.
            String res = currActivity.parseXml(response, "Event");
			
			res = res.replaceAll("&", "&#38;");
			
			res = currActivity.convertFormat(res, "Event");
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
        	
        	// The table and caches are touched only while the fragment is attached; the spinner is
        	// removed either way, since the activity owns it.
        	if(isAdded()) {
        		if (result != "") {
            		// Stored in the activity so a later refreshView draws it without a fetch, and
            		// written to the per-event-type file that onCreateView reads.
            		currActivity.matchBetCache = result;
            		fillList(result);
            		
            		// Update cache file
                    infoSingleton.writeMatchOddsDataToFile(result, infoSingleton.mainActivity.eventTypeId);
                }
                else {
            		// Without a connection the old table, memory cache and file are left as they
            		// were; with one, an empty answer draws the placeholder rows and writes an
            		// empty string to the file.
            		if(!currActivity.isNetworkAvailable()) {
            			String message = "No Internet connection";
                		Toast toast = Toast.makeText(currActivity, message, Toast.LENGTH_LONG);
            			toast.setGravity(Gravity.CENTER, 0, -40);
            			toast.show();
            		} else {
            			fillList(result);

                		// Update cache file
                        infoSingleton.writeMatchOddsDataToFile("", infoSingleton.mainActivity.eventTypeId);
                	}
                }
        	}
        	
        	currActivity.removeProgDialog();
        }
    }
    
    /**
     * 
     * Async Task to access the web service
     *
     */
    private class HttpGetTeamMembersTask extends AsyncTask<String, Void, String> {
    	
        /**
         * Posts GetTeamMembersByEventId, or GetTeamMembersInternal with advanceFeatures, carrying
         * the event type id and group, and returns the TeamMember elements converted by the
         * activity, or "" on failure.
         */
        @Override
        protected String doInBackground(String... params) {
        	
        	String response = "";
        	String eventTypeId, group;
        	
        	eventTypeId = params[0];
			group = params[1];
			
			HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(MATCHBET_WS_URL);
            httppost.setHeader("Accept-Encoding", "gzip");
            httppost.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");

            try {
            	String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            	SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
            	SOAPRequestXML += "<soap:Body>";
            	
            	if(InfoSingleton.advanceFeatures) {
            		SOAPRequestXML += "<GetTeamMembersInternal xmlns=\"http://www.soccerodds.example/webservice/\">";
            		SOAPRequestXML += "<sEventTypeId>" + eventTypeId + "</sEventTypeId>";
                	SOAPRequestXML += "<sGroup>" + group + "</sGroup>";
                	SOAPRequestXML += "</GetTeamMembersInternal>";
            	} else {
            		SOAPRequestXML += "<GetTeamMembersByEventId xmlns=\"http://www.soccerodds.example/webservice/\">";
            		SOAPRequestXML += "<sEventTypeId>" + eventTypeId + "</sEventTypeId>";
                	SOAPRequestXML += "<sGroup>" + group + "</sGroup>";
                	SOAPRequestXML += "</GetTeamMembersByEventId>";
                }
            	
            	SOAPRequestXML += "</soap:Body>";
            	SOAPRequestXML += "</soap:Envelope>";
            	
            	httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
            	StringEntity se = new StringEntity(SOAPRequestXML, HTTP.UTF_8);
            	httppost.setEntity(se);
            	HttpResponse httpResponse = httpclient.execute(httppost);
            	
            	InputStream content = httpResponse.getEntity().getContent();

	   	        Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
	   	        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
	   	            content = new GZIPInputStream(content);
	   	        }
	   	        
                BufferedReader rd = new BufferedReader(new InputStreamReader(content));
                String line = "";
                
                while ((line = rd.readLine()) != null) {
                	response += line;
                }
            } 
            catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            
            // Same ampersand escaping as the odds tasks, but keyed on TeamMember elements.
            String res = currActivity.parseXml(response, "TeamMember");
			
			res = res.replaceAll("&", "&#38;");
			
			res = currActivity.convertFormat(res, "TeamMember");
            return res;
        }

        /**
         * A non-empty answer becomes the activity's teamsCache, fills the singleton's teams map
         * and is written to the teams file for this event type; an empty one only shows a toast,
         * leaving teamsCache empty so the next onCreateView tries again.
         */
        @Override
        protected void onPostExecute(String result) {
        	
        	if(isAdded()) {
        		if (result != "") {
        			currActivity.teamsCache = result;
             		currActivity.infoSingleton.fillTeamsMap(result);
             		
             		// Update cache file
                    infoSingleton.writeTeamsDataToFile(result, infoSingleton.mainActivity.eventTypeId);
            	}
            	else {
            		String message;
        			
            		if(!currActivity.isNetworkAvailable()) {
            			message = "No Internet connection";
            		} else {
            			message = "No result";
            		}	
            		
            		Toast toast = Toast.makeText(currActivity, message, Toast.LENGTH_LONG);
        			toast.setGravity(Gravity.CENTER, 0, -40);
            		toast.show();
            	}
        	}
        	
        		
        	// Removed outside the isAdded check so the spinner shown in onCreateView closes even
        	// after the fragment is detached.
        	currActivity.removeProgDialog();
        }
    }
    
    /**
     * Sends one new odd for one selection; unlike the other tasks it does not request gzip and
     * passes the raw reply body on.
     */
    private class HttpUpdateOddTask extends AsyncTask<String, Void, String> {
    	
        /**
         * Returns the reply body as one string, or "Failed: " followed by the exception's text, so
         * the caller always gets something to show.
         */
        @Override
        protected String doInBackground(String... params) {
			
        	String response = "";
        	String sSelectionId, sNewOdd;
        	
        	sSelectionId = params[0];
        	sNewOdd = params[1];
			
        	HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(MATCHBET_WS_URL);
            
            try {
            	String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            	SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
            	SOAPRequestXML += "<soap:Body>";
            	SOAPRequestXML += "<UpdateOdd xmlns=\"http://www.soccerodds.example/webservice/\">";
            	SOAPRequestXML += "<sSelectionId>" + sSelectionId + "</sSelectionId>";
            	// User-entered text is escaped before being placed in the XML
            	SOAPRequestXML += "<sNewOdd>" + TextUtils.htmlEncode(sNewOdd) + "</sNewOdd>";
            	SOAPRequestXML += "</UpdateOdd>";
            	SOAPRequestXML += "</soap:Body>";
            	SOAPRequestXML += "</soap:Envelope>";
            	
            	httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
            	StringEntity se = new StringEntity(SOAPRequestXML, HTTP.UTF_8);

            	httppost.setEntity(se);
            	HttpResponse httpResponse = httpclient.execute(httppost);
            	// No Content-Encoding check here, since no gzip was asked for.
            	BufferedReader rd = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                String line = "";
                
                while ((line = rd.readLine()) != null) {
                	response += line;
                }
            } 
            catch (Exception e) {
                e.printStackTrace();
                response = "Failed: " + e;
            }
            
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
        	// Toasts whatever came back, the whole SOAP body on success or the failure text; it
        	// does not check isAdded and uses no spinner.
        	Toast.makeText(currActivity, result, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Builds an input dialog titled with the selection id and showing the current odd; the Update
     * button posts the typed text, which may be empty, and Cancel only closes the dialog.
     */
    public void showOddUpdateDialog(final String selectionId, String currOdd) {
    	final EditText etOdd = new EditText(currActivity);
    	etOdd.setHint("New Odd");
    	etOdd.setText("");

    	new AlertDialog.Builder(currActivity)
    		.setView(etOdd)
    	    .setTitle("Update Selection Id (" + selectionId + ")")
    	    .setMessage("Current Odd: " + currOdd)
    	    .setPositiveButton("Update", new DialogInterface.OnClickListener()
    	    {
    	        public void onClick(DialogInterface dialog, int whichButton)
    	        {
    	            String newOdd = etOdd.getText().toString();
    	            
    	            HttpUpdateOddTask soapReq1 = new HttpUpdateOddTask();
    		    	// Both values reach this handler because selectionId and etOdd are final, so
    		    	// they outlive the method call that built the dialog.
    		    	soapReq1.execute(new String[]{selectionId, newOdd});
    	        }
    	    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener()
    	    {
    	        public void onClick(DialogInterface dialog, int whichButton)
    	        {
    	            // Do nothing.
    	        }
    	    }).show();
    }
    
    /**
     * Only the odds cells get this listener, and only with advanceFeatures, so the view id here is
     * the selection id set in fillList; e.g. a cell with id 1234 and text "2.50" opens the dialog
     * for selection "1234" with current odd "2.50". Returning true marks the long press as
     * handled.
     */
    @Override
    public boolean onLongClick(View v) {
	    TextView tv = (TextView) v;
	    String currOdd = tv.getText().toString();
	    
	    int selectionId = tv.getId();
    	showOddUpdateDialog(String.valueOf(selectionId), currOdd);
    	return true;
	}
}

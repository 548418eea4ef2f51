/*
 * Shows a standings table of team members for the current event type, grouped by a group field,
 * and lets the user open a member's matches or view a squad. The table is built from
 * newline-and-semicolon text held in the activity's teamsCache. onCreateView loads that text from
 * a file through InfoSingleton. When the text is empty, refreshTeams posts a SOAP request on an
 * AsyncTask; its result is cached, drawn by fillTeamsList and written back to the file. A row
 * click runs a second SOAP task and opens EventsActivity with the parsed events; with
 * InfoSingleton.advanceFeatures set, a long click opens a dialog that posts a new sequence number.
 * All of this goes through currActivity, which onCreateView must set first.
 */
package cr.aiosoccer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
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
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class TeamsFragment extends Fragment {
	/**
	 * Static, so it keeps the most recently shown squad dialog across fragment instances; each
	 * showSquadsDialog call replaces it.
	 */
	static public AlertDialog squadListDlg = null;
	/**
	 * Owns the teams cache file and the static flags and maps read in this fragment.
	 */
	private InfoSingleton infoSingleton = InfoSingleton.getInstance();
	/**
	 * Set in onCreateView and used by every method and task here as the Context, the owner of the
	 * progress dialog and the holder of teamsCache and eventTypeId, so nothing here may run before
	 * onCreateView.
	 */
	MainActivity currActivity = null;
	
	protected TableLayout tlTeamsList;
	
	/**
	 * Written by a row's long-click listener and read afterwards by showTeamMemberSeqUpdateDialog
	 * and the update task it starts; a second long click overwrites both values.
	 */
	public String teamMemberId4SeqUpdate = "";
	public String teamMemberName4SeqUpdate = "";
	public String longClickTeamName = "";
	TextView tvRefresh;
	TextView tvEventTypeName;
	/**
	 * Set by a row click just before the events task starts, and read in that task's onPostExecute
	 * to build the events screen title.
	 */
	private String g_teamMemberName = "";

	/**
	 * Order matters here: currActivity must be assigned before any view work, because the refresh
	 * listener and refreshTeams dereference it. teamsCache must also be loaded from the file
	 * before refreshTeams chooses between the cache and the web service.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		currActivity = (MainActivity)getActivity();
		
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_teams, container, false);
		
		// initialize the Table
		tlTeamsList = (TableLayout)rootView.findViewById(R.id.teamsTableLayout);
		
		// refresh clicked
		tvRefresh = (TextView) rootView.findViewById(R.id.tvRefresh);
		tvRefresh.setOnClickListener(tvRefreshOnClickListener);
		
		// Teams label
		tvEventTypeName = (TextView) rootView.findViewById(R.id.tvEventTypeName);
		tvEventTypeName.setText(currActivity.eventTypeName);
		
		// get the teams data from cache
		currActivity.teamsCache = infoSingleton.readTeamsDataFromFile(infoSingleton.mainActivity.eventTypeId);
		
		// With a non-empty cache the table is drawn synchronously here; otherwise it is drawn
		// later, when the fetch task finishes.
		refreshTeams();
		
		return rootView;
	}
	
	/**
	 * These lifecycle overrides only defer to the superclass.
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
	 * refresh the teams
	 */
	private void refreshTeams() {
		// An empty cache means either no data yet or a forced refresh. The fetch shows the
		// activity's spinner, which the task's onPostExecute removes again.
		if (currActivity.teamsCache == "" || currActivity.teamsCache.isEmpty()) {
			// get data from web service
			currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
			
			HttpGetTeamMembersTask soapReq = new HttpGetTeamMembersTask();
			// The second argument, "*", is sent as the group element, asking for the team members
			// of every group.
			soapReq.execute(String.valueOf(infoSingleton.mainActivity.eventTypeId), "*");
		} else {
			// read from cache
			fillTeamsList(currActivity.teamsCache);
		}
		
	}
	
	/**
	 * Constructs the Teams screen from the semicolon-separated rows of data
	 * 
	 * @param data
	 */
	private void fillTeamsList(String data) {
		// Clears the table first, so redrawing from cache or from a fresh fetch never stacks a
		// second copy. Each line is one member and must hold at least 13 semicolon fields: 0
		// member id, 1 team id, 2 name, 3 group id, 5 to 8 matches played, wins, draws and losses,
		// 9 and 10 goals for and against, 11 goal difference, 12 points. String.split drops
		// trailing empty fields, so a line whose last fields are empty gives a shorter array, and
		// indexing it throws.
		tlTeamsList.removeAllViews();
		
		String prevGroupId = "";
		
		String[] rows = data.split("\n");
		int totalRows = rows.length;
		
		if (totalRows > 0) {
			// populate results
			for (int r=0; r<totalRows; r++) {
				String[] columns = rows[r].split(";");
				
				String groupId = columns[3];
				
				// A header is emitted whenever the group id differs from the previous line's,
				// compared case-insensitively, so lines must arrive ordered by group. Groups A, A,
				// B give headers before the first and third lines, while A, B, A would give three
				// headers.
				if (!groupId.equalsIgnoreCase(prevGroupId)) {
					prevGroupId = groupId;
					
					TableLayout tlGroupHeader = new TableLayout(currActivity);			
		
					TableRow trGroupHeader = new TableRow(currActivity);
					TextView headerView = new TextView(currActivity);
					headerView.setTextAppearance(currActivity, android.R.style.TextAppearance_Medium);
					headerView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					headerView.setText(groupId);
	                headerView.setTextColor(0xFFF0D310);  //yellow
	                headerView.setPadding(10, 0, 0, 0);
					trGroupHeader.addView(headerView);
					
	                trGroupHeader.setGravity(Gravity.CENTER_VERTICAL);
	                trGroupHeader.setBackgroundResource(R.drawable.dark_rect);
	                trGroupHeader.setPadding(0, 15, 0, 15);

					tlGroupHeader.addView(trGroupHeader);
					
					// group headers only for tournaments played in groups
					if (currActivity.eventTypeId == InfoSingleton.EVENT_TYPE_EUROPA_LEAGUE ||
					    currActivity.eventTypeId == InfoSingleton.EVENT_TYPE_WORLD_CUP ||
					    currActivity.eventTypeId == InfoSingleton.EVENT_TYPE_EURO_CUP ||
					    currActivity.eventTypeId == InfoSingleton.EVENT_TYPE_CHAMPIONS_LEAGUE
						) {
						// The yellow group title is added only for these four event types; the
						// column header row below is added on every group change regardless.
						tlTeamsList.addView(tlGroupHeader);
					}
	
					// Column header row. Its first three cells mirror the data row's hidden member
					// id, hidden team id and name cell, so that the Pts to +/- labels sit over the
					// same table columns as the figures.
					TableRow trh2 = new TableRow(currActivity); 
					trh2.setClickable(false);
					       
					TextView tvDummy1 = new TextView(currActivity);
					tvDummy1.setText("");
					tvDummy1.setVisibility(View.GONE);
					trh2.addView(tvDummy1);
					TextView tvDummy2 = new TextView(currActivity);
					tvDummy2.setText("");
					tvDummy2.setVisibility(View.GONE);
					trh2.addView(tvDummy2);
					TextView tvDummy4 = new TextView(currActivity);
					tvDummy4.setText("");
					tvDummy4.setTextColor(Color.WHITE);
					trh2.addView(tvDummy4);
					
					// Pts, F:A and +/- get a minimum width of 48 pixels and the single-letter
					// counts 42, since setMinWidth takes pixels.
					int minWidth = 48;
					
					TextView tvPts = new TextView(currActivity);
					tvPts.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
					tvPts.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					tvPts.setGravity(Gravity.CENTER_HORIZONTAL);
					tvPts.setMinWidth(minWidth);
					tvPts.setText("Pts");
					tvPts.setTextColor(Color.BLACK);
					trh2.addView(tvPts);
					TextView tvMP = new TextView(currActivity);
					tvMP.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
					tvMP.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					tvMP.setGravity(Gravity.CENTER_HORIZONTAL);
					tvMP.setMinWidth(42);
					tvMP.setText("MP");
					tvMP.setTextColor(Color.BLACK);
					trh2.addView(tvMP);
					TextView tvW = new TextView(currActivity);
					tvW.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
					tvW.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					tvW.setGravity(Gravity.CENTER_HORIZONTAL);
					tvW.setMinWidth(42);
					tvW.setText("W");
					tvW.setTextColor(Color.BLACK);
					trh2.addView(tvW);
					TextView tvD = new TextView(currActivity);
					tvD.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
					tvD.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					tvD.setGravity(Gravity.CENTER_HORIZONTAL);
					tvD.setMinWidth(42);
					tvD.setText("D");
					tvD.setTextColor(Color.BLACK);
					trh2.addView(tvD);
					TextView tvL = new TextView(currActivity);
					tvL.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
					tvL.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					tvL.setGravity(Gravity.CENTER_HORIZONTAL);
					tvL.setMinWidth(42);
					tvL.setText("L");
					tvL.setTextColor(Color.BLACK);
					trh2.addView(tvL);
					TextView tvGFGA = new TextView(currActivity);
					tvGFGA.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
					tvGFGA.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					tvGFGA.setGravity(Gravity.CENTER_HORIZONTAL);
					tvGFGA.setMinWidth(minWidth);
					tvGFGA.setText("F:A");
					tvGFGA.setTextColor(Color.BLACK);
					trh2.addView(tvGFGA);
					
					TextView tvGD = new TextView(currActivity);
					tvGD.setTextAppearance(currActivity, android.R.style.TextAppearance_Small);
					tvGD.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					tvGD.setGravity(Gravity.CENTER_HORIZONTAL);
					tvGD.setMinWidth(minWidth);
					tvGD.setText("+/-");
					tvGD.setTextColor(Color.BLACK);
					trh2.addView(tvGD);
					
					trh2.setGravity(Gravity.CENTER_VERTICAL);
					trh2.setBackgroundResource(R.drawable.yellow_rect);
					trh2.setPadding(0, 2, 0, 2);
					tlTeamsList.addView(trh2);
				}
				
				// One data row per line. Its cell order must match the header: hidden id, hidden
				// team id, name, then Pts, MP, W, D, L, F:A and +/-.
				TableRow tr = new TableRow(currActivity);
				tr.setClickable(true);
				
				// The id is the line's index within data, so it restarts at 0 on each redraw.
				tr.setId(r);
				
				// The long click is wired only in advanced mode. Returning true consumes the
				// event, so the ordinary click listener does not also fire.
				if (InfoSingleton.advanceFeatures) {
					tr.setOnLongClickListener(new OnLongClickListener() {
						public boolean onLongClick(View v) {
							TableRow _tr = (TableRow)v;
							
							try {
								// Child 0 is the hidden member id and child 2 the name cell. In
								// advanced mode that cell shows "name (teamId)", so the stored
								// name includes the team id suffix.
								TextView tv0 = (TextView)_tr.getChildAt(0);  //TeamMemberId
								teamMemberId4SeqUpdate = tv0.getText().toString();

								TextView tv2 = (TextView)_tr.getChildAt(2);  //TeamMemberName
								teamMemberName4SeqUpdate = tv2.getText().toString();
								
								showTeamMemberSeqUpdateDialog();
							}
							catch (Exception e) {
								e.printStackTrace();
							}
							
							return true;
						}
					});
				}
				
				// A click reads the member id back from the row's hidden first cell rather than
				// from columns, so it gets whatever the row holds at click time.
				tr.setOnClickListener(new View.OnClickListener() {         
		            public void onClick(View v) {            
		            	TableRow _tr = (TableRow)v;
		            	
		            	try {
			                TextView tv0 = (TextView)_tr.getChildAt(0);  //teamMemberId
			                String teamMemberId = tv0.getText().toString();
			                
			                TextView tv2 = (TextView)_tr.getChildAt(2);  //teamMemberName
			                // Kept in a field because the task's onPostExecute builds the events
			                // title from it; in advanced mode it carries the " (teamId)" suffix
			                // too.
			                g_teamMemberName = tv2.getText().toString();
			                
			                // launch webservice GetEventsByTeamMember
							currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
							
							HttpGetEventsByTeamMemberTask soapReq = new HttpGetEventsByTeamMemberTask();
							// The third argument is sent as an empty sort field.
							soapReq.execute(String.valueOf(currActivity.eventTypeId), teamMemberId, "");
		            	}
		            	catch (Exception e) {
		            		e.printStackTrace();
		            	}
		            }
		        });
				
				String teamMemberId = columns[0]; //member id
				TextView teamMemberIdView = new TextView(currActivity);
				teamMemberIdView.setText(teamMemberId);
				// Hidden, but kept in the row because both click listeners read it back at child
				// index 0.
				teamMemberIdView.setVisibility(View.GONE);
				tr.addView(teamMemberIdView);
				
				String teamId = columns[1]; //team id
				TextView teamIdView = new TextView(currActivity);
				teamIdView.setText(teamId);
				teamIdView.setVisibility(View.GONE);
				tr.addView(teamIdView);
				
				String teamMemberName = columns[2]; //member name
				TextView nameView = new TextView(currActivity);
				nameView.setPadding(5, 0, 0, 0);
				if (InfoSingleton.advanceFeatures) {
					// Advanced mode appends the team id: name "Team A" with team id 7 shows "Team
					// A (7)".
					nameView.setText(teamMemberName + " (" + teamId + ")");
				}
				else {
					nameView.setText(teamMemberName);
				}
				nameView.setTextColor(Color.BLACK);
				tr.addView(nameView);
				
				TextView tvPts = new TextView(currActivity);
				tvPts.setGravity(Gravity.CENTER_HORIZONTAL);
				// Points come from field 12 and are shown in red; the other statistics follow in
				// the header's order.
				tvPts.setText(columns[12]); //Pts
				tvPts.setTextColor(Color.RED);
				tr.addView(tvPts);
				TextView tvMP = new TextView(currActivity);
				tvMP.setGravity(Gravity.CENTER_HORIZONTAL);
				tvMP.setText(columns[5]); //MP
				tvMP.setTextColor(Color.BLACK);
				tr.addView(tvMP);
				TextView tvW = new TextView(currActivity);
				tvW.setGravity(Gravity.CENTER_HORIZONTAL);
				tvW.setText(columns[6]); //W
				tvW.setTextColor(Color.BLACK);
				tr.addView(tvW);
				TextView tvD = new TextView(currActivity);
				tvD.setGravity(Gravity.CENTER_HORIZONTAL);
				tvD.setText(columns[7]); //D
				tvD.setTextColor(Color.BLACK);
				tr.addView(tvD);
				TextView tvL = new TextView(currActivity);
				tvL.setGravity(Gravity.CENTER_HORIZONTAL);
				tvL.setText(columns[8]); //L
				tvL.setTextColor(Color.BLACK);
				tr.addView(tvL);
				TextView tvGFGA = new TextView(currActivity);
				tvGFGA.setGravity(Gravity.CENTER_HORIZONTAL);
				// Goals for and against are joined: field 9 = 5 and field 10 = 2 give "5:2".
				tvGFGA.setText(columns[9]+":"+columns[10]); //GF:GA
				tvGFGA.setTextColor(Color.BLACK);
				tr.addView(tvGFGA);
				TextView tvGD = new TextView(currActivity);
				tvGD.setGravity(Gravity.CENTER_HORIZONTAL);
				tvGD.setText(columns[11]); //GD
				tvGD.setTextColor(Color.BLACK);
				tr.addView(tvGD);
	
				tr.setGravity(Gravity.CENTER_VERTICAL);
				tr.setBackgroundResource(R.drawable.white_rect);
				tr.setPadding(0, 8, 0, 8);
				tlTeamsList.addView(tr);
			}
		}
		
	}
	
	/**
	 * click on the refresh
	 * 
	 */
	View.OnClickListener tvRefreshOnClickListener = new View.OnClickListener() {
		// Clearing the cache forces refreshTeams down the web-service branch even when data were
		// loaded before. The file copy is replaced only when the new fetch succeeds.
		public void onClick(View v) {
			// set to no records
			currActivity.teamsCache = "";

			refreshTeams();
		}
	};
	
	
	/**
	 * Builds a one-column list from InfoSingleton.mapTeamMemberNames, which maps member name to
	 * country, keeping entries whose country equals teamName ignoring case. Rows follow the map's
	 * iteration order. A team with no entries still gets a dialog, with an empty list and the
	 * title "<teamName> squad".
	 */
	public void showSquadsDialog(String teamName)
    {
		String squadTitle;

    	// inflate the view
    	LayoutInflater inflater = LayoutInflater.from(currActivity);
    	View dialogView = inflater.inflate(R.layout.squad_list_dialog, null);
    	
    	// table layout
    	TableLayout tlSquad = (TableLayout)dialogView.findViewById(R.id.squadsTableLayout);
    	
    	squadTitle = teamName;
    	
    	// The first matching member is shown without a number and later ones are numbered from 1,
    	// so three matches give "X", "1) Y", "2) Z".
    	int playerNo = 0;
    	
    	// list the team members belonging to this team
		Iterator<Entry<String, String>> it = InfoSingleton.mapTeamMemberNames.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> pairs = it.next();
			String teamMemberName = pairs.getKey();
	    	String country = pairs.getValue();
	    	
	    	// A null country is skipped before equalsIgnoreCase is called on it; the reference
	    	// test only short-cuts the case where both strings are the same object.
	    	if (country != null && (country == teamName || country.equalsIgnoreCase(teamName))) {
	    		TableRow tr = new TableRow(currActivity);
	    	    tr.setClickable(false);
	    	    tr.setBackgroundResource(R.drawable.white_rect);
	    	    tr.setGravity(Gravity.CENTER_VERTICAL);
	    	    
	    	    TextView playerView = new TextView(currActivity);
	    	    playerView.setTextColor(Color.BLACK);
	    	    playerView.setMinEms(2);
	    	    playerView.setGravity(Gravity.LEFT);
	    	    playerView.setTextSize(15);
	    	    playerView.setPadding(20, 10, 0, 10);
	    	    if (playerNo > 0) {
	    	    	playerView.setText(String.valueOf(playerNo) + ") " + teamMemberName);
	    	    }
	    	    else {
	    	    	playerView.setText(teamMemberName);
	    	    }
	    	    playerView.setTypeface(null, Typeface.NORMAL);
	    	    tr.addView(playerView);
	    	    
	    	    tr.setBackgroundResource(R.drawable.white_rect);
	    	    tr.setGravity(Gravity.CENTER_VERTICAL);
	    	    tlSquad.addView(tr);
	    	    
	    	    playerNo++;
	    	}
		}
    	
    	// show the squad dialog
    	squadListDlg = new AlertDialog.Builder(currActivity)
    		.setView(dialogView)
    		.setCancelable(true)
	        .setTitle(squadTitle + " squad")
	        .setPositiveButton("Done", new DialogInterface.OnClickListener() {
	            // The handler is empty because the builder's positive button already dismisses the
	            // dialog.
	            public void onClick(DialogInterface dialog, int whichButton) {
	            }
	        })
	        .show();
    }

	
	// show dialog to update team member sequence
	public void showTeamMemberSeqUpdateDialog()
    {
		// use the activity as the context
    	Context ctx = this.currActivity;
    	
    	// create input edit text box
    	final EditText etSequence = new EditText(ctx);
    	// Relies on teamMemberId4SeqUpdate and teamMemberName4SeqUpdate having just been set by
    	// the long-click listener. The phone input type brings up a numeric keypad, but whatever
    	// text is entered is sent unchecked as the new sequence.
    	etSequence.setHint("Sequence Number"); 
        etSequence.setInputType(InputType.TYPE_CLASS_PHONE);
        etSequence.setText("");
        
    	new AlertDialog.Builder(ctx)
		.setTitle("Update " + teamMemberName4SeqUpdate + " (" + teamMemberId4SeqUpdate + ")")
		.setView(etSequence)
        .setPositiveButton("Update", new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int whichButton) { 
            	String newSequence = etSequence.getText().toString(); 
            	
            	// update to the web service
            	HttpUpdateTeamMemberSeqTask soapReq1 = new HttpUpdateTeamMemberSeqTask();
    			// The request runs without the progress dialog; its outcome reaches the user only
    			// as the toast from HttpUpdateTeamMemberSeqTask.
    			soapReq1.execute(teamMemberId4SeqUpdate, newSequence);
            } 
        })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int whichButton) { 
                // Cancelled. 
            }
	    }).show();
    }
	
	// escape a value for use as XML element text
	private static String escapeXml(String value) {
		// Null is returned as null, which string concatenation in the request builders then turns
		// into the text "null".
		if (value == null) {
			return null;
		}
		// Ampersands are replaced first so that the entities added by the later replacements are
		// not escaped again: "a<b&c" becomes "a&lt;b&amp;c". Quotes are left as they are, which
		// element text allows.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/******** START SOAP INVOKE METHODS ******/
    private class HttpGetEventsByTeamMemberTask extends AsyncTask<String, Void, String>
	{
		/**
		 * Takes the event type id, member id and sort field, in that order, and posts a
		 * GetEventsByTeamMember SOAP envelope. It returns the events as converted by the activity,
		 * or "" when any step of the request throws.
		 */
		@Override
		protected String doInBackground( final String ... params )
		{
			String response = "";
			
			final String eventTypeId = params[0];
			final String teamMemberId = params[1];
			final String sortField = params[2];
			
			HttpClient httpclient = new DefaultHttpClient();
			
			HttpPost httppost = new HttpPost( "http://www.sportsservice.example/webservice/sportsservice.asmx" );
			// Because gzip is requested, the reader below wraps the stream whenever the reply's
			// Content-Encoding says gzip.
			httppost.setHeader("Accept-Encoding", "gzip");
			// A fixed browser-style User-Agent is sent with every request.
			httppost.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");
			
			try
			{
				String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
				SOAPRequestXML = SOAPRequestXML + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				SOAPRequestXML = SOAPRequestXML + "<soap:Body>";

				SOAPRequestXML = SOAPRequestXML + "<GetEventsByTeamMember xmlns=\"http://www.sportsservice.example/webservice/\">";
				// Each parameter is escaped, so a value containing <, > or & cannot break the
				// envelope.
				SOAPRequestXML = SOAPRequestXML + "<sEventTypeId>" + escapeXml(eventTypeId) + "</sEventTypeId>";
				SOAPRequestXML = SOAPRequestXML + "<sTeamMemberId>" + escapeXml(teamMemberId) + "</sTeamMemberId>";
				SOAPRequestXML = SOAPRequestXML + "<sSortField>" + escapeXml(sortField) + "</sSortField>";
				SOAPRequestXML = SOAPRequestXML + "</GetEventsByTeamMember>";
				SOAPRequestXML = SOAPRequestXML + "</soap:Body>";
				SOAPRequestXML = SOAPRequestXML + "</soap:Envelope>";
				
		        httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
		        StringEntity se = new StringEntity(SOAPRequestXML,HTTP.UTF_8);
		        httppost.setEntity(se);
		        HttpResponse httpResponse = httpclient.execute(httppost);
		        
		        InputStream content = httpResponse.getEntity().getContent();  
		        
		        //support gzip
		        Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
		        // Only a Content-Encoding of gzip, in any letter case, triggers decompression; any
		        // other value or a missing header means the body is read as is.
		        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
		        	content = new GZIPInputStream(content);
		        }
		        
		        // InputStreamReader without a charset decodes the reply with the platform default.
		        BufferedReader rd = new BufferedReader(new InputStreamReader(content));
		        
		        String line;
		        while ((line = rd.readLine()) != null) 
		        {
		            // readLine strips line breaks, so a multi-line reply is joined into a single
		            // line.
		            response += line;  //returns a one-line string
		        }
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return "";
			}
			
			//format the data string
			String res = currActivity.parseXml(response, "Event");

			// parseXml picks out the Event elements, and any ampersand in the result is rewritten
			// as the numeric entity &#38; before convertFormat runs. Both activity methods run
			// here on the background thread.
			res = res.replaceAll("&", "&#38;");
			
			//needs to change the xml to match with parse method
			res = currActivity.convertFormat(res, "Event");
			return res;
		}

		@Override
		protected void onPostExecute( String result )
		{
			// A non-empty result opens EventsActivity with the title and the event text as extras.
			// An empty one shows a toast that tells missing connectivity apart from an empty
			// answer.
			if (result != "") {
				// show the list of events belong to player
				String eventTitle = "Group Matches" + " - " + g_teamMemberName;
				Intent resultIntent = new Intent();
				resultIntent.setClass(currActivity, EventsActivity.class);
		        resultIntent.putExtra("event_title", eventTitle);
		        resultIntent.putExtra("events", result);
		        // a screen left while the request ran opens nothing
		        if (isAdded()) startActivity(resultIntent);
			} else {
				// isNetworkAvailable is checked only now, after the request has failed or returned
				// nothing.
				String message = !currActivity.isNetworkAvailable() ? "No Internet connection" : "No result";
				
				Toast toast = Toast.makeText(currActivity, message, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, -40);
				toast.show();
			}
			
			// Runs in both branches, so the spinner shown by the row click is dismissed even when
			// the fragment has left.
			currActivity.removeProgDialog();
		}

	}
    
    /**
     * Fetches the member table for one event type and group, using the internal operation in
     * advanced mode. Its result is the same newline-and-semicolon text that fillTeamsList parses
     * and teamsCache holds.
     */
    private class HttpGetTeamMembersTask extends AsyncTask<String, Void, String>
	{
		@Override
		protected String doInBackground( final String ... params )
		{
			String response = "";
			
			final String eventTypeId = params[0];
			final String group = params[1];
			
			HttpClient httpclient = new DefaultHttpClient();
			
			HttpPost httppost = new HttpPost( "http://www.sportsservice.example/webservice/sportsservice.asmx" );
			httppost.setHeader("Accept-Encoding", "gzip");
			httppost.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");
			
			try
			{
				String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
				SOAPRequestXML = SOAPRequestXML + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				SOAPRequestXML = SOAPRequestXML + "<soap:Body>";

				// Both operations take the same two elements and differ only in the operation
				// name.
				if (InfoSingleton.advanceFeatures) {
					SOAPRequestXML = SOAPRequestXML + "<GetTeamMembersInternal xmlns=\"http://www.sportsservice.example/webservice/\">";
					SOAPRequestXML = SOAPRequestXML + "<sEventTypeId>" + escapeXml(eventTypeId) + "</sEventTypeId>";
					SOAPRequestXML = SOAPRequestXML + "<sGroup>" + escapeXml(group) + "</sGroup>";
					SOAPRequestXML = SOAPRequestXML + "</GetTeamMembersInternal>";
				}
				else {
					SOAPRequestXML = SOAPRequestXML + "<GetTeamMembersByEventId xmlns=\"http://www.sportsservice.example/webservice/\">";
					SOAPRequestXML = SOAPRequestXML + "<sEventTypeId>" + escapeXml(eventTypeId) + "</sEventTypeId>";
					SOAPRequestXML = SOAPRequestXML + "<sGroup>" + escapeXml(group) + "</sGroup>";
					SOAPRequestXML = SOAPRequestXML + "</GetTeamMembersByEventId>";
				}
				SOAPRequestXML = SOAPRequestXML + "</soap:Body>";
				SOAPRequestXML = SOAPRequestXML + "</soap:Envelope>";
				
		        httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
		        StringEntity se = new StringEntity(SOAPRequestXML,HTTP.UTF_8);
		        httppost.setEntity(se);
		        HttpResponse httpResponse = httpclient.execute(httppost);
		        
		        InputStream content = httpResponse.getEntity().getContent();  
		        
		        //support gzip
		        Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
		        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
		        	content = new GZIPInputStream(content);
		        }
		        
		        BufferedReader rd = new BufferedReader(new InputStreamReader(content));
		        
		        String line;
		        while ((line = rd.readLine()) != null) 
		        {
		            response += line;  //returns a one-line string
		        }
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return "";
			}
			
			//format the data string
			String res = currActivity.parseXml(response, "TeamMember");

			// Same post-processing as in the events task, but for TeamMember elements.
			res = res.replaceAll("&", "&#38;");
			
			//needs to change the xml to match with parse method
			res = currActivity.convertFormat(res, "TeamMember");
			return res;
		}

		@Override
		protected void onPostExecute( String result )
		{
			// The table, cache and file are updated only while the fragment is attached, so a
			// reply arriving after the user has left is dropped without being cached.
			if (isAdded()) {
				if (result != "") {
					// Caching in the activity before drawing lets a later refreshTeams reuse the
					// data; writing the file afterwards lets the next onCreateView start from it.
					currActivity.teamsCache = result;
					
					//process the list of team members
					fillTeamsList(result);
					// update the file
					infoSingleton.writeTeamsDataToFile(result, infoSingleton.mainActivity.eventTypeId);
				} else {
					String message = !currActivity.isNetworkAvailable() ? "No Internet connection" : "No result";
					
					Toast toast = Toast.makeText(currActivity, message, Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, -40);
					toast.show();
				}
			}
			
			// Sits outside the isAdded check, so the spinner is removed even when the result is
			// discarded.
			currActivity.removeProgDialog();
		}

	}
    
    /**
     * start webservice UpdateTeamMemberSeqTask
     *
     */
    private class HttpUpdateTeamMemberSeqTask extends AsyncTask<String, Void, String>
	{
		/**
		 * Posts UpdateTeamMemberSequence with the member id and the entered sequence. It returns
		 * the raw reply text, or "Failed: " plus the exception, so the toast always reports
		 * something.
		 */
		@Override
		protected String doInBackground( final String ... params )
		{
			String response = "";
			
			final String sTeamMemberId = params[0];
			final String sSequence = params[1];
			
			HttpClient httpclient = new DefaultHttpClient();
			// Unlike the other requests, this one neither asks for gzip nor sends a custom
			// User-Agent, and the reply is read without decompression.
			HttpPost httppost = new HttpPost( "http://www.sportsservice.example/webservice/sportsservice.asmx" );
			
			try
			{
				String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
				SOAPRequestXML = SOAPRequestXML + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				SOAPRequestXML = SOAPRequestXML + "<soap:Body>";

		        SOAPRequestXML = SOAPRequestXML + "<UpdateTeamMemberSequence xmlns=\"http://www.sportsservice.example/webservice/\">";
		        SOAPRequestXML = SOAPRequestXML + "<sTeamMemberId>" + escapeXml(sTeamMemberId) + "</sTeamMemberId>";
		        SOAPRequestXML = SOAPRequestXML + "<sSequence>" + escapeXml(sSequence) + "</sSequence>";
		        SOAPRequestXML = SOAPRequestXML + "</UpdateTeamMemberSequence>";
				SOAPRequestXML = SOAPRequestXML + "</soap:Body>";
				SOAPRequestXML = SOAPRequestXML + "</soap:Envelope>";
				
		        httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
		        StringEntity se = new StringEntity(SOAPRequestXML,HTTP.UTF_8);
		        httppost.setEntity(se);
		        HttpResponse httpResponse = httpclient.execute(httppost);
		        
		        InputStream content = httpResponse.getEntity().getContent();
		        BufferedReader rd = new BufferedReader(new InputStreamReader(content));
		        
		        String line;
		        while ((line = rd.readLine()) != null) 
		        {
		            response += line;  //returns a one-line string
		        }
			}
			catch (Exception e)
			{
				e.printStackTrace();
				response = "Failed: " + e;
			}
			
			return response;
		}
		
		@Override
		protected void onPostExecute( String result )
		{
			// Shows the unparsed reply text, or the failure message, as a short toast.
			Toast toast = Toast.makeText(currActivity, result, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
    
    /**
     * Fetches each given URL with GET, in order, and concatenates the bodies. The first failure
     * discards everything read so far and stops the loop, so the result is either all bodies
     * joined together or empty.
     */
    public class updateTeamsStandingTask extends AsyncTask<String, Void, String>
    {
    	@Override
    	protected String doInBackground(String ... urls) {
    		String response = "";
    		for (String url : urls) {
    			DefaultHttpClient client = new DefaultHttpClient();
    			HttpGet httpGet = new HttpGet(url);
    			httpGet.setHeader("Accept-Encoding", "gzip");
    			httpGet.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");

    			try {
    				HttpResponse execute = client.execute(httpGet);
    				InputStream content = execute.getEntity().getContent();

    				//support gzip
    				Header contentEncoding = execute.getFirstHeader("Content-Encoding");
    				// Same gzip handling as in the SOAP tasks, since gzip is requested above.
    				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
    					content = new GZIPInputStream(content);
    				}

    				BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
    				String s = "";
    				while ((s = buffer.readLine()) != null) {
    					// Lines and bodies are appended with no separator between them.
    					response += s;
    				}
    			}
    			catch (Exception e) {
    				e.printStackTrace();
    				response = "";
    				break;
    			}
    		}

    		return response;
    	}

    	@Override
    	protected void onPostExecute(String result) {
    		// The joined text, or an empty string after a failure, is shown as a long toast.
    		Toast toast = Toast.makeText(currActivity, result, Toast.LENGTH_LONG);
    		toast.show();
    	}    
    }

    /******** END SOAP INVOKE METHODS ******/
}

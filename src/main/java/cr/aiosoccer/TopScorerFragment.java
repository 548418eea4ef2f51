/*
 * Shows a ranked table of goal scorers for the host activity's current event type, and shows a
 * dialog of one player's goals when a row is tapped. onCreateView loads saved text from
 * InfoSingleton into the activity's topScorersCache, then refreshTopScorers either draws that
 * cache or starts HttpGetTopScorersTask. That task's onPostExecute stores the result in the cache,
 * draws it and writes it back to file. Both tasks post a SOAP request, unzip a gzip reply and pass
 * the XML through the activity's parseXml and convertFormat, giving newline-separated rows of
 * semicolon-separated fields. Each task is started after the activity's progress dialog is shown,
 * and its onPostExecute removes that dialog again.
 */
package cr.aiosoccer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

public class TopScorerFragment extends Fragment {
	TextView tvRefresh;
	TextView tvEventTypeName;
	protected TableLayout tlTopScorersList;
	/**
	 * Shared singleton used here for the per-event-type file cache, stage descriptions and text
	 * spans.
	 */
	private InfoSingleton infoSingleton = InfoSingleton.getInstance();
	/**
	 * Set in onCreateView and used by every other method and both tasks; it also holds the shared
	 * cache string and the event type id.
	 */
	MainActivity currActivity = null;
	/**
	 * Holds the most recently shown goal details dialog; it is only assigned here.
	 */
	private AlertDialog goalDetailsDlg = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host must be a MainActivity, because its cache fields, dialogs and parsing helpers
		// are used throughout.
		currActivity = (MainActivity) getActivity();
		View rootView = inflater
						.inflate(R.layout.fragment_top_scorer, container, false);
		
		tvRefresh = (TextView) rootView.findViewById(R.id.tvRefresh);
		tvRefresh.setOnClickListener(tvRefreshOnClickListener);
		
		tvEventTypeName = (TextView) rootView.findViewById(R.id.tvEventTypeName);
		tvEventTypeName.setText(currActivity.eventTypeName);
		
		tlTopScorersList = (TableLayout)rootView.findViewById(R.id.topScorerTableLayout);
		
		// The saved data is read before refreshTopScorers, so previously fetched results are drawn
		// without a network call; if the read gives empty text, a fetch starts instead.
		currActivity.topScorersCache = infoSingleton.readTopScorersDataFromFile(currActivity.eventTypeId);
		refreshTopScorers();
		return rootView;
	}

	/**
	 * These lifecycle overrides only call the superclass; tasks still running when the view goes
	 * away are handled by the isAdded checks in their onPostExecute.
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
	 * Clearing the shared cache forces refreshTopScorers into its fetch branch, even when data was
	 * loaded from file. The table keeps its old rows until the task finishes.
	 */
	OnClickListener tvRefreshOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			currActivity.topScorersCache = "";
			refreshTopScorers();
		}
	};

	private void refreshTopScorers(){
		// An empty cache starts a fetch behind the progress dialog. That dialog is removed in the
		// task's onPostExecute.
		if(currActivity.topScorersCache == "" || currActivity.topScorersCache.isEmpty()){
			currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
			HttpGetTopScorersTask soapReq = new HttpGetTopScorersTask();
			// These four arguments arrive in doInBackground as params[0..3]: the event id "*", the
			// info type "GOAL", the event type id and an empty sort field.
			soapReq.execute("*", "GOAL", String.valueOf(currActivity.eventTypeId), "");
		}
		else {
			fillTopScorersList(currActivity.topScorersCache);
		}
	}

	/**
	 * Each non-empty line must have at least six semicolon-separated fields. Field 0 is the event
	 * id, 1 the team id, 2 the team shown under "Team", 4 the goal count and 5 the player name;
	 * field 3 is not read. The table is cleared first, so calling this again replaces the earlier
	 * rows rather than appending to them.
	 */
	private void fillTopScorersList(String data){
		tlTopScorersList.removeAllViews();
		if (data == "" || data.equalsIgnoreCase("")) {
			// Empty data draws six blank white rows, with the message split over the third and
			// fourth rows.
			for(int i=0;i<6;i++){
				TableRow tr = new TableRow(currActivity);
				tr.setClickable(false);
				tr.setBackgroundResource(R.drawable.white_rect);
				tr.setGravity(Gravity.CENTER_VERTICAL);

				TextView dv = new TextView(currActivity);
				dv.setTextColor(Color.BLACK);
				dv.setMinEms(2);
				dv.setGravity(Gravity.CENTER);
				dv.setTextSize(15);
				dv.setPadding(20, 10, 0, 10);
				if(i==2) dv.setText("No results available");
				else if(i==3) dv.setText("at the moment");
				else dv.setText("");
				dv.setTypeface(null, Typeface.NORMAL);
				tr.addView(dv);

				tlTopScorersList.addView(tr);
			}
			return;
		}
		// The header starts with two hidden cells so that its visible columns line up with the
		// data rows, whose first two cells are hidden ids.
		String[] rows = data.split("\n");
		int totalRows = rows.length;
		if(totalRows > 0) {
			TableRow thr = new TableRow(currActivity);
			thr.setClickable(false);
			TextView hdv1 = new TextView(currActivity);
			hdv1.setVisibility(View.GONE);
			thr.addView(hdv1);
			TextView hdv2 = new TextView(currActivity);
			hdv2.setVisibility(View.GONE);
			thr.addView(hdv2);
			TextView hdv3 = new TextView(currActivity);
			hdv3.setPadding(0,0,0, 0);
			hdv3.setText("Pos");
			hdv3.setTextColor(Color.parseColor("#F0D310"));
			hdv3.setGravity(Gravity.CENTER_HORIZONTAL);
			thr.addView(hdv3);
			TextView hdv4 = new TextView(currActivity);
			hdv4.setPadding(0,0,0, 0);
			hdv4.setText("Player");
			hdv4.setTextColor(Color.parseColor("#F0D310"));
			thr.addView(hdv4);
			TextView hdv5 = new TextView(currActivity);
			hdv5.setPadding(0,0,0, 0);
			hdv5.setText("Team");
			hdv5.setTextColor(Color.parseColor("#F0D310"));
			thr.addView(hdv5);
			TextView hdv6 = new TextView(currActivity);
			hdv6.setPadding(0,0,0, 0);
			hdv6.setText("Goals");
			hdv6.setTextColor(Color.parseColor("#F0D310"));
			hdv6.setGravity(Gravity.CENTER_HORIZONTAL);
			thr.addView(hdv6);

			thr.setGravity(Gravity.CENTER_VERTICAL);
			thr.setBackgroundResource(R.drawable.dark_rect);
			thr.setPadding(0, 15, 0, 15);
			tlTopScorersList.addView(thr);

			// Positions are dense ranks in input order: pos goes up by one only when a row's goal
			// text differs, ignoring case, from the row before it. For example, goals 5,5,4,3,3
			// give positions 1,1,2,3,3. Equal goal counts share a position only when their rows
			// are next to each other.
			int pos = 1;
			String prevGoalScored = "";
			for (int r=0;r < totalRows;r++) {  
				String[] columns = rows[r].split(";");
				TableRow tr = new TableRow(currActivity);
				tr.setClickable(true);
				// The row id is the line index within data.
				tr.setId(r);
				tr.setOnClickListener(new OnClickListener() {  
					public void onClick(View v) {
						TableRow row = (TableRow)v;
						try {	 
							// Child 3 is the player cell, because cells are added in this order:
							// event id (0), team id (1), position (2), player (3), team (4), goals
							// (5). Reordering the cells means changing this index.
							TextView tv0  = (TextView)row.getChildAt(3);
							String playerName = tv0.getText().toString();
							currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
							HttpGetGoalDetailsTask soapReq = new HttpGetGoalDetailsTask();
							// The goal details query uses the displayed player text as its value,
							// together with the current event type.
							soapReq.execute("PLAYER_NAME", playerName, String.valueOf(currActivity.eventTypeId), "");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}  
				});
				String eventId = columns[0];
				TextView dv1 = new TextView(currActivity);
				dv1.setText(eventId);
				dv1.setVisibility(View.GONE);					
				tr.addView(dv1);
				String teamId = columns[1];
				TextView dv2 = new TextView(currActivity);
				dv2.setText(teamId);
				dv2.setVisibility(View.GONE);					
				tr.addView(dv2);

				// The goal count is kept as text; it is both displayed and compared for ranking
				// without being parsed as a number.
				String goalScored = columns[4];
				if(prevGoalScored != "" && !prevGoalScored.isEmpty() && prevGoalScored != goalScored && !prevGoalScored.equalsIgnoreCase(goalScored))
					pos++;
				prevGoalScored = goalScored;
				TextView dv3 = new TextView(currActivity);
				dv3.setPadding(2, 0, 0, 0);
				dv3.setText(String.format("%d.", pos));
				dv3.setTextColor(Color.BLACK);
				dv3.setGravity(Gravity.CENTER_HORIZONTAL);
				tr.addView(dv3);

				String playerName = columns[5];
				TextView dv4 = new TextView(currActivity);
				dv4.setPadding(2, 0, 0, 0);
				dv4.setText(playerName);
				dv4.setMaxEms(6);
				dv4.setTextColor(Color.BLACK);
				tr.addView(dv4);

				String teamMemberName = columns[2];
				TextView dv5 = new TextView(currActivity);
				dv5.setPadding(0, 0, 0, 0);
				dv5.setText(teamMemberName);
				dv5.setMaxEms(4);
				dv5.setTextColor(Color.BLACK);
				tr.addView(dv5);

				TextView dv6 = new TextView(currActivity);
				dv6.setTextAppearance(currActivity, android.R.style.TextAppearance_Large);
				dv6.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
				dv6.setPadding(0,0,0,0);
				dv6.setText(goalScored);
				dv6.setTextColor(Color.BLACK);
				dv6.setGravity(Gravity.CENTER_HORIZONTAL);
				tr.addView(dv6);

				tr.setGravity(Gravity.CENTER_VERTICAL);
				tr.setBackgroundResource(R.drawable.white_rect);
				tr.setPadding(0, 15, 0, 15);
				tlTopScorersList.addView(tr);
			}
		}
	}

	/**
	 * Builds the goal details dialog, grouping rows under headers that join field 2 and a
	 * bracketed stage description looked up from field 3. setTextSpan styles the stage part at 0.7
	 * size. Each line must have at least ten fields, and field 7 of the last line becomes the
	 * dialog title.
	 */
	private void showGoalDetailsDialogWithStages(String data) {
		LayoutInflater factory = LayoutInflater.from(currActivity);
		final View dialogView = factory.inflate(R.layout.goal_details_dialog, null);

		TableLayout tlGoalDetails = (TableLayout)dialogView.findViewById(R.id.goalDetailsTableLayout);

		String[] rows = data.split("\n");
		int totalRows = rows.length;
		String prevHeader = "";
		String playerName = "";
		if(totalRows > 0) {
			for (int r=0;r < totalRows;r++) {  
				String[] columns = rows[r].split(";");
				playerName = columns[7];
				// With a description D for field 3, stage is "(D)", and the header becomes field
				// 2, a line break, then "(D)".
				String stage = "(" + infoSingleton.getStageDescription(columns[3], "Stage Title") + ")";
				String currHeader = columns[2] + "\n" + stage;
				// A header row is added only when the header text changes, ignoring case, from the
				// previous line. A header that comes back after a different one is shown again.
				if(!currHeader.equalsIgnoreCase(prevHeader)) {
					prevHeader = currHeader;
					TableRow trh = new TableRow(currActivity);
					trh.setClickable(false);
					TextView dv0 = new TextView(currActivity);
					dv0.setTextAppearance(currActivity, android.R.style.TextAppearance_Medium);
					dv0.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					dv0.setText(currHeader);
					infoSingleton.setTextSpan(dv0, currHeader, stage, Color.parseColor("#F0D310"), 0.7f);
					dv0.setTextColor(Color.parseColor("#F0D310"));
					dv0.setPadding(10, 0, 0, 0);
					dv0.setGravity(Gravity.CENTER_HORIZONTAL);
					trh.addView(dv0);
					trh.setGravity(Gravity.CENTER_VERTICAL);
					trh.setBackgroundResource(R.drawable.dark_rect);
					trh.setPadding(0, 10, 0, 15);
					tlGoalDetails.addView(trh);
				}
				TableRow tr = new TableRow(currActivity);
				tr.setBackgroundResource(R.drawable.white_rect);
				tr.setGravity(Gravity.CENTER_VERTICAL);

				TextView tv1 = new TextView(currActivity);
				tv1.setTextColor(Color.BLACK);
				tv1.setGravity(Gravity.CENTER);
				tv1.setPadding(5, 10, 0, 10);
				// A field 9 of "-" shows field 8 alone; any other value shows field 9, a space,
				// then field 8.
				if(columns[9] != "-" && !columns[9].equalsIgnoreCase("-")) 
					tv1.setText(columns[9] + " " + columns[8]);
				else
					tv1.setText(columns[8]);
				tv1.setTypeface(null, Typeface.BOLD);
				tr.addView(tv1);

				tlGoalDetails.addView(tr);
			}
		}

		// The title is the player name from the last line processed. The Close listener does
		// nothing itself; the button dismisses the dialog.
		goalDetailsDlg = new AlertDialog.Builder(currActivity).setView(dialogView)
				.setCancelable(true)
				.setTitle(playerName)
				.setPositiveButton(
						"Close",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {}
						}).show();
	}
	
	/**
	 * Works like showGoalDetailsDialogWithStages, but the header is field 2 alone, with no stage
	 * lookup or span. This is the version the goal details task calls.
	 */
	private void showGoalDetailsDialog(String data) {
		LayoutInflater factory = LayoutInflater.from(currActivity);
		final View dialogView = factory.inflate(R.layout.goal_details_dialog, null);

		TableLayout tlGoalDetails = (TableLayout)dialogView.findViewById(R.id.goalDetailsTableLayout);

		String[] rows = data.split("\n");
		int totalRows = rows.length;
		String prevHeader = "";
		String playerName = "";
		if(totalRows > 0) {
			for (int r=0;r < totalRows;r++) {  
				String[] columns = rows[r].split(";");
				playerName = columns[7];
				String currHeader = columns[2];
				if(!currHeader.equalsIgnoreCase(prevHeader)) {
					prevHeader = currHeader;
					TableRow trh = new TableRow(currActivity);
					trh.setClickable(false);
					TextView dv0 = new TextView(currActivity);
					dv0.setTextAppearance(currActivity, android.R.style.TextAppearance_Medium);
					dv0.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					dv0.setText(currHeader);
					dv0.setTextColor(Color.parseColor("#F0D310"));
					dv0.setPadding(10, 0, 0, 0);
					dv0.setGravity(Gravity.CENTER_HORIZONTAL);
					trh.addView(dv0);
					trh.setGravity(Gravity.CENTER_VERTICAL);
					trh.setBackgroundResource(R.drawable.dark_rect);
					trh.setPadding(0, 10, 0, 15);
					tlGoalDetails.addView(trh);
				}
				TableRow tr = new TableRow(currActivity);
				tr.setBackgroundResource(R.drawable.white_rect);
				tr.setGravity(Gravity.CENTER_VERTICAL);

				TextView tv1 = new TextView(currActivity);
				tv1.setTextColor(Color.BLACK);
				tv1.setGravity(Gravity.CENTER);
				tv1.setPadding(5, 10, 0, 10);
				if(columns[9] != "-" && !columns[9].equalsIgnoreCase("-")) 
					tv1.setText(columns[9] + " " + columns[8]);
				else
					tv1.setText(columns[8]);
				tv1.setTypeface(null, Typeface.BOLD);
				tr.addView(tv1);

				tlGoalDetails.addView(tr);
			}
		}

		goalDetailsDlg = new AlertDialog.Builder(currActivity).setView(dialogView)
				.setCancelable(true)
				.setTitle(playerName)
				.setPositiveButton(
						"Close",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {}
						}).show();
	}

	/**
	 * Its params are the query field, the query value, the event type id and the sort field, in
	 * that order.
	 */
	private class HttpGetGoalDetailsTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String response="";
			String soapUrl = "http://www.sportsdata.example/webservice/sportsservice.asmx";
			String queryBy = params[0];
			String playerName = params[1];
			String eventTypeId = params[2];
			String sortField = params[3];
			// Single quotes are doubled before the value goes into the request, so O'Neil is sent
			// as O''Neil.
			playerName = playerName.replaceAll("'", "''");
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(soapUrl);
			// The server may send gzip; the body is unzipped only when the reply's
			// Content-Encoding header says gzip.
			httppost.setHeader("Accept-Encoding", "gzip");
			httppost.setHeader("User-Agent","Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");
			try {
				String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
				SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				SOAPRequestXML += "<soap:Body>";
				SOAPRequestXML += "<GetGoalDetails2 xmlns=\"http://www.sportsdata.example/webservice/\">";
				SOAPRequestXML += "<sEventTypeId>" + eventTypeId + "</sEventTypeId>";
				SOAPRequestXML += "<sQueryBy>" + queryBy + "</sQueryBy>";
				SOAPRequestXML += "<sQueryValue>" + playerName + "</sQueryValue>";
				SOAPRequestXML += "<sSortField>" + sortField + "</sSortField>";
				SOAPRequestXML += "</GetGoalDetails2>";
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

				// readLine drops the line breaks, so the lines are joined with no separator before
				// parsing. The reader uses the platform's default charset.
				BufferedReader rd = new BufferedReader(new InputStreamReader(content));
				String line = "";
				while ((line = rd.readLine()) != null) {
					response += line;
				}
			}catch(Exception e) {
				e.printStackTrace();
				return "";
			}
			// The element name given to parseXml and convertFormat chooses which records are
			// extracted; the result is the newline and semicolon text split by the dialog methods.
			String res = currActivity.parseXml(response, "GoalDetail");
			// Every '&' in the parsed text becomes "&#38;" before convertFormat runs, so "A & B"
			// becomes "A &#38; B".
			res = res.replaceAll("&", "&#38;");
			res = currActivity.convertFormat(res, "GoalDetail");
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			// An empty result is reported as "No Internet connection" when the activity finds no
			// network, otherwise as "No result". The toast is centered and moved 40 pixels up.
			String message;
			if (!result.isEmpty()) {
				// no dialog over a screen that was left while the request ran
				if(isAdded()) showGoalDetailsDialog(result);
			}
			else {
				if (!currActivity.isNetworkAvailable()) {
					message="No Internet connection";
				} else {
					message="No result";
				}
				Toast toast= Toast.makeText(currActivity, message, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, -40);
				toast.show();
			}
			// The progress dialog is removed on success, on failure and when the fragment has
			// gone.
			currActivity.removeProgDialog();
		}
	}

	/**
	 * Its params are the event id, info type, event type id and sort field, matching the call in
	 * refreshTopScorers.
	 */
	private class HttpGetTopScorersTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String response="";
			String soapUrl = "http://www.sportsdata.example/webservice/sportsservice.asmx";
			String eventId = params[0];
			String infoType = params[1];
			String eventTypeId = params[2];
			String sortField = params[3];

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(soapUrl);
			httppost.setHeader("Accept-Encoding", "gzip");
			httppost.setHeader("User-Agent","Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");
			try {
				String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
				SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				SOAPRequestXML += "<soap:Body>";
				SOAPRequestXML += "<GetTopScorers2 xmlns=\"http://www.sportsdata.example/webservice/\">";
				SOAPRequestXML += "<sEventTypeId>" + eventTypeId + "</sEventTypeId>";
				SOAPRequestXML += "<sEventId>" + eventId + "</sEventId>";
				SOAPRequestXML += "<sType>" + infoType + "</sType>";
				SOAPRequestXML += "<sSortField>" + sortField + "</sSortField>";
				SOAPRequestXML += "</GetTopScorers2>";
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
			}catch(Exception e) {
				e.printStackTrace();
				return "";
			}
			// Same pipeline as the goal details task, with "EventInfo" as the element name and the
			// same ampersand replacement.
			String res = currActivity.parseXml(response, "EventInfo");
			res = res.replaceAll("&", "&#38;");
			res = currActivity.convertFormat(res, "EventInfo");
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			// Once the fragment is detached, nothing is drawn, cached or saved, but the progress
			// dialog below is still removed.
			if(isAdded()) {
				String message;
				// A non-empty result is kept in memory, drawn, and written to the file for this
				// event type, so the next onCreateView can show it without a fetch.
				if (result != "") {
					currActivity.topScorersCache = result;
					fillTopScorersList(result);
					infoSingleton.writeTopScorersDataToFile(result , currActivity.eventTypeId);
				}
				else {
					// With no network, only a toast is shown and the table keeps whatever it drew
					// before. With a network but an empty reply, the placeholder rows are drawn
					// and the cache stays empty, so the next refresh fetches again.
					if (!currActivity.isNetworkAvailable()) {
						message="No Internet connection";
						Toast toast= Toast.makeText(currActivity, message, Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, -40);
						toast.show();
					} else {
						fillTopScorersList(result);
					}
				}
			}
			currActivity.removeProgDialog();
		}
	}
}

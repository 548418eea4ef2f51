/*
 * Shows the list of tournament stages for the activity's event type and opens an events screen
 * when a stage is tapped. On creation it loads any stages text saved to file for that event type
 * into the activity's stagesCache. refreshStages then either draws that cache or, when it is
 * empty, shows a spinner and runs a SOAP request on a background task. Both tasks post XML to the
 * same web service and turn the reply into text through the activity's parseXml and convertFormat.
 * They hand that text to onPostExecute on the UI thread, which removes the spinner. Stage rows are
 * built from newline-separated records whose first semicolon field is the stage key.
 */
package cr.aiosoccer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class StagesFragment extends Fragment {
	private InfoSingleton infoSingleton = InfoSingleton.getInstance();
	MainActivity currActivity = null;
	protected TableLayout tlStagesList;
    TextView tvRefresh;
    TextView tvEventTypeName;
    
    String g_stage = ""; //stage of the last clicked row, used for the events title
   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The cast requires the hosting activity to be a MainActivity; every later step reads
        // eventTypeId, stagesCache and helper methods from it.
        currActivity = (MainActivity)getActivity();
    	View rootView = inflater.inflate(
                R.layout.fragment_stages, container, false);
        tvRefresh = (TextView)rootView.findViewById(R.id.tvRefresh);
        tvRefresh.setOnClickListener(tvRefreshOnClickListener); 
        tvEventTypeName = (TextView)rootView.findViewById(R.id.tvEventTypeName);
        tvEventTypeName.setText(currActivity.eventTypeName);        
		tlStagesList = (TableLayout)rootView.findViewById(R.id.stagesTableLayout);
        // Loading the saved stages before refreshStages lets a non-empty file result be drawn
        // straight away with no network call; an empty result makes refreshStages fetch from the
        // service instead.
        currActivity.stagesCache = infoSingleton.readStagesDataFromFile(currActivity.eventTypeId);
		refreshStages();
        return rootView;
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
     * Clearing the shared cache first makes refreshStages skip its cached branch and fetch, so a
     * tap forces a fresh download that also overwrites the saved file when it succeeds.
     */
    OnClickListener tvRefreshOnClickListener = new OnClickListener() {
        public void onClick(View v) {   
        	currActivity.stagesCache = "";
            refreshStages();
            
        }
    };    
    
    /**
     * Fetches the events of one stage. It takes three parameters in order: event type id, stage
     * key and sort field; fewer than three throws ArrayIndexOutOfBoundsException before any
     * request. It returns the converted events text, or "" on any request or read failure.
     */
    private class HttpGetEventsByStageTask extends AsyncTask<String, Void, String> {
    	protected String doInBackground(String... params) {
    		String response = "";
    		String eventTypeId = params[0];
    		String stage = params[1];
    		String sortField = params[2];
    		
    		HttpClient httpclient = new DefaultHttpClient();
    		HttpPost httppost;
    		StringEntity se;
    		String SOAPRequestXML;
    		
    		httppost = new HttpPost("http://www.sportsservice.example/webservice/sportsservice.asmx");
            // The reply is decompressed below only when the server actually answers with a gzip
            // Content-Encoding; otherwise the raw stream is read as is.
            httppost.setHeader("Accept-Encoding","gzip");
            httppost.setHeader("User-Agent","Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");
            try{
	            SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	            SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
	            SOAPRequestXML += "<soap:Body>";
	            SOAPRequestXML += "<GetEventsByStage xmlns=\"http://www.sportsservice.example/webservice/\">";
	            SOAPRequestXML += "<sEventTypeId>" + eventTypeId + "</sEventTypeId>";
	            // htmlEncode escapes characters such as & and < in the stage and sort field so
	            // they cannot break the XML envelope.
	            SOAPRequestXML += "<sStage>" + TextUtils.htmlEncode(stage) + "</sStage>";
	            SOAPRequestXML += "<sSortField>" + TextUtils.htmlEncode(sortField) + "</sSortField>";
	            SOAPRequestXML += "</GetEventsByStage>";
	            SOAPRequestXML += "</soap:Body>";
	            SOAPRequestXML += "</soap:Envelope>";   
	            
	            httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
	            se = new StringEntity(SOAPRequestXML, "UTF-8");
	    		httppost.setEntity(se);
	    				
	    		// Any exception from here through the read loop, whether network, protocol or
	    		// gzip, lands in the catch and yields "", which onPostExecute treats as no result.
	    		HttpResponse httpResponse = httpclient.execute(httppost);
	    		InputStream content = httpResponse.getEntity().getContent();
	    		Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
	    		if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
	    		    content = new GZIPInputStream(content);
	    		}		    		
	    		
	    		BufferedReader rd = new BufferedReader(new InputStreamReader(content));
	    		String line = "";
	    		// readLine strips line terminators, so the concatenated response is the XML with
	    		// its line breaks removed; "<a>" and "</a>" on two lines become "<a></a>".
	    		while ((line = rd.readLine()) != null) {
	    			response += line;
	    		}
	    		
            } catch (Exception e) {
            	e.printStackTrace();  
            	return "";
            }   	
        	String res = currActivity.parseXml(response, "Event");
        	// Only the events path turns ampersands into "&#38;" before convertFormat. The stages
        	// path skips this step.
        	res = res.replaceAll("&", "&#38;");
        	res = currActivity.convertFormat(res, "Event");
        	return res;        	    	
    	}
    	protected void onPostExecute(String result) {
        	String message = "";
    		// An empty string from doInBackground means failure; the toast then reports either
    		// that the device has no network or that the service returned nothing.
    		if(result != ""){
	    		//open the events screen
	    		String eventTitle = infoSingleton.getStageDescription(g_stage, "Event Title");
	    		Intent resultIntent = new Intent();
	    		resultIntent.setClass(currActivity, EventsActivity.class);
	    		resultIntent.putExtra("event_title", eventTitle); 
	    		// The whole converted events text travels to EventsActivity inside the Intent
	    		// extras, next to the title.
	    		resultIntent.putExtra("events", result);
	    		// a screen left while the request ran opens nothing
	    		if(isAdded()) startActivity(resultIntent);
    		}else{
    			if(!currActivity.isNetworkAvailable()){
    				message = "No Internet connection";
    			}else{
    				message = "No result";
    			}
    			Toast toast = Toast.makeText(currActivity, message, Toast.LENGTH_LONG);
    			// Centred on screen, then raised 40 pixels by the negative y offset.
    			toast.setGravity(Gravity.CENTER, 0, -40);
    			toast.show();
    		}
    		
    		// The dialog is removed on both branches, pairing with the progress dialog shown before
    		// execute.
    		currActivity.removeProgDialog();
    	}    	
    }
    
    /**
     * Fetches the stage list for one event type, passed as the single parameter. It uses the same
     * transport and failure rule as the events task: "" on any exception, otherwise the parseXml
     * and convertFormat output for "Stage".
     */
    private class HttpGetStagesTask extends AsyncTask<String, Void, String> {
    	protected String doInBackground(String... params) {
    		String response = "";
    		String eventTypeId = params[0];
    		
    		HttpClient httpclient = new DefaultHttpClient();
    		HttpPost httppost;
    		StringEntity se;
    		String SOAPRequestXML;
    		
    		httppost = new HttpPost("http://www.sportsservice.example/webservice/sportsservice.asmx");
            httppost.setHeader("Accept-Encoding","gzip");
            httppost.setHeader("User-Agent","Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");
            try{
	            SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	            SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
	            SOAPRequestXML += "<soap:Body>";
	            SOAPRequestXML += "<GetStagesByEventTypeId xmlns=\"http://www.sportsservice.example/webservice/\">";
	            SOAPRequestXML += "<sEventTypeId>" + eventTypeId + "</sEventTypeId>";
	            SOAPRequestXML += "</GetStagesByEventTypeId>";
	            SOAPRequestXML += "</soap:Body>";
	            SOAPRequestXML += "</soap:Envelope>";   
	            
	            httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
	            se = new StringEntity(SOAPRequestXML, "UTF-8");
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
	    		
            } catch (Exception e) {
            	e.printStackTrace();  
            	return "";
            }   	
        	String res = currActivity.parseXml(response, "Stage");
        	res = currActivity.convertFormat(res, "Stage");
        	return res;        	    	
    	}
    	protected void onPostExecute(String result) {
    		// Only a fragment still attached updates the cache, table and file, or shows a toast;
    		// the spinner is removed either way, so it does not stay up after the view is gone.
    		if(isAdded()){
    			String message = "";
    			if(result != ""){
    				// The fresh result is kept in memory for later refreshStages calls and saved
    				// on file under eventTypeId for the next onCreateView.
    				currActivity.stagesCache = result;
		    		fillStagesList(result);
		    		infoSingleton.writeStagesDataToFile(result, currActivity.eventTypeId);
    			}else{
    				if(!currActivity.isNetworkAvailable()){
        				message = "No Internet connection";
        			}else{
        				message = "No result";
        			}
    				Toast toast = Toast.makeText(currActivity, message, Toast.LENGTH_LONG);
	    			toast.setGravity(Gravity.CENTER, 0, -40);
	    			toast.show();    			
    			}
    		}
    		
    		currActivity.removeProgDialog();
    	}    	
    }    
    
    private void refreshStages(){
    	// Either check alone treats an empty cache as missing, so a blank saved or cleared value
    	// always leads to a network request.
    	if(currActivity.stagesCache != "" && !currActivity.stagesCache.isEmpty()){
			fillStagesList(currActivity.stagesCache);
		}else{
			// The spinner shown here is removed by HttpGetStagesTask.onPostExecute on both success
			// and failure.
			currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
			HttpGetStagesTask soapReq = new HttpGetStagesTask();
    		// The event type id is read through the singleton's mainActivity reference rather than
    		// through currActivity.
    		soapReq.execute(String.valueOf(infoSingleton.mainActivity.eventTypeId));
		}
    }    
    
    /**
     * Same as fillStagesList but adds an arrow image to each row. Taps here request events with
     * the World Cup event type id instead of the activity's event type id.
     */
    private void fillStagesListWithArrows(String data){	
		// The table is emptied first, so each call rebuilds the rows instead of appending
		// duplicates.
		tlStagesList.removeAllViews();
		String [] rows = data.split("\n");
		int totalRows = rows.length;
		TextView dv1;
		TextView dv2;
		TextView dv3;
		ImageView im;
		Drawable drawable;
		if(totalRows > 0){
			for(int r=0; r<totalRows; r++){
				String [] columns = rows[r].split(";");	
				TableRow tr = new TableRow(currActivity);
				tr.setClickable(true); 
				tr.setId(r);
				tr.setOnClickListener(new OnClickListener() {
	        		public void onClick(View v) {
	        			TableRow row = (TableRow)v;
		        		try {
		        			TextView tv0 = (TextView)row.getChildAt(0);
		        			String stage = tv0.getText().toString();
		        			g_stage = stage;
		        			currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG); 		        			
		        			HttpGetEventsByStageTask soapReq = new HttpGetEventsByStageTask();
		            		soapReq.execute(String.valueOf(InfoSingleton.EVENT_TYPE_WORLD_CUP), stage, "");   		        			
		        		} catch (Exception e) {
		        			e.printStackTrace();  
		        		}
	        		}
	        	});    
				String stage = columns[0];
				dv1 = new TextView(currActivity);
				dv1.setText(stage);
				dv1.setVisibility(View.GONE);
				tr.addView(dv1);			
				
				dv2 = new TextView(currActivity);
				dv2.setText(infoSingleton.getStageDescription(stage, "Stage Title"));
				dv2.setPadding(10, 0, 0, 0);
				dv2.setTextColor(Color.BLACK);
				tr.addView(dv2);	
				
				dv3 = new TextView(currActivity);
				dv3.setGravity(Gravity.RIGHT);
				dv3.setText("");
				tr.addView(dv3);
				
				// The arrow is added after the three text cells as a fourth child; the click
				// handler reads child 0, so this order keeps the stage lookup working. The
				// drawable is passed through the activity's scaleImage with 50.
				im = new ImageView(currActivity);
				drawable = getResources().getDrawable(R.drawable.arrow1);
				drawable = currActivity.scaleImage(drawable, 50);
				im.setImageDrawable(drawable);
				im.setPadding(100, 1, 0, 1);
				im.setAdjustViewBounds(true);
				tr.addView(im);		
				
				tr.setGravity(Gravity.CENTER_VERTICAL);
				tr.setBackgroundResource(R.drawable.white_rect);
				tr.setPadding(0, 15, 0, 15);
				tlStagesList.addView(tr);
			}						
		}		
    }
    
    /**
     * Replaces the table contents with one clickable row per newline-separated record. For data
     * "A;x\nB;y" it adds two rows with ids 0 and 1 whose hidden first cells hold "A" and "B";
     * fields after the first semicolon are not shown. Because split on "\n" returns at least one
     * element, an empty string yields one row with an empty stage key.
     */
    private void fillStagesList(String data){	
		tlStagesList.removeAllViews();
		String [] rows = data.split("\n");
		int totalRows = rows.length;
		TextView dv1;
		TextView dv2;
		TextView dv3;
		if(totalRows > 0){
			for(int r=0; r<totalRows; r++){
				String [] columns = rows[r].split(";");	
				TableRow tr = new TableRow(currActivity);
				tr.setClickable(true); 
				tr.setId(r);
				// Each row gets its own listener, but it reads the stage from the tapped row's
				// first child rather than from the loop, so the hidden cell must stay at index 0.
				tr.setOnClickListener(new OnClickListener() {
	        		public void onClick(View v) {
	        			TableRow row = (TableRow)v;
		        		try {
		        			TextView tv0 = (TextView)row.getChildAt(0);
		        			String stage = tv0.getText().toString();
		        			g_stage = stage;
		        			// The spinner is removed by HttpGetEventsByStageTask.onPostExecute
		        			// whether the request succeeds or fails.
		        			currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG); 		        			
		        			HttpGetEventsByStageTask soapReq = new HttpGetEventsByStageTask();
		            		// Unlike the arrows variant, the event type id comes from the
		            		// activity; the sort field is sent empty.
		            		soapReq.execute(String.valueOf(currActivity.eventTypeId), stage, "");   		        			
		        		} catch (Exception e) {
		        			e.printStackTrace();  
		        		}
	        		}
	        	});    
				// split always returns at least one element, so index 0 exists even for a record
				// with no semicolon.
				String stage = columns[0];
				dv1 = new TextView(currActivity);
				dv1.setText(stage);
				// The key stays in the row but hidden, and GONE takes no space, so the click
				// handler can recover it while dv2 shows the readable title.
				dv1.setVisibility(View.GONE);
				tr.addView(dv1);			
				
				dv2 = new TextView(currActivity);
				// The visible text is the singleton's "Stage Title" description for the key, not
				// the raw key itself.
				dv2.setText(infoSingleton.getStageDescription(stage, "Stage Title"));
				dv2.setPadding(10, 0, 0, 0);
				dv2.setTextColor(Color.BLACK);
				tr.addView(dv2);	
				
				// A right-aligned third cell that is always left empty.
				dv3 = new TextView(currActivity);
				dv3.setGravity(Gravity.RIGHT);
				dv3.setText("");
				tr.addView(dv3);
				
				tr.setGravity(Gravity.CENTER_VERTICAL);
				tr.setBackgroundResource(R.drawable.white_rect);
				tr.setPadding(0, 15, 0, 15);
				tlStagesList.addView(tr);
			}						
		}		
    }    
}

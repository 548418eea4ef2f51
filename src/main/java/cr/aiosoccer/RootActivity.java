/*
 * Checks connectivity, then starts two requests to a SOAP web service: one for app version and
 * status, and one for the list of event types. Each event-type reply row is a pipe-separated
 * record. Rows are stored in a static map keyed by name and a list of names, shown in a grid, and
 * each row's icon file is downloaded to local storage, with the grid rebuilt after each download.
 * The version reply fills shared fields in InfoSingleton and may raise an obsolete-version or
 * service-inactive dialog. Dialogs are built by id in onCreateDialog. Tapping a grid cell finds
 * the event type by its label text and opens MainActivity with its id, name and flags.
 */
package cr.aiosoccer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelravik.wc2018.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class RootActivity extends Activity {
    
	/**
	 * Name of the private SharedPreferences file; DATA_VERSION is the float key read from it,
	 * defaulting to 0 when absent.
	 */
	public static final String PREFERENCES = "PREFERENCES";
	public static final String DATA_VERSION = "DATA_VERSION";
	
	GridView gridView;
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog; the Activity builds each id
     * once and caches it until removeDialog.
     */
    private static final int PROGRESS_SPIN_DIALOG = 1;
    private static final int NO_INTERNET_DIALOG = 2;
    private static final int VERSION_OBSOLETE_DIALOG = 3;
    private static final int INACTIVE_MESSAGE_DIALOG = 4;
    /**
     * Prefix joined to each row's icon file name to form the download URL.
     */
    private static String iconsBaseUrlPath = "http://www.soccerfeed.example/Medias/images/WorldOfSoccer/Icons/";
    private InfoSingleton infoSingleton = InfoSingleton.getInstance();
    /**
     * Static, so it outlives a single activity instance; keyed by event type name, so a repeated
     * name keeps only the last row.
     */
    private static TreeMap<String, EventType> mapEventTypes = new TreeMap<String, EventType>();
    /**
     * Assigned only when the spinner dialog is first built; the event-type task reads it when it
     * finishes.
     */
    ProgressDialog progDialog;
    /**
     * Names in reply order, handed with the map to the grid adapter.
     */
    ArrayList<String> EVENT_TYPE_NAMES = new ArrayList<String>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);       
        setContentView(R.layout.activity_root);
        
        // With no network only the dialog appears: no task runs and no click listener is set, and
        // its OK button finishes the activity.
        if (!isNetworkAvailable()) {
        	showDialog(NO_INTERNET_DIALOG);	          	
        }
        else {
        	//get version --
        	getAppVersionTask versionTask = new getAppVersionTask();
            // The argument is not read by doInBackground.
            versionTask.execute(new String[] { "dummy" });
            
            //data loading...
            //getting the GridView object from the layout file
            gridView = (GridView) findViewById(R.id.gridViewRoot);
            
            //responding on an item click
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

        		@Override
        		public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
        		{
        			// The lookup works only because the cell label shows the same name that
        			// fillEventTypeMap used as the map key.
        			TextView txtViewLabel = (TextView) v.findViewById(R.id.grid_item_label);
        			String operation = txtViewLabel.getText().toString();        			
        			EventType eventType = mapEventTypes.get(operation);    
        			
        			//Next Screen
    				Intent resultIntent = new Intent();
    				resultIntent.setClass(RootActivity.this, MainActivity.class);
    				// Insert data into the intent
    				resultIntent.putExtra("event_type_id", eventType.eventTypeId); 
    				resultIntent.putExtra("event_type_name", eventType.eventTypeName);     	
    				resultIntent.putExtra("event_type_flags", eventType.flags);    
        			
    				startActivity(resultIntent);
        			         			
        		}});
                
            // The spinner is shown before the task starts, so the task's onPostExecute can dismiss
            // it in both its success and failure branches.
            showDialog(PROGRESS_SPIN_DIALOG);        	
            HttpGetAllEventTypesTask eventTypesTask = new HttpGetAllEventTypesTask();
            eventTypesTask.execute(new String[] {});     
		}
    }   
    
    @Override
    protected Dialog onCreateDialog(int id) {
    	// An id outside the four cases returns null.
    	Dialog dialog = null;
    	View textEntryView = null;
    	TextView messageLabel;
        LayoutInflater inflater = LayoutInflater.from(this);
        switch (id) {        
            case PROGRESS_SPIN_DIALOG:
            	progDialog = new ProgressDialog(this);
            	progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            	progDialog.setMessage("Please wait...");          
                dialog = progDialog;
                break;
            case VERSION_OBSOLETE_DIALOG:
            	textEntryView = inflater.inflate(R.layout.message_dialog, null);
            	messageLabel = (TextView)textEntryView.findViewById(R.id.message_label);
            	messageLabel.setText("This version is obsolete, please upgrade to new version.");
                // Not cancelable, so the user must pick Quit or Update.
                dialog = new AlertDialog.Builder(RootActivity.this)
                	.setCancelable(false)
                	.setTitle(R.string.version_obsolete)
                	.setView(textEntryView)                	
                    .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {                            
                        	finish();                                	    
                        }
                    })
                    .setNegativeButton("Update", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                   		 //enable to route to install place
                           Intent i = new Intent(Intent.ACTION_VIEW);
                           
                           // the reply comes over plain HTTP: only a link on the service's own host is
                           // opened, an empty or other one falls back to the store
                           if(!"www.soccerfeed.example".equals(Uri.parse(infoSingleton.downloadLink).getHost()))
                           {
                        	   // Fallback store page, used when the link's host differs or the
                        	   // link does not parse to a host.
                        	   i.setData(Uri.parse("https://play.google.com/store/apps/details?id=cr.aios"));  
                           }
                           else
                           {
                               i.setData(Uri.parse(infoSingleton.downloadLink));   
                           }
                          
                           // Both Update routes hand the URL to a viewer and then close this
                           // activity.
                           startActivity(i);
                           finish();
                        } 
                    
                   }).create();
                break;
            case NO_INTERNET_DIALOG:
            	textEntryView = inflater.inflate(R.layout.message_dialog, null);
            	messageLabel = (TextView)textEntryView.findViewById(R.id.message_label);
            	messageLabel.setText("This application requires Internet connection, please enable it and try again.");
                // Its OK button closes the activity, the only way forward with no connection.
                dialog = new AlertDialog.Builder(RootActivity.this)
                	.setTitle(R.string.no_internet)
                	.setView(textEntryView)                	
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {                            
                        	// User clicked OK so do some stuff 
                        	finish();                                	    
                        }
                    }).create();
                break;
            case INACTIVE_MESSAGE_DIALOG:
            	textEntryView = inflater.inflate(R.layout.message_dialog, null);
            	messageLabel = (TextView)textEntryView.findViewById(R.id.message_label);
            	// Reads inactiveMessage, which the version task sets before it shows this dialog;
            	// the dialog is cached after its first build, so later changes to the message are
            	// not shown.
            	messageLabel.setText(infoSingleton.inactiveMessage + "\n");
                dialog = new AlertDialog.Builder(RootActivity.this)
                	.setTitle(R.string.service_unavailable)
                	.setView(textEntryView)                	
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {                            
                        	// User clicked OK so do some stuff 
                        	finish();                                	    
                        }
                    }).create(); 
                break;
        }
        return dialog;
    }
    
    @Override
    public void onBackPressed() {
        // Formats today's weekday abbreviation in the default locale; both branches below call
        // prompt2Exit, so the exit prompt appears on any day.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat weekDayFormatter = new SimpleDateFormat("E");
        String weekDay = weekDayFormatter.format(cal.getTime());    
        if((weekDay !="Sun") && !weekDay.equalsIgnoreCase("Sun"))
        {
        	prompt2Exit();           	
        }
        else
        {
        	prompt2Exit();
        }  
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
   
    private void prompt2Exit() {
        new  AlertDialog.Builder(RootActivity.this)
            .setMessage("Do you want to exit?")
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton)
                {                           
                    // The static flag is set before finishing so it is visible to other code that
                    // reads InfoSingleton.
                    InfoSingleton.exitFlag = true;
                    finish();
                }
            })
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton)
                {   
                }
            })
            .show();
    }
    
	/**
	 * Both buttons finish the activity; Yes first opens a store listing page.
	 */
	protected void promptOtherApps() {
		
		   AlertDialog.Builder alertOthers = new AlertDialog.Builder(this);
		   alertOthers.setCancelable(true).setMessage("Would you like more free apps?")	
		   .setPositiveButton("Yes",new DialogInterface.OnClickListener() {					
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			               String url = "https://play.google.com/store/apps/developer?id=Sample+Studio";
			               Intent i = new Intent(Intent.ACTION_VIEW);
			               i.setData(Uri.parse(url));
			               startActivity(i);	                		         
			               finish();
			        }
			   })
			   
	           .setNegativeButton("Not Now",
		               new DialogInterface.OnClickListener() {
		                   @Override
		                   public void onClick(DialogInterface dialog,
		                           int which) {	    
		                	   finish();                       
		                   }  
		               }).show();
	}

    /**
     * Builds a fresh adapter from the current list and map on each call, so it can run again
     * whenever an icon finishes downloading.
     */
    public void FillEventTypesGrid() 
    {    	
    	ImageAdapter imageAdapter = new ImageAdapter( this, EVENT_TYPE_NAMES, mapEventTypes );	
    	gridView.setAdapter(imageAdapter);
    }
    
    /**
     * Canonical paths resolve ".." and links before comparison, and the trailing separator stops a
     * sibling folder from matching. Example: folder /x/files gives base "/x/files/", so
     * /x/files2/a is rejected, and a name "../a" resolves to /x/a and is rejected.
     */
    private boolean isInsideFolder(File folder, File file) throws IOException
    {
    	String base = folder.getCanonicalPath() + File.separator;
    	return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Expects a row such as "3|Goals|1|0|goal.png": id, name, status, flags, icon file. Too few
     * columns or a non-numeric id, status or flags throws, and the caller's catch handles it.
     */
    private void fillEventTypeMap(String eventTypeInfo) 
    {
	    String[] columns = eventTypeInfo.split("\\|");
	    EventType eventType = new EventType();
	    eventType.eventTypeId = Integer.valueOf(columns[0]);
	    eventType.eventTypeName = columns[1];
	    eventType.status = Integer.valueOf(columns[2]);
	    eventType.flags = Integer.valueOf(columns[3]);
	    eventType.iconFile =columns[4];
	    mapEventTypes.put(eventType.eventTypeName, eventType);
    }

    /**
     * One instance per icon. The parameters are the row index, the base URL and the file name, and
     * the file is written to the app files folder or to a public external folder, chosen by
     * InfoSingleton.saveTarget.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

    	boolean _fileExist = false;
    	int _index = -1;
    	String _basePath = "";
    	String _fileName = "";
    	
    	ImageView _imgView = null;
    	
        @Override
        protected void onPreExecute() {
            super.onPreExecute();           
        }

        /**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
		     //expect f_url[0] = index, f_url[1] = basePath, f_url[2] = fileName   
			 _index = Integer.valueOf(f_url[0]);
			 _basePath = f_url[1];
			 _fileName = f_url[2];
			 
		     //check whether the file already exists
		     if(InfoSingleton.saveTarget == InfoSingleton.INTERNAL_APP_FOLDER)
		     {
		     	// The existing-file check happens only for the internal folder, so with the
		     	// external target _fileExist stays false and the download always runs.
		     	File path = getFilesDir();
		     	File file = new File(path, _fileName);
		     	if(InfoSingleton.use_cache_image && file.exists()) {
		     		_fileExist = true;
		     	}
		     	else
		     	{
		     		_fileExist= false;
		     	}
		     }
		     
		     try  {	     
		        	  
		       // The download is skipped only when caching is on and the file is already present.
		       if(!(InfoSingleton.use_cache_image && _fileExist))
		       {
		    	   URL url = new URL(_basePath + _fileName);
		    	   URLConnection connection = url.openConnection();
		           connection.connect();
		           connection.getContentLength();
		           // download the file
		           InputStream input = new BufferedInputStream(url.openStream(), 8192);

		           if(InfoSingleton.saveTarget == InfoSingleton.INTERNAL_APP_FOLDER)
		           {
		           		//Save into Internal Storage				   
		               File path = getFilesDir();
		               File file = new File(path, _fileName);
		               // Checks for a cached copy again and refuses any name that resolves outside
		               // the folder; in that case nothing is written, but the input is still
		               // closed at the end.
		               if(!(InfoSingleton.use_cache_image && file.exists()) && isInsideFolder(path, file))
		               {
			               OutputStream output = new FileOutputStream(file);
			               byte data[] = new byte[1024];
			               long total = 0;
			               int count;
			               try {
			               	// Copies in 1 KB chunks until read returns -1 at end of stream.
			               	while ((count = input.read(data)) != -1) {
			               		total += count;
			               		output.write(data, 0, count);
			               	}
			               } catch (IOException e) {
			               	// a broken download leaves no partial file to be taken for a cached one
			               	output.close();
			               	input.close();
			               	file.delete();
			               	// Rethrowing sends the error to the outer catch, which logs it.
			               	throw e;
			               }
			
			                // flushing output
			               output.flush();
			                // closing streams
			               output.close();
			                
		               }			           		
		           }
		           else
		           {
		           		//Save into External Public Storage
		               File path = Environment.getExternalStoragePublicDirectory(getPackageName());
		               // Creates a folder named after the package under public external storage;
		               // mkdir creates one level only.
		               path.mkdir();
		               
		               // f_url[2] is the same name stored in _fileName.
		               File file = new File(path, f_url[2]);
		               if(!(InfoSingleton.use_cache_image && file.exists()) && isInsideFolder(path, file))
		               {
			               OutputStream output = new FileOutputStream(file);
			            	   
			               byte data[] = new byte[1024];
			           	   long total = 0;
			               int count;
			               try {
			               	while ((count = input.read(data)) != -1) 
			               	{
			               		total += count;
			               		output.write(data, 0, count); 
			               	}
			               } catch (IOException e) {
			               	output.close();
			               	input.close();
			               	file.delete();
			               	throw e;
			               }
			               // flushing output
			                output.flush();
			                // closing streams
			                output.close();		              
		               }		                
		           } 		            
		           // Closes the input on both storage branches, and also when the write was
		           // skipped.
		           input.close();
		       }           
		       
		     } catch (Exception e) {
		    	 // Any failure is only logged; String.valueOf prints "null" for a missing message,
		    	 // and onPostExecute still runs.
		    	 Log.e("Error: ", String.valueOf(e.getMessage()));
		     }		        	
		  
			// The result is not used; onPostExecute only refreshes the grid.
			return null;
		}

        @Override
        protected void onProgressUpdate(String... progress) {
        }
        
        /**
		 * After completing background task
		 * refresh the grid
		 * **/
		@Override
		protected void onPostExecute(String file_url) 
		{
			// Rebuilding after each icon lets icons appear in the grid as their files arrive.
			FillEventTypesGrid();
		}

    }
    
	private class HttpGetAllEventTypesTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) 
		{

			String response = "";
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.soccerfeed.example/webservice/sportsservice.asmx");
			// Asks for a compressed reply; the body is decompressed below only when the server
			// marks it gzip.
			httppost.setHeader("Accept-Encoding", "gzip");
			httppost.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");

			try 
			{
				String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
				SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				SOAPRequestXML += "<soap:Body>";
				SOAPRequestXML += "<GetAllEventTypes xmlns=\"http://www.soccerfeed.example/webservice/\">";
				SOAPRequestXML += "</GetAllEventTypes>";
				SOAPRequestXML += "</soap:Body>";
				SOAPRequestXML += "</soap:Envelope>";

				httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
				StringEntity se = new StringEntity(SOAPRequestXML, "UTF-8");
				httppost.setEntity(se); 
				HttpResponse httpResponse = httpclient.execute(httppost); 
		    
				InputStream content = httpResponse.getEntity().getContent();
				Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
				    content = new GZIPInputStream(content);
				}

				// Uses the platform default charset. readLine drops line breaks, so the XML is
				// joined into one string.
				BufferedReader rd = new BufferedReader(new InputStreamReader(content));
				String line = "";
				while ((line = rd.readLine()) != null) {
				    response += line;
				}
			}
			catch (Exception ex) 
			{
				ex.printStackTrace();
				// An empty string on any network or read failure sends onPostExecute to its toast
				// branch.
				return "";
			}
			
			// Ampersands in the extracted EventType text are written as a numeric character
			// reference before the format conversion; the result is read in onPostExecute as
			// newline-separated pipe rows.
			String res = infoSingleton.parseXml(response, "EventType");
			
			res = res.replaceAll("&", "&#38;");
			
			res = infoSingleton.convertFormat(res, "EventType");
			
			return res;
		}

		@Override
	    protected void onPostExecute(String result) 
		{
			if(result != "")
			{
				try
				{
					// One event type per line, with columns split on the pipe character.
					String[] rows = result.split("\n");
					// Clearing first keeps a reload from duplicating entries in the static map or
					// the name list.
					mapEventTypes.clear();
					EVENT_TYPE_NAMES.clear();
					for (int i=0; i<rows.length;i++)
					{
						fillEventTypeMap(rows[i]);  
						String[] columns = rows[i].split("\\|");
 						EVENT_TYPE_NAMES.add(columns[1]);	
 						
 						//download the file
 					    new DownloadFileFromURL().execute(new String[] {String.valueOf(i), iconsBaseUrlPath, columns[4]});
					}
					// The grid shows the names right away, and icons are filled in as downloads
					// complete. A bad row throws into the empty catch, which skips the remaining
					// rows and this call, though downloads already started still refresh the grid.
					FillEventTypesGrid();				
				}
				catch(Exception e)
				{
				}
			}
			else
			{
				String msg;
				// Checks connectivity again to tell a lost connection apart from an empty reply.
				if(!isNetworkAvailable()){
					msg = "No Internet connection";
				}
				else {
					msg = "No results";
				}
				
				Toast toast = Toast.makeText(RootActivity.this, msg, Toast.LENGTH_LONG);
			    toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, -40);
				toast.show();
			}
			
	    	// Runs after both branches. removeDialog discards the cached spinner, so a later
	    	// showDialog builds a new one.
	    	if(progDialog.isShowing())removeDialog(PROGRESS_SPIN_DIALOG);
		  }
		
	}

	/**
	 * Sends GetAppVersion with a fixed app name. Unlike the event-type request, it asks for no
	 * compression and decodes none.
	 */
	private class getAppVersionTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) 
		{

			String response = "";
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.soccerfeed.example/webservice/sportsservice.asmx");
			try 
			{
				String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
				SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				SOAPRequestXML += "<soap:Body>";
				SOAPRequestXML += "<GetAppVersion xmlns=\"http://www.soccerfeed.example/webservice/\">";
				SOAPRequestXML += "<sAppName>"+ "AIOS" +"</sAppName>";
				SOAPRequestXML += "</GetAppVersion>";
				SOAPRequestXML += "</soap:Body>";
				SOAPRequestXML += "</soap:Envelope>";

				httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
				StringEntity se = new StringEntity(SOAPRequestXML, "UTF-8");
				httppost.setEntity(se); 
				HttpResponse httpResponse = httpclient.execute(httppost); 
		    
				
				HttpEntity resEntity = httpResponse.getEntity();      
				BufferedReader rd = new BufferedReader(new InputStreamReader(resEntity.getContent()));
				String line = "";
				while ((line = rd.readLine()) != null) {
				    response += line;
				}
			}
			catch (Exception e) 
			{
				// On failure the response stays empty and still goes through parseXml and
				// convertFormat.
				e.printStackTrace();
			}
			
			String res = infoSingleton.parseXml(response, "App");
			res = infoSingleton.convertFormat(res, "App");
			
			return res;
		} 
	    
		@Override
	    protected void onPostExecute(String result) 
		{ 
			try
			{
				// Removes line breaks and splits on the pipe character. Indexes used: 2 app
				// version, 3 status, 5 data version, 6 ad interval, 7 inactive message, 8 download
				// link.
				result = result.replaceAll("\n","");
				String[] items = result.split("\\|");
				double serverVersion = Double.parseDouble(items[2]);
				// True when the server version is 2.0 or more: 2.0 gives 1.0 and shows the dialog,
				// while 1.9 gives 0.9 and does not.
				if((serverVersion-1.0)>=1)
				{
					showDialog(VERSION_OBSOLETE_DIALOG);	
				}
				
				//read the locally stored data version
				InfoSingleton.localDataVersion = getSharedPreferences(PREFERENCES, MODE_PRIVATE).getFloat(DATA_VERSION, 0f);
				
			    // These fields are set before the status check, so inactiveMessage is ready when
			    // the inactive dialog is built. A reply with fewer than nine items throws into the
			    // empty catch, which leaves the later fields unset and skips the status check.
			    InfoSingleton.serverDataVersion = Double.parseDouble(items[5]);
			    infoSingleton.adsTimeInterval = Integer.parseInt(items[6]);
			    infoSingleton.inactiveMessage = items[7];
			    //expect a direct download link
			    infoSingleton.downloadLink = items[8];
			    int status = Integer.valueOf(items[3]);
				// A status of 0 marks the service inactive and shows the message from the reply.
				if(status==0){
					showDialog(INACTIVE_MESSAGE_DIALOG);
				}
			} catch (Exception e) {
				
			}
		}      
	} 
	
    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } 
        return false;
    } 	
	
	
}

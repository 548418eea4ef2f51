package cr.aiosoccer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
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
import java.util.Calendar;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class TopPlayersFragment extends Fragment {

	protected TableLayout tlPlayers;
	private InfoSingleton infoSingleton = InfoSingleton.getInstance();
	MainActivity currActivity = null;
	TextView tvEventTypeName, tvRefresh;
	private static String iconsBaseUrlPath = "http://www.soccerstats.example/Medias/images/SoccerStars/Icons/";
	private static TreeMap<Integer, Player> mapPlayers = new TreeMap<Integer, Player>();
	private ImageView[] imageViewList = new ImageView[50];  // one ImageView per player row, filled in as the icons are loaded

	public TopPlayersFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		currActivity = ((MainActivity) getActivity());
		View rootView = inflater.inflate(R.layout.fragment_top_players,container, false);
		tvRefresh = (TextView) rootView.findViewById(R.id.tvRefresh);          
        tvRefresh.setOnClickListener(tvRefreshOnClickListener); 
        tvEventTypeName = (TextView) rootView.findViewById(R.id.tvEventTypeName);
        tvEventTypeName.setText(currActivity.eventTypeName);	        
        tlPlayers = (TableLayout) rootView.findViewById(R.id.topPlayersTableLayout);
        // The cache is reloaded from the local file on every view creation. If it is non-empty,
        // refreshTopPlayers shows it without going to the network.
        currActivity.topPlayersCache = infoSingleton.readPlayerDataFromFile(currActivity.eventTypeId); // load top players from local file
        refreshTopPlayers();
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
	
	// When refresh is clicked, clear the top players cache and refresh the top players list
	View.OnClickListener tvRefreshOnClickListener = new View.OnClickListener() {
		  @Override
		  public void onClick(View v)
		  {
			  currActivity.topPlayersCache = "";
		    refreshTopPlayers();
		  }
		};

	// Refresh the top players
	private void refreshTopPlayers()
	{
		if( currActivity.topPlayersCache == "" || currActivity.topPlayersCache.isEmpty() )
		{
			currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
 	        
            HttpGetTopPlayersTask soapReq = new HttpGetTopPlayersTask();
            // The parameter order is country filter ("*" for all), server data version, then local
            // data version.
            soapReq.execute("*", String.valueOf(InfoSingleton.serverDataVersion), String.valueOf(InfoSingleton.localDataVersion));
		}
		else
			fillTopPlayersList(currActivity.topPlayersCache);	
	}
	
	// This method is to fill in the top players list given the specified data
	private void fillTopPlayersList(String data)
	{
		tlPlayers.removeAllViews(); // remove any previous/old rows in table layout
		// The data is written back even when it was just read from the same file. This keeps the
		// file equal to what is shown, except that an empty reply never replaces a saved list.
		if( !data.isEmpty() )
			infoSingleton.writePlayerDataToFile(data, currActivity.eventTypeId); // local file tied to the list in memory		
		try
		{			
			String[] rows = data.split("\n");
			// mapPlayers is static and shared by every instance. Clearing it first leaves only the
			// ids of the list being shown.
			mapPlayers.clear();
			for( int i = 0; i < rows.length; i++ )
			{
				// A row that fails to parse throws into the empty catch below. That row and every
				// row after it are skipped, while rows already added stay in the table.
				fillPlayerMap(rows[i]);
				String[] columns = rows[i].split("\\|"); // separator is | , regular expression need to interpret as {|}				
						
				TableRow tr = new TableRow(infoSingleton.mainActivity); 
				
				TextView tv1 = new TextView(infoSingleton.mainActivity);
				tv1.setTextAppearance(infoSingleton.mainActivity, android.R.style.TextAppearance_Small);
				tv1.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
				// Ranks are numbered from 1.
				tv1.setText(String.valueOf(i+1)+".");
				tv1.setTextColor(Color.BLACK);
				tv1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);  // align text in center
				tv1.setPadding(0, 0, 0, 0);
				tr.addView(tv1);   
				
				TextView tv2 = new TextView(infoSingleton.mainActivity);
				// The view id is the player's autoId. The click handler uses it as the key into
				// mapPlayers, so column 0 must parse as an integer.
				tv2.setId(Integer.valueOf(columns[0]));
				tv2.setOnClickListener(new View.OnClickListener() 
				{
			        @Override
			        public void onClick(View v) 
			        {
			        	showPlayerInfoDialog(v.getId());
			        }
			    });
				tv2.setTextAppearance(infoSingleton.mainActivity, android.R.style.TextAppearance_Small);
				tv2.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
				tv2.setText(columns[1]); 
				// The maximum widths keep the name and country columns from pushing the icon off
				// the row.
				tv2.setMaxEms(6); 
				tv2.setTextColor(Color.BLUE);
				tv2.setGravity(Gravity.LEFT);  
				tv2.setPadding(0, 0, 0, 0);
				tr.addView(tv2);				

				TextView tv3 = new TextView(infoSingleton.mainActivity);
				tv3.setTextAppearance(infoSingleton.mainActivity, android.R.style.TextAppearance_Small);
				tv3.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
				tv3.setText(columns[2]); 
				tv3.setTextColor(Color.BLACK);
				tv3.setGravity(Gravity.LEFT);  
				tv3.setMaxEms(5); 
				tr.addView(tv3); 
				
				ImageView iv = new ImageView(infoSingleton.mainActivity);
				iv.setId(Integer.valueOf(columns[0]));
				iv.setImageResource(R.drawable.dummy);
				iv.setPadding(2, 5, 0, 5);
				iv.setAdjustViewBounds(true);
				tr.addView(iv);
			    // The array has 50 slots, so the table holds at most 50 rows. A 51st row throws
			    // here before it is added, and the catch ends the loop. The slot is filled before
			    // the task starts, so doInBackground finds this view.
			    imageViewList[i] = iv;
	            // An AsyncTask is created for each row to load the player icon
			    // Parameter 1: i
			    // Parameter 2: Base Image File Path
			    // Parameter 3: Image File Name
	            DownloadFileFromURL task = new DownloadFileFromURL();
	            task.execute(String.valueOf(i), iconsBaseUrlPath, columns[7]); // column[7] : "icon png"			
				
				tr.setBackgroundResource(R.drawable.row_rect);
				tr.setGravity(Gravity.CENTER_VERTICAL);
				tlPlayers.addView(tr);
			}
		}
		catch (Exception e) {}		
	}
	
	// TreeMap of player records keyed by id, for fast lookup of a record
	private void fillPlayerMap(String playerInfo)
	{
		// Each row has 11 pipe-separated columns: id, name, country, club, position, dob, flags,
		// icon, image meta, statistics and description. String.split drops trailing empty strings,
		// so a row with an empty description yields 10 entries and gets an empty description.
		String[] columns = playerInfo.split("\\|");		
		Player player = new Player();		
		player.autoId = Integer.valueOf(columns[0]);
		player.name = columns[1];
		player.country = columns[2];
		player.club = columns[3];
		player.position = columns[4];
		player.dob = columns[5];
		player.flags = Integer.valueOf(columns[6]);
		player.iconFile = columns[7];
		player.imageMetaFile = columns[8];
		player.statistics = columns[9];
		player.description = columns.length > 10 ? columns[10] : "";
		mapPlayers.put(player.autoId, player);		
	}
	
	// Show a dialog with the player's icon, name, age and description
	private void showPlayerInfoDialog(int playerAutoId)
	{
		LayoutInflater factory = LayoutInflater.from(infoSingleton.mainActivity);
		final View dialogView = factory.inflate(R.layout.player_info_dialog, null);
		// Ids come from the same data that built the rows, so a clicked row's id is present in the
		// map.
		Player player = mapPlayers.get(playerAutoId);		
		String imagePath;
		Drawable playerDrawable;
		
		// Load the player icon from the folder it was saved to
        if( InfoSingleton.saveTarget == InfoSingleton.INTERNAL_APP_FOLDER )
        {
        	File path = infoSingleton.mainActivity.getFilesDir();
        	imagePath = path.getPath() + "/" + player.iconFile;
			playerDrawable = Drawable.createFromPath(imagePath);
			// The dialog icon is scaled to 120, while row icons are scaled to 100.
			playerDrawable = infoSingleton.scaleImage(playerDrawable, 120);
        }
        else
        {
       		File path = Environment.getExternalStoragePublicDirectory("AIOS");
        	imagePath = path.getPath() + "/" + player.iconFile;
    		playerDrawable = Drawable.createFromPath(imagePath);
    		playerDrawable = infoSingleton.scaleImage(playerDrawable, 120);
        }        
				
		new AlertDialog.Builder(infoSingleton.mainActivity) 
		.setView(dialogView)				
		.setIcon(playerDrawable)		
		.setTitle(player.name + ", " + calcAge(player.dob)) 
		.setMessage(Html.fromHtml(player.description)) 
		.show();			
	}
	
	// Whether the given file lies inside the given folder
	private static boolean isInsideFolder(File folder, File file)
	{
		try
		{
			String base = folder.getCanonicalPath();
			String target = file.getCanonicalPath();
			// Canonical paths resolve ".." and links before comparing. The trailing separator
			// stops a sibling such as "files2" from counting as inside "files". If either path
			// cannot be resolved, the file is treated as outside.
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		}
		catch (IOException e)
		{
			return false;
		}
	}
	
	// Calculate the age from a "yyyy-MM-dd" date of birth
	private int calcAge(String strDOB)
	{
		Calendar now = Calendar.getInstance(); 
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");		
	    String dateNow = dateFormat.format(now.getTime());		    
	    String[] dateNowItems = dateNow.split("-"); // separator is - , regular expression need to interpret as {-}			    
	    int yearNow = Integer.valueOf(dateNowItems[0]);
	    int monthNow = Integer.valueOf(dateNowItems[1]);
	    int dayNow = Integer.valueOf(dateNowItems[2]);
	    
	    String[] dobItems = strDOB.split("-"); // separator is - , regular expression need to interpret as {-}			    
	    Calendar dob = Calendar.getInstance();  
	    dob.set(Integer.valueOf(dobItems[0]), Integer.valueOf(dobItems[1]) - 1, Integer.valueOf(dobItems[2]));
	    
        // This exception is not caught in showPlayerInfoDialog.
        if (dob.after(now))
        {  
            throw new IllegalArgumentException("Can't be born in the future");  
        }
        
        int year1 = now.get(Calendar.YEAR);  
        int year2 = dob.get(Calendar.YEAR);  
        // The age is the difference in years, minus one when the birthday has not yet come this
        // year. For example, birth month 8 and current month 5 give one less than the year
        // difference.
        int age = year1 - year2;  

        int month1 = monthNow;  
        int month2 = dob.get(Calendar.MONTH) + 1;  
        if (month2 > month1)  
        {  
            age--;  
        }  
        else if (month1 == month2)  
        {  
            int day1 = now.get(Calendar.DAY_OF_MONTH);  
            int day2 = dob.get(Calendar.DAY_OF_MONTH);  
            if (day2 > day1)  
            {  
                age--;  
            }  
        }  
        return age;
	}
	
	// This method is to load the player icons based on the parameter values passed onto it
	// 1st Parameter "index - e.g. row 0, 1, 2 etc"
	// 2nd Parameter "Base Image File Path"
	// 3rd Parameter "Image File Name"
	class DownloadFileFromURL extends AsyncTask<String, String, String> 
	{
		/**
		 * These fields are set in doInBackground and read in onPostExecute.
		 */
		boolean _fileExist = false;
		boolean _fileNameValid = true;
		int _index = -1;
		String _basePath = "";
		String _fileName = "";
		ImageView _imgView = null;
		
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) 
		{
			_index = Integer.valueOf(params[0]);
			_basePath = params[1];
			_fileName = params[2];
			_imgView = imageViewList[_index];
			
			File baseFolder = ( InfoSingleton.saveTarget == InfoSingleton.INTERNAL_APP_FOLDER )
					? infoSingleton.mainActivity.getFilesDir()
					: Environment.getExternalStoragePublicDirectory("AIOS");
			// The file name comes from column 7 of the server data. A name that resolves outside
			// the base folder stops the task here. onPostExecute then returns early, and the row
			// keeps the dummy image.
			if( !isInsideFolder(baseFolder, new File(baseFolder, _fileName)) )
			{
				_fileNameValid = false;
				return null;
			}
			
			// Check whether the file is already in the app's "files" directory
	        if( InfoSingleton.saveTarget == InfoSingleton.INTERNAL_APP_FOLDER )
	        {
	        	File path = infoSingleton.mainActivity.getFilesDir();
	    		File file = new File(path, _fileName);
	    		
	        	// Only the internal folder is checked here. For the external folder, _fileExist
	        	// stays false, so a connection is opened and the existence check happens at the
	        	// write step.
	        	if( InfoSingleton.use_cache_image == true && file.exists() )
	        	{
	        		// File already exist
	        		_fileExist = true;
	        	}
	        	else
	        	{        		
	        		// onProgressUpdate is empty, so progress values have no visible effect.
	        		publishProgress("0"); // =0 means START
	        		_fileExist = false;
	        	}
	        }
			
			try 
			{
				if( InfoSingleton.use_cache_image == false || _fileExist == false )
				{
					URL url = new URL(_basePath+_fileName);
				    URLConnection connection = url.openConnection();
				    connection.connect();
				    // getting file length
				    int lengthOfFile = connection.getContentLength();
				    // input stream to read file - with 8k buffer
				    InputStream input = new BufferedInputStream(url.openStream(), 8192);				    
				    
			        if( InfoSingleton.saveTarget == InfoSingleton.INTERNAL_APP_FOLDER )
			        {
			        	File path = infoSingleton.mainActivity.getFilesDir();
			    		File file = new File(path, _fileName);
			    		
			        	if( InfoSingleton.use_cache_image == true && file.exists() )
			        	{}
			        	else
			        	{
				    		// Output stream to write file
						    OutputStream output = new FileOutputStream(file);
						 				    	
						    byte data[] = new byte[1024];
						    int count = 0;
						    long total = 0;
						    try {
						    	while ((count = input.read(data)) != -1) 
						    	{
						    	    total += count;
						    	    
						    		// publishing the progress....
						    	    // after this onProgressUpdate will be called
						    	    publishProgress(""+(int)((total*100)/lengthOfFile) );
						    	 
						    	    // writing data to file
						    	    output.write(data, 0, count);
						    	}
						    } catch (IOException e) {
						    	// a broken download leaves no partial file to be taken for a cached one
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
			        else
			        {
			        	File path = Environment.getExternalStoragePublicDirectory("AIOS");
			        	// mkdir creates only the AIOS folder itself, not any missing parents.
			        	path.mkdir();
			        	File file = new File(path,params[2]); // params[2] gives the file name
			        	
			        	if( InfoSingleton.use_cache_image == true && file.exists() )
			        	{}
			        	else
			        	{
				    		// Output stream to write file
				    	    OutputStream output = new FileOutputStream(file);
						 				    	
						    byte data[] = new byte[1024];
						    int count = 0;
						    long total = 0;
						    try {
						    	while ((count = input.read(data)) != -1) 
						    	{
						    	    total += count;
						    	    
						    		// publishing the progress....
						    	    // after this onProgressUpdate will be called
						    	    publishProgress(""+(int)((total*100)/lengthOfFile) );
						    	 
						    	    // writing data to file
						    	    output.write(data, 0, count);
						    	}
						    } catch (IOException e) {
						    	// a broken download leaves no partial file to be taken for a cached one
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
				    
				    // closing streams
				   input.close();
				}		    
				 	
			} 
			catch (Exception e) 
			{
			    // Any failure is only logged. onPostExecute still runs and loads whatever file is
			    // at the path.
			    Log.e("Error: ", String.valueOf(e.getMessage()));
			}
			
			return null;
			
		}
		
		@Override
		protected void onProgressUpdate(String... progress) 
		{
		}
				
		@Override
		protected void onPostExecute(String response)
		{
			if( !_fileNameValid )
			{
				return;
			}
			
			if( InfoSingleton.use_cache_image == true )
			{
			}
			
	        if( InfoSingleton.saveTarget == InfoSingleton.INTERNAL_APP_FOLDER )
	        {
	        	File path = infoSingleton.mainActivity.getFilesDir();
	    		String imagePath = path.getPath() + "/" + _fileName;
				Drawable drwPlayer = Drawable.createFromPath(imagePath);
				drwPlayer = infoSingleton.scaleImage(drwPlayer, 100);
				_imgView.setImageDrawable(drwPlayer);
	        }
	        else
	        {
	       		File path = Environment.getExternalStoragePublicDirectory("AIOS");
	    		String imagePath = path.getPath() + "/" + _fileName;
	    		
				Drawable drwPlayer = Drawable.createFromPath(imagePath);
				drwPlayer = infoSingleton.scaleImage(drwPlayer, 100);
				_imgView.setImageDrawable(drwPlayer);
	        }        
	   
	        if( InfoSingleton.show_filename == true )
	        {
	        	// Shows each icon's file name when show_filename is set.
	        	Toast.makeText(infoSingleton.mainActivity, _fileName, Toast.LENGTH_SHORT).show();
	        }
		}
	}
	
	// Fetches the top players list from the web service, or from the local file if it is up to date
	private class HttpGetTopPlayersTask extends AsyncTask<String, Void, String> 
	{
		String _serverDataVersion = "";
		String _dataVersion = "";
			
		@Override
		protected String doInBackground(String... params) 
		{
			String sCountry = params[0];	// wildcard used in here
			_serverDataVersion = params[1];
			_dataVersion = params[2];
			// A difference of at least 1 forces a download. For example, server 5.0 and local 4.5
			// give 0.5, so the local file is used.
			double versionDiff = Double.valueOf(_serverDataVersion) - Double.valueOf(_dataVersion);

			// If the local copy data is most up-to-date (compared to the server version), use the local copy of data
			String response = infoSingleton.readPlayerDataFromFile(currActivity.eventTypeId);
			
			// An empty local file also forces a download, whatever the versions are.
			if( versionDiff >= 1 || response == "" || response.isEmpty() )
			{
			    response = "";
		    	HttpClient httpclient = new DefaultHttpClient();  // Clients perform request execution by delegating to HttpRequestExecutor
			    HttpPost httppost = new HttpPost("http://www.soccerstats.example/webservice/sportsservice.asmx");  // httppost with URL to service

			    try 
			    {
			    	// create Request to send to WebService
			        String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
			        SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
				    SOAPRequestXML += "<soap:Body>";
				    SOAPRequestXML += "<GetWCStarPlayers xmlns=\"http://www.soccerstats.example/webservice/\">";
				    // The country value is inserted into the XML as is.
				    SOAPRequestXML += "<sCountry>"+sCountry+"</sCountry>";	// country filter passed to the SOAP server
				    SOAPRequestXML += "</GetWCStarPlayers>";
				    SOAPRequestXML += "</soap:Body>";
				    SOAPRequestXML += "</soap:Envelope>";
				    
				    // set headers  
				    httppost.setHeader("Content-Type", "text/xml; charset=utf-8");  
				    // The server may compress the response, so the stream is wrapped below only
				    // when it reports gzip.
				    httppost.setHeader("Accept-Encoding", "gzip");  
				    StringEntity se = new StringEntity(SOAPRequestXML, HTTP.UTF_8);  
				    
				    // We use setEntity to put some content in our POST request... in this case, SOAPRequestXML
				    httppost.setEntity(se);
				    // Execute HTTP Post Request
				    HttpResponse httpResponse = httpclient.execute(httppost);
				    
				    // create input stream
				    InputStream content = httpResponse.getEntity().getContent();
				    Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");  
				    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) 
				    {  
				        content = new GZIPInputStream(content);  
				    }
				    
				    // read the response line by line
				    BufferedReader rd = new BufferedReader(new InputStreamReader(content));  							          
				    String line;
				    while ((line = rd.readLine()) != null) 
				    { 
				    	// readLine strips line breaks, so the lines are joined with no separator.
				    	response += line;
				    }			    
			    } 
			    catch (Exception e) 
			    {  
			        e.printStackTrace();  
				}
			    
			    // The ampersand must be escaped before the br tags are rewritten. Otherwise the
			    // "&" inside the new "&#60;" and "&#62;" entities would be escaped a second time.
			    response = infoSingleton.parseXml(response, "StarPlayer");
			    response = response.replaceAll("&", "&#38;"); 
			    response = response.replaceAll("<br />", "&#60;br /&#62;");
			    response = response.replaceAll("<br/>", "&#60;br/&#62;");
			    response = infoSingleton.convertFormat(response, "StarPlayer");				    
			}
			
		    return response;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
           if( result != "" )
           {
        	   // refresh the top players cache here; filling the list also writes the local copy
        	   currActivity.topPlayersCache = result;
        	   fillTopPlayersList(result);
        	   
        	   // Update latest data version
		       SharedPreferences preferences = infoSingleton.mainActivity.getSharedPreferences( "PREFERENCES", Context.MODE_PRIVATE );
			   // After a successful fetch, the local version becomes the server version. It is
			   // stored as a float under DATA_VERSION.
			   _dataVersion = _serverDataVersion;
	           SharedPreferences.Editor preferenceEditor = preferences.edit();		               
	           preferenceEditor.putFloat("DATA_VERSION", Float.valueOf(_dataVersion));
  		       preferenceEditor.commit();
           }
           else
           {
        	   // empty response: possibly no Internet connection
        	   if( currActivity.isNetworkAvailable() == false )  
               {          		   
           	       String message="No Internet connection";
           	       Toast toast = Toast.makeText(currActivity, message, Toast.LENGTH_LONG);        
                   toast.setGravity(Gravity.CENTER, 0, -40);
                   toast.show();
               }
        	   else
        	   {
        		   // The network is up but the response was empty. "".split gives one empty row,
        		   // which fails to parse, so the table ends up empty; the local file keeps the
        		   // last list.
        		   fillTopPlayersList(result);
        	   }
           }
           // Runs on every path, closing the progress dialog opened in refreshTopPlayers.
           currActivity.removeProgDialog();
		}
								
	}
}

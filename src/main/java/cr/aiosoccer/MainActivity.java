/*
 * Hosts a tabbed pager whose tabs depend on the competition passed in the launch intent, along
 * with public helpers for XML strings and images. onCreate reads the event type extras and then
 * attaches SectionsPagerAdapter. The adapter's getCount, getItem and getPageTitle each branch on
 * the same substrings of the event name, so the three must be kept in step. Managed dialogs cover
 * a reference-counted progress spinner, a no-connection notice that finishes the activity, and a
 * non-cancelable obsolete-version prompt. Three XmlPullParser walkers turn XML text into tag-only
 * fragments or semicolon-separated lines, and scaleImage fits a bitmap into a square box given in
 * dp.
 */
package cr.aiosoccer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inmobi.commons.InMobi;
import com.pelravik.wc2018.R;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MainActivity extends FragmentActivity
{       
    /**
     * Dialog ids passed to showDialog or removeDialog and switched on in onCreateDialog; each id
     * keeps its own managed dialog instance.
     */
    public static final int PROGRESS_SPIN_DIALOG = 1;
    public static final int NO_INTERNET_DIALOG = 2;
    private static final int VERSION_OBSOLETE_DIALOG = 3;
    
    /**
     * Holds a single entry; onCreateOptionsMenu inflates only index 0.
     */
    private static final int[] sMenuResources = new int[] {R.menu.main};

	SectionsPagerAdapter mSectionsPagerAdapter;
	
	ViewPager mViewPager;
	ProgressDialog progDialog;
	
	/**
	 * Public string slots, each starting empty; nothing in this class reads or writes them after
	 * initialisation.
	 */
	public String teamsCache = "";
	public String stagesCache = "";
	public String datesCache = "";
	public String pastEventsCache = "";
	public String matchBetCache = "";
	public String resultsCache = "";
	public String topScorersCache = "";
	public String topPlayersCache = "";
	public String videosCache = "";
	
	/**
	 * Counts spinner creations not yet matched by removeProgDialog; the spinner is taken down only
	 * when this drops back to zero.
	 */
	private int progDialogCount = 0;
	private static String subscriberId = "";
	/**
	 * Shared singleton; it receives a reference to this activity only when a network is present at
	 * creation.
	 */
	public InfoSingleton infoSingleton = InfoSingleton.getInstance();
	/**
	 * Set from launch extras. With no extras, the name stays empty, so getCount returns 0 unless
	 * the Super Cup id check matches.
	 */
	int eventTypeId = 0;
	String eventTypeName = "";
	int eventTypeFlags = 0;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_main);
        
        Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{
			// getInt yields 0 for a missing key, but getString yields null, and the adapter calls
			// contains on eventTypeName, so any extras bundle must carry event_type_name.
			eventTypeId =  extras.getInt("event_type_id");
			eventTypeName =  extras.getString("event_type_name");
			eventTypeFlags =  extras.getInt("event_type_flags");
		}
        
        
        // Create the adapter that will return a fragment for each section
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is attached before the network check, so tabs are built even while the
        // no-internet dialog is up.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        
        if ( !isNetworkAvailable() )
        {
        	// Without a connection, the singleton is not given this activity and the ad SDK is not
        	// initialised; pressing OK on this dialog finishes the activity.
        	showDialog(NO_INTERNET_DIALOG);
        }
        else
        {
        	infoSingleton.setMainActivity(this);
        	InMobi.initialize(this, "YOUR_INMOBI_APP_ID");
        }  
    }
    

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(sMenuResources[0], menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean processed = true;

		// Returning false for unknown ids lets the framework pass the item on to other handlers.
		switch (item.getItemId()) {
		case R.id.advance_mode_on:
			// A static flag on InfoSingleton, so the mode applies process-wide and not just to
			// this activity.
			InfoSingleton.advanceFeatures = true;
			break;
		case R.id.advance_mode_off:
			InfoSingleton.advanceFeatures = false;
			break;
		default:
			processed = false;
			break;
		}

		return processed;
	}

    /**
     * Looks only at the active network, so a connection of any type counts, not just Wi-Fi or
     * mobile.
     */
    public boolean isNetworkAvailable()
    {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    // if no network is available networkInfo will be null, otherwise check if we are connected
	    if (networkInfo != null && networkInfo.isConnected())
	    {
	    	return true;
	    }
	    else
	    {
	    	return false;
	    }	
    }
    
    /**
     * Scans every network the manager reports and returns true if any one whose type name is WIFI
     * or MOBILE (compared case-insensitively) is connected; other types are ignored.
     */
    private boolean hasNetworkConnection()
    {
	    boolean haveConnectedWifi = false;
	    boolean haveConnectedMobile = false;
	
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    for (NetworkInfo ni : netInfo)
	    {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected())
	            haveConnectedWifi = true;
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected())
	            haveConnectedMobile = true;
	    }
	    return haveConnectedWifi || haveConnectedMobile;
    }
    
    private void getPhoneInfo()
    {
        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager)
        this.getSystemService(Context.TELEPHONY_SERVICE); 

        String imei = mTelephonyMgr.getDeviceId();  // Requires READ_PHONE_STATE
        String subscriberId = mTelephonyMgr.getSubscriberId();
        String number = mTelephonyMgr.getLine1Number();
        String softwareVersion = mTelephonyMgr.getDeviceSoftwareVersion();
        String simSerial = mTelephonyMgr.getSimSerialNumber();
        
    	

        this.subscriberId = imei;
    }
   
    /**
     * Pairs with each creation of the spinner in onCreateDialog, which increments the counter.
     */
    public void removeProgDialog()
    {
    	// With outstanding requests it decrements and removes the dialog only on the last one. For
    	// example, two creations followed by one call leave the spinner up, and a second call
    	// removes it. At zero it removes any showing spinner directly.
    	if(progDialogCount > 0)
    	{
    		progDialogCount--;
    		if(progDialogCount == 0)
    		{
    			// Dereferences progDialog, so a spinner must have been created earlier.
    			// removeDialog drops the managed instance, so the next showDialog builds a fresh
    			// one and counts again.
    			if(progDialog.isShowing())
    				removeDialog(PROGRESS_SPIN_DIALOG);
    		}
    	}
    	else
    	{
    		if(progDialog.isShowing())
    			removeDialog(PROGRESS_SPIN_DIALOG);
    	}
        
    }
    
    /**
     * The framework calls this on the first showDialog for an id, or again after removeDialog; an
     * unknown id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        LayoutInflater factory = LayoutInflater.from(this);
        View textEntryView = null;

    	
    	switch(id)
    	{
    	case PROGRESS_SPIN_DIALOG :
            progDialog = new ProgressDialog(this);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setMessage("Please wait...");
            // Incremented only when the framework asks for a new instance, not on every showDialog
            // of an existing one.
            progDialogCount++;
            dialog = progDialog;
            break;
    	case NO_INTERNET_DIALOG :
            textEntryView = factory.inflate(R.layout.message_dialog, null);
            
            ((TextView)textEntryView.findViewById(R.id.message_label)).setText("This application requires Internet connection, please enable it and try again.");

        	dialog=new AlertDialog.Builder(this)
            .setTitle(R.string.no_internet)
            .setView(textEntryView)
            .setPositiveButton("OK", new DialogInterface.OnClickListener()
	        {
	            public void onClick(DialogInterface dialog, int whichButton)
	            {
	            	finish();
	            }
	        })
	        .create();
            break;
    	case VERSION_OBSOLETE_DIALOG :
            textEntryView = factory.inflate(R.layout.message_dialog, null);
            
            ((TextView)textEntryView.findViewById(R.id.message_label)).setText("This version is obsolete, please upgrade to latest version with new features & bug fixes.");

        	dialog=new AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(R.string.version_obsolete)
            .setView(textEntryView)
            .setPositiveButton("Quit", new DialogInterface.OnClickListener()
	        {
	            public void onClick(DialogInterface dialog, int whichButton)
	            {
	            	finish();
	            }
	        })
	        .setNegativeButton("Update", new DialogInterface.OnClickListener()
	        {
	            public void onClick(DialogInterface dialog, int whichButton)
	            {
	            	Intent i = new Intent(Intent.ACTION_VIEW);
	            	
	            	// Falls back to a fixed link when the singleton holds none; isEmpty requires
	            	// downloadLink to be non-null.
	            	if ( infoSingleton.downloadLink.isEmpty() )
	            	{
	            		i.setData(Uri.parse("http://slideme.org/sam6.apk?adl=11544572"));
	            	}
	            	else
	            	{
	            		i.setData(Uri.parse(infoSingleton.downloadLink));
	            	}
	            	startActivity(i);
	            	// Finishes after launching the viewer, so the old version does not stay open
	            	// behind it.
	            	finish();
	            }
	        })
	        .create();
            break;
    	}

        return dialog;
    }

    
    /**
     * Returns null for null input. Otherwise the drawable must be a BitmapDrawable for the cast to
     * succeed. It scales uniformly so the longer side equals the box size in pixels, shrinking
     * large images and enlarging small ones.
     */
    protected BitmapDrawable scaleImage(Drawable drawing, int scaleDP)
    {
    	if ( drawing == null )
    	{
    		return null;
    	}
    	else
    	{
	    	Bitmap bitmap = ( (BitmapDrawable) drawing).getBitmap();
	    	// Get current dimensions
	    	int width = bitmap.getWidth();
	    	int height = bitmap.getHeight();
	
	    	// Determine how much to scale: the dimension requiring less scaling is
	    	// closer to the its side. This way the image always stays inside your
	    	// bounding box AND either x/y axis touches it.
	    	
	    	int scalePx = dpToPx(scaleDP);
	    	
	    	float xScale = ((float) scalePx) / width;
	    	float yScale = ((float) scalePx) / height;
	    	// Taking the smaller factor makes the longer side fit. For example, a 200x100 bitmap
	    	// with scaleDP 50 at density 2 gives scalePx 100, xScale 0.5 and yScale 1.0, so scale
	    	// 0.5 and a 100x50 result.
	    	float scale = (xScale <= yScale) ? xScale : yScale;
	    	// Create a matrix for the scaling and add the scaling data
	    	Matrix matrix = new Matrix();
	    	matrix.postScale(scale, scale);
	
	    	// Create a new bitmap and convert it to a format understood by the ImageView
	    	Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	    	return new BitmapDrawable(scaledBitmap);
    	}
    }
	
    /**
     * Multiplies by the display density and rounds to the nearest pixel; 48 dp at density 1.5
     * gives 72 px.
     */
    private int dpToPx(int dp)
    {
    	float density = getApplicationContext().getResources().getDisplayMetrics().density;
    	return Math.round(dp * density);
    }

    /**
     * Returns every element named tag, with its descendants written back as bare tags and text.
     * Attributes and comments are dropped, and text is appended unescaped, so "&amp;" in the input
     * comes out as "&". Example: "<a><b>x</b><b>y</b></a>" with tag "b" gives "<b>x</b><b>y</b>".
     * A nested element of the same name ends the capture at its own end tag. No match yields "". A
     * parse error returns what was gathered so far.
     */
    public String parseXml(String xml, String tag)
	{
		String result = "";
		try
		{
			boolean inCurrTag = false;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// With namespace awareness, getName returns the local name, so a prefixed element such
			// as x:b still matches tag "b".
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(xml));
			
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if(eventType == XmlPullParser.START_DOCUMENT)
				{
				}
				else if(eventType == XmlPullParser.START_TAG)
				{
					if ( xpp.getName().compareTo(tag) == 0 )
					{
						// The flag is set before the check below, so the matched element's own
						// start tag is written too.
						inCurrTag = true;
					}
					
					if ( inCurrTag == true )
					{
						result += "<" + xpp.getName() + ">";
					}
				}
				else if(eventType == XmlPullParser.END_TAG)
				{
					String tempName = xpp.getName();
					if ( inCurrTag == true )
					{
						result += "</" + xpp.getName() + ">";
					}
					// The flag is cleared only after the closing tag is written, so the matched
					// element's end tag is included.
					if ( tempName.compareTo(tag) == 0 )
					{
						inCurrTag = false;
					}
				}
				else if(eventType == XmlPullParser.TEXT)
				{
					if ( inCurrTag == true )
					{
						result += xpp.getText();
					}
				}
				eventType = xpp.next();
			}
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}
    
	/**
	 * For every element named tag, writes that element's start and end tags and, inside it, only
	 * selected children, each as a bare tag pair. Up to six thumbnail and every duration child
	 * carry their first attribute value, followed by any text. Only the first title is kept, and
	 * every videoid and published child is copied with its text. Namespace-aware parsing means
	 * prefixed children match by local name. Parse errors return what was gathered so far.
	 */
	public String extractVideoInfo(String xml, String tag)
	{
		String result = "";
		try
		{
			String tagName = "";
			boolean inCurrTag = false;
			boolean foundTitle = false;
			int numThumbs = 0;
			// numThumbs resets when each tag element starts and ends, so every matched element can
			// contribute up to six thumbnails.
			int numThumbsLimit = 6;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(xml));
			
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if(eventType == XmlPullParser.START_DOCUMENT)
				{
				}
				else if(eventType == XmlPullParser.START_TAG)
				{
					tagName = xpp.getName();
					// The parent's start tag is written here, before the child checks below, so it
					// always precedes its children's output.
					if ( tagName.compareTo(tag) == 0 )
					{
						inCurrTag = true;
						foundTitle = false;
						numThumbs = 0;
						
						result += "<" + xpp.getName() + ">";
					}
					
					if ( inCurrTag == true )
					{
						// The opening tag and value are written only when the element has
						// attributes, but the closing tag further down is written regardless.
						if ( numThumbs < numThumbsLimit && tagName.compareTo("thumbnail") == 0 )
						{
				            int count = xpp.getAttributeCount();
				            if ( count > 0 )
				            {
				            	result += "<" + xpp.getName() + ">";
				            	result += xpp.getAttributeValue(0);
				            }
						}
						else if ( tagName.compareTo("duration") == 0 )
						{
				            int count = xpp.getAttributeCount();
				            if ( count > 0 )
				            {
				            	result += "<" + xpp.getName() + ">";
				            	result += xpp.getAttributeValue(0);
				            }
						}
						else if ( foundTitle == false && tagName.compareTo("title") == 0 )
						{
							result += "<" + xpp.getName() + ">";
						}
						else if ( tagName.compareTo("videoid") == 0 )
						{
							result += "<" + xpp.getName() + ">";
						}
						else if ( tagName.compareTo("published") == 0 )
						{
							result += "<" + xpp.getName() + ">";
						}						
					}
				}
				else if(eventType == XmlPullParser.END_TAG)
				{
					// tagName also tracks end tags, so the TEXT branch below judges any text by
					// the name of the most recent start or end tag.
					tagName = xpp.getName();
					if ( inCurrTag == true )
					{
						if ( numThumbs < numThumbsLimit && tagName.compareTo("thumbnail") == 0 )
						{
							// The thumbnail counter advances on the closing tag. After six
							// closings, later thumbnails fail the limit test in all three
							// branches.
							numThumbs++;
							result += "</" + xpp.getName() + ">";
						}
						else if ( tagName.compareTo("duration") == 0 )
						{
							result += "</" + xpp.getName() + ">";
						}
						else if ( foundTitle == false && tagName.compareTo("title") == 0 )
						{
							// After the first title closes, foundTitle blocks any later title in
							// this element, including its text.
							foundTitle = true;
							result += "</" + xpp.getName() + ">";
						}
						else if ( tagName.compareTo("videoid") == 0 )
						{
							result += "</" + xpp.getName() + ">";
						}
						else if ( tagName.compareTo("published") == 0 )
						{
							result += "</" + xpp.getName() + ">";
						}							
					}
					// Checked after the child checks, so the parent's closing tag comes last, and
					// inCurrTag is cleared for text that follows.
					if ( tagName.compareTo(tag) == 0 )
					{
						inCurrTag = false;
						numThumbs = 0;
						result += "</" + xpp.getName() + ">";
					}
				}
				else if(eventType == XmlPullParser.TEXT)
				{
					if ( inCurrTag == true )
					{
						if ( numThumbs < numThumbsLimit && tagName.compareTo("thumbnail") == 0 )
						{
							result += xpp.getText();
						}
						else if ( tagName.compareTo("duration") == 0 )
						{
							result += xpp.getText();
						}
						else if ( foundTitle == false && tagName.compareTo("title") == 0 )
						{
							result += xpp.getText();
						}
						else if ( tagName.compareTo("videoid") == 0 )
						{
							result += xpp.getText();
						}
						else if ( tagName.compareTo("published") == 0 )
						{
							result += xpp.getText();
						}
					}
				}
				eventType = xpp.next();
			}
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	// Flattens the XML into lines: one line per tag element, text values separated by ';'
	public String convertFormat(String xml, String tag)
	{
		// The platform line separator ends each record, so the output's line breaks follow the
		// running system.
		String eol = System.getProperty("line.separator");
		String result = "";
		
		try
		{
			boolean inCurrTag = false;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader ( xml ));
			
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if(eventType == XmlPullParser.START_TAG)
				{			
					if ( xpp.getName().compareTo(tag) == 0 )
					{
						// Marks that the next text event is the first value of this record; that
						// value is written without a leading separator.
						inCurrTag = true;
					}
				}
				else if(eventType == XmlPullParser.END_TAG)
				{
						if ( xpp.getName().compareTo(tag) == 0 )
						{
							// Example: "<r><e><a>1</a><b>2</b></e><e><a>3</a></e></r>" with tag
							// "e" gives "1;2", a line break, "3", and a final line break.
							// Whitespace text between tags would also be appended as ";"-prefixed
							// values.
							result += eol;
						}
				}
				else if(eventType == XmlPullParser.TEXT)
				{
					// Text outside any tag element is also appended with a leading ";", since
					// nothing here restricts this branch to the inside of a record.
					if ( inCurrTag == false )
					{
						result += ";" + xpp.getText();	
					}
					else
					{
						// Clearing the flag makes every later text event in the record get a ";"
						// prefix.
						inCurrTag = false;
						result += xpp.getText();
					}
				}
				
				eventType = xpp.next();
			}
			
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
    
    /**
     * Builds and titles the tabs from the activity's eventTypeName and eventTypeId. As a
     * FragmentStatePagerAdapter, it may destroy and recreate fragments by position as the user
     * swipes.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter
    {
        public SectionsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
        	int numTabs = 0;
        	
        	// Substring tests run in order and the first match wins, so a name containing two keys
        	// takes the earlier one's count. A name that matches nothing yields 0 tabs, and the
        	// pager shows nothing.
        	if ( eventTypeName.contains("Premier League") )
        		numTabs = 4;
        	else if ( eventTypeName.contains("Ligue 1") )
        		numTabs = 4;
        	else if ( eventTypeName.contains("Serie A") )
        		numTabs = 4;
        	else if ( eventTypeName.contains("Bundesliga") )
        		numTabs = 4;
        	else if ( eventTypeName.contains("Champions League") )
        		numTabs = 5;
        	else if ( eventTypeName.contains("Europa League") )
        		numTabs = 5;
        	else if ( eventTypeName.contains("World Cup") )
        		numTabs = 6;
        	else if ( eventTypeName.contains("Euro Cup") )
        	{
        		// Formats today as yyyyMMdd and parses it to an int; eight-digit values of this
        		// form compare numerically in calendar order. The count is 4 on both sides of the
        		// threshold.
        		Calendar cal = Calendar.getInstance();
        		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

		        String currDate = dateFormat.format(cal.getTime());
		        int iCurrDate = Integer.parseInt(currDate);
		        
		        if ( iCurrDate >= 20160610 )
		        	numTabs = 4;
		        else
		        	numTabs = 4;
        	}
        	else if ( eventTypeId == InfoSingleton.EVENT_TYPE_UEFA_SUPER_CUP )
        		numTabs = 4;
        	
            return numTabs;
        }

		/**
		 * Positions 0 to 2 give match bets, results and teams for every named competition.
		 * Position 3 gives top scorers for the four leagues and stages for the other groups. Any
		 * position without a case becomes a numbered placeholder.
		 */
		@Override
		public Fragment getItem(int position)
		{
			Fragment fragment = null;

			if (eventTypeName.contains("Premier League")
					|| eventTypeName.contains("Ligue 1")
					|| eventTypeName.contains("Serie A")
					|| eventTypeName.contains("Bundesliga"))
			{
				if (position == 0)
				{
					fragment = new MatchBetFragment();
					return fragment;
				}
				else if (position == 1)
				{
					fragment = new ResultsFragment();
					return fragment;
				}
				else if (position == 2)
				{
					fragment = new TeamsFragment();
					return fragment;
				}
				else if (position == 3)
				{
					fragment = new TopScorerFragment();
					return fragment;
				}
			} else if (eventTypeName.contains("Europa League")
					|| eventTypeName.contains("World Cup")
					|| eventTypeName.contains("Champions League"))
			{

				if (position == 0)
				{
					fragment = new MatchBetFragment();
					return fragment;
				}
				else if (position == 1)
				{
					fragment = new ResultsFragment();
					return fragment;
				}
				else if (position == 2)
				{
					fragment = new TeamsFragment();
					return fragment;
				}
				else if (position == 3)
				{
					fragment = new StagesFragment();
					return fragment;
				}
				else if (position == 4 && eventTypeName.contains("World Cup"))
				{
					fragment = new PastFragment();
					return fragment;
				}
				else if (position == 4)
				{
					fragment = new TopScorerFragment();
					return fragment;
				}
				else if (position == 5)
				{
					fragment = new TopPlayersFragment();
					return fragment;
				}
				
			} else if (eventTypeName.contains("Euro Cup"))
			{
				// Uses the same date threshold as getCount; both branches build the same four
				// fragments.
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

				String currDate = dateFormat.format(cal.getTime());
				int iCurrDate = Integer.parseInt(currDate);

				if (iCurrDate >= 20160610)
				{
					if (position == 0)
					{
						fragment = new MatchBetFragment();
						return fragment;
					}
					else if (position == 1)
					{
						fragment = new ResultsFragment();
						return fragment;
					}
					else if (position == 2)
					{
						fragment = new TeamsFragment();
						return fragment;
					}
					else if (position == 3)
					{
						fragment = new StagesFragment();
						return fragment;
					}
				} else
				{
					if (position == 0)
					{
						fragment = new MatchBetFragment();
						return fragment;
					}
					else if (position == 1)
					{
						fragment = new ResultsFragment();
						return fragment;
					}
					else if (position == 2)
					{
						fragment = new TeamsFragment();
						return fragment;
					}
					else if (position == 3)
					{
						fragment = new StagesFragment();
						return fragment;
					}
				}

			}

			// Positions without a case above fall through to a numbered placeholder. The Super Cup
			// is matched only by id in getCount, so every one of its tabs is a placeholder.
			fragment = new DummySectionFragment();

			Bundle args = new Bundle();
			args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
			fragment.setArguments(args);

			return fragment;
		}
		
		/**
		 * Must branch in the same order as getItem so that titles match fragments. Literal titles
		 * are fixed English; resource titles are upper-cased in the default locale.
		 */
		@Override
		public CharSequence getPageTitle(int position)
		{
			Locale l = Locale.getDefault();

			// Case 4 is beyond the four tabs getCount gives these leagues.
			if (eventTypeName.contains("Premier League")
					|| eventTypeName.contains("Ligue 1")
					|| eventTypeName.contains("Serie A")
					|| eventTypeName.contains("Bundesliga"))
			{

				switch (position)
				{
				case 0:
					return "UPCOMING";
				case 1:
					return "RESULTS";
				case 2:
					return getString(R.string.teams).toUpperCase(l);
				case 3:
					return getString(R.string.top_scorer).toUpperCase(l);
				case 4:
					return "YOUTUBE";
				}
			} 
			else if (eventTypeName.contains("Europa League")
					|| eventTypeName.contains("World Cup")
					|| eventTypeName.contains("Champions League"))
			{
				switch (position)
				{
				case 0:
					return "UPCOMING";
				case 1:
					return "RESULTS";
				case 2:
					return getString(R.string.teams).toUpperCase(l);
				case 3:
					return getString(R.string.stages).toUpperCase(l);
				case 4:
					if (eventTypeName.contains("World Cup"))
						return getString(R.string.past_events).toUpperCase(l);
					return getString(R.string.top_scorer).toUpperCase(l);
				case 5:
					if (eventTypeName.contains("World Cup"))
						return getString(R.string.top_players).toUpperCase(l);
					return "YOUTUBE";
				}
			} 
			else if (eventTypeName.contains("Euro Cup"))
			{
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		        String currDate = dateFormat.format(cal.getTime());
		        int iCurrDate = Integer.parseInt(currDate);
		        
		        if ( iCurrDate >= 20160610 )
		        { 
					switch (position)
					{
					case 0:
						return "UPCOMING";
					case 1:
						return "RESULTS";
					case 2:
						return getString(R.string.teams).toUpperCase(l);
					case 3:
						return getString(R.string.stages).toUpperCase(l);
					case 4:
						return getString(R.string.top_scorer).toUpperCase(l);
					case 5:
						return "YOUTUBE";
				    }
		        }
		        else
		        {
					switch (position)
					{
					case 0:
						return "UPCOMING";
					case 1:
						return "RESULTS";
					case 2:
						return getString(R.string.teams).toUpperCase(l);
					case 3:
						return getString(R.string.stages).toUpperCase(l);
					case 4:
						return "YOUTUBE";
				    }		        	
		        }
			}
			// Reached for the Super Cup and for any name matching no branch, so those tabs get a
			// null title.
			return null;
		}
    }

    /**
     * A placeholder fragment representing a section of the app, which simply
     * displays its section number.
     */
    public static class DummySectionFragment extends Fragment
    {
        /**
         * Key under which getItem stores the one-based position; for example, position 0 shows
         * "1".
         */
        public static final String ARG_SECTION_NUMBER = "section_number";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState)
        {
            View rootView = inflater.inflate(R.layout.fragment_main_dummy, container, false);
            TextView dummyTextView = (TextView) rootView.findViewById(R.id.section_label);
            // getArguments is always set by getItem; a fragment created without arguments would
            // fail here.
            dummyTextView.setText(Integer.toString(getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }
}

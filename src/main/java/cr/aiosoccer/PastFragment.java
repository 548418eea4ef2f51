/*
 * Shows past events as a table grouped by local date. The events come from a SOAP web service and
 * are cached as text in the host activity's pastEventsCache. onCreateView binds the views and
 * calls refreshDates, which either starts HttpGetPastEventsTask behind a progress dialog or fills
 * the table straight from the cache; that task stores a non-empty result in the cache and then
 * calls fillDatesList. Tapping an event row sends that row's id to HttpGetEventsByIdTask, which
 * opens EventsActivity with the result. Both tasks close the progress dialog in onPostExecute.
 */
package cr.aiosoccer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

public class PastFragment extends Fragment {
    /**
     * Converts the server's date/time to local time and gives weekday names for the date headers.
     */
    private InfoSingleton infoSingleton = InfoSingleton.getInstance();

    TextView tvRefresh;
    TextView tvShare;
    TextView tvEventTypeName;
    protected TableLayout tlDatesList;
    private AdView mAdView;

    /**
     * Set on each onCreateView; the listeners and both tasks reach the shared cache, dialogs and
     * parsing helpers through it.
     */
    MainActivity currActivity = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host activity is a MainActivity.
        currActivity = (MainActivity) getActivity();

        View rootView = inflater.inflate(R.layout.fragment_dates, container, false);

        tvRefresh = (TextView) rootView.findViewById(R.id.tvRefresh);
        tvRefresh.setOnClickListener(tvRefreshOnClickListener);

        tvShare = (TextView) rootView.findViewById(R.id.tvShare);
        tvShare.setOnClickListener(tvShareOnClickListener);

        tvEventTypeName = (TextView) rootView.findViewById(R.id.tvEventTypeName);
        tvEventTypeName.setText(currActivity.eventTypeName);

        tlDatesList = (TableLayout) rootView.findViewById(R.id.datesTableLayout);

        // Must run after tlDatesList is assigned, because the cached branch fills the table at
        // once.
        refreshDates();

        mAdView = (AdView) rootView.findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return rootView;
    }

    public boolean onRetainLastNonConfigurationInstance(){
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
     * Clearing the cache forces refreshDates into the network branch instead of redrawing the old
     * data.
     */
    View.OnClickListener tvRefreshOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currActivity.pastEventsCache = "";
            refreshDates();
        }
    };

    View.OnClickListener tvShareOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareThisApp();
        }
    };

    /**
     * Sends the share text as a plain-text ACTION_SEND intent through a chooser, so the user picks
     * the target app.
     */
    private void shareThisApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String result = "Hi, I'd like to share this app with you:\n\n" +
                "https://play.google.com/store/apps/details?id=com.crs.worldcup\n\n" +
                "Hope you like it.";
        sendIntent.putExtra(Intent.EXTRA_TEXT, result);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share World Cup'14 App"));
    }

    private void refreshDates() {

        // An empty cache means nothing has been loaded yet or a refresh was asked for. The
        // progress dialog shown here is closed by removeProgDialog in the task's onPostExecute.
        if (currActivity.pastEventsCache == "" || currActivity.pastEventsCache.isEmpty()) {
            currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
            HttpGetPastEventsTask soapReq = new HttpGetPastEventsTask();
            soapReq.execute();
        }
        else {
            // No request is made here, so no progress dialog is shown or needs closing.
            fillDatesList(currActivity.pastEventsCache);
        }
    }

    /**
     * Expects one event per line, with fields split by ';' in the order id, name, server
     * date/time. Rows stay in the order given, and a date header is added whenever a row's local
     * date differs from the row before, so events are grouped only if the data is sorted by date.
     * For example, two rows whose times both convert to 2018-06-14 get one header followed by two
     * event rows.
     */
    private void fillDatesList(String data) {
        // Clearing first keeps the table from holding the old rows twice when it is rebuilt after
        // a refresh.
        tlDatesList.removeAllViews();

        String prevEventDate = "";
        TextView dv0, dv1, dv2;

        String rows[] = data.split("\n");

        int totalRows = rows.length;

        if (totalRows > 0) {
            for (int r = 0; r < totalRows; r++) {
                String[] columns = rows[r].split(";");

                // columns[0]: event id, columns[1]: event name, columns[2]: server date/time
                String serverEventDT = columns[2];
                // The converted value is split on a space: element 0 is the date parsed as
                // yyyy-MM-dd, and element 1 is the time that the row displays.
                String[] localEventDTItems = infoSingleton.utc_to_local (serverEventDT).split(" ");
                String weekday = infoSingleton.getWeekday(localEventDTItems[0], "yyyy-MM-dd");
                //localEventDTItems[1]: format 2-digit hour:minute
                //localEventDTItems[0]: yyyy-mm-dd
                String localEventDate = localEventDTItems[0] + " (" + weekday + ")";

                // The date string includes the weekday, so equal dates always produce equal
                // strings and only a change of date adds a header.
                if (! localEventDate.equalsIgnoreCase(prevEventDate)) {
                    prevEventDate = localEventDate;
                    TableRow trh = new TableRow(currActivity);
                    // Header rows are not clickable, so a tap on a date opens nothing.
                    trh.setClickable(false);

                    dv0 = new TextView(currActivity);
                    dv0.setTextAppearance(currActivity, android.R.style.TextAppearance_Medium);
                    dv0.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    dv0.setText(localEventDate);
                    dv0.setTextColor(Color.parseColor("#F0D310"));
                    // paddings - left, top, right, bottom
                    dv0.setPadding(10, 0, 0, 0);

                    trh.addView(dv0);

                    trh.setGravity(Gravity.CENTER_VERTICAL);
                    trh.setBackgroundResource(R.drawable.dark_rect);
                    trh.setPadding(0, 15, 0, 15);

                    tlDatesList.addView(trh);
                }

                TableRow tr = new TableRow(currActivity);
                tr.setClickable(true);
                // The row id is the row's index in the data, not the event id.
                tr.setId(r);
                tr.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        TableRow row = (TableRow) v;
                        String eventId;

                        try {
                            // Reads child 0, which relies on the hidden id TextView being the
                            // first view added to the row below; changing that order would send
                            // other text as the event id.
                            TextView tv0 = (TextView) row.getChildAt(0);
                            eventId = tv0.getText().toString();
                            currActivity.showDialog(MainActivity.PROGRESS_SPIN_DIALOG);
                            HttpGetEventsByIdTask soapReq = new HttpGetEventsByIdTask();
                            // The arguments follow the task's params order: the World Cup event
                            // type, the event id, and an empty sort field.
                            soapReq.execute(String.valueOf(InfoSingleton.EVENT_TYPE_WORLD_CUP), eventId, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                try {
                    String eventId = columns[0];

                    dv0 = new TextView(currActivity);
                    dv0.setText(eventId);
                    // GONE takes no space in the layout, but the view still stays child 0 for the
                    // click listener.
                    dv0.setVisibility(View.GONE); //invisible
                    tr.addView(dv0);

                    dv2 = new TextView(currActivity);
                    dv2.setPadding(15, 0, 0, 0);
                    //format 2-digit hour:minute
                    dv2.setText(localEventDTItems[1].subSequence(0, 5));
                    dv2.setTextColor(Color.BLACK);
                    tr.addView(dv2);

                    String eventName = columns[1];
                    dv1 = new TextView(currActivity);
                    dv1.setPadding(10, 0, 0, 0);
                    dv1.setText(eventName);
                    dv1.setTextColor(Color.BLACK);
                    tr.addView(dv1);

                    ImageView im = new ImageView(currActivity);
                    Drawable drawable;

                    drawable = getResources().getDrawable(R.drawable.arrow1);
                    drawable = currActivity.scaleImage(drawable, 50);
                    im.setImageDrawable(drawable);

                    im.setPadding(5,1,5,1);
                    im.setAdjustViewBounds(true);
                    tr.addView(im);

                    tr.setGravity(Gravity.CENTER_VERTICAL);
                    tr.setBackgroundResource(R.drawable.white_rect); //border drawable
                    tr.setPadding(0, 15, 0, 15);
                    // The row is added only after all its children are built, so an exception
                    // anywhere above drops the whole row, while a date header added before it
                    // stays.
                    tlDatesList.addView(tr);

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    //////////////////////////////////////////////////////
    // Http get all events by id task
    //////////////////////////////////////////////////////

    private class HttpGetEventsByIdTask extends AsyncTask<String, Void, String> {
        /**
         * Runs off the UI thread. The params are the event type id, the event id and the sort
         * field, in that order. It posts a GetEventsById SOAP envelope and returns the parsed,
         * converted result, or "" if any step of the request or read throws.
         */
        protected String doInBackground(String... params) {
            String response = "";

            String eventTypeId = params[0];
            String eventId = params[1];
            String sortField = params[2];

            HttpClient httpclient = new DefaultHttpClient();

            String URL = "http://www.sportsdata.example/webservice/sportsservice.asmx";
            HttpPost httppost = new HttpPost(URL);

            // Requests gzip; the body is decompressed below only if the response's
            // Content-Encoding says gzip.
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

                // Blocks until the server answers, which is allowed here because doInBackground
                // does not run on the UI thread.
                HttpResponse httpResponse = httpclient.execute(httppost);
                InputStream content = httpResponse.getEntity().getContent();

                // If content encoded it will decode it

                Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    content = new GZIPInputStream(content);
                }

                // Process response

                BufferedReader rd = new BufferedReader(
                        new InputStreamReader(
                                content
                        )
                );

                String line;
                // readLine strips line endings, so the response is all its lines joined with no
                // separators.
                while ((line = rd.readLine()) != null)
                    response += line;
            } catch (Exception e) {
                e.printStackTrace();
                // This literal "" is the same interned instance that onPostExecute compares by
                // reference, so a failed request takes its error branch.
                return "";
            }

            String res;

            res = currActivity.parseXml(response, "Event");

            // Every '&' becomes the numeric entity, so "A & B" reaches convertFormat as "A &#38;
            // B".
            res = res.replaceAll("&", "&#38;");

            res = currActivity.convertFormat(res, "Event");

            return res;
        }

        /**
         * Runs on the UI thread after doInBackground finishes.
         */
        protected void onPostExecute(String result) {
            if (result != "") {
                Intent resultIntent = new Intent();
                resultIntent.setClass(currActivity, EventsActivity.class);
                // EventsActivity receives an empty title and the converted events text as extras.
                resultIntent.putExtra("event_title", "");
                resultIntent.putExtra("events", result);
                // a screen left while the request ran opens nothing
                if (isAdded()) startActivity(resultIntent);
            } else {
                String message = "No result";

                // The message names a missing network connection when there is none; otherwise it
                // reports only that no result came back.
                if (! currActivity.isNetworkAvailable()) {
                    message = "No Internet connection";
                }

                Toast toast = Toast.makeText(currActivity, message,
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, -40);
                toast.show();
            }

            // Runs on both branches, closing the dialog opened in the row click listener.
            currActivity.removeProgDialog();
        }
    }

    //////////////////////////////////////////////////////
    // Http get all past events task
    //////////////////////////////////////////////////////

    private class HttpGetPastEventsTask extends AsyncTask<String, Void, String> {
        /**
         * Same request and decoding flow as HttpGetEventsByIdTask, but it calls GetPastEvents with
         * no arguments.
         */
        protected String doInBackground(String... params) {
            String response = "";

            HttpClient httpclient = new DefaultHttpClient();

            String URL = "http://www.sportsdata.example/webservice/sportsservice.asmx";
            HttpPost httppost = new HttpPost(URL);

            httppost.setHeader("Accept-Encoding", "gzip");
            httppost.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.2; .NET CLR 3.5.30729; .NET CLR 3.0.30729)");

            try {
                String SOAPRequestXML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
                SOAPRequestXML += "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">";
                SOAPRequestXML += "<soap:Body>";
                SOAPRequestXML += "<GetPastEvents xmlns=\"http://www.sportsdata.example/webservice/\">";
                SOAPRequestXML += "</GetPastEvents>";
                SOAPRequestXML += "</soap:Body>";
                SOAPRequestXML += "</soap:Envelope>";

                httppost.setHeader("Content-Type", "text/xml; charset=utf-8");

                StringEntity se = new StringEntity(SOAPRequestXML, "UTF-8");
                httppost.setEntity(se);

                HttpResponse httpResponse = httpclient.execute(httppost);
                InputStream content = httpResponse.getEntity().getContent();

                // If content encoded it will decode it

                Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    content = new GZIPInputStream(content);
                }

                // Process response

                BufferedReader rd = new BufferedReader(
                        new InputStreamReader(
                                content
                        )
                );

                String line;
                while ((line = rd.readLine()) != null)
                    response += line;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }

            String res;

            // The same parse and '&' escaping as the other task, written as one chained
            // expression.
            res = currActivity.parseXml(response, "Event").replaceAll("&", "&#38;");

            res = currActivity.convertFormat(res, "Event");

            return res;
        }

        protected void onPostExecute(String result) {
            //isAdded(): fragment must be attached to activity before calling getResources(), and getString()...
            if (isAdded()) {
                if (result != "") {
                    // Once cached, a later refreshDates, for example when the view is recreated,
                    // redraws from this string until the refresh button clears it.
                    currActivity.pastEventsCache = result;

                    fillDatesList(result);

                } else {
                    String message = "No result";

                    if (!currActivity.isNetworkAvailable()) {
                        message = "No Internet connection";
                    }

                    Toast toast = Toast.makeText(currActivity, message,
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, -40);
                    toast.show();
                }
            }

            // Kept outside the isAdded check, so the dialog opened in refreshDates closes even if
            // the fragment has been detached.
            currActivity.removeProgDialog();
        }
    }
}

/*
 * Shows a grid of background images whose URLs come from a JSON web service. onCreate wires the
 * grid to the shared static URL list and starts a GetNewWallpapers task. That task's
 * doInBackground fetches the response through HttpHandler and collects the "guid" string of each
 * entry in the "Backgrounds" array; onPostExecute then runs on the UI thread, replaces the list
 * contents and hands the list to the adapter. Swipe-to-refresh starts another fetch, and tapping a
 * cell stores two preference values and then opens ImageDetailActivity with the cell's position.
 */
package evnolor.com.evnolor.webservice;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import evnolor.com.evnolor.R;
import evnolor.com.evnolor.webservice.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineBackgrounds extends AppCompatActivity implements AdapterView.OnItemClickListener{
    private static final String TAG = "Load Images";
    private GridAdapter mGridAdapter;
    /**
     * Static, so it outlives this activity: a new instance shows the URLs from the last finished
     * fetch until its own fetch completes.
     */
    public static ArrayList<String> loadImageURL = new ArrayList<>();
    SwipeRefreshLayout srl;
    String url = "http://app-api.example/App/wp-content/text-studio/API/1.3/";
    GridView gv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_studio_designs);
        // The adapter is built around the shared static list, so refilling the list changes what
        // the adapter holds.
        mGridAdapter = new GridAdapter(this, R.layout.grid_item_layout, loadImageURL);
        gv = (GridView) findViewById(R.id.gridView);
        gv.setAdapter(mGridAdapter);
        gv.setOnItemClickListener(this);
        new GetNewWallpapers().execute(url);
        srl = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mGridAdapter != null){
                    mGridAdapter.notifyDataSetChanged();
                    // Each refresh starts a new fetch; each refills the same static list when it
                    // ends.
                    new GetNewWallpapers().execute(url);
                }
                // Runs right after the fetch is started, so the spinner stops at once rather than
                // when the new URLs arrive.
                srl.setRefreshing(false);
            }
        });
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // Both values are committed synchronously before the detail screen starts, so they are
        // already stored when it launches. The Intent itself carries only the position, not the
        // URL.
        PreferenceData.setWallpapersGroup(this, -2);
        PreferenceData.setPoetryType(this, -2);
        final Intent i = new Intent(this, ImageDetailActivity.class);
        i.putExtra("extra_image", position);
        if (Utils.hasJellyBean()) {
            // Scales the new screen up from the tapped cell, starting at offset 0,0 and using the
            // cell's full width and height.
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(
                    v, 0, 0, v.getWidth(), v.getHeight());
            startActivity(i, options.toBundle());
        } else {
            startActivity(i);
        }
    }
    private class GetNewWallpapers extends AsyncTask<String, Void, ArrayList<String>> {
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<String> doInBackground(String... args) {
            // Filled here and copied into the shared list on the UI thread, which the grid reads;
            // null keeps the previous URLs.
            ArrayList<String> urls = null;
            HttpHandler handler = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = handler.makeServiceCall(args[0]);
            Log.e(TAG, "Response from url: " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray newestWallpprArray = jsonObj.getJSONArray("Backgrounds");
                    // The list is made only after the "Backgrounds" array is found, so a malformed
                    // response leaves the previous URLs in place.
                    urls = new ArrayList<>();
                    // looping through all background entries
                    for (int i = 0; i < newestWallpprArray.length(); i++) {
                        JSONObject singleobject = newestWallpprArray.getJSONObject(i);

                        urls.add(singleobject.getString("guid"));

                        // The returned value is discarded. The call only makes the first entry
                        // throw if it lacks an integer object_id, and by then that entry's guid
                        // has already been added.
                        if(i==0) {
                            singleobject.getInt("object_id");
                        }
                    }
                } catch (final JSONException e) {

                    // Entries added before an exception are still returned. For example, if the
                    // first entry lacks object_id, urls holds that one URL, and it replaces the
                    // whole shown list.
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "Couldn't get json from server.");
            }
            return urls;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            if (result != null) {
                loadImageURL.clear();
                loadImageURL.addAll(result);
            }

            // Called even when result is null, so the adapter is handed the list with whatever it
            // held before.
            mGridAdapter.setGridData(loadImageURL);
            // The toast shows only when the list is empty and no network is active or connecting;
            // an empty list while online shows nothing.
            if(loadImageURL.size() == 0){
                if (!isOnline()) {
                    Toast.makeText(OnlineBackgrounds.this, "No Network Connection Found", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}

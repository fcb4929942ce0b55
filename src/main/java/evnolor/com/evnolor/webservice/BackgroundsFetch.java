/*
 * An activity that shows a grid of wallpaper thumbnails fetched from a web API with Volley. On
 * start, and on each swipe-to-refresh, it checks connectivity. When online, it waits five seconds
 * and then calls setGridData4Bgs. That method parses the JSON array under the given category key
 * into the static imageObjects list and installs a new GridViewJSONModelAdapter. When offline, it
 * waits one second, shows a toast and installs an adapter with no data. Tapping a cell opens
 * ActivityDetail with that cell's position.
 */
package evnolor.com.evnolor.webservice;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import evnolor.com.evnolor.R;
import evnolor.com.evnolor.lock.LockDesignsActivity;
import evnolor.com.evnolor.webservice.util.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackgroundsFetch extends AppCompatActivity {
    String arrayName;
    GridView gridView;
    SwipeRefreshLayout swipeRefreshLayout2;
    GridViewJSONModelAdapter mGridAdapter;
    public static int screenWidth, screenHeight;
    /**
     * Shared statically so another screen can read the list by the position passed in the
     * "imageIndex" extra; it is replaced only when a non-empty array arrives.
     */
    public static ArrayList<ImageObject> imageObjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView adds the content, which is
        // why this line comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_backgrounds_fetch);
        arrayName = getIntent().getStringExtra("ArrayName");
        DisplayMetrics metrics = new DisplayMetrics();

        BackgroundsFetch.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width and height both take half the screen width, so cells come out square. On a
        // 1080-pixel-wide screen both fields are 540. GridViewJSONModelAdapter reads screenHeight
        // as its cell height when it is built, so these fields must be set before any adapter
        // exists.
        screenWidth = (metrics.widthPixels) / 2;
        screenHeight = (metrics.widthPixels) / 2;
        gridView = (GridView) findViewById(R.id.gridView);

        swipeRefreshLayout2 = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout2);
        // The spinner shows at once and stays on until one of the delayed runnables below turns it
        // off.
        swipeRefreshLayout2.setRefreshing(true);
        swipeRefreshLayout2.setColorSchemeColors(Color.BLACK, Color.RED, Color.GRAY, Color.YELLOW,
                Color.BLUE, Color.GRAY, Color.MAGENTA, Color.CYAN);

        // Connectivity is checked only here, before the delay, and not again when the runnable
        // runs.
        if (isOnline()) {
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    // This call only queues the request, so the spinner is switched off on the
                    // next line, possibly before the answer has arrived.
                    setGridData4Bgs(gridView, "Animals wallpaper");

                    swipeRefreshLayout2.setRefreshing(false);
                }
            }, 5000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    Toast.makeText(BackgroundsFetch.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    // A null list makes the adapter's getCount return 0, which leaves the grid
                    // empty.
                    mGridAdapter = new GridViewJSONModelAdapter(BackgroundsFetch.this, null);
                    gridView.setAdapter(mGridAdapter);
                    mGridAdapter.notifyDataSetChanged();

                    swipeRefreshLayout2.setRefreshing(false);
                }
            }, 1000);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                Intent i = new Intent(BackgroundsFetch.this, ActivityDetail.class);
                // The grid position equals the index into imageObjects, because the adapter reads
                // that list in order.
                i.putExtra("imageIndex", position);

                if (Utils.hasJellyBean()) {
                    // The new screen grows out of the tapped cell's bounds. On the other branch
                    // the activity starts without this animation.
                    ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                    startActivity(i, options.toBundle());
                } else
                    startActivity(i);
            }
        });

        // A refresh repeats the start-up logic, including a fresh connectivity check and the same
        // fixed category key.
        swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting this again keeps the spinner showing until the delayed runnable below
                // turns it off.
                swipeRefreshLayout2.setRefreshing(true);

                if (isOnline()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            setGridData4Bgs(gridView, "Animals wallpaper");

                            swipeRefreshLayout2.setRefreshing(false);
                        }
                    }, 5000);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            Toast.makeText(BackgroundsFetch.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                            mGridAdapter = new GridViewJSONModelAdapter(BackgroundsFetch.this, null);
                            gridView.setAdapter(mGridAdapter);
                            mGridAdapter.notifyDataSetChanged();

                            swipeRefreshLayout2.setRefreshing(false);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * A network that is still connecting also counts as online. When there is no active network,
     * getActiveNetworkInfo gives null, and this returns false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Only btnTheme is handled. It opens LockDesignsActivity and finishes this activity, so going
     * back does not return here.
     */
    public void onClickBackground(View v) {
        switch (v.getId()) {
            case R.id.btnTheme: {

                Intent i = new Intent(this, LockDesignsActivity.class);
                startActivity(i);
                finish();
                break;
            }
        }
    }


    /**
     * Sends a GET to the API and reads, from the top-level JSON object, the array named by
     * wallpaperCatToLoad.
     */
    private void setGridData4Bgs(final GridView mygridView, final String wallpaperCatToLoad) {

        String api_url = "http://api.example/App/wp-content/apps_lock/wallpaper_API/";

        // A new queue is made on every call, including each refresh, and stopped once its answer
        // or error has come.
        final RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, api_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();

                        try {
                            if (response != null) {
                                JSONObject jsonObject = new JSONObject(response);
                                // optJSONArray gives null when the key is missing or not an array.
                                // In that case the grid and imageObjects stay as they were.
                                JSONArray allImageArray = jsonObject.optJSONArray(wallpaperCatToLoad);

                                // Check for the null value if the server array might not be null from server
                                if (allImageArray != null && allImageArray.length() > 0) {

                                    imageObjects = new ArrayList<>();

                                    for (int i = 0; i < allImageArray.length(); i++) {
                                        // An entry that is not a JSON object comes back as null
                                        // here and is passed to ImageObject as is.
                                        JSONObject jsonItem = allImageArray.optJSONObject(i);
                                        imageObjects.add(new ImageObject(jsonItem));
                                    }

                                    // The adapter is built on the list just filled, so the grid
                                    // and the static list refer to the same data.
                                    mGridAdapter = new GridViewJSONModelAdapter(BackgroundsFetch.this, imageObjects);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //Assign adapter
                                            mygridView.setAdapter(mGridAdapter);
                                            mGridAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }

                            } else {
                                Log.e("BackgroundsFetch", "Couldn't get json from server.Its Null");
                            }

                        } catch (Exception e) {
                            // Any parse failure is only logged, and the grid keeps what it showed
                            // before.
                            e.printStackTrace();
                            Log.e("BackgroundsFetch", "Json Exception " + e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The queue is stopped on failure too, so neither outcome leaves it running.
                queue.stop();
                Log.e("BackgroundsFetch", "VolleyError" + error);
                Toast.makeText(BackgroundsFetch.this, "No Internet! The connection has timed out, Try Again", Toast.LENGTH_LONG).show();
            }
        });

        // Each attempt gets a 10-second timeout. Volley's default retry count and backoff
        // multiplier apply, and the multiplier lengthens the timeout on each retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request starts once it is added. Volley delivers the listener callbacks later on the
        // main thread.
        queue.add(stringRequest);
    }
}

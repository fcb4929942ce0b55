/*
 * Shows the app list from AppManagerAdapter, lets the user mark rows and sends marked apps to the
 * system uninstaller. Tapping a row toggles that item through the adapter and redraws its check
 * icon from the item's checked field. The uninstall button reads one boolean per package name from
 * the PrefUtils uninsappsPrefs store. For each package flagged true, it starts an
 * ACTION_UNINSTALL_PACKAGE intent, then clears that flag through the shared editor mEditor and
 * applies the change.
 */
package evnolor.com.evnolor.lock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import evnolor.com.evnolor.R;
import evnolor.com.evnolor.appselect.AppManagerListEliment;
import evnolor.com.evnolor.util.PrefUtils;

public class AppManagerActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener, AppManagerAdapter.OnEventListener {

    private ListView               mListView;
    /**
     * Editor over the same uninsappsPrefs store that the uninstall button reads; remove() only
     * stages deletions on it, and save() must run afterwards for them to reach the store.
     */
    private SharedPreferences.Editor mEditor;

    private Toast                  mLockedToast;

    private AppManagerAdapter      mAdapter;

    private Menu                   mMenu;

    public ImageView uninstallbtn;
    /**
     * Used by the uninstall loop as its current row, so after a click it still holds the last item
     * the loop visited.
     */
    AppManagerListEliment listElement;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar bar=getSupportActionBar();
        bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.header));
        setContentView(R.layout.app_manager_applist);
        mListView = (ListView) findViewById(R.id.lvAppList);

        mAdapter = new AppManagerAdapter(this);
        mAdapter.setOnEventListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mEditor = PrefUtils.uninsappsPrefs(this).edit();
        setTitle(R.string.fragment_title_apps);
        uninstallbtn=(ImageView)findViewById(R.id.uninstallbtn);

        // Start the system uninstaller for every app marked for removal
        uninstallbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks every adapter position: isApp() skips rows that are not apps, and a
                // missing flag counts as false. Several flagged packages each start their own
                // uninstaller intent in one click.
                for(int i=0;i<mAdapter.getCount();i++)
                {
                    listElement = (AppManagerListEliment) mAdapter.getItem(i);
                    if (listElement.isApp()) {

                        if(PrefUtils.uninsappsPrefs(AppManagerActivity.this).getBoolean(listElement.packageName,false) ) {
                            AppManagerActivity.this.finish();
                            startActivity(new Intent(Intent.ACTION_UNINSTALL_PACKAGE)
                                    .setData(Uri.parse("package:" + listElement.packageName)));
                            // The flag is cleared and applied straight after the intent is sent,
                            // so the package is no longer marked whether or not the uninstall goes
                            // through.
                            remove(listElement.packageName);
                            save();
                        }
                    }
                }
            }
        });
    }
    /** Save modifications done in the list */
    public void save() {
        // Staged removals from remove() are not written to the preferences until PrefUtils.apply
        // receives this editor.
        PrefUtils.apply(mEditor);
    }

    /**
     * Removes applications from the uninstall selection.
     *
     * @param packageNames
     *            List of packages to remove
     */

    public void remove(String... packageNames) {
        // With no arguments nothing is staged, and removing a key that is not present has no
        // effect on the editor.
        for (String packageName : packageNames) {
            mEditor.remove(packageName);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The position from the list view indexes the same adapter that backs it, so the cast
        // matches the adapter's items.
        AppManagerListEliment item = (AppManagerListEliment) mAdapter.getItem(position);
        if (item.isApp()) {
            mAdapter.toggle(item);
            // Only the tapped row's icon is updated in place after toggle(), using the item's
            // checked field rather than refreshing the whole list.
            ImageView iv = (ImageView) v.findViewById(R.id.applist_item_check);
            iv.setImageResource(item.checked ? R.drawable.checkbutton
                    : R.drawable.uncheck);

        }
    }

    public void onSearch(String query) {
        Log.d("AppsFragment", "onSearch (query=" + query + ")");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.apps, menu);
        mMenu = menu;
        updateMenuLayout();
        return true;
    }

    @Override
    public void onLoadComplete() {

    }

    private void updateMenuLayout() {

    }



    @Override
    public void onDirtyStateChanged(boolean dirty) {
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Builds the list of launchable apps once, after construction, and shows each with its icon, label
 * and a check image. Each item's checked state mirrors a boolean in the uninstall flags store
 * keyed by package name: load reads it and toggle writes it back. The listener hears when loading
 * ends and, after each toggle, whether any item is checked. The constructor creates a Handler, so
 * it must run on a thread with a Looper.
 */
package evnolor.com.evnolor.lock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import evnolor.com.evnolor.R;
import evnolor.com.evnolor.appselect.AppManagerListEliment;
import evnolor.com.evnolor.util.PrefUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the installed apps that can be launched, each with its stored uninstall flag.
 */
public class AppManagerAdapter extends BaseAdapter {

    /**
     * onLoadComplete fires once at the end of load, and onDirtyStateChanged fires after every
     * toggle.
     */
    public interface OnEventListener {
        void onLoadComplete();

        void onDirtyStateChanged(boolean dirty);
    }

    private final Context mContext;
    private final List<AppManagerListEliment> mItems = new ArrayList<AppManagerListEliment>();
    private OnEventListener mListener;

    public AppManagerAdapter(Context context) {
        mContext = context;
        // Loads once the caller has set its listener.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    public void setOnEventListener(OnEventListener listener) {
        mListener = listener;
    }

    private void load() {
        PackageManager pm = mContext.getPackageManager();
        SharedPreferences flags = PrefUtils.uninsappsPrefs(mContext);
        Set<String> listed = new HashSet<String>();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Every launcher activity of every app is returned, so one package can appear more than
        // once here.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            // add returns false for a package already seen, so only the first launcher activity's
            // label and icon are kept.
            if (listed.add(packageName)) {
                AppManagerListEliment item = new AppManagerListEliment(info.loadLabel(pm), packageName, info.loadIcon(pm));
                // A package with no stored flag starts unchecked.
                item.checked = flags.getBoolean(packageName, false);
                mItems.add(item);
            }
        }
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onLoadComplete();
        }
    }

    /** Flips the item's check and stores it as its uninstall flag. */
    public void toggle(AppManagerListEliment item) {
        item.checked = !item.checked;
        // Saved with apply, so the flag is written in the background.
        PrefUtils.apply(PrefUtils.uninsappsPrefs(mContext).edit().putBoolean(item.packageName, item.checked));
        if (mListener != null) {
            boolean dirty = false;
            for (AppManagerListEliment each : mItems) {
                // dirty is true when any item is checked; with three items and only one checked,
                // unchecking that one reports false.
                dirty |= each.checked;
            }
            mListener.onDirtyStateChanged(dirty);
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused, so every field below is set again for the current item.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.app_manager_item, parent, false);
        }
        AppManagerListEliment item = mItems.get(position);
        ((ImageView) convertView.findViewById(R.id.applist_item_icon)).setImageDrawable(item.icon);
        ((TextView) convertView.findViewById(R.id.applist_item_label)).setText(item.label);
        ((ImageView) convertView.findViewById(R.id.applist_item_check))
                .setImageResource(item.checked ? R.drawable.checkbutton : R.drawable.uncheck);
        return convertView;
    }
}

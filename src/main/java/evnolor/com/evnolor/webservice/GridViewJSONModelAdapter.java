/*
 * A grid adapter over a list of ImageObject that loads each item's image URL into a cell with
 * Glide. Every count and item lookup first checks connectivity. When offline, the grid reports
 * zero items and loads no images, even while it still holds a list. Cell height is copied from
 * BackgroundsFetch.screenHeight once, when the adapter is built.
 */
package evnolor.com.evnolor.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import evnolor.com.evnolor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GridViewJSONModelAdapter extends BaseAdapter {

    private ArrayList<ImageObject> imageObjects;
    private LayoutInflater mLayoutInflate;
    private ViewGroup.LayoutParams mImageViewLayoutParams;
    private Context context;
    private int mItemHeight;

    public GridViewJSONModelAdapter(Context context, ArrayList<ImageObject> imageObjects) {
        this.context = context;
        this.imageObjects = imageObjects;
        mLayoutInflate = LayoutInflater.from(context);
        // This is read only at construction, so a later change to screenHeight does not reach an
        // existing adapter. On a 1080-pixel-wide screen it is 540.
        mItemHeight = BackgroundsFetch.screenHeight;
    }

    @Override
    public int getCount() {
        // Both a null list (the offline path in BackgroundsFetch) and no connection give 0, so the
        // grid draws no cells.
        return (isOnline() && imageObjects != null) ? imageObjects.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the list size gives null rather than throwing.
        return (isOnline() && imageObjects != null && imageObjects.size() > position) ? imageObjects.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the ImageObject. It falls back to 0 when offline or out of range.
        return (isOnline() && imageObjects != null && imageObjects.size() > position) ? imageObjects.get(position).getId() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {//check empty to avoid repopulate
            viewHolder = new ViewHolder();
            convertView = mLayoutInflate.inflate(R.layout.grid_item_layout, parent, false);
            // Each newly inflated cell gets params that fill the width and use mItemHeight as its
            // fixed height.
            mImageViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.grid_item_image);
            viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            viewHolder.imageView.setLayoutParams(mImageViewLayoutParams);
            // Check the height matches our calculated column width
            if (viewHolder.imageView.getLayoutParams().height != mItemHeight) {
                viewHolder.imageView.setLayoutParams(mImageViewLayoutParams);
            }

            convertView.setTag(viewHolder);
        } else {
            // A recycled cell takes back the holder stored in its tag, so findViewById is not
            // repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // When offline, a recycled cell is returned unchanged and still shows whatever image it
        // last held.
        if (isOnline()) {
            ImageObject imageObject = (ImageObject) getItem(position);
            // getItem can return null here even after the online check, for example when the
            // position is past the list.
            if (imageObject != null) {
                Glide.with(context).load(imageObject.getImageUrl()).centerCrop().crossFade()
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.error)
                        .into(viewHolder.imageView);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        public ImageView imageView;
    }

    /**
     * This is the same test as in BackgroundsFetch: a connecting network counts as online, and no
     * active network counts as offline.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}

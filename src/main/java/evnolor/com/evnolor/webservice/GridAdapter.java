package evnolor.com.evnolor.webservice;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import evnolor.com.evnolor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GridAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private int layoutResourceId;
    private ArrayList<String> mGridData = new ArrayList<String>();

    /**
     * Layout parameters for the ImageView
     */
    private RelativeLayout.LayoutParams mImageViewLayoutParams;

    private int mNumColumns = 0;

    private int mItemHeight = 0;

    public GridAdapter(Context context, int layoutResourceId, ArrayList<String> mGridData) {
        super(context, layoutResourceId, mGridData);
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.mGridData = mGridData;
        mItemHeight = context.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);

    }


    /**
     * Sets the grid data and refreshes the GridView with new data.
     * Make sure the data is different, otherwise you will just be
     * wasting resources.
     */
    public void setGridData(ArrayList<String> mGridData) {
        this.mGridData = mGridData;
        notifyDataSetChanged();
    }

    /**
     * Counts the list last given, which ArrayAdapter itself doesn't know of after setGridData.
     */
    @Override
    public int getCount() {
        return mGridData.size();
    }

    /**
     * Sets the number of columns in the GridView so this can perform the
     * calculations to fit the correct number of columns.
     */
    public void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    /**
     * Gets the number of columns in the GridView.
     */
    public int getNumColumns() {
        return mNumColumns;
    }

    /**
     * All first-row items share id 0, so with hasStableIds the ids are not unique there.
     */
    @Override
    public long getItemId(int position) {
        // Items in the first row all share id 0.
        return position < mNumColumns ? 0 : position;
    }

    /**
     * {@inheritDoc}
     *
     * @return the view type, as an index into an internal array.
     */
    @Override
    public int getItemViewType(int position) {
        // Items in the first row use view type 1, the rest 0.
        return position < mNumColumns ? 1 : 0;
    }

    /**
     * Two view types: the first row's and the rest.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Sets the item height. Useful for when we know the column width so the
     * height can be set to match.
     */
    public void setItemHeight(int height) {
        // Skipping an equal height avoids a needless full redraw.
        if (height == mItemHeight) {
            return;
        }
        mItemHeight = height;
        mImageViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
       notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) row.findViewById(R.id.grid_item_image);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
            holder.imageView.setLayoutParams(mImageViewLayoutParams);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
            // The field is shared by all rows, so a recycled row points it back at its own image.
            holder.imageView = (ImageView) row.findViewById(R.id.grid_item_image);
        }
        // Check the height matches our calculated column width; a recycled row takes a height set
        // since it was built.
        if (holder.imageView.getLayoutParams().height != mItemHeight) {
            holder.imageView.setLayoutParams(mImageViewLayoutParams);
        }

        // Math.abs guards the override size against a negative height being set.
        Glide.with(mContext)
                .load(mGridData.get(position))
                .override(Math.abs(mItemHeight), Math.abs(mItemHeight))
                .centerCrop()
                .placeholder(R.drawable.loading)
                .error(R.drawable.error)
                .into(holder.imageView);

        return row;
    }

    static class ViewHolder {
        public static ImageView imageView;

    }
}

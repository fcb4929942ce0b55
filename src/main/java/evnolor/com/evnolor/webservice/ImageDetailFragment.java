/*
 * A pager page that keeps one image URL in its arguments and creates a bare ImageView. Once the
 * hosting ImageDetailActivity exists, it asks that activity's ImageFetcher to load the URL into
 * the view.
 */
package evnolor.com.evnolor.webservice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page of ImageDetailActivity: the image at a url, which the activity's ImageFetcher fills. A
 * click on it goes to the activity.
 */
public class ImageDetailFragment extends Fragment {
    private static final String IMAGE_DATA_EXTRA = "extra_image_data";
    private ImageView mImageView;

    /**
     * The URL goes into the arguments, so the framework restores it when it recreates the
     * fragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_DATA_EXTRA, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mImageView = new ImageView(getActivity());
        return mImageView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be ImageDetailActivity; onCreateView has already run, so
        // mImageView is set.
        ImageDetailActivity activity = (ImageDetailActivity) getActivity();
        activity.getImageFetcher().loadImage(getArguments().getString(IMAGE_DATA_EXTRA), mImageView);
        mImageView.setOnClickListener(activity);
    }
}

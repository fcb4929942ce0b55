/*
 * Backs a ViewPager with the given paths: instantiateItem builds one ImageView per page, loads the
 * file into it through the global ImageLoader and adds it to the container, and destroyItem
 * removes it again.
 */
package evnolor.com.evnolor.gallerylocker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pages local files full size, one ImageView each.
 */
public class PagerAdapter extends android.support.v4.view.PagerAdapter {
    private final Context context;
    private final List<String> paths;

    public PagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's view itself as its key, so identity decides the
        // match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        ImageLoader.getInstance().displayImage("file://" + paths.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

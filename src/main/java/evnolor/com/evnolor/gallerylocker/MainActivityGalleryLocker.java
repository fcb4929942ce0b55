/*
 * Collects every file under external storage whose extension fits the static type and shows the
 * paths in a grid through FileAdapter. onCreate wires the grid and calls load, which builds a
 * fresh pathlist by a depth-first walk in find and hands it to a new adapter. A tap starts
 * ImageDetail for a result with the tapped index, and a long press moves the file into
 * TattoGallery.locker(type) and reloads. type is read during the walk, so it has to be set before
 * the screen starts; TattoGallery also uses FileAdapter and ofType.
 */
package evnolor.com.evnolor.gallerylocker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import evnolor.com.evnolor.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lists this device's files of one type, found by extension under external storage; a tap opens
 * ImageDetail on that index, a long press hides the file in the locker.
 */
public class MainActivityGalleryLocker extends AppCompatActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /** "images", "video" or "audio", set by MenuActivity before it starts this screen. */
    public static String type;
    /**
     * Static, so it is shared across instances of this screen and reachable from other classes.
     */
    public static List<String> pathlist = new ArrayList<String>();
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_grid);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        load();
    }

    private void load() {
        // load assigns a new list rather than clearing the old one, so a reference kept from
        // before a reload still holds the old paths.
        pathlist = new ArrayList<String>();
        find(Environment.getExternalStorageDirectory());
        gridView.setAdapter(new FileAdapter(this, pathlist));
    }

    /** Hidden folders, the locker among them, are skipped. */
    private void find(File dir) {
        // listFiles gives null for a folder that cannot be read, which ends that branch instead of
        // failing the whole walk.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Only folders are checked for being hidden; a hidden file inside a visible folder
                // is still matched by its extension.
                if (!file.isHidden()) {
                    find(file);
                }
            } else if (ofType(file.getName(), type)) {
                pathlist.add(file.getAbsolutePath());
            }
        }
    }

    static boolean ofType(String name, String type) {
        // Any type other than "images" or "video", null included, picks the audio list.
        String extensions = "images".equals(type) ? "jpg jpeg png gif bmp webp"
                : "video".equals(type) ? "mp4 3gp mkv webm avi" : "mp3 wav m4a aac ogg amr";
        // The extension is the text after the last dot, lowercased, so "Photo.JPG" gives "jpg"; a
        // name without a dot gives lastIndexOf -1, so the whole name is compared and matches only
        // if it is itself one of the extensions.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        // Only whole words match, so "jpe" does not match "jpeg".
        return Arrays.asList(extensions.split(" ")).contains(extension);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The extra named ImgUrl carries the grid position, an index into pathlist as it stands
        // now, not a path.
        startActivityForResult(new Intent(this, ImageDetail.class).putExtra("ImgUrl", position), 1);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        File file = new File(pathlist.get(position));
        File locker = TattoGallery.locker(type);
        locker.mkdirs();
        // A name the locker already holds gets a number in front, so no hidden file is replaced.
        File hidden = new File(locker, file.getName());
        // With "a.jpg" and "1_a.jpg" already in the locker, the loop ends at "2_a.jpg".
        for (int i = 1; hidden.exists(); i++) {
            hidden = new File(locker, i + "_" + file.getName());
        }
        // renameTo returns false instead of throwing when the move fails, which gives the error
        // toast and leaves the list unchanged.
        if (file.renameTo(hidden)) {
            Toast.makeText(this, "Hidden", Toast.LENGTH_SHORT).show();
            // The moved file now sits under a hidden folder, so the rescan leaves it out.
            load();
        } else {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
        // Returning true consumes the long press, so no tap follows it.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImageDetail answers RESULT_OK once it has deleted a file.
        if (resultCode == RESULT_OK) {
            load();
        }
    }

    /** Shows images as thumbnails and other files by name. */
    static class FileAdapter extends ArrayAdapter<String> {
        FileAdapter(Context context, List<String> paths) {
            // Resource id 0 is never inflated because getView builds each row itself.
            super(context, 0, paths);
            // The image loader is a process-wide singleton; the first adapter created initialises
            // it with default settings and later ones skip that.
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String path = getItem(position);
            // Passing the full path works because only the text after its last dot is compared.
            if (ofType(path, "images")) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getContext().getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The loader takes URIs, so the local path gets the file scheme.
                ImageLoader.getInstance().displayImage("file://" + path, imageView);
                return imageView;
            }
            TextView textView = new TextView(getContext());
            textView.setText(new File(path).getName());
            return textView;
        }
    }
}

/*
 * Lists whatever files sit in the locker folder for the intent's type and shows them with
 * MainActivityGalleryLocker's FileAdapter. onCreate reads type, wires the grid and calls load. A
 * tap opens ImageDetail for a result with the path, the whole list and the index, and a RESULT_OK
 * answer reloads the folder.
 */
package evnolor.com.evnolor.gallerylocker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import evnolor.com.evnolor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files hidden in the locker for the "type" extra ("image", "video" or "audio").
 */
public class TattoGallery extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private String type;
    private ArrayList<String> photo;
    private GridView gridView;

    /**
     * The locker's folder for one kind; MainActivityGalleryLocker's "images" and this screen's
     * "image" name the same one.
     */
    static File locker(String type) {
        // Any type starting with "image" maps to "image", so "images" and "image" both give
        // .GalleryLocker/image under external storage, while "video" stays .GalleryLocker/video.
        return new File(Environment.getExternalStorageDirectory(),
                ".GalleryLocker/" + (type.startsWith("image") ? "image" : type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_grid);
        type = getIntent().getStringExtra("type");
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(this);
        load();
    }

    private void load() {
        photo = new ArrayList<String>();
        // listFiles is null while the folder does not exist yet, as before the first file is
        // hidden, and the list then stays empty. Every entry is listed, with no check on its
        // extension.
        File[] files = locker(type).listFiles();
        if (files != null) {
            for (File file : files) {
                photo.add(file.getAbsolutePath());
            }
        }
        gridView.setAdapter(new MainActivityGalleryLocker.FileAdapter(this, photo));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivityForResult(new Intent(this, ImageDetail.class).putExtra("path", photo.get(position))
                .putStringArrayListExtra("photo", photo).putExtra("pos", position), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            load();
        }
    }
}

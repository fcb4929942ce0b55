package evnolor.com.evnolor.webservice;

import org.json.JSONObject;

/**
 * One wallpaper entry of the API: its image address ("guid") and id ("object_id").
 */
public class ImageObject {
    private final String imageUrl;
    private final long id;

    public ImageObject(JSONObject json) {
        imageUrl = json.optString("guid");
        id = json.optLong("object_id");
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getId() {
        return id;
    }
}

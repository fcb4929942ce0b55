/*
 * Plain data holder for one list item: an image string, an on/off flag, an id and a post type,
 * each with a getter and setter.
 */
package evnolor.com.evnolor.gallerylocker;

public class RecyclerModel {

    String image;
    boolean enable;
    String objectid;

    String posttype;

    public RecyclerModel() {
    }

    public String getobjectid() {
        return objectid;
    }

    public void setobjectid(String objectid) {
        this.objectid = objectid;
    }

    public String getposttype() {
        return posttype;
    }

    public void setposttype(String posttype) {
        this.posttype = posttype;
    }

    public boolean getbool() {
        return enable;
    }

    public void setbool(boolean b) {
        this.enable = b;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String sthumbnail) {
        this.image = sthumbnail;
    }

    /**
     * price has no accessor, so only code in this package can read or set it.
     */
    String price;

}

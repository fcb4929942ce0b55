package evnolor.com.evnolor.webservice.downloader;

/**
 * A file to download: where it comes from and the name it is saved under.
 */
public class MyFile {
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

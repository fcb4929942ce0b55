package evnolor.com.evnolor.webservice;

import android.net.Uri;

import evnolor.com.evnolor.webservice.downloader.FileBuilder;

/**
 * Keeps the URL as it is and names the file after the URL's last path segment.
 */
public class GeneralFileBuilder extends FileBuilder {
    private final String url;

    public GeneralFileBuilder(String url) {
        this.url = url;
    }

    @Override
    public void buildUrl() {
        file.setUrl(url);
    }

    @Override
    public void buildName() {
        file.setName(Uri.parse(url).getLastPathSegment());
    }
}

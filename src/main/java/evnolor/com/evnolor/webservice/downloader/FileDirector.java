/*
 * Constructing it runs the builder's steps: buildUrl, then buildName.
 */
package evnolor.com.evnolor.webservice.downloader;

public class FileDirector {

    public FileDirector(FileBuilder builder) {
        builder.buildUrl();
        builder.buildName();
    }
}

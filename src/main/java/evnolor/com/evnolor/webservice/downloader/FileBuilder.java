package evnolor.com.evnolor.webservice.downloader;

/**
 * Builds a MyFile step by step; FileDirector runs the steps.
 */
public abstract class FileBuilder {
    protected final MyFile file = new MyFile();

    public abstract void buildUrl();

    public abstract void buildName();

    public MyFile getFile() {
        return file;
    }
}

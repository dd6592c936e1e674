package app.model;

/** A kept video of a source (config url). */
public class FavoriteRecord {

    /**
     * Config url of the source. It is stored with url and name.
     */
    public String source;
    public String url;
    public String name;
}

package app.model;

/** A live channel: its stream, logo and EPG urls, and its EPG once fetched. */
public class ResultHolder {

    public String url, logo, epg;
    public ListResponse result;
}

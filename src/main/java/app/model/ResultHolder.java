/*
 * Pairs a url, a logo and an epg string with a parsed programme list.
 */
package app.model;

public class ResultHolder {

    public String url, logo, epg;
    public ListResponse result;
}

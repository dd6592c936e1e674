/*
 * Holds a response body parsed by Gson.
 */
package bean;

import com.lvdoui.android.phone.App;

import java.util.ArrayList;
import java.util.List;

import app.model.PlayItem;

public class ResponseParser {

    public String pic;
    /**
     * Gson runs the default constructor, so a body without episodes leaves this empty list rather
     * than null.
     */
    public List<PlayItem> episodes = new ArrayList<>();

    public static ResponseParser parse(String body) {
        return App.instance.gson.fromJson(body, ResponseParser.class);
    }
}

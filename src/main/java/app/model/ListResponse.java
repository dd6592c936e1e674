/*
 * Holds a channel's programme list and turns it into display text.
 */
package app.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** A channel's EPG; starts are epoch milliseconds. */
public class ListResponse {

    public List<Item> list = new ArrayList<>();
    public String text;

    public static class Item {

        public long start;
        public String title;
    }

    public void applyFormat(SimpleDateFormat format) {
        StringBuilder lines = new StringBuilder();
        // For example, with an "HH:mm" format in UTC, start 0 and title "News" give "00:00 News".
        for (Item item : list) lines.append(format.format(item.start)).append(' ').append(item.title).append('\n');
        // trim drops the final newline; an empty list gives an empty string.
        text = lines.toString().trim();
    }
}

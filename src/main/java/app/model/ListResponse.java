package app.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** A channel's EPG: programmes (start in epoch milliseconds) and their text. */
public class ListResponse {

    public List<Programme> list = new ArrayList<>();
    public String text = "";

    public static class Programme {

        public long start;
        public String title;
    }

    public void applyFormat(SimpleDateFormat format) {
        StringBuilder lines = new StringBuilder();
        for (Programme programme : list) lines.append(format.format(programme.start)).append(' ').append(programme.title).append('\n');
        text = lines.toString().trim();
    }
}

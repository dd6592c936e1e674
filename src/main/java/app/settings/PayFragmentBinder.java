/*
 * Holds a parsed response and a list position; getItems needs result set first, or it throws.
 */
package app.settings;

import java.util.List;

import app.model.PlayItem;
import bean.ResponseParser;

public final class PayFragmentBinder {

    public ResponseParser result;
    public int position;

    public List<PlayItem> getItems() {
        return result.episodes;
    }
}

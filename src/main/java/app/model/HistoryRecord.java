package app.model;

/** A watched video of a source, with the position reached in milliseconds. */
public class HistoryRecord extends FavoriteRecord {

    /**
     * Boxed, so null means that no position was saved.
     */
    public Long position;

    public boolean hasPosition() {
        return position != null;
    }

    public Long getPosition() {
        return position;
    }
}

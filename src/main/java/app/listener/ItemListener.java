package app.listener;

import app.model.FavoriteRecord;
import app.model.HistoryRecord;
import app.model.PlayItem;

/**
 * Three item callbacks: open a play item, act on a history record, and add a favorite.
 */
public interface ItemListener {

    void openItem(PlayItem item);

    void onHistoryItem(HistoryRecord item);

    void addFavorite(FavoriteRecord item);
}

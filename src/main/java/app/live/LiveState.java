package app.live;

import app.repository.LiveRepository;

public final class LiveState {

    /** Drops the loaded live config, so the next live load reads it again. */
    public static void clear() {
        // load fetches again only while data is null.
        LiveRepository.get().data = null;
    }
}

package notify;

import java.util.function.Consumer;

/** Tells the screen that listens that its data may have changed. */
public final class Notifier {

    public static final Notifier instance = new Notifier();
    /**
     * There is one listener at a time, and send does nothing when none is set.
     */
    public Consumer<Object> listener;

    public void send(Object data) {
        if (listener != null) listener.accept(data);
    }
}

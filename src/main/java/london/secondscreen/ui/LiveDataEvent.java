/*
 * Hands its value out a single time: the first getContentIfNotHandled call returns it, and later
 * calls get null.
 */
package london.secondscreen.ui;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps content that should be consumed only once.
 */

public class LiveDataEvent<T> {

    private final T mContent;
    /**
     * Never reset, so a consumed event stays consumed.
     */
    private final AtomicBoolean hasBeenHandled = new AtomicBoolean(false);

    public LiveDataEvent(T content) {
        mContent = content;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled.get()) {
            return null;
        }
        hasBeenHandled.set(true);
        return mContent;
    }
}

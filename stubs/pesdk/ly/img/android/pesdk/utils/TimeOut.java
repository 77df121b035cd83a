// Stand-in for the editor SDK's restartable timer: after setTimeOut(ms) the callbacks get the identifier on
// the main thread; a new setTimeOut before it fires restarts the wait.
package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class TimeOut<T> {

    public interface Callback<T> {
        void onTimeOut(T identifier);
    }

    private final T identifier;
    private final CopyOnWriteArrayList<Callback<T>> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            for (Callback<T> callback : callbacks) callback.onTimeOut(identifier);
        }
    };

    public TimeOut(T identifier) {
        this.identifier = identifier;
    }

    public TimeOut<T> addCallback(Callback<T> callback) {
        callbacks.add(callback);
        return this;
    }

    public void setTimeOut(int milliseconds) {
        handler.removeCallbacks(fire);
        handler.postDelayed(fire, Math.max(0, milliseconds));
    }
}

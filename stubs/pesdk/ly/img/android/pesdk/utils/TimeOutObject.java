// Stand-in for the editor SDK's restartable timer carrying an object: after setTimeOut(ms, obj) the callback
// gets the last given object on the main thread; a new setTimeOut before it fires restarts the wait.
package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

public class TimeOutObject<T> {

    public interface Callback<T> {
        void onTimeOut(T object);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile Callback<T> callback;
    private volatile T object;
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            Callback<T> c = callback;
            T o = object;
            object = null;
            if (c != null) c.onTimeOut(o);
        }
    };

    public TimeOutObject() {
    }

    public TimeOutObject<T> setCallback(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    public void setTimeOut(int milliseconds, T object) {
        this.object = object;
        handler.removeCallbacks(fire);
        handler.postDelayed(fire, Math.max(0, milliseconds));
    }
}

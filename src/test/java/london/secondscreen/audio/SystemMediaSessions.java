/*
 * Replaces the media session service that Robolectric leaves out with one in-process record per
 * session. The Manager shadow gives each MediaSessionManager a proxied ISessionManager whose
 * createSession builds a Record. A Record holds two proxies over the same fields: ISession for the
 * app's side and ISessionController for controllers. Session setters store their value and pass it
 * by reflection to every registered controller callback. Controller calls either read the stored
 * values or become the matching ISessionCallback method, with the caller's pid and uid inserted.
 * The empty Controller shadow lets the framework's own MediaController run against these proxies.
 */
package london.secondscreen.audio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.media.MediaMetadata;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.ISessionManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.ParcelableListBinder;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.IInterface;
import android.os.Process;
import android.view.KeyEvent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's media session service (system_server), which Robolectric leaves out:
 * there, a session's state and its controllers' commands go nowhere. Here, as on a device, a
 * session's metadata, playback state, queue and flags reach its controllers, and a controller's
 * transport controls, commands and media buttons reach the session's callback. Used by the audio
 * tests through {@code @Config(shadows = {SystemMediaSessions.Manager.class, SystemMediaSessions.Controller.class})}.
 */
public final class SystemMediaSessions {

    private SystemMediaSessions() {
    }

    /** MediaSessionManager with the stand-in service in place of Robolectric's empty one. */
    @Implements(MediaSessionManager.class)
    public static class Manager {
        @RealObject
        MediaSessionManager real;

        @Implementation
        protected void __constructor__(Context context) {
            // The service proxy answers only createSession, using the package name and callback it
            // is given. Every other manager call gets null, or zero or false for a primitive
            // return.
            ReflectionHelpers.setField(real, "mContext", context);
            ReflectionHelpers.setField(real, "mService", proxy(ISessionManager.class, (method, args) ->
                    method.getName().equals("createSession") ? new Record((String) args[0], (ISessionCallback) args[1]).session : null));
        }
    }

    /** The framework's own MediaController, in place of Robolectric's fake one that reaches no session. */
    @Implements(MediaController.class)
    public static class Controller {
    }

    /** One session as the service keeps it. */
    private static final class Record {
        final String packageName;
        final ISessionCallback callback;
        /**
         * Callbacks registered by controllers. tell loops over a copy, so a callback that
         * unregisters during an event does not break the loop.
         */
        final List<ISessionControllerCallback> controllers = new ArrayList<>();
        /**
         * Stored as long, which getFlags returns, and widened from the int that setFlags receives.
         */
        long flags;
        MediaMetadata metadata;
        PlaybackState state;
        List<MediaSession.QueueItem> queue;
        final ISession session;
        final ISessionController controller;

        Record(String packageName, ISessionCallback callback) {
            this.packageName = packageName;
            this.callback = callback;
            controller = proxy(ISessionController.class, this::onController);
            session = proxy(ISession.class, this::onSession);
        }

        private Object onSession(Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "getController": return controller;
                case "setFlags": flags = (Integer) args[0]; return null;
                case "setMetadata": metadata = (MediaMetadata) args[0]; return tell("onMetadataChanged", metadata);
                case "setPlaybackState": state = (PlaybackState) args[0]; return tell("onPlaybackStateChanged", state);
                // Clears the queue and tells controllers with null, so getQueue then answers null
                // as well.
                case "resetQueue": queue = null; return tell("onQueueChanged", (Object) null);
                case "getBinderForSetQueue":
                    // The queue arrives through this binder. The list is stored, then sent to
                    // controllers as a ParceledListSlice.
                    return new ParcelableListBinder<>(MediaSession.QueueItem.class, list -> {
                        queue = list;
                        tell("onQueueChanged", new ParceledListSlice<>(list));
                    });
                // Only notifies controllers. The record keeps its state and callbacks.
                case "destroySession": return tell("onSessionDestroyed");
                default: return null;
            }
        }

        private Object onController(Method method, Object[] args) throws Exception {
            String name = method.getName();
            switch (name) {
                case "getPackageName": return packageName;
                case "getFlags": return flags;
                case "getMetadata": return metadata;
                case "getPlaybackState": return state;
                case "getQueue": return queue == null ? null : new ParceledListSlice<>(queue);
                // The callback is the second argument.
                case "registerCallback": controllers.add((ISessionControllerCallback) args[1]); return null;
                case "unregisterCallback":
                    // Compared by binder, because a controller may unregister with a different
                    // object wrapping the same binder.
                    controllers.removeIf(c -> c.asBinder() == ((ISessionControllerCallback) args[0]).asBinder());
                    return null;
                case "sendMediaButton":
                    // Delivered to the session as an ACTION_MEDIA_BUTTON intent carrying the
                    // KeyEvent, with this process's pid and uid.
                    callback.onMediaButtonFromController((String) args[0], Process.myPid(), Process.myUid(),
                            new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) args[1]));
                    return true;
                // These three controller calls have callback names that differ from "on" plus
                // their own name, so they are renamed before the lookup below.
                case "sendCommand": name = "command"; break;
                case "skipToQueueItem": name = "skipToTrack"; break;
                case "sendCustomAction": name = "customAction"; break;
                default: break;
            }
            // A transport control: the session's callback "on<Name>" with the caller's package, pid and uid.
            String target = "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            for (Method m : ISessionCallback.class.getMethods()) {
                // A match needs the callback to take two more parameters than the controller call.
                // For example, args (pkg, 1500) becomes (pkg, pid, uid, 1500): the first argument
                // stays first, and the rest shift up by two. A call with no arguments never
                // matches.
                if (m.getName().equals(target) && args != null && m.getParameterCount() == args.length + 2) {
                    Object[] all = new Object[args.length + 2];
                    all[0] = args[0];
                    all[1] = Process.myPid();
                    all[2] = Process.myUid();
                    System.arraycopy(args, 1, all, 3, args.length - 1);
                    return m.invoke(callback, all);
                }
            }
            // No matching callback: null, which the proxy turns into zero or false for a primitive
            // return.
            return null;
        }

        /** Passes a change of the session to its controllers. */
        private Object tell(String event, Object... args) {
            try {
                for (ISessionControllerCallback c : new ArrayList<>(controllers)) {
                    for (Method m : ISessionControllerCallback.class.getMethods()) {
                        // Invokes every method of that name with the same arguments.
                        if (m.getName().equals(event)) m.invoke(c, args);
                    }
                }
            } catch (ReflectiveOperationException e) {
                // A failed delivery is rethrown as an AssertionError, so it fails the test instead
                // of being lost.
                throw new AssertionError(e);
            }
            return null;
        }
    }

    private interface Handler {
        Object handle(Method method, Object[] args) throws Exception;
    }

    /** A binder interface answered by the handler; asBinder() and unknown calls answer as an empty binder would. */
    private static <T extends IInterface> T proxy(Class<T> type, Handler handler) {
        // Each proxy gets its own Binder, so asBinder() tells proxies apart, as unregisterCallback
        // relies on.
        Binder binder = new Binder();
        InvocationHandler invocation = (self, method, args) -> {
            switch (method.getName()) {
                case "asBinder": return binder;
                case "hashCode": return binder.hashCode();
                // Equal only to itself, which matches the binder-per-proxy identity.
                case "equals": return self == args[0];
                case "toString": return type.getSimpleName();
                default: break;
            }
            Object result = handler.handle(method, args);
            Class<?> returns = method.getReturnType();
            // Null is passed through for object and void returns. For a primitive return it
            // becomes a default: false for boolean, 0L for long, otherwise the Integer 0.
            if (result != null || !returns.isPrimitive() || returns == void.class) return result;
            return returns == boolean.class ? (Object) false : returns == long.class ? (Object) 0L : (Object) 0;
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, invocation));
    }
}

/*
 * Declares the typed binding for songs_item_header with three bindable variables: an Event, a
 * DateFormat and a start Date. Each is stored in a protected field and read back through its
 * getter. The setters are abstract, so a subclass decides how a new value marks the binding dirty.
 * The inflate and bind overloads resolve through the songs_item_header layout id and substitute
 * DataBindingUtil's default component when the caller gives none.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

/**
 * Binding base for songs_item_header, the event header above an event's songs: photo, name, venue
 * and start date.
 */
public abstract class SongsItemHeaderBinding extends ViewDataBinding {
    /**
     * Each of the three variables may be null, and its getter returns whatever was last set, null
     * included.
     */
    @Bindable
    protected london.secondscreen.model.Event mEvent;

    @Bindable
    protected java.text.DateFormat mDateFormat;

    @Bindable
    protected java.util.Date mStartDate;

    /**
     * This base exposes no view fields, so the only view reachable from it is the layout root,
     * through getRoot.
     */
    protected SongsItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEvent(@Nullable london.secondscreen.model.Event event);

    @Nullable
    public london.secondscreen.model.Event getEvent() {
        return mEvent;
    }

    public abstract void setDateFormat(@Nullable java.text.DateFormat dateFormat);

    @Nullable
    public java.text.DateFormat getDateFormat() {
        return mDateFormat;
    }

    public abstract void setStartDate(@Nullable java.util.Date startDate);

    @Nullable
    public java.util.Date getStartDate() {
        return mStartDate;
    }

    @NonNull
    public static SongsItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SongsItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is taken as a plain Object and passed on unchanged.
        return ViewDataBinding.<SongsItemHeaderBinding>inflateInternal(inflater, R.layout.songs_item_header, root, attachToRoot, component);
    }

    @NonNull
    public static SongsItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SongsItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SongsItemHeaderBinding>inflateInternal(inflater, R.layout.songs_item_header, null, false, component);
    }

    /**
     * The view must be the root of an inflated songs_item_header layout, because the binding is looked up by
     * that layout id.
     */
    public static SongsItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SongsItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type, using the songs_item_header layout id for the
        // lookup.
        return (SongsItemHeaderBinding)bind(component, view, R.layout.songs_item_header);
    }
}

/*
 * Declares the poll variable and the static factories for the poll header row.
 * SongsItemPollHeaderBindingImpl supplies setPoll, the dirty bits and the font pass. Every factory
 * ends in ViewDataBinding's inflateInternal or bind with the songs_item_poll_header layout id, and
 * the overloads without a component argument pass DataBindingUtil's default component.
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
 * Binding base for songs_item_poll_header, the header row that starts each poll in the votes list.
 */
public abstract class SongsItemPollHeaderBinding extends ViewDataBinding {
    /**
     * Written by setPoll in the Impl, which also raises property id 30; getPoll only reads it
     * back, so it is null until setPoll runs.
     */
    @Bindable
    protected london.secondscreen.model.Poll mPoll;

    protected SongsItemPollHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The Impl stores the poll and sets dirty bit 0x1, but no view reads it, so a new poll leaves
     * the row as it was.
     */
    public abstract void setPoll(@Nullable london.secondscreen.model.Poll poll);

    @Nullable
    public london.secondscreen.model.Poll getPoll() {
        return mPoll;
    }

    @NonNull
    public static SongsItemPollHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SongsItemPollHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SongsItemPollHeaderBinding>inflateInternal(inflater, R.layout.songs_item_poll_header, root, attachToRoot, component);
    }

    @NonNull
    public static SongsItemPollHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SongsItemPollHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the row is inflated detached, and the caller must
        // add the root view to a parent itself.
        return ViewDataBinding.<SongsItemPollHeaderBinding>inflateInternal(inflater, R.layout.songs_item_poll_header, null, false, component);
    }

    /**
     * The view must be the root of an inflated songs_item_poll_header layout, because the binding is looked up by
     * that layout id.
     */
    public static SongsItemPollHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SongsItemPollHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (SongsItemPollHeaderBinding)bind(component, view, R.layout.songs_item_poll_header);
    }
}

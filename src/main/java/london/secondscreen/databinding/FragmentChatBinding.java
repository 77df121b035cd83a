/*
 * Abstract binding for the chat list: the factories create it for R.layout.fragment_chat, and
 * FragmentChatBindingImpl implements setViewModel, observes viewModel.mLoading in one slot and
 * sends pull-to-refresh to viewModel.fetch(true). The recycler view is exposed as a final field
 * for the caller to configure. The view model is supplied after inflation, and each component-free
 * overload delegates to its deprecated twin with the default component.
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
 * Typed binding for R.layout.fragment_chat, the chat list. The swipe layout follows
 * viewModel.mLoading (a LiveData, so a lifecycle owner must be set).
 */
public abstract class FragmentChatBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * While this is null, the Impl finds no mLoading, and safeUnbox turns the missing value into
     * false, so the swipe layout shows not refreshing and a pull calls nothing.
     */
    @Bindable
    protected london.secondscreen.ui.im.viewmodel.ChatsViewModel mViewModel;

    /**
     * FragmentChatBindingImpl passes 1 here, the single slot that observes viewModel.mLoading.
     */
    protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable london.secondscreen.ui.im.viewmodel.ChatsViewModel viewModel);

    @Nullable
    public london.secondscreen.ui.im.viewmodel.ChatsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The component comes from whatever DataBindingUtil holds as default, which is null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent the root stays unattached, so the caller must add it to a container.
        return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_chat layout, because the binding is looked up by
     * that layout id.
     */
    public static FragmentChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentChatBinding)bind(component, view, R.layout.fragment_chat);
    }
}

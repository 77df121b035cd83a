/*
 * Exposes the fragment_flag_post layout as a typed binding. Three checkboxes, their three labels
 * and the content frame are public views, alongside the FlagPostFragmentViewModel a concrete
 * subclass binds to them. The static inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which end in inflateInternal or
 * bind with R.layout.fragment_flag_post. The constructor only stores the views it is handed. The
 * subclass decides which slot of the mapped view array goes to each parameter, so its call must
 * follow the parameter order here.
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
import london.secondscreen.viewmodel.posts.FlagPostFragmentViewModel;

public abstract class FragmentFlagPostBinding extends ViewDataBinding {
    /**
     * Written only through a subclass's setViewModel; getViewModel returns it as it is, which is
     * null before the first set.
     */
    @Bindable
    protected FlagPostFragmentViewModel mViewModel;

    @NonNull
    public final android.widget.CheckBox chkAbusive;
    @NonNull
    public final android.widget.CheckBox chkCompromised;
    @NonNull
    public final android.widget.CheckBox chkSpam;
    @NonNull
    public final android.widget.LinearLayout contentFrame;
    @NonNull
    public final android.widget.TextView txtAbusive;
    @NonNull
    public final android.widget.TextView txtCompromised;
    @NonNull
    public final android.widget.TextView txtSpam;

    protected FragmentFlagPostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox chkAbusive
        , android.widget.CheckBox chkCompromised
        , android.widget.CheckBox chkSpam
        , android.widget.LinearLayout contentFrame
        , android.widget.TextView txtAbusive
        , android.widget.TextView txtCompromised
        , android.widget.TextView txtSpam
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass passes bindings[9], [6], [3], [11], [8], [5] and [2] in this order; since
        // three parameters share CheckBox and three share TextView, swapping two of the same type
        // compiles but rewires the views.
        this.chkAbusive = chkAbusive;
        this.chkCompromised = chkCompromised;
        this.chkSpam = chkSpam;
        this.contentFrame = contentFrame;
        this.txtAbusive = txtAbusive;
        this.txtCompromised = txtCompromised;
        this.txtSpam = txtSpam;
    }

    public abstract void setViewModel(@Nullable FlagPostFragmentViewModel viewModel);

    @Nullable
    public FlagPostFragmentViewModel getViewModel() {
        // Returns the stored model without reading or copying any of its fields.
        return mViewModel;
    }

    @NonNull
    public static FragmentFlagPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses whether the inflated root is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFlagPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFlagPostBinding>inflateInternal(inflater, R.layout.fragment_flag_post, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFlagPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFlagPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root.
        return ViewDataBinding.<FragmentFlagPostBinding>inflateInternal(inflater, R.layout.fragment_flag_post, null, false, component);
    }

    public static FragmentFlagPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFlagPostBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells bind which binding to build for view; the cast expects that binding
        // to be of this class.
        return (FragmentFlagPostBinding)bind(component, view, R.layout.fragment_flag_post);
    }
}

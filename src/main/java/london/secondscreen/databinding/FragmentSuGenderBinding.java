/*
 * Gives typed access to the views of the fragment_su_gender layout and creates that binding either
 * by inflating the layout or by attaching to a view already inflated from it. The factory
 * overloads without a component pass DataBindingUtil's default component to their deprecated
 * twins. Those twins call ViewDataBinding's inflateInternal or bind with the fragment_su_gender
 * id. A subclass hands the two views to the protected constructor, which keeps them in final
 * fields.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

/**
 * Binding base for fragment_su_gender, the sign-up gender step: the title and the list of genders.
 * No binding variables are declared.
 */
public abstract class FragmentSuGenderBinding extends ViewDataBinding {
    /**
     * Set once in the constructor; the layout binds nothing to it, so the caller supplies its
     * adapter and items.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView title;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; the gender subclass
     * passes 0, so nothing is observed.
     */
    protected FragmentSuGenderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static FragmentSuGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates so that every inflate path ends in inflateInternal with the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given it supplies layout params for the inflated root view, and
        // attachToRoot decides whether the view is also added to it.
        return ViewDataBinding.<FragmentSuGenderBinding>inflateInternal(inflater, R.layout.fragment_su_gender, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSuGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false leaves the inflated view detached, for the caller to place
        // later.
        return ViewDataBinding.<FragmentSuGenderBinding>inflateInternal(inflater, R.layout.fragment_su_gender, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_su_gender layout, because the binding is looked up by
     * that layout id.
     */
    public static FragmentSuGenderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSuGenderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for fragment_su_gender being of this type.
        return (FragmentSuGenderBinding)bind(component, view, R.layout.fragment_su_gender);
    }
}

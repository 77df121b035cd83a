/*
 * Declares the text variable of the symptom list's section header and the static factories that
 * inflate symptoms_list_title or bind an existing view of it. SymptomsListTitleBindingImpl
 * implements setText and writes the text into the layout's root TextView. The factories without a
 * component argument pass DataBindingUtil's default component and end in ViewDataBinding's
 * inflateInternal or bind.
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
 * Binding for the symptoms_list_title layout, a section header of the symptom list. It has a
 * single bindable text and exposes no view fields.
 */
public abstract class SymptomsListTitleBinding extends ViewDataBinding {
    /**
     * Holds the last value given to setText; it is null before the first call, and a null text
     * leaves the header empty.
     */
    @Bindable
    protected java.lang.String mText;

    protected SymptomsListTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implemented by the Impl, which stores the text, sets dirty bit 0x1 and reports property id
     * 37 before asking for a rebind.
     */
    public abstract void setText(@Nullable java.lang.String text);

    @Nullable
    public java.lang.String getText() {
        return mText;
    }

    @NonNull
    public static SymptomsListTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SymptomsListTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root at once; with false, root only supplies
        // the layout parameters.
        return ViewDataBinding.<SymptomsListTitleBinding>inflateInternal(inflater, R.layout.symptoms_list_title, root, attachToRoot, component);
    }

    @NonNull
    public static SymptomsListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SymptomsListTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SymptomsListTitleBinding>inflateInternal(inflater, R.layout.symptoms_list_title, null, false, component);
    }

    /**
     * The view must be the root of an inflated symptoms_list_title layout, because the binding is looked up by
     * that layout id.
     */
    public static SymptomsListTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymptomsListTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (SymptomsListTitleBinding)bind(component, view, R.layout.symptoms_list_title);
    }
}

/*
 * Abstract binding for the post detail layout. It holds the comment input and list views plus the
 * PostDetailFragmentViewModel variable. Its static factories inflate or bind
 * R.layout.fragment_detail_post and cast the result to this type, and the overloads without a
 * component pass DataBindingUtil's default component.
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

public abstract class FragmentDetailPostBinding extends  ViewDataBinding {

    // views
    @NonNull
    public final london.secondscreen.widgets.UsersAutoCompleteTextView edtCreateComment;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @Bindable
    protected london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel mViewModel;

    /**
     * The views arrive already located by the subclass; _localFieldCount tells the base class how
     * many observable slots to keep.
     */
    protected FragmentDetailPostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , london.secondscreen.widgets.UsersAutoCompleteTextView edtCreateComment
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtCreateComment = edtCreateComment;
        this.recyclerView = recyclerView;
    }
    /**
     * FragmentDetailPostBindingImpl stores the model, sets its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel ViewModel);
    @Nullable
    public london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller adds the view
     * to a parent itself.
     */
    @NonNull
    public static FragmentDetailPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDetailPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDetailPostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail_post, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentDetailPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDetailPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDetailPostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail_post, null, false, component);
    }
    /**
     * For a view already inflated from fragment_detail_post.
     */
    @NonNull
    public static FragmentDetailPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDetailPostBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so that the binding for fragment_detail_post is the one looked up.
        return (FragmentDetailPostBinding)bind(component, view, R.layout.fragment_detail_post);
    }

}

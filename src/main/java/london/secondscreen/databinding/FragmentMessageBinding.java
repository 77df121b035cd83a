/*
 * Declares fields for the named views of the fragment_message layout (comment entry, message list,
 * refresh layout, send button and send progress) plus a MessagesViewModel holder. Static factories
 * inflate that layout, or bind an existing view, into the concrete binding. The subclass supplies
 * setViewModel and passes the views to the constructor, which stores each of them once.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import london.secondscreen.R;
import london.secondscreen.ui.im.viewmodel.MessagesViewModel;
import london.secondscreen.widgets.UsersAutoCompleteTextView;

public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final UsersAutoCompleteTextView edtCreateComment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ProgressBar sendProgress;

  /**
   * Returned by getViewModel; written by the subclass's setViewModel and null until then.
   */
  @Bindable
  protected MessagesViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass registers; the
   * five views are assigned here and never reassigned.
   */
  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UsersAutoCompleteTextView edtCreateComment, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, Button sendButton, ProgressBar sendProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtCreateComment = edtCreateComment;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sendButton = sendButton;
    this.sendProgress = sendProgress;
  }

  public abstract void setViewModel(@Nullable MessagesViewModel viewModel);

  @Nullable
  public MessagesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
  }

  public static FragmentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_message.
    return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
  }
}

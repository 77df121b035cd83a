/*
 * Abstract binding for the notification settings layout: it holds the scroll view, row layouts,
 * labels and check boxes as public final view fields, plus a bindable
 * NotificationsSettingsFragmentViewModel that subclasses store through setViewModel. Each static
 * inflate and bind helper resolves to inflateInternal or bind with
 * R.layout.fragment_notifications_settings, using DataBindingUtil's default component when none is
 * passed. The views are set once in the constructor and are marked @NonNull, so callers can use
 * them directly after inflating.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.viewmodel.notifications.NotificationsSettingsFragmentViewModel;

public abstract class FragmentNotificationsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView chat;

  @NonNull
  public final CheckBox chkWhenChat;

  @NonNull
  public final CheckBox chkWhenCommentMyPost;

  @NonNull
  public final CheckBox chkWhenFollowMe;

  @NonNull
  public final CheckBox chkWhenMentionInPost;

  @NonNull
  public final CheckBox chkWhenShareMyPost;

  /**
   * The name is used as it stands; subclasses must pass the matching check box in this parameter
   * position.
   */
  @NonNull
  public final CheckBox chlWhenLikeInPost;

  @NonNull
  public final TextView one;

  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final LinearLayout relativeLayoutChat;

  @NonNull
  public final LinearLayout relativeLayoutseven;

  @NonNull
  public final LinearLayout relativeLayoutsix;

  @NonNull
  public final LinearLayout relativeLayouttree;

  @NonNull
  public final LinearLayout relativeLayouttwo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView seven;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView tree;

  @NonNull
  public final TextView two;

  /**
   * Protected so the subclass's setViewModel can store the view model that getViewModel returns.
   */
  @Bindable
  protected NotificationsSettingsFragmentViewModel mViewModel;

  /**
   * Views arrive in the same order as the fields, so a subclass that swaps two arguments of the
   * same type binds the wrong view without any error.
   */
  protected FragmentNotificationsSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView chat, CheckBox chkWhenChat, CheckBox chkWhenCommentMyPost,
      CheckBox chkWhenFollowMe, CheckBox chkWhenMentionInPost, CheckBox chkWhenShareMyPost,
      CheckBox chlWhenLikeInPost, TextView one, LinearLayout relativeLayout,
      LinearLayout relativeLayoutChat, LinearLayout relativeLayoutseven,
      LinearLayout relativeLayoutsix, LinearLayout relativeLayouttree,
      LinearLayout relativeLayouttwo, ScrollView scrollView, TextView seven, TextView six,
      TextView tree, TextView two) {
    // _localFieldCount is the number of observable fields the subclass tracks, handed to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.chat = chat;
    this.chkWhenChat = chkWhenChat;
    this.chkWhenCommentMyPost = chkWhenCommentMyPost;
    this.chkWhenFollowMe = chkWhenFollowMe;
    this.chkWhenMentionInPost = chkWhenMentionInPost;
    this.chkWhenShareMyPost = chkWhenShareMyPost;
    this.chlWhenLikeInPost = chlWhenLikeInPost;
    this.one = one;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutChat = relativeLayoutChat;
    this.relativeLayoutseven = relativeLayoutseven;
    this.relativeLayoutsix = relativeLayoutsix;
    this.relativeLayouttree = relativeLayouttree;
    this.relativeLayouttwo = relativeLayouttwo;
    this.scrollView = scrollView;
    this.seven = seven;
    this.six = six;
    this.tree = tree;
    this.two = two;
  }

  /**
   * Subclasses store the view model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable NotificationsSettingsFragmentViewModel viewModel);

  @Nullable
  public NotificationsSettingsFragmentViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated root is attached to root follows attachToRoot.
    return ViewDataBinding.<FragmentNotificationsSettingsBinding>inflateInternal(inflater, R.layout.fragment_notifications_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentNotificationsSettingsBinding>inflateInternal(inflater, R.layout.fragment_notifications_settings, null, false, component);
  }

  public static FragmentNotificationsSettingsBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_notifications_settings.
    return (FragmentNotificationsSettingsBinding)bind(component, view, R.layout.fragment_notifications_settings);
  }
}

/*
 * Holds the four public views of the notification_list_row layout: the member photo, the activity
 * message, the username and the time. It also holds two bindable values, a Notification and a row
 * click listener, plus static factories that inflate the layout or bind to an existing view. A
 * subclass passes the views in through the constructor and implements the abstract setters to
 * store the value and schedule a rebind. The getters return what was stored last. The
 * non-deprecated factories pass DataBindingUtil's default component to the deprecated overloads.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.model.Notification;
import london.secondscreen.ui.notifications.NotificationAdapter;

public abstract class NotificationListRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMemberPhoto;

  @NonNull
  public final TextView txtMemberActivityNotification;

  @NonNull
  public final TextView txtMemberUsername;

  @NonNull
  public final TextView txtTime;

  @Bindable
  protected Notification mNotification;

  @Bindable
  protected NotificationAdapter.OnClickListener mClick;

  /**
   * Views arrive already looked up from the inflated layout, in the order of these parameters.
   */
  protected NotificationListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMemberPhoto, TextView txtMemberActivityNotification, TextView txtMemberUsername,
      TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMemberPhoto = imgMemberPhoto;
    this.txtMemberActivityNotification = txtMemberActivityNotification;
    this.txtMemberUsername = txtMemberUsername;
    this.txtTime = txtTime;
  }

  /**
   * Implementations store the value and schedule a refresh of every content view in the row.
   */
  public abstract void setNotification(@Nullable Notification notification);

  @Nullable
  public Notification getNotification() {
    return mNotification;
  }

  public abstract void setClick(@Nullable NotificationAdapter.OnClickListener click);

  @Nullable
  public NotificationAdapter.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static NotificationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the row is added to it only when attachToRoot is true.
    return ViewDataBinding.<NotificationListRowBinding>inflateInternal(inflater, R.layout.notification_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<NotificationListRowBinding>inflateInternal(inflater, R.layout.notification_list_row, null, false, component);
  }

  @NonNull
  public static NotificationListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated notification_list_row layout.
    return (NotificationListRowBinding)bind(component, view, R.layout.notification_list_row);
  }
}

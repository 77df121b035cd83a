/*
 * Holds the two text views of the chat_list_to layout (a date and a message text) along with the
 * IMMessage shown; unlike ChatListFromBinding, it has no photo view. The setter is abstract, and
 * getMessage returns the stored field. The static inflate and bind methods create or attach an
 * instance for chat_list_to through ViewDataBinding, defaulting to the shared binding component.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.model.IMMessage;

public abstract class ChatListToBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView text;

  /**
   * Message whose date and text the row shows; it stays null until the subclass setter stores one.
   */
  @Bindable
  protected IMMessage mMessage;

  /**
   * Takes the two child views already found in the inflated layout; both stay fixed for this
   * binding.
   */
  protected ChatListToBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.text = text;
  }

  public abstract void setMessage(@Nullable IMMessage message);

  @Nullable
  public IMMessage getMessage() {
    return mMessage;
  }

  /**
   * Inflates chat_list_to under root with the default component; attachToRoot decides whether the
   * row is added to root.
   */
  @NonNull
  public static ChatListToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatListToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatListToBinding>inflateInternal(inflater, R.layout.chat_list_to, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller places the returned root.
   */
  @NonNull
  public static ChatListToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatListToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatListToBinding>inflateInternal(inflater, R.layout.chat_list_to, null, false, component);
  }

  @NonNull
  public static ChatListToBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from chat_list_to.
   */
  @Deprecated
  public static ChatListToBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatListToBinding)bind(component, view, R.layout.chat_list_to);
  }
}

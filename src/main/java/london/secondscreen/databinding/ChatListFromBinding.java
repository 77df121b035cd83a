/*
 * Holds the views of the chat_list_from layout (a date text, a member photo and a message text)
 * together with the IMMessage they show. The static inflate and bind methods create or attach an
 * instance for that layout through ViewDataBinding and return it cast to this type. The setter is
 * abstract, while getMessage returns the stored field.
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
import london.secondscreen.model.IMMessage;

public abstract class ChatListFromBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imgMemberPhoto;

  @NonNull
  public final TextView text;

  /**
   * Message whose date, sender photo and text the row shows; it stays null until the subclass
   * setter stores one.
   */
  @Bindable
  protected IMMessage mMessage;

  /**
   * Receives the child views already located in the inflated layout; they are final, so they stay
   * tied to this one root for the life of the binding.
   */
  protected ChatListFromBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, ImageView imgMemberPhoto, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.imgMemberPhoto = imgMemberPhoto;
    this.text = text;
  }

  public abstract void setMessage(@Nullable IMMessage message);

  @Nullable
  public IMMessage getMessage() {
    return mMessage;
  }

  /**
   * Inflates chat_list_from under root with the default binding component; the row is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static ChatListFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatListFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatListFromBinding>inflateInternal(inflater, R.layout.chat_list_from, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ChatListFromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatListFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatListFromBinding>inflateInternal(inflater, R.layout.chat_list_from, null, false, component);
  }

  /**
   * Binds a view that was already inflated, passing the default binding component.
   */
  @NonNull
  public static ChatListFromBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from chat_list_from.
   */
  @Deprecated
  public static ChatListFromBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatListFromBinding)bind(component, view, R.layout.chat_list_from);
  }
}

/*
 * Holds the views of the chat_list_row layout (an unread count, a member photo and a member name)
 * together with the IMChat shown and a ChatAdapter.OnClickListener. Both bindable fields are
 * exposed through getters, while the setters are abstract and left to a subclass. The static
 * inflate and bind methods create or attach an instance for chat_list_row through ViewDataBinding.
 * They use the default binding component unless one is passed to the deprecated overloads.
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
import london.secondscreen.model.IMChat;
import london.secondscreen.ui.im.ChatAdapter;

public abstract class ChatListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView imgMemberPhoto;

  @NonNull
  public final TextView txtMemberUsername;

  /**
   * Chat whose title, photo and unread count the row shows; it stays null until setChat stores
   * one.
   */
  @Bindable
  protected IMChat mChat;

  /**
   * Click handler handed to the row, stored here and returned by getClick.
   */
  @Bindable
  protected ChatAdapter.OnClickListener mClick;

  /**
   * Takes the child views already located in the inflated layout; they are final for the life of
   * this binding.
   */
  protected ChatListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count, ImageView imgMemberPhoto, TextView txtMemberUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.imgMemberPhoto = imgMemberPhoto;
    this.txtMemberUsername = txtMemberUsername;
  }

  public abstract void setChat(@Nullable IMChat chat);

  @Nullable
  public IMChat getChat() {
    return mChat;
  }

  public abstract void setClick(@Nullable ChatAdapter.OnClickListener click);

  @Nullable
  public ChatAdapter.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Inflates chat_list_row under root with the default component; the row is added to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static ChatListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatListRowBinding>inflateInternal(inflater, R.layout.chat_list_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root view.
   */
  @NonNull
  public static ChatListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatListRowBinding>inflateInternal(inflater, R.layout.chat_list_row, null, false, component);
  }

  /**
   * Binds a view that was already inflated, passing the default binding component.
   */
  @NonNull
  public static ChatListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from chat_list_row.
   */
  @Deprecated
  public static ChatListRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatListRowBinding)bind(component, view, R.layout.chat_list_row);
  }
}

/*
 * Abstract binding for the contacts_list_row layout. It holds the row's arrow, subtitle and title
 * views plus the AppMenuContact shown in them. Its static inflate and bind methods return the
 * concrete binding the data binding library picks for that layout id, and subclasses implement
 * setItem to push the item into the views.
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
import london.secondscreen.model.AppMenuContact;

public abstract class ContactsListRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Read by getItem and by the subclass when it rebinds; it is null until setItem is called.
   */
  @Bindable
  protected AppMenuContact mItem;

  protected ContactsListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.subTitle = subTitle;
    this.title = title;
  }

  public abstract void setItem(@Nullable AppMenuContact item);

  @Nullable
  public AppMenuContact getItem() {
    return mItem;
  }

  @NonNull
  public static ContactsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ContactsListRowBinding)inflateInternal(inflater, R.layout.contacts_list_row, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ContactsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return (ContactsListRowBinding)inflateInternal(inflater, R.layout.contacts_list_row, null, false, bindingComponent);
  }

  @NonNull
  public static ContactsListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsListRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds to a view already inflated from contacts_list_row; the layout id tells the library
    // which binding class to create.
    return (ContactsListRowBinding)bind(bindingComponent, view, R.layout.contacts_list_row);
  }
}

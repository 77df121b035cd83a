/*
 * Declares the typed handle for the su_country_list_item layout, exposing its image view and
 * holding a Locale item and a CountryClickListener as bindable variables. The static inflate and
 * bind overloads resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.su_country_list_item and cast the result to this type. The setters are abstract so the
 * subclass can mark what changed and schedule a rebind. The getters return the last value set,
 * null before that.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.Locale;

import london.secondscreen.R;
import london.secondscreen.ui.su.CountryClickListener;

public abstract class SuCountryListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * The locale whose country name the row displays and which is handed to the click listener.
   */
  @Bindable
  protected Locale mItem;

  @Bindable
  protected CountryClickListener mClick;

  protected SuCountryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setItem(@Nullable Locale item);

  @Nullable
  public Locale getItem() {
    return mItem;
  }

  public abstract void setClick(@Nullable CountryClickListener click);

  @Nullable
  public CountryClickListener getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component; root and attachToRoot follow LayoutInflater.inflate.
   */
  @NonNull
  public static SuCountryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuCountryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SuCountryListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.su_country_list_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static SuCountryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuCountryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SuCountryListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.su_country_list_item, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from su_country_list_item.
   */
  public static SuCountryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuCountryListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SuCountryListItemBinding)bind(bindingComponent, view, R.layout.su_country_list_item);
  }
}

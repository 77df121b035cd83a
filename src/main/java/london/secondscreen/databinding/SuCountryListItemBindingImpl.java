/*
 * Binds one country row: the name text comes from the Locale item, and a tap on the row hands that
 * Locale to the CountryClickListener. Setters OR a bit into mDirtyFlags (0x1 item, 0x2 listener)
 * and request a rebind. executeBindings snapshots and clears the mask, sets the name when 0x1 or
 * the full-refresh bit 0x4 is present, and installs the row listener and font only on 0x4. The
 * listener is never pushed into a view, because the click callback reads mClick and mItem when the
 * tap occurs.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Locale;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.generated.callback.OnClickListener;
import london.secondscreen.ui.su.CountryClickListener;

public class SuCountryListItemBindingImpl extends SuCountryListItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 2);
  }

  @NonNull
  private final RelativeLayout rowLayout;

  @NonNull
  private final TextView countryName;

  private final OnClickListener rowClickCallback;

  /**
   * Every bit stays set until the constructor's invalidateAll replaces the mask with 0x4.
   */
  private long mDirtyFlags = -1L;

  public SuCountryListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 and 1 come from tagged views, 2 is the image found by its id through
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SuCountryListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        );
    this.rowLayout = (RelativeLayout) bindings[0];
    this.rowLayout.setTag(null);
    this.countryName = (TextView) bindings[1];
    this.countryName.setTag(null);
    setRootTag(root);
    // listeners
    this.rowClickCallback = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full refresh needs only 0x4, since the name check uses mask 0x5.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 18 is the "item" variable id, 5 the "click" variable id
    if (18 == variableId) {
      setItem((Locale) variable);
    }
    else if (5 == variableId) {
      setClick((CountryClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable Locale Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  public void setClick(@Nullable CountryClickListener Click) {
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps bits set by a concurrent setter for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Locale item = mItem;
    String stringValueOfItemDisplayCountryJavaLangString = null;
    CountryClickListener click = mClick;

    if ((dirtyFlags & 0x5L) != 0) {

        // A null item leaves the text null. getDisplayCountry names the country in the default
        // locale's language, e.g. Locale.FRANCE shows France on an English device.
        if (item != null) {
          // read item.getDisplayCountry()
          stringValueOfItemDisplayCountryJavaLangString = item.getDisplayCountry();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.rowLayout.setOnClickListener(rowClickCallback);
      FontBinding.setFont(this.countryName, countryName.getResources().getString(R.string.brandable_font_light));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      TextViewBindingAdapter.setText(this.countryName, stringValueOfItemDisplayCountryJavaLangString);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // A tap with no listener set is ignored; a null item is forwarded as is.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // item
        Locale item = mItem;
        // click
        CountryClickListener click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.onCountryClick(item);
        }
        break;
      }
    }
  }
}

/*
 * Wires one gender row so that a tap reaches GenderClickListener.onGenderClick, through callback
 * id 1, with the current UserGenre item. Setters record changes as bits in mDirtyFlags and request
 * a rebind. executeBindings acts only on the full-refresh bit 0x4, which installs the row listener
 * and the title font. Item and listener changes therefore alter no views; both are read when a tap
 * occurs.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.generated.callback.OnClickListener;
import london.secondscreen.model.UserGenre;
import london.secondscreen.ui.su.GenderClickListener;

public class SuGenderListItemBindingImpl extends SuGenderListItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is located by id, so the bindings array is filled from tagged views alone.
    sViewsWithIds = null;
  }

  @NonNull
  private final RelativeLayout rowLayout;

  private final OnClickListener rowClickCallback;

  private long mDirtyFlags = -1L;

  public SuGenderListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 is the row layout, 1 the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SuGenderListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rowLayout = (RelativeLayout) bindings[0];
    this.rowLayout.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    this.rowClickCallback = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only bit executeBindings checks.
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
      setItem((UserGenre) variable);
    }
    else if (5 == variableId) {
      setClick((GenderClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable UserGenre Item) {
    this.mItem = Item;
    // Only a tap reads mItem, so the value set here takes effect on the next click.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  public void setClick(@Nullable GenderClickListener Click) {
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
    // Clearing the mask under the lock keeps bits set by a concurrent setter for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UserGenre item = mItem;
    GenderClickListener click = mClick;

    if ((dirtyFlags & 0x4L) != 0) {
      this.rowLayout.setOnClickListener(rowClickCallback);
      FontBinding.setFont(this.title, title.getResources().getString(R.string.brandable_font_light));
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // With no listener the tap is dropped; the item may be null when forwarded.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // item
        UserGenre item = mItem;
        // click
        GenderClickListener click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.onGenderClick(item);
        }
        break;
      }
    }
  }
}

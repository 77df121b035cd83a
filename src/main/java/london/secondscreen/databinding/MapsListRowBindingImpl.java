/*
 * Implements the map row binding by keeping, in a bit mask, which of the three variables changed.
 * When executeBindings runs, it copies only the affected values into the views. Each setter stores
 * its value, sets its own bit, notifies observers and requests a rebind. invalidateAll sets bit
 * 0x8, which stands for the one-time work of attaching the click listener and setting the title
 * font. Clicks on the image container go through one callback object into
 * _internalCallbackOnClick, which reads the current item and listener at the time of the click.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

public class MapsListRowBindingImpl extends MapsListRowBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback45;

    public MapsListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout and returns its 3 tagged views by index; the private
        // constructor casts them to the container, thumbnail and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MapsListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (london.secondscreen.widgets.SquareRelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Child view tags are cleared; setRootTag then marks the root so the binding can be found
        // from that view.
        this.imageLayout.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so the listener, font and any values set beforehand are
        // applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings (0x9, 0x8, 0xa)
                // contains 0x8, so a full invalidate rebinds all views.
                mDirtyFlags = 0x8L;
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
        // Maps a numeric variable id to the typed setter. It returns false for ids this layout
        // does not declare, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        // 32: sizeRatio
        if (32 == variableId) {
            setSizeRatio((java.lang.Float) variable);
        }
        // 18: item
        else if (18 == variableId) {
            setItem((london.secondscreen.model.MapItem) variable);
        }
        // 5: click
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.sitemap.MapsAdapter.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSizeRatio(@Nullable java.lang.Float SizeRatio) {
        this.mSizeRatio = SizeRatio;
        synchronized(this) {
            // Bit 0x1 falls only in the 0x9 mask, so the next pass recomputes the size ratio and
            // leaves the title and image alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable london.secondscreen.model.MapItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 falls in the 0xa mask, so the title text and thumbnail are reloaded.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.sitemap.MapsAdapter.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 drives no view update; the listener is read from mClick when a click
            // arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout observes no observable fields, so no field change can dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock. A setter that runs during binding
            // therefore sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals once, so every view in this pass sees the same values.
        java.lang.Float sizeRatio = mSizeRatio;
        london.secondscreen.model.MapItem item = mItem;
        london.secondscreen.ui.sitemap.MapsAdapter.OnClickListener click = mClick;

        float itemSizeRatio = 0;
        java.lang.String itemTitle = null;
        java.lang.String itemUrl = null;
        java.lang.String titleTxt = null;

        if ((dirtyFlags & 0x9L) != 0) {
                // A null ratio leaves itemSizeRatio at 0, so the container is given a ratio of 0.
                if (sizeRatio != null) {
                    // read sizeRatio
                    itemSizeRatio = sizeRatio.floatValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // The font name is read from resources only on a full invalidate, since it does
                // not depend on any variable.
                titleTxt = title.getResources().getString(R.string.brandable_font_light);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // A null item leaves the title and URL null. The title text is then cleared, and
                // loadImage gets a null URL together with the placeholder.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.url
                    itemUrl = item.getUrl();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener and font are set only on a full invalidate; the listener itself looks
            // up item and click each time it fires.
            this.imageLayout.setOnClickListener(mCallback45);
            london.secondscreen.binding.FontBinding.setFont(this.title, titleTxt);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.imageLayout.setSizeRatio(itemSizeRatio);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The placeholder drawable is fetched each time the item changes and passed to
            // loadImage along with the URL.
            london.secondscreen.binding.ImageBinding.loadImage(this.thumbnail, itemUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnail.getContext(), R.drawable.placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // item
        london.secondscreen.model.MapItem item = mItem;
        // click
        london.secondscreen.ui.sitemap.MapsAdapter.OnClickListener click = mClick;



        // A null listener makes the tap do nothing; item may still be null and is passed on as it
        // is.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.onMapClick(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sizeRatio
        flag 1 (0x2L): item
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}

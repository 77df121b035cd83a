/*
 * Binds a map point card. setItem and setClick store their value, set bit 0x1 or 0x2 and request a
 * rebind. executeBindings takes and clears the bits under the lock and writes the title and
 * description whenever bit 0x1 or the full-refresh bit 0x4 is present. Listeners and fonts are
 * applied only on a full refresh. Taps on the image and the directions button reach
 * _internalCallbackOnClick, which passes the current item to the current listener.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.model.MapPoint;
import london.secondscreen.ui.sitemap.PointClickListener;

public class MapPointLayoutBindingImpl extends MapPointLayoutBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // handle and content are located by id into slots 5 and 6, so they carry no binding tag
        // and the constructor does not clear their tags.
        sViewsWithIds.put(london.secondscreen.R.id.handle, 5);
        sViewsWithIds.put(london.secondscreen.R.id.content, 6);
    }
    // views
    @NonNull
    private final london.secondscreen.ui.sitemap.MapPointView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public MapPointLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: 0 is the root MapPointView, 1 and 2 the title and
        // description texts, 3 the image, 4 the directions button, 5 handle and 6 content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MapPointLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        this.directions.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (london.secondscreen.ui.sitemap.MapPointView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new london.secondscreen.generated.callback.OnClickListener(this, 2);
        mCallback2 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because both update blocks test masks that contain 0x4.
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
        // Unknown ids return false, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (18 == variableId) {
            setItem((MapPoint) variable);
        }
        else if (5 == variableId) {
            setClick((PointClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public  void setItem(@Nullable MapPoint Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public  void setClick(@Nullable PointClickListener Click) {
        // No update block tests 0x2. The callbacks read mClick at tap time, so a new listener
        // applies from the next tap.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock keeps the bit of a setter that runs during this
        // pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        london.secondscreen.model.MapPoint item = mItem;
        java.lang.String itemDesc = null;
        london.secondscreen.ui.sitemap.PointClickListener click = mClick;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves both strings null, and null is then passed to both text
                // setters.
                if (item != null) {
                    // read item.desc
                    itemDesc = item.getDesc();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // Listeners and the fonts from brandable_font_bold and brandable_font_light are set only
        // on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.directions.setOnClickListener(mCallback3);
            this.image.setOnClickListener(mCallback2);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(london.secondscreen.R.string.brandable_font_bold));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView2, this.mboundView2.getResources().getString(london.secondscreen.R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDesc);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // Source 2, the directions button, calls onDirectionsClick, and source 1, the image, calls
        // onPointClick. Each passes mItem as it is at the tap, which may be null, and a tap with
        // no listener set is ignored.
        switch(sourceId) {
            case 2: {
                // item
                london.secondscreen.model.MapPoint item = mItem;
                // click
                london.secondscreen.ui.sitemap.PointClickListener click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onDirectionsClick(item);
                }
                break;
            }
            case 1: {
                // item
                london.secondscreen.model.MapPoint item = mItem;
                // click
                london.secondscreen.ui.sitemap.PointClickListener click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onPointClick(item);
                }
                break;
            }
        }
    }
    // callback mCallback3
    private final android.view.View.OnClickListener mCallback3;
    // callback mCallback2
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

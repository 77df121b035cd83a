/*
 * Implements the gallery row binding. The setters store the Gallery item or the click listener,
 * mark a dirty bit and request a rebind, and executeBindings later takes the pending bits and
 * writes item data into the views. Bit 0x1 means the item changed, 0x2 means the click listener
 * changed, and 0x4 means a full refresh, which invalidateAll sets from the constructor. The image
 * shows the photo file when there is one and otherwise the item's thumbnail, the play view shows
 * only when a video file exists, and the title is formatted from the name and the photo count.
 * Clicks go through _internalCallbackOnClick, which reads the current item and listener when the
 * click happens.
 */
package london.secondscreen.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;
import london.secondscreen.generated.callback.OnClickListener;

public class GalleryListRowBindingImpl extends GalleryListRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback54;
    /**
     * Both callbacks are built once here and attached to the views on the first full refresh; the
     * ids 2 and 1 passed to them are the cases handled in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback53;

    public GalleryListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the four bound views into an array indexed 0 to 3, and the private
        // constructor casts each entry into its view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GalleryListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (london.secondscreen.widgets.SquareRelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags the views carried for lookup, since the views are now held directly in
        // fields.
        this.imgPlay.setTag(null);
        this.mediaContainer.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new OnClickListener(this, 2);
        mCallback53 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bits rather than ORing them, so only the full-refresh bit 0x4
                // is left pending; it also replaces the all-ones start value of mDirtyFlags when
                // the constructor runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has marked work that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id this layout does not declare leaves both variables untouched and returns false,
        // so a caller can tell whether this row uses the variable.
        if (18 == variableId) {
            setItem((london.secondscreen.model.Gallery) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.gallery.GalleryAdapter.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable london.secondscreen.model.Gallery Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 alone is enough to make executeBindings rewrite visibility, image and title,
        // because its checks use the mask 0x5 (item or full refresh).
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.gallery.GalleryAdapter.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // No view depends on the listener: bit 0x2 matches none of the masks in executeBindings,
        // and the click handlers read mClick only when a click happens.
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
            // Reading and clearing under the lock means a setter that runs during binding sets a
            // new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        london.secondscreen.model.Gallery item = mItem;
        london.secondscreen.ui.gallery.GalleryAdapter.OnClickListener click = mClick;

        java.lang.String itemThumbnail = null;
        boolean itemPhotoFileNotEmpty = false;
        long itemNumberOfPhotos = 0;
        boolean itemVideoFileIsEmpty = false;
        int itemVideoFileIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String itemPhotoFile = null;
        java.lang.String itemVideoFile = null;
        java.lang.String itemName = null;
        java.lang.String thumbnailTitleItemNumberOfPhotos = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item the strings stay null and the count stays 0, so the photo test
                // fails, the play view is hidden, and the thumbnail read below also finds no item.
                if (item != null) {
                    // read item.photoFile
                    itemPhotoFile = item.getPhotoFile();
                    // read item.numberOfPhotos
                    itemNumberOfPhotos = item.getNumberOfPhotos();
                    // read item.videoFile
                    itemVideoFile = item.getVideoFile();
                    // read item.name
                    itemName = item.getName();
                }

                // read !TextUtils.isEmpty(item.photoFile)
                itemPhotoFileNotEmpty = !TextUtils.isEmpty(itemPhotoFile);
                // read TextUtils.isEmpty(item.videoFile)
                itemVideoFileIsEmpty = TextUtils.isEmpty(itemVideoFile);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemVideoFileIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read @string/gallery_photos
                thumbnailTitleItemNumberOfPhotos = title.getResources().getString(R.string.gallery_photos, itemName, String.valueOf(itemNumberOfPhotos));
                // read TextUtils.isEmpty(item.videoFile) ? View.GONE : View.VISIBLE
                itemVideoFileIsEmptyViewGONEViewVISIBLE = itemVideoFileIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            if((dirtyFlags & 0x5L) != 0) {
                // Bit 0x8 means the photo file is empty and the thumbnail must be read. For
                // example, photoFile "a.jpg" sets 0x10, skips the thumbnail read and loads
                // "a.jpg"; an empty photoFile sets 0x8 and loads item.getThumbnail() instead.
                if(itemPhotoFileNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // This is the only place getThumbnail is called, so the thumbnail is never read while a
        // photo file is present.
        if ((dirtyFlags & 0x8L) != 0) {

                if (item != null) {
                    // read item.thumbnail
                    itemThumbnail = item.getThumbnail();
                }
        }
            // read !TextUtils.isEmpty(item.photoFile) ? item.photoFile : item.thumbnail
        java.lang.String itemPhotoFileItemThumbnail = ((dirtyFlags & 0x5L) != 0) ? (itemPhotoFileNotEmpty ? itemPhotoFile : itemThumbnail) : null;

        if ((dirtyFlags & 0x5L) != 0) {
            this.imgPlay.setVisibility(itemVideoFileIsEmptyViewGONEViewVISIBLE);
            // The placeholder drawable is handed to ImageBinding.loadImage along with the chosen
            // path, whether that path came from the photo file or the thumbnail.
            ImageBinding.loadImage(this.thumbnail, itemPhotoFileItemThumbnail, AppCompatResources.getDrawable(this.thumbnail.getContext(), R.drawable.placeholder));
            // The title text comes from the gallery_photos string resource, with the name and the
            // count passed as format arguments; the count is converted to a String first, so 12
            // photos passes "12".
            TextViewBindingAdapter.setText(this.title, thumbnailTitleItemNumberOfPhotos);
        }
        // Neither the listeners nor the light font depend on a variable, so they are set only on a
        // full refresh, such as the one the constructor triggers.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgPlay.setOnClickListener(mCallback54);
            this.mediaContainer.setOnClickListener(mCallback53);
            FontBinding.setFont(this.title, this.title.getResources().getString(R.string.brandable_font_light));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        int __inlineMe0 = sourceId;

        switch(__inlineMe0) {
            // Source 1 comes from mCallback53 on mediaContainer. The fields are read at click
            // time, so a click that comes after setItem but before the next rebind already reports
            // the new item.
            case 1 : {
                // localize variables for thread safety
                // item
                london.secondscreen.model.Gallery item = mItem;
                // click
                london.secondscreen.ui.gallery.GalleryAdapter.OnClickListener click = mClick;

                // A null listener turns the click into a no-op; the item passed on may itself be
                // null.
                if (click != null) {


                    click.onItemClick(callbackArg_0, item);
                }
                break;
            }
            // Source 2 comes from mCallback54 on imgPlay and passes only the item, not the clicked
            // view.
            case 2 : {
                // localize variables for thread safety
                // item
                london.secondscreen.model.Gallery item = mItem;
                // click
                london.secondscreen.ui.gallery.GalleryAdapter.OnClickListener click = mClick;

                if (click != null) {


                    click.onVideoClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

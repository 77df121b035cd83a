/*
 * Binds one playlist row to a MediaBrowserCompat.MediaItem and a PlaylistAdapter.OnClickListener.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock, then updates only the views each bit covers.
 * The item's description supplies the icon for imgPhoto and the title, description and subtitle
 * for txtTitle, txtArtist and txtAlbum, and each text view whose value is empty is hidden. A full
 * pass also sets fonts and attaches one click listener to the row root, which reads the current
 * handler and item only when the row is tapped.
 */
package london.secondscreen.databinding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;
import london.secondscreen.ui.audio.PlaylistAdapter;

/**
 * Implements the callback Listener interface so that mCallback1 can send taps back to
 * _internalCallbackOnClick.
 */
public class PlaylistRowBindingImpl extends PlaylistRowBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the play_eq view id to slot 5 of the bindings array so that mapBindings also
        // collects that view for the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.play_eq, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;

    public PlaylistRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 slots: slot 0 is the root LinearLayout, and slots 1 to 5
        // are passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlaylistRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate each bound view, and setRootTag then
        // links the root view back to this binding.
        this.imgPhoto.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtAlbum.setTag(null);
        this.txtArtist.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // A single listener with source id 1 that routes clicks to _internalCallbackOnClick.
        mCallback1 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings pass to do everything, including the fonts and the
        // click listener, which only the full-invalidate bit applies.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing it in, because 0x4 matches every mask that
                // executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as outstanding work, including a bit raised by a setter since the
            // last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 18 goes to setItem and 5 goes to setClick. Any other id returns false, and a
        // non-null value of the wrong type throws ClassCastException at the cast.
        if (18 == variableId) {
            setItem((android.support.v4.media.MediaBrowserCompat.MediaItem) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.audio.PlaylistAdapter.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable android.support.v4.media.MediaBrowserCompat.MediaItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. The views are not touched here; they are updated
            // later in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.audio.PlaylistAdapter.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings includes bit 0x2, so a new click handler causes no view
            // work. The row listener reads mClick when the row is tapped instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever tracked and there is no
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a setter that runs during binding
        // leaves its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaBrowserCompat.MediaItem item = mItem;
        PlaylistAdapter.OnClickListener click = mClick;
        Uri itemIconUri = null;
        CharSequence itemDescription = null;
        CharSequence itemTitle = null;
        CharSequence itemSubtitle = null;
        int txtAlbumVisibility = 0;
        int txtArtistVisibility = 0;
        int txtTitleVisibility = 0;

        // Mask 0x5 means the item changed or a full invalidate. Example: after setItem alone the
        // flags are 0x1, so this block and the text block run, but 0x1 & 0x4 is 0 and the font
        // block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            MediaDescriptionCompat description = null;
            if (item != null) {
                // read item.description
                description = item.getDescription();
            }
            // A null item or a null description leaves all four values null. TextUtils.isEmpty
            // then reports every text as empty, and all three text views end up GONE.
            if (description != null) {
                itemIconUri = description.getIconUri();
                itemDescription = description.getDescription();
                itemTitle = description.getTitle();
                itemSubtitle = description.getSubtitle();
            }
            boolean descriptionEmpty = TextUtils.isEmpty(itemDescription);
            boolean titleEmpty = TextUtils.isEmpty(itemTitle);
            boolean subtitleEmpty = TextUtils.isEmpty(itemSubtitle);

            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= descriptionEmpty ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= titleEmpty ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= subtitleEmpty ? 0x100L : 0x80L;
            }

            // hide each text row whose value is empty
            txtArtistVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
            txtTitleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            // txtAlbumVisibility starts at 0, which equals View.VISIBLE, so only the empty case
            // needs an assignment.
            if (subtitleEmpty) {
                txtAlbumVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // A null icon URI is still passed to ImageBinding.loadImage, along with a null
            // placeholder drawable.
            ImageBinding.loadImage(this.imgPhoto, itemIconUri, (Drawable) null);
            // Note the pairing: the subtitle feeds txtAlbum and the description feeds txtArtist.
            TextViewBindingAdapter.setText(this.txtAlbum, itemSubtitle);
            this.txtAlbum.setVisibility(txtAlbumVisibility);
            TextViewBindingAdapter.setText(this.txtArtist, itemDescription);
            this.txtArtist.setVisibility(txtArtistVisibility);
            TextViewBindingAdapter.setText(this.txtTitle, itemTitle);
            this.txtTitle.setVisibility(txtTitleVisibility);
        }
        // Fonts and the row click listener depend on neither variable, so they are applied only on
        // a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            FontBinding.setFont(this.txtAlbum, this.txtAlbum.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.txtArtist, this.txtArtist.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.txtTitle, this.txtTitle.getResources().getString(R.string.brandable_font_bold));
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        android.support.v4.media.MediaBrowserCompat.MediaItem item = mItem;
        // click
        london.secondscreen.ui.audio.PlaylistAdapter.OnClickListener click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;




        // A tap with no handler set does nothing. With a handler set, the item is passed on even
        // when it is null.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.onAudioClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}

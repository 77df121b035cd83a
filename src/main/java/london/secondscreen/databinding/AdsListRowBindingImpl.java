/*
 * Binds one ad row: it copies the item's media, text and author profile into the row's views and
 * forwards clicks to the listener. Setters store a value, set a dirty bit and request a rebind.
 * executeBindings then takes and clears the dirty bits under a lock and updates only the views
 * those bits affect. The author profile is watched as an observable in slot 0, so changes to it
 * mark it dirty through onFieldChange. Two click callbacks built in the constructor call back with
 * ids 1 and 2, and they read the current item and listener when the click happens.
 */
package london.secondscreen.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;
import london.secondscreen.generated.callback.OnClickListener;
import london.secondscreen.model.AdItem;
import london.secondscreen.model.User;
import london.secondscreen.ui.posts.PostUtils;
import london.secondscreen.ui.posts.PostsAdapter;
import london.secondscreen.utils.ImageUrlUtils;
import london.secondscreen.widgets.SquareRelativeLayout;

public class AdsListRowBindingImpl extends AdsListRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // video_view has an id but no binding tag, so it is mapped here to slot 10 so that
        // mapBindings can place it in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final TextView mboundView9;
    // variables
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final View.OnClickListener mCallback33;
    // dirty flags: 0x1 item.userProfile, 0x2 item, 0x4 click, 0x8 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    // el = imgPostPhoto: 7
    // el = videoView: 10
    // el = mediaContainer: 6
    // el = imgPlay: 8
    // el = txtMessage: 5
    // el = imgUserPhoto: 2
    public AdsListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, indices 0 to 10, which matches the highest slot,
        // 10, used for the video view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AdsListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single observable, item.userProfile, in slot 0; each
        // array index must match the view type cast here.
        super(bindingComponent, root, 1
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (SquareRelativeLayout) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (VideoView) bindings[10]
            );
        // Clears the layout tags that mapBindings used to find each view, then setRootTag marks
        // the root with this binding.
        this.imgPlay.setTag(null);
        this.imgPostPhoto.setTag(null);
        this.imgUserPhoto.setTag(null);
        this.imgVerified.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mediaContainer.setTag(null);
        this.txtMessage.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        mCallback33 = new OnClickListener(this, 2);
        // Forces the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces the all-ones start value; each base mask checked in executeBindings
                // (0xb, 0xa and 0x8) contains it, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4, which binds no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 and 5 are the same ids that setItem and setClick pass to notifyPropertyChanged; any
        // other id returns false, telling the caller it was not handled.
        if (18 == variableId) {
            setItem((AdItem) variable);
        }
        else if (5 == variableId) {
            setClick((PostsAdapter.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AdItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 is part of both 0xa (media and message) and 0xb (profile views), so a new item
            // refreshes both groups.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable PostsAdapter.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 is in none of the masks checked by executeBindings; no view needs updating
            // because _internalCallbackOnClick reads mClick when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the User that executeBindings registers; no other slot exists because the
        // field count is 1.
        switch (localFieldId) {
            case 0 :
                return onChangeItemUserProfile((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemUserProfile(User ItemUserProfile, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true to request a rebind; changes reported with any
        // other field id are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter running during binding
            // sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdItem item = mItem;
        PostsAdapter.OnClickListener click = mClick;
        String itemImage = null;
        CharSequence textPreview = null;
        boolean videoEmpty = false;
        boolean imageEmpty = false;
        boolean hasImage = false;
        User itemUserProfile = null;
        boolean hasUserProfile = false;
        int txtMessageVisibility = 0;
        int imgPlayVisibility = 0;
        int imgVerifiedVisibility = 0;
        String userPhotoImage = null;

        // 0xb is 0x1|0x2|0x8; a profile-only change (0x1) enters here but skips the 0xa media
        // block below.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                String itemContent = null;
                String itemVideo = null;
                if (item != null) {
                    // read item.image
                    itemImage = item.image;
                    // read item.content
                    itemContent = item.content;
                    // read item.video
                    itemVideo = item.video;
                }
                // TextUtils.isEmpty treats null and "" the same, so a null item makes image,
                // content and video all empty.
                imageEmpty = TextUtils.isEmpty(itemImage);
                boolean contentEmpty = TextUtils.isEmpty(itemContent);
                textPreview = PostUtils.getTextPreview(itemContent);
                videoEmpty = TextUtils.isEmpty(itemVideo);
                // Bits above 0x8 exist only in this local copy; they record which branch each
                // condition took, so later blocks compute only the values that are needed, here
                // 0x200 for empty content and 0x100 otherwise.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (contentEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (videoEmpty) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                hasImage = !imageEmpty;
                txtMessageVisibility = ((contentEmpty) ? (View.GONE) : (View.VISIBLE));
                imgPlayVisibility = ((videoEmpty) ? (View.GONE) : (View.VISIBLE));
                if ((dirtyFlags & 0xaL) != 0) {
                    // An image sets 0x800, which computes the image ratio; no image sets
                    // 0x400|0x10000, which reads the thumbnail and its ratio instead.
                    if (hasImage) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if (item != null) {
                // read item.userProfile
                itemUserProfile = item.userProfile;
            }
            // Observes the current profile in slot 0, so a later change to it reaches
            // onFieldChange; a new item's profile replaces the one watched before.
            updateRegistration(0, itemUserProfile);
            hasUserProfile = itemUserProfile != null;
            if ((dirtyFlags & 0xbL) != 0) {
                // 0x8000 builds the name from the profile; 0x4000 leads to the sponsored text
                // fallback further down.
                if (hasUserProfile) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            boolean userVerified = false;
            if (itemUserProfile != null) {
                // read item.userProfile.isVerified()
                userVerified = itemUserProfile.isVerified();
                // read item.userProfile.getPhotoImage()
                userPhotoImage = itemUserProfile.getPhotoImage();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (userVerified) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // A null profile leaves userVerified false, so the badge is GONE.
            imgVerifiedVisibility = ((userVerified) ? (View.VISIBLE) : (View.GONE));
        }
        CharSequence userName = null;
        // For example, a profile with a full name passes that name, the sponsored string and the
        // context to PostUtils.getUserName.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read PostUtils.getUserName(item.userProfile.getFullName(), sponsored, context)
            userName = PostUtils.getUserName(itemUserProfile != null ? itemUserProfile.getFullName() : null,
                    txtUserName.getResources().getString(R.string.sponsored), getRoot().getContext());
        }
        float imageSizeRatio = 0;
        if ((dirtyFlags & 0x800L) != 0) {
            imageSizeRatio = ImageUrlUtils.getSizeRatio(itemImage, 1.0f);
        }
        String itemThumbnail = null;
        float thumbnailSizeRatio = 0;
        // 0x10400 matches either no-image bit, so item.thumbnail is read only when the item has no
        // image.
        if ((dirtyFlags & 0x10400L) != 0) {
            if (item != null) {
                // read item.thumbnail
                itemThumbnail = item.thumbnail;
            }
            if ((dirtyFlags & 0x400L) != 0) {
                thumbnailSizeRatio = ImageUrlUtils.getSizeRatio(itemThumbnail, 1.0f);
            }
        }
        int mediaContainerVisibility = 0;
        // Example: video "" and image "" give noMedia true, so the container is GONE; a non-empty
        // video alone keeps it VISIBLE, and the play icon is shown too.
        if ((dirtyFlags & 0xaL) != 0) {
            // no video and no image
            boolean noMedia = videoEmpty && imageEmpty;
            if ((dirtyFlags & 0xaL) != 0) {
                if (noMedia) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            mediaContainerVisibility = ((noMedia) ? (View.GONE) : (View.VISIBLE));
        }
        String postImage = null;
        float postSizeRatio = 0;
        // Example: image "a.jpg" gives hasImage true, so the photo and ratio come from the image;
        // a null image falls back to the thumbnail and its ratio.
        if ((dirtyFlags & 0xaL) != 0) {
            // image if present, thumbnail otherwise
            postSizeRatio = ((hasImage) ? (imageSizeRatio) : (thumbnailSizeRatio));
            postImage = ((hasImage) ? (itemImage) : (itemThumbnail));
        }
        // Without a profile the name is just the sponsored string; the null in the else branch is
        // never shown, because txtUserName is set only inside a 0xb block.
        if ((dirtyFlags & 0xbL) != 0) {
            if (!hasUserProfile) {
                userName = txtUserName.getResources().getString(R.string.sponsored);
            }
        }
        else {
            userName = null;
        }
        // Media and message views change only for a new item or a full refresh.
        if ((dirtyFlags & 0xaL) != 0) {
            this.imgPlay.setVisibility(imgPlayVisibility);
            ImageBinding.loadImage(this.imgPostPhoto, postImage, (Drawable) null);
            this.mediaContainer.setVisibility(mediaContainerVisibility);
            this.mediaContainer.setSizeRatio(postSizeRatio);
            this.txtMessage.setVisibility(txtMessageVisibility);
            TextViewBindingAdapter.setText(this.txtMessage, textPreview);
        }
        // The avatar, badge and name also refresh on a profile-only change (0x1).
        if ((dirtyFlags & 0xbL) != 0) {
            ImageBinding.loadUserImage(this.imgUserPhoto, userPhotoImage);
            this.imgVerified.setVisibility(imgVerifiedVisibility);
            TextViewBindingAdapter.setText(this.txtUserName, userName);
        }
        // Listeners and fonts do not depend on any variable, so they are set only on a full
        // refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback32);
            this.mboundView1.setOnClickListener(mCallback33);
            FontBinding.setFont(this.mboundView9, mboundView9.getResources().getString(R.string.brandable_list_text_font));
            FontBinding.setFont(this.txtMessage, txtMessage.getResources().getString(R.string.brandable_list_text_font));
            FontBinding.setFont(this.txtUserName, txtUserName.getResources().getString(R.string.brandable_font_light));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Click
        PostsAdapter.OnClickListener click = mClick;
        // Item
        AdItem item = mItem;
        // Click != null
        boolean clickJavaLangObjectNull = false;
        // Item != null
        boolean itemJavaLangObjectNull = false;

        // 1 is a click on the whole row (root view) and 2 is a click on mboundView1.
        switch(sourceId) {
            case 1: {
                // Click != null
                clickJavaLangObjectNull = (click) != (null);
                // Only the listener is checked, so onAdsClick may receive a null item.
                if (clickJavaLangObjectNull) {
                    click.onAdsClick(item);
                }
                break;
            }
            case 2: {
                // Click != null
                clickJavaLangObjectNull = (click) != (null);
                // Item != null
                itemJavaLangObjectNull = (item) != (null);
                // case 2 only when both expressions are true
                if (clickJavaLangObjectNull && itemJavaLangObjectNull){
                    click.onUserClick(item.user);
                }
                break;
            }
        }
    }
}

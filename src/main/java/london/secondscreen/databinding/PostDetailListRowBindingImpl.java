/*
 * Binds one post detail row: the fourteen views found in the layout are held here, together with a
 * Post and a PostsAdapter.OnClickListener, and executeBindings writes the post's data into those
 * views. The data covers user name and photo, date, media, likes, comments and view count. Setters
 * and observer callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose bits are set. Bits 0x1 to 0x80
 * record what changed, and higher bits are set during a pass to record which side of each
 * condition was taken. Clicks come in through five OnClickListener objects that call
 * _internalCallbackOnClick with ids 1 to 5, and that method forwards them to the current click
 * listener.
 */
package london.secondscreen.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.AnimationBinding;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;
import london.secondscreen.ui.posts.PostUtils;
import london.secondscreen.utils.ImageUrlUtils;

/**
 * Implements the callback Listener so that the five shared OnClickListener objects can route each
 * click back here, identified by the id they were built with.
 */
public class PostDetailListRowBindingImpl extends PostDetailListRowBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null, so mapBindings gets no included layouts and no extra id-only views to
     * collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives click id 1, which reports the post's user name.
     */
    private final android.widget.FrameLayout mboundView1;
    /**
     * Like button: it shows one of two like drawables, is disabled while the post is loading, and
     * sends click id 4.
     */
    private final android.widget.ImageButton mboundView11;
    /**
     * Shows the number of likes, is INVISIBLE when there are none, and sends click id 5.
     */
    private final android.widget.TextView mboundView12;
    /**
     * Loaded with the post's user photo through ImageBinding.loadUserImage.
     */
    private final android.widget.ImageView mboundView2;
    /**
     * Visible only when the post is verified, and GONE otherwise.
     */
    private final android.widget.ImageView mboundView3;
    // variables
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each callback keeps the id given to it in the constructor: mCallback12 is 1, mCallback13 is
     * 2, mCallback14 is 3, mCallback15 is 4 and this one is 5. That id picks the branch in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;

    /**
     * mapBindings collects the 14 views of the layout into an array indexed by binding position,
     * which the private constructor unpacks.
     */
    public PostDetailListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PostDetailListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for post.mIsLoading and slot 1 for the
        // post itself, which matches the ids used by updateRegistration and onFieldChange. Indexes
        // 13, 9, 8, 7, 6, 5, 4 and 10 fill the base-class view fields in its parameter order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (london.secondscreen.widgets.SquareRelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag each view carried in the layout once mapBindings has used it to find the
        // view.
        this.comments.setTag(null);
        this.imgGallery.setTag(null);
        this.imgPlay.setTag(null);
        this.imgPostPhoto.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ImageButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mediaContainer.setTag(null);
        this.txtAgeNewsfeed.setTag(null);
        this.txtUserName.setTag(null);
        this.videoViewCount.setTag(null);
        // Ties this binding to the root view so that the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new london.secondscreen.generated.callback.OnClickListener(this, 4);
        mCallback16 = new london.secondscreen.generated.callback.OnClickListener(this, 5);
        mCallback12 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        mCallback13 = new london.secondscreen.generated.callback.OnClickListener(this, 2);
        mCallback14 = new london.secondscreen.generated.callback.OnClickListener(this, 3);
        // Runs last, after every view and callback field is assigned, because the first
        // executeBindings reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every update mask in executeBindings includes it,
                // and the one-time setup of fonts, listeners and the click animation runs only
                // when it is set. Assigning instead of OR-ing drops the other pending bits, which
                // 0x80 already covers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, and executeBindings resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 31 and 5 are the variable ids for post and click, the same ids the setters pass to
        // notifyPropertyChanged. An unknown id changes nothing and returns false, so the caller
        // knows it was not handled.
        boolean variableSet = true;
        // 31: post
        if (31 == variableId) {
            setPost((london.secondscreen.model.Post) variable);
        }
        // 5: click
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.posts.PostsAdapter.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPost(@Nullable london.secondscreen.model.Post Post) {
        // Slot 1 now observes the new post in place of any previous one, so later property changes
        // on that post reach onFieldChange with localFieldId 1.
        updateRegistration(1, Post);
        this.mPost = Post;
        synchronized(this) {
            // Bit 0x2 marks the whole post as changed, and every post-dependent mask in
            // executeBindings tests it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.posts.PostsAdapter.OnClickListener Click) {
        // The click listener gets bit 0x4, but no mask in executeBindings tests it (0xfb leaves it
        // out). The listener is read only when a click arrives, so replacing it updates no view.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells
        // ViewDataBinding that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePostMIsLoading((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangePost((london.secondscreen.model.Post) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostMIsLoading(ObservableField<Boolean> PostMIsLoading, int fieldId) {
        // fieldId 0 is a change to the observable as a whole, which is what setting an
        // ObservableField reports. It sets 0x1, so only the like button's enabled state is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePost(london.secondscreen.model.Post Post, int fieldId) {
        // Each watched Post property maps to one bit. Property ids other than 0, 41, 19, 28 and 27
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // view count
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // liked
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // number of likes
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // number of comments
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views update sets fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one post and one listener for the whole pass, even if a setter runs in
        // the meantime.
        london.secondscreen.model.Post mPost = this.mPost;
        london.secondscreen.ui.posts.PostsAdapter.OnClickListener mClick = this.mClick;
        // These defaults stay in place when the post is null or a block is skipped: strings stay
        // null, counts 0 and booleans false.
        String mPostUserPhoto = null;
        SpannableStringBuilder mPostUserName = null;
        CharSequence mPostRelativeDate = null;
        boolean mPostVideoFileEmpty = false;
        boolean mPostPhotoFileEmpty = false;
        int mPostGalleryVisibility = 0;
        boolean mPostHasPhoto = false;
        boolean mPostNotLoading = false;
        int mPostCommentsVisibility = 0;
        int mPostVerifiedVisibility = 0;
        int mPostPlayVisibility = 0;
        String mPostViewCountString = null;
        int mPostViewCountVisibility = 0;
        String mPostPhotoFile = null;
        String mPostNumberOfCommentsString = null;
        int mPostLikesVisibility = 0;
        String mPostNumberOfLikesString = null;
        Drawable mPostLikedDrawable = null;

        // 0xfb covers every change bit except 0x4, so a pass triggered only by a new click
        // listener reads nothing from the post.
        if ((dirtyFlags & 0xfbL) != 0) {

            // These fields have no per-property bit, so they are re-read only for a new or wholly
            // changed post (0x2) or a full refresh (0x80).
            if ((dirtyFlags & 0x82L) != 0) {
                    Long mPostGalleryId = null;
                    long mPostDate = 0L;
                    boolean mPostVerified = false;
                    String mPostVideoFile = null;

                    // With a null post nothing is read, so getUserName below is still called with
                    // a null post and getRelativeDate with a date of 0.
                    if (mPost != null) {
                        // read post.galleryId
                        mPostGalleryId = mPost.getGalleryId();
                        // read post.date
                        mPostDate = mPost.getDate();
                        // read post.userPhoto
                        mPostUserPhoto = mPost.getUserPhoto();
                        // read post.verified
                        mPostVerified = mPost.isVerified();
                        // read post.videoFile
                        mPostVideoFile = mPost.getVideoFile();
                        // read post.photoFile
                        mPostPhotoFile = mPost.getPhotoFile();
                    }

                    // The branch bits go only into the local dirtyFlags, because mDirtyFlags was
                    // already cleared. Here verified picks 0x8000 and unverified picks 0x4000.
                    if ((dirtyFlags & 0x82L) != 0) {
                        if (mPostVerified) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // read PostUtils.getUserName(post, context)
                    mPostUserName = PostUtils.getUserName(mPost, getRoot().getContext());
                    // read post.galleryId == null
                    boolean mPostGalleryIdNull = (mPostGalleryId) == (null);
                    // read PostUtils.getRelativeDate(post.date)
                    mPostRelativeDate = PostUtils.getRelativeDate(mPostDate);
                    // read post.verified ? View.VISIBLE : View.GONE
                    mPostVerifiedVisibility = ((mPostVerified) ? (View.VISIBLE) : (View.GONE));
                    // read TextUtils.isEmpty(post.videoFile)
                    mPostVideoFileEmpty = TextUtils.isEmpty(mPostVideoFile);
                    // read TextUtils.isEmpty(post.photoFile)
                    mPostPhotoFileEmpty = TextUtils.isEmpty(mPostPhotoFile);

                    if ((dirtyFlags & 0x82L) != 0) {
                        if (mPostGalleryIdNull) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    // An empty or null videoFile hides the play icon. The same flag also feeds the
                    // no-media check further down.
                    if ((dirtyFlags & 0x82L) != 0) {
                        if (mPostVideoFileEmpty) {
                                dirtyFlags |= 0x2000L | 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L | 0x4000000L;
                        }
                    }
                    // read post.galleryId == null ? View.GONE : View.VISIBLE
                    mPostGalleryVisibility = ((mPostGalleryIdNull) ? (View.GONE) : (View.VISIBLE));
                    // read TextUtils.isEmpty(post.videoFile) ? View.GONE : View.VISIBLE
                    mPostPlayVisibility = ((mPostVideoFileEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read !TextUtils.isEmpty(post.photoFile)
                    mPostHasPhoto = !mPostPhotoFileEmpty;

                    // Bits 0x200 (has a photo) and 0x100 with 0x10000 (no photo) decide later in
                    // the pass whether the photo or the thumbnail is read. For example, photoFile
                    // "" gives hasPhoto false, sets 0x100 and 0x10000, and so uses the thumbnail
                    // and its ratio.
                    if ((dirtyFlags & 0x82L) != 0) {
                        if (mPostHasPhoto) {
                                dirtyFlags |= 0x200L | 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x100L | 0x10000L;
                        }
                    }
            }
            // 0x83 adds bit 0x1, so toggling the loading field recomputes only this value and the
            // button's enabled state.
            if ((dirtyFlags & 0x83L) != 0) {
                    ObservableField<Boolean> mIsLoading = null;
                    Boolean mIsLoadingGet = null;

                    if (mPost != null) {
                        // read post.mIsLoading
                        mIsLoading = mPost.mIsLoading;
                    }
                    // Re-registering slot 0 on each pass follows the current post's mIsLoading
                    // field. With a null post or a null field it passes null, which stops
                    // observing the old field.
                    updateRegistration(0, mIsLoading);

                    // safeUnbox turns a null Boolean into false, so with no post or no loading
                    // value mPostNotLoading is true and the like button stays enabled.
                    if (mIsLoading != null) {
                        // read post.mIsLoading.get()
                        mIsLoadingGet = mIsLoading.get();
                    }
                    // read !(post.mIsLoading.get())
                    mPostNotLoading = !(ViewDataBinding.safeUnbox(mIsLoadingGet));
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                    long mPostViewCount = 0L;

                    if (mPost != null) {
                        // read post.viewCount
                        mPostViewCount = mPost.getViewCount();
                    }

                    // read post.viewCount < 10
                    boolean mPostFewViews = (mPostViewCount) < (10L);
                    // read @string/views_count
                    mPostViewCountString = videoViewCount.getResources().getString(R.string.views_count, mPostViewCount);

                    // The label is formatted from R.string.views_count even when it ends up
                    // hidden. For example, viewCount 9 sets 0x800 and the label is GONE, while 10
                    // sets 0x400 and it is VISIBLE.
                    if ((dirtyFlags & 0x8aL) != 0) {
                        if (mPostFewViews) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // read post.viewCount < 10 ? View.GONE : View.VISIBLE
                    mPostViewCountVisibility = ((mPostFewViews) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    long mPostNumberOfComments = 0L;

                    if (mPost != null) {
                        // read post.numberOfComments
                        mPostNumberOfComments = mPost.getNumberOfComments();
                    }

                    // read post.numberOfComments > 0
                    boolean mPostHasComments = (mPostNumberOfComments) > (0L);
                    // read String.valueOf(post.numberOfComments)
                    mPostNumberOfCommentsString = java.lang.String.valueOf(mPostNumberOfComments);

                    // For example, 0 comments gives "0" with the view INVISIBLE, which keeps its
                    // space unlike GONE, and 3 comments gives a visible "3".
                    if ((dirtyFlags & 0xc2L) != 0) {
                        if (mPostHasComments) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // read post.numberOfComments > 0 ? View.VISIBLE : View.INVISIBLE
                    mPostCommentsVisibility = ((mPostHasComments) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x92L) != 0) {
                    boolean mPostLiked = false;

                    if (mPost != null) {
                        // read post.liked
                        mPostLiked = mPost.isLiked();
                    }

                    // A liked post gets ic_like_24dp_a and any other gets ic_like_24dp, both
                    // loaded through AppCompatResources with the like button's context.
                    if ((dirtyFlags & 0x92L) != 0) {
                        if (mPostLiked) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // read AppCompatResources.getDrawable(mboundView11.getContext(), post.liked ? R.drawable.ic_like_24dp_a : R.drawable.ic_like_24dp)
                    mPostLikedDrawable = AppCompatResources.getDrawable(mboundView11.getContext(), mPostLiked ? R.drawable.ic_like_24dp_a : R.drawable.ic_like_24dp);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                    long mPostNumberOfLikes = 0L;

                    if (mPost != null) {
                        // read post.numberOfLikes
                        mPostNumberOfLikes = mPost.getNumberOfLikes();
                    }

                    // read post.numberOfLikes > 0
                    boolean mPostHasLikes = (mPostNumberOfLikes) > (0L);
                    // read String.valueOf(post.numberOfLikes)
                    mPostNumberOfLikesString = java.lang.String.valueOf(mPostNumberOfLikes);

                    // Same rule as comments: 0 likes leaves the count INVISIBLE, and any positive
                    // number shows its String.valueOf text.
                    if ((dirtyFlags & 0xa2L) != 0) {
                        if (mPostHasLikes) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    // read post.numberOfLikes > 0 ? View.VISIBLE : View.INVISIBLE
                    mPostLikesVisibility = ((mPostHasLikes) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // read ImageUrlUtils.getSizeRatio(post.photoFile)
        float mPostPhotoSizeRatio = (dirtyFlags & 0x200L) != 0 ? ImageUrlUtils.getSizeRatio(mPostPhotoFile, 1.0F) : 0.0F;
        // The photo ratio above is computed only when 0x200 was set in this pass and is otherwise
        // 0.0F. The thumbnail and its ratio are read only in the no-photo case, so each pass reads
        // a single image source, and both ratios pass 1.0F as the second argument.
        String mPostThumbnail = null;
        float mPostThumbnailSizeRatio = 0.0F;
        if ((dirtyFlags & 0x10100L) != 0) {
            if (mPost != null) {
                // read post.thumbnail
                mPostThumbnail = mPost.getThumbnail();
            }
            if ((dirtyFlags & 0x100L) != 0) {
                // read ImageUrlUtils.getSizeRatio(post.thumbnail)
                mPostThumbnailSizeRatio = ImageUrlUtils.getSizeRatio(mPostThumbnail, 1.0F);
            }
        }
        int mPostMediaVisibility = 0;
        // Both files empty hides the whole media container. For example, videoFile null and
        // photoFile "" give GONE even if the post has a thumbnail.
        if ((dirtyFlags & 0x82L) != 0) {
            // neither a video nor a photo
            boolean mPostNoMedia = mPostVideoFileEmpty && mPostPhotoFileEmpty;

            if ((dirtyFlags & 0x82L) != 0) {
                if (mPostNoMedia) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            mPostMediaVisibility = ((mPostNoMedia) ? (View.GONE) : (View.VISIBLE));
        }
        String mPostImage = null;
        float mPostImageSizeRatio = 0.0F;
        // The choice of photo or thumbnail uses values set in this same pass. For a null post,
        // hasPhoto is false, the image is null and the ratio is whatever getSizeRatio returns for
        // null with 1.0F.
        if ((dirtyFlags & 0x82L) != 0) {
            // the photo if there is one, otherwise the thumbnail
            mPostImageSizeRatio = mPostHasPhoto ? mPostPhotoSizeRatio : mPostThumbnailSizeRatio;
            mPostImage = mPostHasPhoto ? mPostPhotoFile : mPostThumbnail;
        }
        // View writes come after all values are computed. Each write uses the same mask as the
        // block that computed its values, so it never sees a stale default.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.comments, mPostNumberOfCommentsString);
            this.comments.setVisibility(mPostCommentsVisibility);
        }
        // One-time setup that runs only on a full refresh, as from the constructor's
        // invalidateAll. Later setPost calls leave the fonts, click listeners and bubble click
        // animation in place.
        if ((dirtyFlags & 0x80L) != 0) {
            FontBinding.setFont(this.comments, this.comments.getResources().getString(R.string.brandable_font_light));
            this.imgGallery.setOnClickListener(mCallback14);
            this.imgPlay.setOnClickListener(mCallback13);
            this.mboundView1.setOnClickListener(mCallback12);
            AnimationBinding.setClickAnimation(this.mboundView11, this.mboundView11.getResources().getString(R.string.button_anim_bubble));
            this.mboundView11.setOnClickListener(mCallback15);
            FontBinding.setFont(this.mboundView12, this.mboundView12.getResources().getString(R.string.brandable_font_light));
            this.mboundView12.setOnClickListener(mCallback16);
            FontBinding.setFont(this.txtAgeNewsfeed, this.txtAgeNewsfeed.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.txtUserName, this.txtUserName.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.videoViewCount, this.videoViewCount.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.imgGallery.setVisibility(mPostGalleryVisibility);
            this.imgPlay.setVisibility(mPostPlayVisibility);
            // The image goes in with a null placeholder drawable, and the container gets the
            // matching size ratio a few lines below.
            ImageBinding.loadImage(this.imgPostPhoto, mPostImage, (Drawable) null);
            ImageBinding.loadUserImage(this.mboundView2, mPostUserPhoto);
            this.mboundView3.setVisibility(mPostVerifiedVisibility);
            this.mediaContainer.setVisibility(mPostMediaVisibility);
            this.mediaContainer.setSizeRatio(mPostImageSizeRatio);
            TextViewBindingAdapter.setText(this.txtAgeNewsfeed, mPostRelativeDate);
            TextViewBindingAdapter.setText(this.txtUserName, mPostUserName);
        }
        // The like button is disabled while post.mIsLoading holds true.
        if ((dirtyFlags & 0x83L) != 0) {
            this.mboundView11.setEnabled(mPostNotLoading);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, mPostLikedDrawable);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, mPostNumberOfLikesString);
            this.mboundView12.setVisibility(mPostLikesVisibility);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.videoViewCount, mPostViewCountString);
            this.videoViewCount.setVisibility(mPostViewCountVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with in the constructor.
        switch(sourceId) {
            // Id 1 comes from mboundView1 and needs both a listener and a post, then passes only
            // the user name.
            case 1: {
                // localize variables for thread safety
                // post
                london.secondscreen.model.Post mPost = this.mPost;
                // click
                london.secondscreen.ui.posts.PostsAdapter.OnClickListener mClick = this.mClick;
                // click != null
                boolean mClickJavaLangObjectNull = false;
                // post != null
                boolean mPostJavaLangObjectNull = false;

                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {

                    mPostJavaLangObjectNull = (mPost) != (null);
                    if (mPostJavaLangObjectNull) {

                        mClick.onUserClick(mPost.getUserName());
                    }
                }
                break;
            }
            // Id 2 comes from the play icon, and the post is passed as it stands, which may be
            // null.
            case 2: {
                // localize variables for thread safety
                // post
                london.secondscreen.model.Post mPost = this.mPost;
                // click
                london.secondscreen.ui.posts.PostsAdapter.OnClickListener mClick = this.mClick;
                // click != null
                boolean mClickJavaLangObjectNull = false;

                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {

                    mClick.onVideoClick(mPost);
                }
                break;
            }
            // Id 3 comes from the gallery icon, and the post is passed unchecked.
            case 3: {
                // localize variables for thread safety
                // post
                london.secondscreen.model.Post mPost = this.mPost;
                // click
                london.secondscreen.ui.posts.PostsAdapter.OnClickListener mClick = this.mClick;
                // click != null
                boolean mClickJavaLangObjectNull = false;

                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {

                    mClick.onPostGalleryClick(mPost);
                }
                break;
            }
            // Id 4 comes from the like button. Nothing here changes the liked state: the drawable
            // updates only when the post reports property 19 or is replaced.
            case 4: {
                // localize variables for thread safety
                // post
                london.secondscreen.model.Post mPost = this.mPost;
                // click
                london.secondscreen.ui.posts.PostsAdapter.OnClickListener mClick = this.mClick;
                // click != null
                boolean mClickJavaLangObjectNull = false;

                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {

                    mClick.onLikeClick(mPost);
                }
                break;
            }
            // Id 5 comes from the likes count text, and the post is passed unchecked.
            case 5: {
                // localize variables for thread safety
                // post
                london.secondscreen.model.Post mPost = this.mPost;
                // click
                london.secondscreen.ui.posts.PostsAdapter.OnClickListener mClick = this.mClick;
                // click != null
                boolean mClickJavaLangObjectNull = false;

                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {

                    mClick.onLikeCounterClick(mPost);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one post row: it copies a Post's fields into fifteen mapped views and forwards six kinds
 * of tap to a PostsAdapter.OnClickListener. Setters and change callbacks from the observed Post
 * and its mIsLoading field only set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, derives only the values whose inputs changed, and pushes
 * them to the views. Bit 0x100 stands for a full refresh and is the only bit that installs fonts,
 * the click animation and the listeners. Click handlers read mPost and mClick at tap time, not at
 * bind time.
 */
package london.secondscreen.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import london.secondscreen.generated.callback.OnClickListener;
import london.secondscreen.model.Post;
import london.secondscreen.ui.posts.PostUtils;
import london.secondscreen.ui.posts.PostsAdapter;
import london.secondscreen.utils.ImageUrlUtils;
import london.secondscreen.widgets.SquareRelativeLayout;

public class PostsListRowBindingImpl extends PostsListRowBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * These views are held only by this class, not the base class, and are taken from the bindings
     * array by index in the constructor.
     */
    private final android.widget.LinearLayout postLayout;
    private final android.widget.FrameLayout userLayout;
    private final android.widget.ImageButton likeButton;
    private final android.widget.TextView likesCountText;
    private final android.widget.ImageButton contextMenuButton;
    private final android.widget.ImageView userPhotoImage;
    private final android.widget.ImageView verifiedImage;
    /**
     * Holds the pending-change bits and starts with all bits set. Bits 0x1 to 0x80 mark which
     * inputs changed and 0x100 marks a full refresh. Every read and write happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener forwards to _internalCallbackOnClick with a fixed source id: post 1, user 2,
     * video 3, like 4, like count 5, context menu 6. One switch therefore handles every tap.
     */
    private final android.view.View.OnClickListener mCallbackVideo;
    private final android.view.View.OnClickListener mCallbackContextMenu;
    private final android.view.View.OnClickListener mCallbackPost;
    private final android.view.View.OnClickListener mCallbackLike;
    private final android.view.View.OnClickListener mCallbackUser;
    private final android.view.View.OnClickListener mCallbackLikeCount;

    /**
     * Maps the 15 views under root into an array by position, then hands that array to the private
     * constructor.
     */
    public PostsListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PostsListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the count of observed local fields. Slot 0 is post.mIsLoading and slot 1 is
        // the Post itself, matching the cases in onFieldChange. The array indices choose the views
        // the base class exposes as fields.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (london.secondscreen.widgets.SquareRelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
        );
        this.comments.setTag(null);
        this.imgPlay.setTag(null);
        this.imgPostPhoto.setTag(null);
        this.postLayout = (android.widget.LinearLayout) bindings[0];
        this.postLayout.setTag(null);
        this.userLayout = (android.widget.FrameLayout) bindings[1];
        this.userLayout.setTag(null);
        this.likeButton = (android.widget.ImageButton) bindings[11];
        this.likeButton.setTag(null);
        this.likesCountText = (android.widget.TextView) bindings[12];
        this.likesCountText.setTag(null);
        this.contextMenuButton = (android.widget.ImageButton) bindings[14];
        this.contextMenuButton.setTag(null);
        this.userPhotoImage = (android.widget.ImageView) bindings[2];
        this.userPhotoImage.setTag(null);
        this.verifiedImage = (android.widget.ImageView) bindings[3];
        this.verifiedImage.setTag(null);
        this.mediaContainer.setTag(null);
        this.txtAgeNewsfeed.setTag(null);
        this.txtMessage.setTag(null);
        this.txtUserName.setTag(null);
        this.videoViewCount.setTag(null);
        setRootTag(root);
        mCallbackVideo = new london.secondscreen.generated.callback.OnClickListener(this, 3);
        mCallbackContextMenu = new london.secondscreen.generated.callback.OnClickListener(this, 6);
        mCallbackPost = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        mCallbackLike = new london.secondscreen.generated.callback.OnClickListener(this, 4);
        mCallbackUser = new london.secondscreen.generated.callback.OnClickListener(this, 2);
        mCallbackLikeCount = new london.secondscreen.generated.callback.OnClickListener(this, 5);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. 0x100 is part of every section mask
            // in executeBindings, so this bit alone forces every section to recompute; for
            // example, 0x142 & 0x100 is non-zero.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the click-listener bit 0x8, which
            // executeBindings never renders.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its typed setter. An unknown id changes nothing and returns
        // false, so the caller can tell this layout has no such variable.
        if (31 == variableId) {
            setPost((Post) variable);
        } else if (36 == variableId) {
            setTagClick((london.secondscreen.ui.posts.PostUtils.OnTagClickListener) variable);
        } else if (5 == variableId) {
            setClick((london.secondscreen.ui.posts.PostsAdapter.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPost(Post Post) {
        // Moves the slot-1 property observer to this Post, so later property notifications from it
        // reach onChangePost.
        updateRegistration(1, Post);
        this.mPost = Post;
        synchronized (this) {
            // 0x2 means the whole Post changed. Every section mask in executeBindings contains
            // this bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setTagClick(PostUtils.OnTagClickListener TagClick) {
        // The tag listener only feeds the text preview, so bit 0x4 reaches only the 0x106
        // title/text section.
        this.mTagClick = TagClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setClick(london.secondscreen.ui.posts.PostsAdapter.OnClickListener Click) {
        // The click listener is read at tap time, so bit 0x8 lies outside the 0x1F7 render mask
        // and updates no view. It only makes hasPendingBindings report true until the next pass.
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registration slots: 0 is registered in executeBindings and 1 in
        // setPost. Returning true reports the change as relevant so a rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangePostMIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangePost((Post) object, fieldId);
        }
        return false;
    }

    private boolean onChangePostMIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> mPostMIsLoading, int fieldId) {
        // Field id 0 means the observable's value changed. Setting 0x1 reruns just the
        // like-enabled section, whose mask is 0x103.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePost(Post Post, int fieldId) {
        // Maps a Post property change to the narrowest bit: id 0 means everything, 41 the view
        // count (0x10), 19 liked (0x20), 28 the like count (0x40), and 27 the comment count
        // (0x80). For example, id 28 sets 0x40, which only the 0x142 mask contains, so only
        // likesCountText is rewritten. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. A change that arrives while binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Post post = mPost;
        london.secondscreen.ui.posts.PostUtils.OnTagClickListener tagClick = mTagClick;
        // Each default stands when its section is skipped. A view only receives a value under the
        // same mask that computed it.
        boolean likeEnabled = false;
        boolean titleEmpty = false;
        boolean hasTitle = false;
        android.text.SpannableStringBuilder userName = null;
        boolean videoEmpty = false;
        boolean photoEmpty = false;
        boolean hasPhoto = false;
        android.graphics.drawable.Drawable likeIcon = null;
        java.lang.String likesText = null;
        java.lang.CharSequence relativeDate = null;
        int verifiedVisibility = 0;
        java.lang.String userPhoto = null;
        int videoVisibility = 0;
        java.lang.String commentsText = null;
        int commentsVisibility = 0;
        int likesVisibility = 0;
        java.lang.String photoFile = null;
        java.lang.String title = null;
        int viewCountVisibility = 0;
        java.lang.String viewsText = null;

        // 0x1F7 covers every input bit that affects rendering: all of 0x1 to 0x100 except 0x8. A
        // pass triggered only by a new click listener skips all derived values.
        if ((dirtyFlags & 0x1F7L) != 0) {

            // mIsLoading is re-read whenever the Post is swapped (0x2), so updateRegistration
            // moves the slot-0 observer to the new Post's field.
            if ((dirtyFlags & 0x103L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> postMIsLoading = null;

                if (post != null) {
                    // read post.mIsLoading
                    postMIsLoading = post.mIsLoading;
                }
                // The like button is enabled unless loading is true. A null field or a null value
                // unboxes to false, so a Post without mIsLoading keeps liking enabled.
                updateRegistration(0, postMIsLoading);

                // read !post.mIsLoading.get()
                likeEnabled = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox(postMIsLoading != null ? postMIsLoading.get() : null)));
            }

            // Fewer than 10 views hides the counter: 9 gives GONE and 10 gives VISIBLE. The text
            // is formatted from R.string.views_count either way.
            if ((dirtyFlags & 0x112L) != 0) {
                long viewCount = 0;

                if (post != null) {
                    // read post.getViewCount()
                    viewCount = post.getViewCount();
                }

                // read post.getViewCount() < 10
                boolean lessThanTenViews = viewCount < 10L;
                // read @string/views_count
                viewsText = videoViewCount.getResources().getString(R.string.views_count, java.lang.Long.valueOf(viewCount));
                if ((dirtyFlags & 0x112L) != 0) {
                    if (lessThanTenViews) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // read post.getViewCount() < 10 ? View.GONE : View.VISIBLE
                viewCountVisibility = lessThanTenViews ? android.view.View.GONE : android.view.View.VISIBLE;
            }

            if ((dirtyFlags & 0x106L) != 0) {

                if (post != null) {
                    // read post.getTitle()
                    title = post.getTitle();
                }

                // read TextUtils.isEmpty(post.getTitle())
                titleEmpty = android.text.TextUtils.isEmpty(title);
                // The title-empty bit 0x400000000 later makes the method fetch post.getText() and
                // test it for emptiness, which messageVisibility needs.
                if ((dirtyFlags & 0x102L) != 0) {
                    if (titleEmpty) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }

                // read !TextUtils.isEmpty(post.getTitle())
                hasTitle = !titleEmpty;
                // The no-title bit 0x200 also triggers fetching the text, because the preview then
                // falls back to it. It is set on a pass caused only by tagClick, where 0x400000000
                // is not.
                if ((dirtyFlags & 0x106L) != 0) {
                    if (hasTitle) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }

            // Runs only when the whole Post is replaced or notified (0x2) or on a full refresh.
            // Date, user photo, verified flag, video and photo have no bits of their own.
            if ((dirtyFlags & 0x102L) != 0) {
                long date = 0;
                boolean verified = false;
                java.lang.String videoFile = null;

                if (post != null) {
                    // read post.getDate()
                    date = post.getDate();
                    // read post.getUserPhoto()
                    userPhoto = post.getUserPhoto();
                    // read post.isVerified()
                    verified = post.isVerified();
                    // read post.getVideoFile()
                    videoFile = post.getVideoFile();
                    // read post.getPhotoFile()
                    photoFile = post.getPhotoFile();
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (verified) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                // read PostUtils.getUserName(post, getRoot().getContext())
                userName = london.secondscreen.ui.posts.PostUtils.getUserName(post, getRoot().getContext());
                // read PostUtils.getRelativeDate(post.getDate())
                relativeDate = london.secondscreen.ui.posts.PostUtils.getRelativeDate(date);
                // read post.isVerified() ? View.VISIBLE : View.GONE
                verifiedVisibility = verified ? android.view.View.VISIBLE : android.view.View.GONE;
                // read TextUtils.isEmpty(post.getVideoFile())
                videoEmpty = android.text.TextUtils.isEmpty(videoFile);
                // read TextUtils.isEmpty(post.getPhotoFile())
                photoEmpty = android.text.TextUtils.isEmpty(photoFile);
                if ((dirtyFlags & 0x102L) != 0) {
                    if (videoEmpty) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x20000000L;
                    }
                }

                // read TextUtils.isEmpty(post.getVideoFile()) ? View.GONE : View.VISIBLE
                videoVisibility = videoEmpty ? android.view.View.GONE : android.view.View.VISIBLE;

                // read !TextUtils.isEmpty(post.getPhotoFile())
                hasPhoto = !photoEmpty;
                // 0x1000 (has a photo) enables the photoRatio computation below. 0x800 and
                // 0x200000 (no photo) make it read the thumbnail and its ratio instead.
                if ((dirtyFlags & 0x102L) != 0) {
                    if (hasPhoto) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                    }
                }
            }

            // A comment count of 0 makes the count INVISIBLE rather than GONE, so its space in the
            // row stays reserved. For example, 0 gives a hidden "0" and 3 gives a visible "3".
            if ((dirtyFlags & 0x182L) != 0) {
                long numberOfComments = 0;

                if (post != null) {
                    // read post.getNumberOfComments()
                    numberOfComments = post.getNumberOfComments();
                }

                // read post.getNumberOfComments() > 0
                boolean hasComments = numberOfComments > 0L;
                // read String.valueOf(post.getNumberOfComments())
                commentsText = java.lang.String.valueOf(numberOfComments);
                if ((dirtyFlags & 0x182L) != 0) {
                    if (hasComments) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }

                // read post.getNumberOfComments() > 0 ? View.VISIBLE : View.INVISIBLE
                commentsVisibility = hasComments ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }

            // Chooses between the two like drawables by post.isLiked(), resolving the drawable
            // with the like button's own context.
            if ((dirtyFlags & 0x122L) != 0) {
                boolean liked = false;

                if (post != null) {
                    // read post.isLiked()
                    liked = post.isLiked();
                }
                if ((dirtyFlags & 0x122L) != 0) {
                    if (liked) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }

                // read post.isLiked() ? @drawable/ic_like_24dp_a : @drawable/ic_like_24dp
                likeIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(likeButton.getContext(), liked ? R.drawable.ic_like_24dp_a : R.drawable.ic_like_24dp);
            }

            // Likes follow the comment rule: a count of 0 is INVISIBLE and a positive count is
            // shown.
            if ((dirtyFlags & 0x142L) != 0) {
                long numberOfLikes = 0;

                if (post != null) {
                    // read post.getNumberOfLikes()
                    numberOfLikes = post.getNumberOfLikes();
                }

                // read post.getNumberOfLikes() > 0
                boolean hasLikes = numberOfLikes > 0L;
                // read String.valueOf(post.getNumberOfLikes())
                likesText = java.lang.String.valueOf(numberOfLikes);
                if ((dirtyFlags & 0x142L) != 0) {
                    if (hasLikes) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }

                // read post.getNumberOfLikes() > 0 ? View.VISIBLE : View.INVISIBLE
                likesVisibility = hasLikes ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }

        // read ImageUrlUtils.getSizeRatio(post.getPhotoFile(), 1.0f)
        float photoRatio = (dirtyFlags & 0x1000L) != 0 ? ImageUrlUtils.getSizeRatio(photoFile, 1.0f) : 0.0f;

        java.lang.String thumbnail = null;
        float thumbnailRatio = 0;
        // The thumbnail is read only when the row has no photo (0x800 or 0x200000). Like
        // photoRatio just above, its ratio is computed only for the branch that will use it, with
        // 1.0f as the second argument.
        if ((dirtyFlags & 0x200800L) != 0) {

            if (post != null) {
                // read post.getThumbnail()
                thumbnail = post.getThumbnail();
            }
            if ((dirtyFlags & 0x800L) != 0) {
                // read ImageUrlUtils.getSizeRatio(post.getThumbnail(), 1.0f)
                thumbnailRatio = ImageUrlUtils.getSizeRatio(thumbnail, 1.0f);
            }
        }

        boolean textEmpty = false;
        java.lang.String text = null;
        // Body text is fetched when the title is empty, for the preview fallback and for the
        // empty-message test. textEmpty is only computed in the second case, so with a non-empty
        // title it stays false.
        if ((dirtyFlags & 0x400000200L) != 0) {

            if (post != null) {
                // read post.getText()
                text = post.getText();
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                // read TextUtils.isEmpty(post.getText())
                textEmpty = android.text.TextUtils.isEmpty(text);
            }
        }

        int mediaVisibility = 0;
        // Example: a video with no photo makes noMedia false, so the container shows, and the
        // image below falls back to the thumbnail.
        if ((dirtyFlags & 0x102L) != 0) {
            // media is hidden only when there is neither a video nor a photo
            boolean noMedia = videoEmpty && photoEmpty;
            if ((dirtyFlags & 0x102L) != 0) {
                if (noMedia) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            mediaVisibility = noMedia ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        java.lang.CharSequence textPreview = null;
        // Uses the title when it is non-empty, otherwise the body text fetched above. This also
        // reruns when only tagClick changes.
        if ((dirtyFlags & 0x106L) != 0) {
            // read PostUtils.getTextPreview(!TextUtils.isEmpty(post.getTitle()) ? post.getTitle() : post.getText(), tagClick)
            textPreview = PostUtils.getTextPreview(hasTitle ? title : text, tagClick);
        }

        int messageVisibility = 0;
        float mediaRatio = 0;
        java.lang.String mediaImage = null;
        // A photo wins over the thumbnail for both the image URL and the container ratio, so the
        // two always come from the same source. For example, a post with both shows the photo
        // sized by photoRatio.
        if ((dirtyFlags & 0x102L) != 0) {
            mediaRatio = hasPhoto ? photoRatio : thumbnailRatio;
            mediaImage = hasPhoto ? photoFile : thumbnail;
            // the message is hidden only when both title and text are empty
            boolean noText = titleEmpty && textEmpty;
            if ((dirtyFlags & 0x102L) != 0) {
                if (noText) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            messageVisibility = noText ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // update UI
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.comments, commentsText);
            this.comments.setVisibility(commentsVisibility);
        }
        // One-time setup on a full refresh: fonts, the like-button animation and all six click
        // listeners. Only invalidateAll sets 0x100, so ordinary Post changes do not re-apply them.
        if ((dirtyFlags & 0x100L) != 0) {
            FontBinding.setFont(this.comments, comments.getResources().getString(R.string.brandable_font_light));
            this.imgPlay.setOnClickListener(mCallbackVideo);
            this.postLayout.setOnClickListener(mCallbackPost);
            this.userLayout.setOnClickListener(mCallbackUser);
            london.secondscreen.binding.AnimationBinding.setClickAnimation(this.likeButton, likeButton.getResources().getString(R.string.button_anim_bubble));
            this.likeButton.setOnClickListener(mCallbackLike);
            FontBinding.setFont(this.likesCountText, likesCountText.getResources().getString(R.string.brandable_font_light));
            this.likesCountText.setOnClickListener(mCallbackLikeCount);
            this.contextMenuButton.setOnClickListener(mCallbackContextMenu);
            FontBinding.setFont(this.txtAgeNewsfeed, txtAgeNewsfeed.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.txtMessage, txtMessage.getResources().getString(R.string.brandable_list_text_font));
            FontBinding.setFont(this.txtUserName, txtUserName.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.videoViewCount, videoViewCount.getResources().getString(R.string.brandable_font_light));
        }
        // Pushes the values from the full-Post section; this runs on a Post swap or a full
        // refresh.
        if ((dirtyFlags & 0x102L) != 0) {
            this.imgPlay.setVisibility(videoVisibility);
            // mediaImage is the photo or, when there is none, the thumbnail. No placeholder
            // drawable is passed.
            ImageBinding.loadImage(this.imgPostPhoto, mediaImage, (android.graphics.drawable.Drawable) null);
            ImageBinding.loadUserImage(this.userPhotoImage, userPhoto);
            this.verifiedImage.setVisibility(verifiedVisibility);
            this.mediaContainer.setVisibility(mediaVisibility);
            this.mediaContainer.setSizeRatio(mediaRatio);
            TextViewBindingAdapter.setText(this.txtAgeNewsfeed, relativeDate);
            this.txtMessage.setVisibility(messageVisibility);
            TextViewBindingAdapter.setText(this.txtUserName, userName);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            this.likeButton.setEnabled(likeEnabled);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.likeButton, likeIcon);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            TextViewBindingAdapter.setText(this.likesCountText, likesText);
            this.likesCountText.setVisibility(likesVisibility);
        }
        // The message text also refreshes when tagClick changes, but its visibility is set only
        // under 0x102.
        if ((dirtyFlags & 0x106L) != 0) {
            TextViewBindingAdapter.setText(this.txtMessage, textPreview);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            TextViewBindingAdapter.setText(this.videoViewCount, viewsText);
            this.videoViewCount.setVisibility(viewCountVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            case 1 :
            {
                Post post = mPost;
                london.secondscreen.ui.posts.PostsAdapter.OnClickListener click = mClick;
                // read click != null
                boolean clickNotNull = click != null;
                if (clickNotNull) {
                    click.onPostClick(post);
                }
                break;
            }
            // Only this case requires a non-null Post, because it reads the user name from it. The
            // other cases pass mPost on as it is, possibly null.
            case 2 :
            {
                Post post = mPost;
                london.secondscreen.ui.posts.PostsAdapter.OnClickListener click = mClick;
                // read click != null
                boolean clickNotNull = click != null;
                // read post != null
                boolean postNotNull = post != null;
                if (clickNotNull && postNotNull) {
                    click.onUserClick(post.getUserName());
                }
                break;
            }
            case 3 :
            {
                Post post = mPost;
                london.secondscreen.ui.posts.PostsAdapter.OnClickListener click = mClick;
                // read click != null
                boolean clickNotNull = click != null;
                if (clickNotNull) {
                    click.onVideoClick(post);
                }
                break;
            }
            case 4 :
            {
                Post post = mPost;
                london.secondscreen.ui.posts.PostsAdapter.OnClickListener click = mClick;
                // read click != null
                boolean clickNotNull = click != null;
                if (clickNotNull) {
                    click.onLikeClick(post);
                }
                break;
            }
            case 5 :
            {
                Post post = mPost;
                london.secondscreen.ui.posts.PostsAdapter.OnClickListener click = mClick;
                // read click != null
                boolean clickNotNull = click != null;
                if (clickNotNull) {
                    click.onLikeCounterClick(post);
                }
                break;
            }
            case 6 :
            {
                Post post = mPost;
                london.secondscreen.ui.posts.PostsAdapter.OnClickListener click = mClick;
                // read click != null
                boolean clickNotNull = click != null;
                if (clickNotNull) {
                    // Only this callback receives the tapped view along with the Post.
                    click.onPostContextMenuClick(view, post);
                }
                break;
            }
        }
    }
}

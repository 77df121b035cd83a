/*
 * Binds one comment row. It fills the avatar, verified badge, user name, relative date, text
 * preview, like icon, like count and like-button enabled state from a Comment, and it forwards
 * taps on the user area, like button and like counter to a PostsAdapter.OnClickListener. Setters
 * and observable change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and refreshes only the view groups whose
 * masks they touch. Bit 0x40 means a full refresh, and it also gates the one-time setup of
 * listeners, fonts and the click animation.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;
import london.secondscreen.binding.AnimationBinding;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;

public class CommentListRowBindingImpl extends CommentListRowBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits are 0x1 for the comment, 0x2 for its loading flag, 0x4 for the tag-click
     * listener, 0x8 for the click listener, 0x10 and 0x20 for two observed properties of the
     * comment, and 0x40 for everything. The constructor replaces the starting all-ones value
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Click listeners are created once with source ids 2, 3 and 1; _internalCallbackOnClick
     * switches on those ids to pick the action.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;

    // Dispatches a change of an observed field to the matching dirty flag.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Comment itself and local field 1 is its mIsLoading field, matching
        // the ids passed to updateRegistration. Returning false for any other id reports that
        // nothing needs rebinding.
        switch (localFieldId) {
        case 0 :
            return onChangeComment((london.secondscreen.model.Comment) object, fieldId);
        case 1 :
            return onChangeCommentMIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a change on the comment into a dirty bit. Id 0 (the whole object) sets 0x1, which
     * every comment-dependent mask includes. Ids 19 and 28 set only 0x10 or 0x20, so just the
     * like-icon block (mask 0x51) or the like-count block (mask 0x61) reruns.
     */
    private boolean onChangeComment(london.secondscreen.model.Comment Comment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any change of the loading field sets 0x2, which reaches only the 0x43 block that enables or
     * disables the like button.
     */
    private boolean onChangeCommentMIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> MIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public CommentListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 9 tagged views into an array indexed by tag number.
        // With no includes and no id-only views, indices 0 to 8 are all the views used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommentListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: the comment and its loading flag.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared once the views are mapped, so the binding tags do not remain on the
        // views.
        this.imgUserComment.setTag(null);
        this.imgVerified.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.ImageButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.txtCommentDate.setTag(null);
        this.txtCommentDetail.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new london.secondscreen.generated.callback.OnClickListener(this, 2);
        mCallback58 = new london.secondscreen.generated.callback.OnClickListener(this, 3);
        mCallback56 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: a full refresh makes any other bits redundant
            // because 0x40 is in every mask.
            mDirtyFlags = 0x40L;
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

    /**
     * Maps a variable id to its setter. It returns false for an id this layout does not declare,
     * so a caller can tell the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setComment((london.secondscreen.model.Comment) variable);
        }
        else if (36 == variableId) {
            setTagClick((london.secondscreen.ui.posts.PostUtils.OnTagClickListener) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.posts.PostsAdapter.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(@Nullable london.secondscreen.model.Comment Comment) {
        // Registers the new comment as local field 0, replacing the previous registration, so
        // changes on the old comment stop reaching this row.
        updateRegistration(0, Comment);
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setTagClick(@Nullable london.secondscreen.ui.posts.PostUtils.OnTagClickListener TagClick) {
        this.mTagClick = TagClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * No block in executeBindings tests bit 0x8. The tap handler reads mClick when a tap happens,
     * so a new listener applies on the next tap.
     */
    public void setClick(@Nullable london.secondscreen.ui.posts.PostsAdapter.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setter that runs during binding sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        london.secondscreen.model.Comment comment = mComment;
        london.secondscreen.ui.posts.PostUtils.OnTagClickListener tagClick = mTagClick;
        android.text.SpannableStringBuilder userName = null;
        java.lang.String userPhoto = null;
        boolean verified = false;
        java.lang.String likesText = null;
        int visEmoji = 0;
        boolean valueOfNumberOfLikesLargerThanZero = false;
        long dateGetComment = 0;
        java.lang.CharSequence txtComment = null;
        android.graphics.drawable.Drawable drawableRbindingLikeevar1LikedW24dpD = null;
        boolean commentMIsLoadingG = false;
        java.lang.CharSequence relativeDate = null;
        long numberOfLikes = 0;
        java.lang.String text = null;
        int commentVerified = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> commentMIsLoading = null;
        boolean commentIsLiked = false;
        java.lang.Boolean commentMIsLoadingGet = null;

        // Mask 0x41 runs when the comment is replaced or on a full refresh.
        if ((dirtyFlags & 0x41L) != 0) {

                // read comment.userName
                userName = london.secondscreen.ui.posts.PostUtils.getUserName(comment, getRoot().getContext());

                if (comment != null) {
                    // read comment.date
                    dateGetComment = comment.getDate();
                    // read comment.userPhoto
                    userPhoto = comment.getUserPhoto();
                    // read comment.verified
                    verified = comment.isVerified();
                }
            if((dirtyFlags & 0x41L) != 0) {
                if(verified) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read comment.date.getRelativeDate
                relativeDate = london.secondscreen.ui.posts.PostUtils.getRelativeDate(dateGetComment);
                // read safeUnbox(comment.verified) ? View.VISIBLE : View.GONE
                commentVerified = ((verified) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x51 runs when the comment is replaced, property bit 0x10 changes, or on a full
        // refresh. It rebuilds only the like icon.
        if ((dirtyFlags & 0x51L) != 0) {



                if (comment != null) {
                    // read comment.isLiked
                    commentIsLiked = comment.isLiked();
                }
            if((dirtyFlags & 0x51L) != 0) {
                if(commentIsLiked) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read safeUnbox(comment.isLiked) ? R.drawable.ic_like_24dp_a : R.drawable.ic_like_24dp
                drawableRbindingLikeevar1LikedW24dpD = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView7.getContext(), ((commentIsLiked) ? (R.drawable.ic_like_24dp_a) : (R.drawable.ic_like_24dp)));
        }
        // Mask 0x61 reruns when property bit 0x20 changes, besides comment replacement and full
        // refresh.
        if ((dirtyFlags & 0x61L) != 0) {



                if (comment != null) {
                    // read comment.numberOfLikes
                    numberOfLikes = comment.getNumberOfLikes();
                }


                // read comment.numberOfLikes > 0
                valueOfNumberOfLikesLargerThanZero = (numberOfLikes) > (0);
                likesText = java.lang.String.valueOf(numberOfLikes);
            if((dirtyFlags & 0x61L) != 0) {
                if(valueOfNumberOfLikesLargerThanZero) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read comment.numberOfLikes > 0 ? View.VISIBLE : View.INVISIBLE
                visEmoji = ((valueOfNumberOfLikesLargerThanZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0x45 includes 0x4, so swapping the tag-click listener rebuilds the preview even
        // when the text is unchanged.
        if ((dirtyFlags & 0x45L) != 0) {



                if (comment != null) {
                    // read comment.text
                    text = comment.getText();
                }

            // A null comment passes null text to getTextPreview.
            txtComment = london.secondscreen.ui.posts.PostUtils.getTextPreview(text, tagClick);
        }
        if ((dirtyFlags & 0x43L) != 0) {


                // read comment.mIsLoading
                commentMIsLoading = ((comment != null) ? (comment.mIsLoading) : (null));
                // Re-registers field 1 on the current comment's mIsLoading (or null), so later
                // loading changes arrive through onFieldChange case 1.
                updateRegistration(1, commentMIsLoading);
                // read comment.mIsLoading.get()
                commentMIsLoadingGet = ((commentMIsLoading != null) ? (commentMIsLoading.get()) : (null));
                // read !safeUnbox(comment.mIsLoading.get())
                commentMIsLoadingG = !androidx.databinding.ViewDataBinding.safeUnbox(commentMIsLoadingGet);
        }
        // batch finished
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCommentDetail, txtComment);
        }
        if ((dirtyFlags & 0x41L) != 0) {

                ImageBinding.loadUserImage(this.imgUserComment, userPhoto);
                this.imgVerified.setVisibility(commentVerified);

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCommentDate, relativeDate);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, userName);
        }
        // Listeners, the click animation and fonts depend on no variable, so they are applied only
        // on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback56);
                AnimationBinding.setClickAnimation(this.mboundView7, this.mboundView7.getResources().getString(R.string.button_anim_bubble));
            this.mboundView7.setOnClickListener(mCallback57);
            this.mboundView8.setOnClickListener(mCallback58);
                FontBinding.setFont(this.mboundView8, this.mboundView8.getResources().getString(R.string.brandable_font_light));
                FontBinding.setFont(this.txtCommentDate, this.txtCommentDate.getResources().getString(R.string.brandable_font_light));
                FontBinding.setFont(this.txtCommentDetail, this.txtCommentDetail.getResources().getString(R.string.brandable_font_light));
                FontBinding.setFont(this.txtUserName, this.txtUserName.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView7.setEnabled(commentMIsLoadingG);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, drawableRbindingLikeevar1LikedW24dpD);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, likesText);
            this.mboundView8.setVisibility(visEmoji);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // comment
        london.secondscreen.model.Comment comment = mComment;
        // comment != null
        boolean commentJavaLangObjectNull = false;
        // click
        london.secondscreen.ui.posts.PostsAdapter.OnClickListener click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Source ids match those given to the listeners in the constructor: 1 is the user area, 2
        // the like button and 3 the like counter.
        switch(sourceId) {
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // comment may be null here; only the listener is checked.
                    click.onLikeClick(comment);
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onLikeCounterClick(comment);
                }
                break;
            }
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // comment != null
                commentJavaLangObjectNull = (comment) != (null);
                // Both are checked because this action dereferences the comment to get its user
                // name.
                if (((clickJavaLangObjectNull) && (commentJavaLangObjectNull))) {


                    click.onUserClick(comment.getUserName());
                }
                break;
            }
        }
    }
}

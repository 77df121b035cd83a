/*
 * Implements the user profile binding by keeping one long of dirty bits and refreshing only the
 * views whose inputs changed. Setters and observable callbacks (onFieldChange and the onChange
 * helpers) OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock, derives display values from user, myUser, userInfo and
 * user.processing, and applies each group of views under its own mask. Clicks reach the binding
 * through six OnClickListener callbacks, each carrying a source id, and _internalCallbackOnClick
 * maps that id to a UserProfileClickListener method using whatever mClick and mUser hold at click
 * time. Bit meanings: 0x1 myUser, 0x2 user, 0x4 user.processing, 0x8 userInfo, 0x10 click,
 * 0x20/0x40/0x80 user properties 8/16/2, and 0x100 full invalidation.
 */
package london.secondscreen.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;
import london.secondscreen.generated.callback.OnClickListener;
import london.secondscreen.model.User;

public class ActivityUserProfileBindingImpl extends ActivityUserProfileBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that carry an id but no binding expressions.
     * Slots 13 to 17 hold them, after the tagged views in slots 0 to 12, for 18 slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 13);
        sViewsWithIds.put(R.id.toolbar_layout, 14);
        sViewsWithIds.put(R.id.header_container, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.content_frame, 17);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Container whose click reports a photo click. It has no public field, so it is kept here to
     * attach the listener.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // click listeners
    private final london.secondscreen.generated.callback.OnClickListener mCallback11;
    /**
     * The field name suffixes do not match the source ids. Each callback forwards to
     * _internalCallbackOnClick with the id given in the constructor. For example, mCallback6
     * carries id 1, is set on mboundView2 and ends in onPhotoClick.
     */
    private final london.secondscreen.generated.callback.OnClickListener mCallback6;
    private final london.secondscreen.generated.callback.OnClickListener mCallback9;
    private final london.secondscreen.generated.callback.OnClickListener mCallback8;
    private final london.secondscreen.generated.callback.OnClickListener mCallback10;
    private final london.secondscreen.generated.callback.OnClickListener mCallback7;

    /**
     * mapBindings walks the root view and fills an 18-slot array: tagged views by their tag index
     * and the others through sViewsWithIds.
     */
    public ActivityUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The literal 3 is the number of observable slots used by updateRegistration: 0 for myUser, 1
     * for user and 2 for user.processing.
     */
    private ActivityUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, so their tag slots are free
        // once binding starts.
        this.btnChat.setTag(null);
        this.btnEditCover.setTag(null);
        this.btnFollow.setTag(null);
        this.btnUserFollowers.setTag(null);
        this.btnUserFollowing.setTag(null);
        this.imgUserPhoto.setTag(null);
        this.imgVerified.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.profileBg.setTag(null);
        this.txtBio.setTag(null);
        this.txtUserCity.setTag(null);
        this.txtUsername.setTag(null);
        // Stores this binding on the root view so it can later be found again from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new london.secondscreen.generated.callback.OnClickListener(this, 6);
        // Source ids 1 to 6 are the case labels in _internalCallbackOnClick. The listeners are
        // created once here and attached only during the first full bind.
        mCallback6 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        mCallback9 = new london.secondscreen.generated.callback.OnClickListener(this, 4);
        mCallback8 = new london.secondscreen.generated.callback.OnClickListener(this, 3);
        mCallback10 = new london.secondscreen.generated.callback.OnClickListener(this, 5);
        mCallback7 = new london.secondscreen.generated.callback.OnClickListener(this, 2);
        // Forces the first executeBindings to run every view group, because 0x100 is part of every
        // mask it checks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs, but 0x100 alone still selects every update
                // branch, since each mask includes it.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value the field starts with, means a bind is
            // still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (40 == variableId) {
            setUserInfo((java.lang.String) variable);
        }
        else if (24 == variableId) {
            setMyUser((london.secondscreen.model.User) variable);
        }
        else if (39 == variableId) {
            setUser((london.secondscreen.model.User) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.users.UserProfileClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable java.lang.String UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setMyUser(@Nullable london.secondscreen.model.User MyUser) {
        updateRegistration(0, MyUser);
        this.mMyUser = MyUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable london.secondscreen.model.User User) {
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.users.UserProfileClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyUser((london.secondscreen.model.User) object, fieldId);
            case 1 :
                return onChangeUser((london.secondscreen.model.User) object, fieldId);
            case 2 :
                return onChangeUserProcessing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a whole-object change, counts for myUser, because only its id is read.
     */
    private boolean onChangeMyUser(london.secondscreen.model.User MyUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each recognised property id sets its own bit, so only the dependent views refresh. For
     * example, id 8 sets 0x20, which is part of mask 0x122 and reloads only the cover image.
     * Unrecognised ids return false and cause no rebind.
     */
    private boolean onChangeUser(london.secondscreen.model.User User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change of the processing flag sets 0x4, which is part of mask 0x106 and re-evaluates only
     * the enabled state of the three action buttons.
     */
    private boolean onChangeUserProcessing(androidx.databinding.ObservableField<java.lang.Boolean> UserProcessing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them under the lock means a setter that runs during this
        // pass sets fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals so one pass works on a consistent set of values even if a
        // setter replaces a field meanwhile.
        String userInfo = mUserInfo;
        User myUser = mMyUser;
        User user = mUser;
        long myUserId = 0L;
        String userCoverImage = null;
        boolean userHasCoverImage = false;
        String userPhotoImage = null;
        String userBio = null;
        String userFullName = null;
        String followingText = null;
        String followersText = null;
        int userIsVerifiedViewVISIBLEViewGONE = 0;
        boolean userIsNull = false;
        boolean userIsMyUser = false;
        int editCoverVisibility = 0;
        boolean userIsBlocked = false;
        Drawable followBackground = null;
        boolean buttonsEnabled = false;
        boolean userIsFollowing = false;
        int followVisibility = 0;
        Object coverSource = null;
        String followButtonText = null;

        // Mask 0x103 covers myUser, user and full invalidation, the inputs of the own-profile
        // check. With no myUser, myUserId stays 0.
        if ((dirtyFlags & 0x103L) != 0) {
                if (myUser != null) {
                    // read myUser.id
                    myUserId = myUser.getId();
                }
        }
        // 0x1e7 is the union of every user- and myUser-driven mask below, so the nested blocks are
        // skipped entirely when only userInfo or click changed.
        if ((dirtyFlags & 0x1e7L) != 0) {
            // Mask 0x122 reacts to a new user or to user property 8. A null user leaves the cover
            // null, so userHasCoverImage is false and the default cover is used.
            if ((dirtyFlags & 0x122L) != 0) {

                    if (user != null) {
                        // read user.coverImage
                        userCoverImage = user.getCoverImage();
                    }

                    // read user.coverImage != null
                    userHasCoverImage = userCoverImage != null;
                // The extra bits ORed in here only record which branch was taken on the local copy
                // of the flags. They never reach mDirtyFlags.
                if((dirtyFlags & 0x122L) != 0) {
                    if(userHasCoverImage) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // A null user leaves counts at 0, strings at null and verified at false. For example,
            // 12 followers yields "12", a newline and then the followers string resource, while an
            // unverified user gets View.GONE for the badge.
            if ((dirtyFlags & 0x102L) != 0) {
                long userNumberOfFollowing = 0L;
                long userNumberOfFollowers = 0L;
                boolean userIsVerified = false;

                    if (user != null) {
                        userNumberOfFollowing = user.getNumberOfFollowing();
                        userPhotoImage = user.getPhotoImage();
                        userIsVerified = user.isVerified();
                        userBio = user.getBio();
                        userNumberOfFollowers = user.getNumberOfFollowers();
                        userFullName = user.getFullName();
                    }
                if((dirtyFlags & 0x102L) != 0) {
                    if(userIsVerified) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // read user.isVerified ? View.VISIBLE : View.GONE
                    userIsVerifiedViewVISIBLEViewGONE = ((userIsVerified) ? (View.VISIBLE) : (View.GONE));
                    // read user.numberOfFollowing + "\n" + following
                    followingText = String.valueOf(userNumberOfFollowing) + "\n" + btnUserFollowing.getResources().getString(R.string.following);
                    // read user.numberOfFollowers + "\n" + followers
                    followersText = String.valueOf(userNumberOfFollowers) + "\n" + btnUserFollowers.getResources().getString(R.string.followers);
            }
            // With user id 7 and myUser id 7, userIsMyUser is true: edit cover becomes VISIBLE and
            // the follow button GONE. A null user compares 0 with myUserId, so with myUser also
            // null it counts as a match.
            if ((dirtyFlags & 0x103L) != 0) {

                    // read user == null
                    userIsNull = user == null;
                if((dirtyFlags & 0x103L) != 0) {
                    if(userIsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read user.id == myUserId
                    userIsMyUser = ((user != null) ? (user.getId()) : (0L)) == myUserId;
                if((dirtyFlags & 0x103L) != 0) {
                    if(userIsMyUser) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read user.id == myUserId ? View.VISIBLE : View.GONE
                    editCoverVisibility = ((userIsMyUser) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x1c2 covers user properties 16 and 2 as well as the user itself, and feeds the
            // follow button text. Bit 0x8000 marks the not-blocked case for the text step further
            // down.
            if ((dirtyFlags & 0x1c2L) != 0) {

                    if (user != null) {
                        // read user.isBlocked
                        userIsBlocked = user.isBlocked();
                    }
                if((dirtyFlags & 0x1c2L) != 0) {
                    if(userIsBlocked) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // Mask 0x182 drops property 16, so only a blocked-state change (property 2), a new
                // user or full invalidation reloads the background drawable.
                if((dirtyFlags & 0x182L) != 0) {
                    if(userIsBlocked) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // read user.isBlocked ? button_block_unblock_selector : button_follow_unfollow_selector
                    if ((dirtyFlags & 0x182L) != 0) {
                        // A blocked user gets the block/unblock selector and any other user the
                        // follow/unfollow selector. Both are loaded through AppCompatResources
                        // using the button's context.
                        followBackground = ((userIsBlocked)
                                ? (AppCompatResources.getDrawable(btnFollow.getContext(), R.drawable.button_block_unblock_selector))
                                : (AppCompatResources.getDrawable(btnFollow.getContext(), R.drawable.button_follow_unfollow_selector)));
                    }
            }
            // When the user changes, the processing observable may be a different object, so it is
            // re-registered in slot 2 to keep receiving its updates.
            if ((dirtyFlags & 0x106L) != 0) {
                ObservableField<Boolean> userProcessing = null;

                    if (user != null) {
                        // read user.processing
                        userProcessing = user.processing;
                    }
                    // Registering null, which happens when the user or its processing field is
                    // null, drops the old listener without adding a new one.
                    updateRegistration(2, userProcessing);

                    // read !safeUnbox(user.processing.get())
                    buttonsEnabled = !ViewDataBinding.safeUnbox((userProcessing != null) ? (userProcessing.get()) : (null));
            }
            // Mask 0x142 covers property 16, which drives the selected state. A null user reads as
            // not following.
            if ((dirtyFlags & 0x142L) != 0) {

                    if (user != null) {
                        // read user.isFollowing
                        userIsFollowing = user.isFollowing();
                    }
                // isFollowing decides the text only when 0x8000 was set above, that is when the
                // user is not blocked.
                if((dirtyFlags & 0x8000L) != 0) {
                    if(userIsFollowing) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // the follow button is hidden without a user and on the own profile
            boolean hideFollow = userIsNull || userIsMyUser;
            if((dirtyFlags & 0x103L) != 0) {
                if(hideFollow) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // A null user or one's own profile gives View.GONE, and any other user gives
            // View.VISIBLE.
            followVisibility = ((hideFollow) ? (View.GONE) : (View.VISIBLE));
        }
        // coverSource is either the user's cover String or the default Drawable. It is typed
        // Object so ImageBinding.loadImage can receive either kind.
        if ((dirtyFlags & 0x122L) != 0) {

                // read user.coverImage != null ? user.coverImage : default_cover_photo
                if (userHasCoverImage) {
                    coverSource = userCoverImage;
                }
                else {
                    coverSource = AppCompatResources.getDrawable(profileBg.getContext(), R.drawable.default_cover_photo);
                }
        }
        // Runs only for a user who is not blocked. Following gives the unfollow string and not
        // following gives the follow string.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (user != null) {
                    // read user.isFollowing
                    userIsFollowing = user.isFollowing();
                }
            if((dirtyFlags & 0x8000L) != 0) {
                if(userIsFollowing) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

                // read user.isFollowing ? unfollow : follow
                followButtonText = btnFollow.getResources().getString((userIsFollowing) ? (R.string.unfollow) : (R.string.follow));
        }
        // A blocked user always shows the unblock string, which replaces anything set above. When
        // 0x1c2 is clear, the text is not applied below anyway.
        if ((dirtyFlags & 0x1c2L) != 0) {
            if (userIsBlocked) {
                followButtonText = btnFollow.getResources().getString(R.string.unblock);
            }
        }
        else {
            followButtonText = null;
        }

        // buttonsEnabled is the negation of processing, with a null processing value unboxed as
        // false. So the buttons stay enabled unless processing holds true.
        if ((dirtyFlags & 0x106L) != 0) {
            this.btnChat.setEnabled(buttonsEnabled);
            this.btnEditCover.setEnabled(buttonsEnabled);
            this.btnFollow.setEnabled(buttonsEnabled);
        }
        // Bit 0x100 is set only by invalidateAll or the initial all-ones value, so listeners and
        // fonts are applied once and are not reapplied on ordinary property changes.
        if ((dirtyFlags & 0x100L) != 0) {
            this.btnChat.setOnClickListener(mCallback9);
            FontBinding.setFont(this.btnChat, this.btnChat.getResources().getString(R.string.brandable_font_light));
            this.btnEditCover.setOnClickListener(mCallback7);
            FontBinding.setFont(this.btnEditCover, this.btnEditCover.getResources().getString(R.string.brandable_font_light));
            this.btnFollow.setOnClickListener(mCallback8);
            FontBinding.setFont(this.btnFollow, this.btnFollow.getResources().getString(R.string.brandable_font_light));
            this.btnUserFollowers.setOnClickListener(mCallback10);
            FontBinding.setFont(this.btnUserFollowers, this.btnUserFollowers.getResources().getString(R.string.brandable_font_light));
            this.btnUserFollowing.setOnClickListener(mCallback11);
            FontBinding.setFont(this.btnUserFollowing, this.btnUserFollowing.getResources().getString(R.string.brandable_font_light));
            this.mboundView2.setOnClickListener(mCallback6);
            FontBinding.setFont(this.txtBio, this.txtBio.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.txtUserCity, this.txtUserCity.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.txtUsername, this.txtUsername.getResources().getString(R.string.brandable_font_light));
        }
        // The edit cover and follow button visibilities depend on the same own-profile check, so
        // both are refreshed together.
        if ((dirtyFlags & 0x103L) != 0) {
            this.btnEditCover.setVisibility(editCoverVisibility);
            this.btnFollow.setVisibility(followVisibility);
        }
        // The selected state uses isFollowing whether or not the user is blocked.
        if ((dirtyFlags & 0x142L) != 0) {
            this.btnFollow.setSelected(userIsFollowing);
        }
        // The text is applied only when one of its inputs (user, property 16, property 2 or full
        // invalidation) changed.
        if ((dirtyFlags & 0x1c2L) != 0) {
            TextViewBindingAdapter.setText(this.btnFollow, followButtonText);
        }
        // Mask 0x182 matches the block where followBackground was computed, so a null Drawable is
        // never applied when the background was not recomputed.
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindingAdapter.setBackground(this.btnFollow, followBackground);
        }
        // These views all derive from the user object alone, so a new user or full invalidation
        // refreshes them together.
        if ((dirtyFlags & 0x102L) != 0) {
            TextViewBindingAdapter.setText(this.btnUserFollowers, followersText);
            TextViewBindingAdapter.setText(this.btnUserFollowing, followingText);
            ImageBinding.loadUserImage(this.imgUserPhoto, userPhotoImage);
            this.imgVerified.setVisibility(userIsVerifiedViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.txtBio, userBio);
            TextViewBindingAdapter.setText(this.txtUsername, userFullName);
        }
        // Reloaded on a new user or property 8, or on full invalidation.
        if ((dirtyFlags & 0x122L) != 0) {
            ImageBinding.loadImage(this.profileBg, coverSource, (Drawable) null);
        }
        // Only userInfo feeds txtUserCity, so bit 0x8 or full invalidation is enough to refresh
        // it.
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.txtUserCity, userInfo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // user
        london.secondscreen.model.User user_ = mUser;
        // clickListener != null
        boolean clickListenerNotNull = false;
        // clickListener
        london.secondscreen.ui.users.UserProfileClickListener clickListener = mClick;

        // mUser and mClick were read once into locals at click time, so each case uses one
        // consistent pair. A null listener makes the click do nothing, and a null user is passed
        // on as it is.
        switch(sourceId) {
            case 6: {
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    clickListener.onFollowersClick(user_);
                }
                break;
            }
            case 1: {
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    clickListener.onPhotoClick(user_);
                }
                break;
            }
            case 4: {
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    clickListener.onChatClick(user_);
                }
                break;
            }
            case 3: {
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    clickListener.onFollowClick(user_);
                }
                break;
            }
            case 5: {
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    clickListener.onFollowingClick(user_);
                }
                break;
            }
            case 2: {
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {
                    clickListener.onEditCoverPhotoClick(user_);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one user row of a list: it copies a User's photo, full name, "@"-prefixed username,
 * verified badge, extra text and follow/block button state into the views, and forwards row, photo
 * and button clicks to a UsersAdapter.OnClickListener. Setters and change callbacks only OR bits
 * into mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears those
 * bits and updates just the views whose mask matches. The User and its processing field are
 * observed, so their changes reach the same bits through onFieldChange, while clicks read the
 * current user and handler only when they happen.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;
import london.secondscreen.generated.callback.OnClickListener;

/**
 * Implements the callback Listener so the three OnClickListener instances can report their source
 * id back to _internalCallbackOnClick.
 */
public class UsersListRowBindingImpl extends UsersListRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views located by id alone, so mapBindings finds all
        // seven views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the user's textProperties and is hidden whenever that value is null.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    /**
     * Bit layout: 0x1 user, 0x2 user.processing, 0x4 myUserId, 0x8 click, 0x10 and 0x20 user
     * property ids 2 and 16, 0x40 full rebind; higher bits are set only inside executeBindings to
     * record branches. Every read and write happens under the lock on this; the initial -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public UsersListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the seven tagged views into an array indexed 0 to 6, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UsersListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, slots 0 (user) and 1 (user.processing),
        // matching the two cases in onFieldChange; indices 6, 1, 2, 3 and 4 become the follow
        // button, photo, verified icon, full name and username views.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find each view, since they are no longer needed
        // once the views are held in fields.
        this.btnMemberFollowed.setTag(null);
        this.imgMemberPhoto.setTag(null);
        this.imgVerified.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.txtMemberFullname.setTag(null);
        this.txtMemberUsername.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 3);
        // Source ids: 1 for the row root, 2 for the photo and 3 for the follow button, as wired in
        // the full-rebind branch of executeBindings.
        mCallback25 = new OnClickListener(this, 1);
        mCallback26 = new OnClickListener(this, 2);
        // Starts with a full invalidation so the first executeBindings also installs the click
        // listeners and fonts, which are set only on that path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; 0x40 is included in every view mask, so the next pass
                // refreshes every view regardless of earlier bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x8 from setClick alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id routes to its typed setter; an unknown id returns false so the
        // caller can tell the variable does not belong to this layout.
        if (39 == variableId) {
            setUser((london.secondscreen.model.User) variable);
        }
        else if (25 == variableId) {
            setMyUserId((java.lang.Long) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.users.UsersAdapter.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable london.secondscreen.model.User User) {
        // Moves observation slot 0 from the previous user to the new one, so later property
        // changes on it arrive in onChangeUser.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setMyUserId(@Nullable java.lang.Long MyUserId) {
        this.mMyUserId = MyUserId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setClick(@Nullable london.secondscreen.ui.users.UsersAdapter.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests 0x8; the handler is read only when a click arrives,
            // so changing it alters no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 correspond to the updateRegistration slots used for the user and its
        // processing field; any other id triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((london.secondscreen.model.User) object, fieldId);
            case 1 :
                return onChangeUserProcessing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(london.secondscreen.model.User User, int fieldId) {
        // fieldId 0 (the whole object) sets 0x1 and refreshes every user-driven view; id 2 sets
        // 0x10, which appears only in masks 0x51 and 0x71 (button background and text); id 16 sets
        // 0x20, which appears only in 0x61 and 0x71 (selected state and text); other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserProcessing(androidx.databinding.ObservableField<java.lang.Boolean> UserProcessing, int fieldId) {
        // Only a whole-value change of the processing field matters; its bit 0x2 is tested solely
        // by mask 0x43, which drives the button's enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means bits set while this pass runs
            // schedule another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once so the whole pass uses one consistent user and id.
        london.secondscreen.model.User user = mUser;
        java.lang.Long myUserId = mMyUserId;
        androidx.databinding.ObservableField<java.lang.Boolean> userProcessing = null;
        java.lang.String userPhotoImage = null;
        boolean userVerified = false;
        java.lang.String userUserName = null;
        java.lang.String userTextProperties = null;
        java.lang.String userFullName = null;
        int verifiedVisibility = 0;
        java.lang.String userUserNameJavaLangString = null;
        boolean userTextPropertiesNull = false;
        int textPropertiesVisibility = 0;
        boolean userBlocked = false;
        android.graphics.drawable.Drawable buttonBackground = null;
        boolean buttonEnabled = false;
        boolean userFollowing = false;
        long userId = 0;
        boolean notMyUser = false;
        int followButtonVisibility = 0;
        java.lang.String followText = null;
        java.lang.String buttonText = null;

        // 0x77 covers every input bit except 0x8, so a click-handler change skips all value
        // computation.
        if ((dirtyFlags & 0x77L) != 0) {

            // With a null user the defaults apply: the badge is GONE, the username text becomes
            // "@null" and the extra text is hidden because textProperties stays null.
            if ((dirtyFlags & 0x41L) != 0) {
                if (user != null) {
                    userPhotoImage = user.getPhotoImage();
                    userVerified = user.isVerified();
                    userUserName = user.getUserName();
                    userTextProperties = user.getTextProperties();
                    userFullName = user.getFullName();
                }
                if (userVerified) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // read isVerified ? (VISIBLE) : (GONE)
                verifiedVisibility = ((userVerified) ? (View.VISIBLE) : (View.GONE));
                // read "@" + userName
                userUserNameJavaLangString = "@" + userUserName;
                // read textProperties == null
                userTextPropertiesNull = (userTextProperties) == (null);
                if (userTextPropertiesNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // read textProperties == null ? (GONE) : (VISIBLE)
                textPropertiesVisibility = ((userTextPropertiesNull) ? (View.GONE) : (View.VISIBLE));
            }
            // Bit 0x80 is set when the user is not blocked, and it alone gates the follow/unfollow
            // label computed further down.
            if ((dirtyFlags & 0x71L) != 0) {
                if (user != null) {
                    userBlocked = user.isBlocked();
                }
                if (userBlocked) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // The background choice depends only on the blocked flag, so it runs when bit 0x1,
                // 0x10 or 0x40 is set.
                if ((dirtyFlags & 0x51L) != 0) {
                    if (userBlocked) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                    // read isBlocked ? (@drawable/button_block_unblock_selector) : (@drawable/button_follow_unfollow_selector)
                    buttonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.btnMemberFollowed.getContext(),
                            (userBlocked) ? (R.drawable.button_block_unblock_selector) : (R.drawable.button_follow_unfollow_selector));
                }
            }
            // Re-registering slot 1 on every pass keeps the observer on the current user's
            // processing field. For example, true gives a disabled button, while a null field or
            // null value unboxes to false and leaves it enabled.
            if ((dirtyFlags & 0x43L) != 0) {
                if (user != null) {
                    userProcessing = user.processing;
                }
                updateRegistration(1, userProcessing);
                // read safeUnbox(!safeUnbox(user.processing.get()))
                buttonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(
                        !androidx.databinding.ViewDataBinding.safeUnbox((userProcessing != null) ? (userProcessing.get()) : (null))));
            }
            // isFollowing feeds the button's selected state below.
            if ((dirtyFlags & 0x61L) != 0) {
                if (user != null) {
                    userFollowing = user.isFollowing();
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    if (userFollowing) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // userId stays 0 when the user is null, which matters for the comparison below.
            if ((dirtyFlags & 0x45L) != 0 && user != null) {
                userId = user.getId();
            }
        }
        // Examples: user id 7 with a null myUserId unboxes to 0, so 7 != 0 and the button is
        // VISIBLE; a user whose id equals myUserId, or a null user with a null myUserId (0 == 0),
        // gives GONE.
        if ((dirtyFlags & 0x45L) != 0) {
                // read user.getId() != safeUnbox(myUserId)
                notMyUser = (userId) != (androidx.databinding.ViewDataBinding.safeUnbox(myUserId));
                if (notMyUser) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // read user.getId() != safeUnbox(myUserId) ? (VISIBLE) : (GONE)
                followButtonVisibility = ((notMyUser) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs only when bit 0x80 was set this pass, meaning the user is not blocked, so
        // followText is left null for blocked users.
        if ((dirtyFlags & 0x80L) != 0) {
                if (user != null) {
                    userFollowing = user.isFollowing();
                }
                if (userFollowing) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                // read isFollowing ? (@string/unfollow) : (@string/follow)
                followText = this.btnMemberFollowed.getResources().getString((userFollowing) ? (R.string.unfollow) : (R.string.follow));
        }
        // A blocked user shows the unblock label; otherwise the follow or unfollow text from the
        // previous step is used.
        if ((dirtyFlags & 0x71L) != 0) {
                // read isBlocked ? (@string/unblock) : (follow text)
                buttonText = ((userBlocked) ? (this.btnMemberFollowed.getResources().getString(R.string.unblock)) : (followText));
        }

        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnMemberFollowed, buttonBackground);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.btnMemberFollowed.setEnabled(buttonEnabled);
        }
        // Listeners and fonts are applied only on a full rebind, not on data changes, because only
        // invalidateAll sets 0x40.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnMemberFollowed.setOnClickListener(mCallback27);
            london.secondscreen.binding.FontBinding.setFont(this.btnMemberFollowed, this.btnMemberFollowed.getResources().getString(R.string.brandable_font_light));
            this.imgMemberPhoto.setOnClickListener(mCallback26);
            this.mboundView0.setOnClickListener(mCallback25);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView5, this.mboundView5.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.txtMemberFullname, this.txtMemberFullname.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.txtMemberUsername, this.txtMemberUsername.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x71L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnMemberFollowed, buttonText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.btnMemberFollowed.setVisibility(followButtonVisibility);
        }
        // The selected state tracks isFollowing and is refreshed when the user or property id 16
        // changes.
        if ((dirtyFlags & 0x61L) != 0) {
            this.btnMemberFollowed.setSelected(userFollowing);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The photo string is passed on even when it is null, so the image binding receives a
            // null user's state as well.
            london.secondscreen.binding.ImageBinding.loadUserImage(this.imgMemberPhoto, userPhotoImage);
            this.imgVerified.setVisibility(verifiedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userTextProperties);
            this.mboundView5.setVisibility(textPropertiesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMemberFullname, userFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMemberUsername, userUserNameJavaLangString);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // user
        london.secondscreen.model.User user = mUser;
        // click
        london.secondscreen.ui.users.UsersAdapter.OnClickListener click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // user and click are copied into locals once per click; a null handler makes the click do
        // nothing, while a null user is passed on unchanged.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {
                    click.onUserClick(user);
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {
                    click.onPhotoClick(user);
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {
                    click.onFollowClick(user);
                }
                break;
            }
        }
    }
}

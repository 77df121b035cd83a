package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;

/**
 * Shows one "@" mention suggestion: the user's round photo, full name and "@" + user name. The
 * adapter keeps this binding in the root view's plain tag, which is free because the binding
 * itself is stored under R.id.dataBinding. Dirty bits: 0x1 user (set by setUser and by the
 * observed User), 0x2 full refresh.
 */
public class UsersAutocompleteItemBindingImpl extends UsersAutocompleteItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public UsersAutocompleteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UsersAutocompleteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 holds the User passed to setUser.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone also rebinds the user views, because their mask 0x3 includes it.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 39 is the id of user. Other ids return false.
        if (39 == variableId) {
            setUser((london.secondscreen.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable london.secondscreen.model.User User) {
        // Registers the new user in slot 0; the previous user stops being observed.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((london.secondscreen.model.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(london.secondscreen.model.User User, int fieldId) {
        // Only a whole-object change (id 0) marks the row dirty; none of the shown values is
        // @Bindable.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        london.secondscreen.model.User user = mUser;
        // user.photoImage
        java.lang.String userPhotoImage = null;
        // user.fullName
        java.lang.String userFullName = null;
        // user.userName
        java.lang.String userUserName = null;
        // ("@") + (user.userName)
        java.lang.String javaLangStringUserUserName = null;

        // 0x3 = user (0x1) | full (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.photoImage
                    userPhotoImage = user.getPhotoImage();
                    // read user.fullName
                    userFullName = user.getFullName();
                    // read user.userName
                    userUserName = user.getUserName();
                }


                // read ("@") + (user.userName); with no user this gives "@null", as the generated
                // string concatenation does, but the row is never shown without a user.
                javaLangStringUserUserName = ("@") + (userUserName);
        }
        // Fonts depend on no variable, so they are applied only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            FontBinding.setFont(this.mboundView2, this.mboundView2.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.mboundView3, this.mboundView3.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBinding.loadUserImage(this.mboundView1, userPhotoImage);
            TextViewBindingAdapter.setText(this.mboundView2, userFullName);
            TextViewBindingAdapter.setText(this.mboundView3, javaLangStringUserUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}

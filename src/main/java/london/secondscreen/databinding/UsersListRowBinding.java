/*
 * Abstract data-binding class for one row of the users list. It keeps the row's five views as
 * final fields, and its three bindable variables sit in protected fields. The setters are
 * abstract, and the getters return the protected fields as they stand, which are null until
 * assigned. Every static factory ends in ViewDataBinding with R.layout.users_list_row. The
 * variants without a component pass DataBindingUtil.getDefaultComponent(), and the deprecated ones
 * take the component explicitly.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.model.User;
import london.secondscreen.ui.users.UsersAdapter;

/**
 * Binding base for one users_list_row: photo, verified badge, names and the follow button. The
 * row's user, the signed-in user's id and the click listener are its variables.
 */
public abstract class UsersListRowBinding extends ViewDataBinding {
    /**
     * The constructor sets each view once and the fields are final, so a binding always refers to
     * the same views of its inflated row.
     */
    @NonNull
    public final Button btnMemberFollowed;

    @NonNull
    public final ImageView imgMemberPhoto;

    @NonNull
    public final ImageView imgVerified;

    @NonNull
    public final TextView txtMemberFullname;

    @NonNull
    public final TextView txtMemberUsername;

    @Bindable
    protected User mUser;

    /**
     * The follow button is hidden on the row whose user has this id.
     */
    @Bindable
    protected Long mMyUserId;

    @Bindable
    protected UsersAdapter.OnClickListener mClick;

    /**
     * Protected, so outside this package only a subclass can call it; other callers go through the
     * static inflate and bind methods.
     */
    protected UsersListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnMemberFollowed
        , ImageView imgMemberPhoto
        , ImageView imgVerified
        , TextView txtMemberFullname
        , TextView txtMemberUsername
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMemberFollowed = btnMemberFollowed;
        this.imgMemberPhoto = imgMemberPhoto;
        this.imgVerified = imgVerified;
        this.txtMemberFullname = txtMemberFullname;
        this.txtMemberUsername = txtMemberUsername;
    }

    /**
     * Abstract: the concrete binding decides how the user reaches the views, while getUser only
     * returns mUser.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    public abstract void setMyUserId(@Nullable Long myUserId);

    @Nullable
    public Long getMyUserId() {
        return mMyUserId;
    }

    public abstract void setClick(@Nullable UsersAdapter.OnClickListener click);

    @Nullable
    public UsersAdapter.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Root supplies the layout params, and attachToRoot decides whether the row is also added to
     * it, as with LayoutInflater.
     */
    @NonNull
    public static UsersListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UsersListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UsersListRowBinding>inflateInternal(inflater, R.layout.users_list_row, root, attachToRoot, component);
    }

    /**
     * No parent: the row is inflated with a null root and not attached, so the caller must add it
     * to a parent.
     */
    @NonNull
    public static UsersListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UsersListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<UsersListRowBinding>inflateInternal(inflater, R.layout.users_list_row, null, false, component);
    }

    /**
     * Wraps a view already inflated from users_list_row rather than inflating a new one.
     */
    public static UsersListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UsersListRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, hence the cast to this type.
        return (UsersListRowBinding)bind(component, view, R.layout.users_list_row);
    }
}

/*
 * Declares the binding type for the activity_user_profile layout. It exposes that layout's views
 * as final fields, holds four bindable variables (userInfo, myUser, user, click) and offers static
 * factories that build an instance. The protected constructor fills the view fields once and
 * passes the binding component, the root and the count of observed fields up to ViewDataBinding.
 * The setters are abstract, so ActivityUserProfileBindingImpl decides how a new value marks state
 * dirty and schedules a rebind, while the getters only return the stored fields. Each factory ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.activity_user_profile, and the
 * overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import london.secondscreen.R;
import london.secondscreen.model.User;
import london.secondscreen.ui.users.UserProfileClickListener;

public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  /**
   * View references are assigned only in the constructor and are final, so a binding instance
   * stays tied to the one view tree it was built from.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnEditCover;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final Button btnUserFollowers;

  @NonNull
  public final Button btnUserFollowing;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final ImageView profileBg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView txtBio;

  @NonNull
  public final TextView txtUserCity;

  @NonNull
  public final TextView txtUsername;

  /**
   * Backing fields for the bindable variables. They are protected so the subclass setters can
   * write them, and the getters below read them back.
   */
  @Bindable
  protected String mUserInfo;

  @Bindable
  protected User mMyUser;

  @Bindable
  protected User mUser;

  @Bindable
  protected UserProfileClickListener mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for
   * updateRegistration. ActivityUserProfileBindingImpl passes 3, for myUser, user and
   * user.processing.
   */
  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button btnChat, Button btnEditCover, Button btnFollow,
      Button btnUserFollowers, Button btnUserFollowing, FrameLayout contentFrame,
      LinearLayout headerContainer, ImageView imgUserPhoto, ImageView imgVerified,
      ImageView profileBg, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView txtBio,
      TextView txtUserCity, TextView txtUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnChat = btnChat;
    this.btnEditCover = btnEditCover;
    this.btnFollow = btnFollow;
    this.btnUserFollowers = btnUserFollowers;
    this.btnUserFollowing = btnUserFollowing;
    this.contentFrame = contentFrame;
    this.headerContainer = headerContainer;
    this.imgUserPhoto = imgUserPhoto;
    this.imgVerified = imgVerified;
    this.profileBg = profileBg;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.txtBio = txtBio;
    this.txtUserCity = txtUserCity;
    this.txtUsername = txtUsername;
  }

  /**
   * The getter below returns the last value given to the setter, which may not be on screen yet
   * because views update only when the bindings next execute.
   */
  public abstract void setUserInfo(@Nullable String userInfo);

  @Nullable
  public String getUserInfo() {
    return mUserInfo;
  }

  public abstract void setMyUser(@Nullable User myUser);

  @Nullable
  public User getMyUser() {
    return mMyUser;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setClick(@Nullable UserProfileClickListener click);

  @Nullable
  public UserProfileClickListener getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters for the top element, and the caller must add the view itself.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to ViewDataBinding and reaches any binding adapters that need one.
   * null is allowed.
   */
  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the top element gets layout parameters only once
   * a container adds it.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from activity_user_profile instead of inflating a
   * new one.
   */
  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding, so the result is cast to this type.
    return (ActivityUserProfileBinding)bind(component, view, R.layout.activity_user_profile);
  }
}

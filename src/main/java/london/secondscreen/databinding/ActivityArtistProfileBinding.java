/*
 * Exposes typed references to the views of the activity_artist_profile layout, plus an Artist
 * binding variable. The static inflate and bind factories all route to ViewDataBinding, which
 * builds the concrete subclass for that layout id. Callers inflate or bind, then pass an Artist to
 * setArtist; its implementation stores the Artist in mArtist and schedules a rebind.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

import london.secondscreen.R;
import london.secondscreen.model.Artist;
import london.secondscreen.widgets.SquareRelativeLayout;

public abstract class ActivityArtistProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView bio;

  @NonNull
  public final Button book;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final ImageButton facebook;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SquareRelativeLayout imageContainer;

  @NonNull
  public final ImageButton instagram;

  @NonNull
  public final TextView name;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton twitter;

  @NonNull
  public final ImageButton youtube;

  /**
   * Holds the last Artist given to setArtist, and getArtist returns it, so it is null until one is
   * set.
   */
  @Bindable
  protected Artist mArtist;

  /**
   * The subclass passes in each view after mapping the layout's views. The fields are final, so
   * they never change after construction.
   */
  protected ActivityArtistProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView bio, Button book, LinearLayout buttonsContainer,
      LinearLayout contentFrame, ImageButton facebook, ImageView image,
      SquareRelativeLayout imageContainer, ImageButton instagram, TextView name, Toolbar toolbar,
      ImageButton twitter, ImageButton youtube) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bio = bio;
    this.book = book;
    this.buttonsContainer = buttonsContainer;
    this.contentFrame = contentFrame;
    this.facebook = facebook;
    this.image = image;
    this.imageContainer = imageContainer;
    this.instagram = instagram;
    this.name = name;
    this.toolbar = toolbar;
    this.twitter = twitter;
    this.youtube = youtube;
  }

  /**
   * Implementations store the artist and mark bindings dirty; the views are updated later, when
   * the pending bindings run.
   */
  public abstract void setArtist(@Nullable Artist artist);

  @Nullable
  public Artist getArtist() {
    return mArtist;
  }

  /**
   * Uses the default binding component. With attachToRoot false the inflated root is returned
   * unattached, and root only supplies layout parameters.
   */
  @NonNull
  public static ActivityArtistProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use appropriate binding method such as inflate(LayoutInflater) or bind(View).
   */
  @NonNull
  @Deprecated
  public static ActivityArtistProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding class is created for the inflated views.
    return ViewDataBinding.<ActivityArtistProfileBinding>inflateInternal(inflater, R.layout.activity_artist_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArtistProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use appropriate binding method such as inflate(LayoutInflater) or bind(View).
   */
  @NonNull
  @Deprecated
  public static ActivityArtistProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityArtistProfileBinding>inflateInternal(inflater, R.layout.activity_artist_profile, null, false, component);
  }

  @NonNull
  public static ActivityArtistProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use appropriate binding method such as inflate(LayoutInflater) or bind(View).
   */
  @NonNull
  @Deprecated
  public static ActivityArtistProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already-inflated view, and the cast assumes that view came from
    // activity_artist_profile.
    return (ActivityArtistProfileBinding) bind(component, view, R.layout.activity_artist_profile);
  }
}

/*
 * Keeps one song row in step with its Song and click listener. Setters record which input changed
 * as a bit in mDirtyFlags and request a rebind, and executeBindings later reads the mask once and
 * updates only the affected views. Bit 0x1 marks the song, 0x2 the listener and 0x4 a full refresh
 * that also installs click listeners, fonts and the click animation. Clicks on the row and the
 * like icon arrive through _internalCallbackOnClick with ids 1 and 2, which read the current song
 * and listener at click time, so a listener change needs no view update.
 */
package london.secondscreen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.AnimationBinding;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;
import london.secondscreen.generated.callback.OnClickListener;
import london.secondscreen.model.Song;
import london.secondscreen.ui.events.VotesAdapter;

public class SongsItemRowBindingImpl extends SongsItemRowBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_like_vote, 6);
  }

  @NonNull
  private final LinearLayout rowLayout;

  @NonNull
  private final ImageView photo;

  @NonNull
  private final TextView subtitle;

  @NonNull
  private final ImageView likeIcon;

  private final OnClickListener rowClickCallback;

  private final OnClickListener likeClickCallback;

  /**
   * Starts with every bit set; the constructor narrows it to 0x4 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public SongsItemRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: 0 to 5 are filled from tagged views and 6 from the view whose id sViewsWithIds
    // maps to it, img_like_vote.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SongsItemRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.rowLayout = (LinearLayout) bindings[0];
    // Each tag is cleared once its view has a slot, leaving only the root tagged by setRootTag.
    this.rowLayout.setTag(null);
    this.photo = (ImageView) bindings[1];
    this.photo.setTag(null);
    this.subtitle = (TextView) bindings[3];
    this.subtitle.setTag(null);
    this.likeIcon = (ImageView) bindings[5];
    this.likeIcon.setTag(null);
    this.name.setTag(null);
    this.percent.setTag(null);
    setRootTag(root);
    // listeners
    this.rowClickCallback = new OnClickListener(this, 1);
    this.likeClickCallback = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x4 is needed, because the song views test mask 0x5, so a full refresh redraws them
        // even without the song bit.
        mDirtyFlags = 0x4L;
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
    // 33 is the "song" variable id, 5 the "click" variable id
    if (33 == variableId) {
      setSong((Song) variable);
    }
    else if (5 == variableId) {
      setClick((VotesAdapter.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSong(@Nullable Song Song) {
    this.mSong = Song;
    synchronized(this) {
      // Song views rebind for mask 0x5. For example, a song set after the first pass leaves only
      // 0x1, and 0x1 & 0x4 is 0, so fonts and listeners are not applied again.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  public void setClick(@Nullable VotesAdapter.OnClickListener Click) {
    this.mClick = Click;
    synchronized(this) {
      // executeBindings never tests 0x2 (0x2 & 0x5 and 0x2 & 0x4 are both 0), so a listener change
      // leaves the views alone and the new listener is picked up on the next click.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the lock, so a setter running during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String songTitle = null;
    boolean songLiked = false;
    String songSubTitle = null;
    String songPhotoImage = null;
    VotesAdapter.OnClickListener click = mClick;
    Song song = mSong;
    Drawable likeIconDrawable = null;

    if ((dirtyFlags & 0x5L) != 0) {


      // A null song leaves the title, subtitle and photo URL null and liked false, which selects
      // the _w like drawable.
      if (song != null) {
        // read song.title
        songTitle = song.getTitle();
        // read song.liked
        songLiked = song.isLiked();
        // read song.photoImage
        songPhotoImage = song.getPhotoImage();
        // read song.subTitle
        songSubTitle = song.getSubTitle();
      }
      if((dirtyFlags & 0x5L) != 0) {
        if(songLiked) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }


      if (songLiked) {
      likeIconDrawable = AppCompatResources.getDrawable(likeIcon.getContext(), R.drawable.ic_like_24dp_a);
      } else {
      likeIconDrawable = AppCompatResources.getDrawable(likeIcon.getContext(), R.drawable.ic_like_24dp_w);
      }
    }
    // Runs on the first pass and after invalidateAll only; none of these values depends on a
    // variable.
    if ((dirtyFlags & 0x4L) != 0) {
      this.rowLayout.setOnClickListener(rowClickCallback);
      FontBinding.setFont(this.subtitle, subtitle.getResources().getString(R.string.brandable_font_light));
      this.likeIcon.setOnClickListener(likeClickCallback);
      AnimationBinding.setClickAnimation(this.likeIcon, likeIcon.getResources().getString(R.string.button_anim_bubble));
      FontBinding.setFont(this.name, name.getResources().getString(R.string.brandable_font_light));
      FontBinding.setFont(this.percent, percent.getResources().getString(R.string.brandable_font_light));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // The photo is loaded with no placeholder drawable.
      ImageBinding.loadImage(this.photo, songPhotoImage, (Drawable) null);
      TextViewBindingAdapter.setText(this.subtitle, songSubTitle);
      ImageViewBindingAdapter.setImageDrawable(this.likeIcon, likeIconDrawable);
      TextViewBindingAdapter.setText(this.name, songTitle);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Both ids read mSong and mClick when the click happens. Nothing is called while no listener
    // is set, and a null song is passed through as is.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // song
        Song song = mSong;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        VotesAdapter.OnClickListener click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.onLikeClick(song);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // song
        Song song = mSong;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        VotesAdapter.OnClickListener click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.onLikeClick(song);
        }
        break;
      }
    }
  }
}

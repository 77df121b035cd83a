/*
 * Declares the typed handle for the songs_item_row layout, exposing three of its views
 * (imgLikeVote, name, percent) as final fields and holding a Song and a
 * VotesAdapter.OnClickListener as bindable variables. Every static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.songs_item_row. Each then casts the
 * result to this type, which holds because that layout yields the subclass implementing the
 * abstract setters. Callers set the song and listener after inflating; the getters return the last
 * value set, null before that.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.model.Song;
import london.secondscreen.ui.events.VotesAdapter;

public abstract class SongsItemRowBinding extends ViewDataBinding {
  @NonNull
  public final View imgLikeVote;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView percent;

  @Bindable
  protected Song mSong;

  @Bindable
  protected VotesAdapter.OnClickListener mClick;

  protected SongsItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View imgLikeVote, TextView name, TextView percent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLikeVote = imgLikeVote;
    this.name = name;
    this.percent = percent;
  }

  /**
   * Implemented by the subclass, which also marks the song as changed and requests a rebind;
   * assigning mSong directly would skip both.
   */
  public abstract void setSong(@Nullable Song song);

  @Nullable
  public Song getSong() {
    return mSong;
  }

  public abstract void setClick(@Nullable VotesAdapter.OnClickListener click);

  @Nullable
  public VotesAdapter.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component; root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static SongsItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongsItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SongsItemRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.songs_item_row, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so no container layout params are applied to the root view.
   */
  @NonNull
  public static SongsItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongsItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SongsItemRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.songs_item_row, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from songs_item_row instead of inflating a new one.
   */
  public static SongsItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SongsItemRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (SongsItemRowBinding)bind(bindingComponent, view, R.layout.songs_item_row);
  }
}

/*
 * Declares the typed view holder for the playlist layout: three public view fields, filled by a
 * subclass constructor, and static inflate and bind entry points that all use
 * R.layout.fragment_playlist. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which do the work through inflateInternal or bind.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import london.secondscreen.R;

public abstract class FragmentPlaylistBinding extends androidx.databinding.ViewDataBinding {
  public final TextView errorMessage;

  public final androidx.cardview.widget.CardView playbackError;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMessage,
      androidx.cardview.widget.CardView playbackError,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    // _localFieldCount is the number of observable slots the subclass tracks; the fields are
    // assigned after super so they hold the views cast by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.playbackError = playbackError;
    this.recyclerView = recyclerView;
  }

  public static FragmentPlaylistBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaylistBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return (FragmentPlaylistBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playlist, root, attachToRoot, component);
  }

  public static FragmentPlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaylistBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated root has no parent and no parent layout
    // parameters.
    return (FragmentPlaylistBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playlist, null, false, component);
  }

  public static FragmentPlaylistBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaylistBinding bind(View view, Object component) {
    // Binds a view that is already inflated. The cast fails if that view belongs to a layout whose
    // binding is a different type.
    return (FragmentPlaylistBinding)bind(component, view, R.layout.fragment_playlist);
  }
}

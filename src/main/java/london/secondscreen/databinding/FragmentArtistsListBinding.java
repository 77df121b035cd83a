/*
 * Base type for the artists list screen binding: it holds the RecyclerView from
 * fragment_artists_list and the bindable view model, and leaves setViewModel to the concrete
 * subclass. Each static inflate and bind overload ends in inflateInternal or bind with that same
 * layout id. The shorter forms pass DataBindingUtil.getDefaultComponent() as the binding
 * component.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.R;
import london.secondscreen.viewmodel.artists.ArtistsFragmentViewModel;

public abstract class FragmentArtistsListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Written only through setViewModel; getViewModel returns null until one is set.
     */
    @Bindable
    protected ArtistsFragmentViewModel mViewModel;

    /**
     * _localFieldCount is the number of observer slots; FragmentArtistsListBindingImpl passes 1.
     */
    protected FragmentArtistsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable ArtistsFragmentViewModel ViewModel);
    @Nullable
    public ArtistsFragmentViewModel getViewModel() {
      return mViewModel;
    }

  @NonNull
  public static FragmentArtistsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentArtistsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentArtistsListBinding)inflateInternal(inflater, R.layout.fragment_artists_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentArtistsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentArtistsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent is given and the view is not attached, so the caller must add the returned root
    // itself.
    return (FragmentArtistsListBinding)inflateInternal(inflater, R.layout.fragment_artists_list, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentArtistsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentArtistsListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must belong to fragment_artists_list, because bind is asked with that layout id and
    // the result is cast to this type.
    return (FragmentArtistsListBinding)bind(bindingComponent, view, R.layout.fragment_artists_list);
  }
}

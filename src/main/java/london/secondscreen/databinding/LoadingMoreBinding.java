/*
 * Holds the typed handles for the loading_more layout: a text view and a progress bar fixed at
 * construction, plus one bindable ObservableField of Boolean. Its setter is abstract and
 * implemented by LoadingMoreBindingImpl. The static inflate and bind methods delegate to
 * ViewDataBinding with the loading_more layout id, and the short overloads supply
 * DataBindingUtil's default component.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class LoadingMoreBinding extends androidx.databinding.ViewDataBinding {

  public final android.widget.TextView loadMoreComments;

  public final android.widget.ProgressBar progressBar;

  /**
   * Held as an observable so the subclass can react when the wrapped value changes, not only when
   * the field itself is replaced.
   */
  @Bindable
  protected androidx.databinding.ObservableField<java.lang.Boolean> mLoading;

  public androidx.databinding.ObservableField<java.lang.Boolean> getLoading() {
    return mLoading;
  }

  public abstract void setLoading(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> l);

  /**
   * localFieldCount sizes the base class's table of observed fields, and LoadingMoreBindingImpl
   * passes 1 for the loading field.
   */
  protected LoadingMoreBinding(Object bindingComponent, View root, int localFieldCount,
                             android.widget.TextView loadMoreComments,
                             android.widget.ProgressBar progressBar) {
                             super(bindingComponent, root, localFieldCount);
                             this.loadMoreComments = loadMoreComments;
                             this.progressBar = progressBar;
  }

  
    /**
     * Goes through the four-argument overload with the default component. attachToRoot decides
     * whether the new layout is added to root.
     */
    @NonNull
    public static LoadingMoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return  inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingMoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LoadingMoreBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, london.secondscreen.R.layout.loading_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoadingMoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    @Deprecated
    public static LoadingMoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LoadingMoreBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, london.secondscreen.R.layout.loading_more, null, false, bindingComponent);
    }
    /**
     * Expects a view inflated from loading_more and uses the default component.
     */
    @NonNull
    public static LoadingMoreBinding bind(@NonNull android.view.View view) {
        return  bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingMoreBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (LoadingMoreBinding)bind(bindingComponent, view, london.secondscreen.R.layout.loading_more);
    }
  

  
}

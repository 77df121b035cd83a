/*
 * Binds the notifications layout to a NotificationsFragmentViewModel: the root SwipeRefreshLayout
 * shows its spinner while mIsLoading is true, and a pull to refresh calls the view model's
 * fetch(true). Setters and the mIsLoading observer set bits in mDirtyFlags (0x1 for mIsLoading,
 * 0x2 for a new view model, 0x4 for a full refresh) and request a rebind, and executeBindings
 * consumes them. The refresh listener is attached only on a full refresh, while the refreshing
 * state follows every change.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import london.secondscreen.R;
import london.secondscreen.generated.callback.OnRefreshListener;
import london.secondscreen.viewmodel.notifications.NotificationsFragmentViewModel;

public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding implements OnRefreshListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static  {
    // The RecyclerView goes to slot 1; the root is slot 0.
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  // views
  @NonNull
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;

  // listeners
  private final SwipeRefreshLayout.OnRefreshListener mCallback40;

  public FragmentNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 bound views, slots 0 and 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentNotificationsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field: mIsLoading at slot 0.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback40 = new OnRefreshListener(this, 1);
    // Bit 0x4 falls within 0x7, so the first pass both reads mIsLoading and attaches the listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (42 == variableId) {
      setViewModel((NotificationsFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NotificationsFragmentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 makes the next pass re-read and re-register mIsLoading from the new view model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelMIsLoading(
      ObservableField<Boolean> ViewModelMIsLoading, int fieldId) {
    // Only fieldId 0 is treated as a change; true asks the base class to rebind.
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
      // Cleared under the lock so changes during binding set bits for the next pass.
      mDirtyFlags = 0;
    }
    boolean viewModelMIsLoadingGet = false;
    london.secondscreen.viewmodel.notifications.NotificationsFragmentViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsLoading = null;
    java.lang.Boolean viewModelMIsLoadingGetViewModelMIsLoadingGetBoolean = null;

    // One mask, 0x7, covers all three bits, so mIsLoading is re-read whenever anything changed.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.mIsLoading
          viewModelMIsLoading = viewModel.mIsLoading;
        }
        // Registers even when null, so the observer of a previous view model's field is replaced.
        updateRegistration(0, viewModelMIsLoading);


        if (viewModelMIsLoading != null) {
          // read viewModel.mIsLoading.get()
          viewModelMIsLoadingGetViewModelMIsLoadingGetBoolean = viewModelMIsLoading.get();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mIsLoading.get())
        viewModelMIsLoadingGet = ViewDataBinding.safeUnbox(viewModelMIsLoadingGetViewModelMIsLoadingGetBoolean);
    }
    // Attached only on a full refresh, since mCallback40 itself never changes.
    if ((dirtyFlags & 0x4L) != 0) {

      this.mboundView0.setOnRefreshListener(this.mCallback40);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.mboundView0.setRefreshing(viewModelMIsLoadingGet);
    }
  }

  /**
   * Reads mViewModel once into a local, so the null check and the call use the same reference;
   * with no view model the pull does nothing.
   */
  @Override
  public final void _internalCallbackOnRefresh(int sourceId) {
    // localize variables for thread safety
    // viewModel
    NotificationsFragmentViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.fetch(true);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a SwipeRefreshLayout root to a MapFragmentViewModel. The view model's mIsLoading
 * ObservableField<Boolean> drives the refreshing spinner, and a pull-to-refresh gesture calls
 * loadMaps on the view model. Dirty bits guarded by this object's lock record whether the loading
 * field, the view model or everything changed. setViewModel, invalidateAll and the field callback
 * set those bits and request a rebind; executeBindings takes and clears them before updating the
 * view.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.generated.callback.OnRefreshListener;
import london.secondscreen.viewmodel.sitemap.MapFragmentViewModel;

public class FragmentMapsBindingImpl extends FragmentMapsBinding  implements london.secondscreen.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The RecyclerView has no binding expression, so it is found by id into slot 1; the root
        // SwipeRefreshLayout fills slot 0.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    // listeners
    private OnRefreshListener mCallback55;

    public FragmentMapsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMapsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used as updateRegistration(0, ...) for mIsLoading.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new OnRefreshListener(this, 1);
        // Runs after mCallback55 exists, because the first pass attaches it as the refresh
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers a full pass, since both view-applying masks (0x4 and 0x7)
                // include it.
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
        // 42 is the only accepted id; any other id returns false without changing state.
        if (42 == variableId) {
            setViewModel((MapFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MapFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x7, so the next pass re-reads mIsLoading from the new
            // view model and moves the slot-0 registration to it.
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
    private boolean onChangeViewModelMIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsLoading, int fieldId) {
        // Only fieldId 0, a whole-value change, sets bit 0x1; any other id is ignored and returns
        // false.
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
            // Taking and clearing the flags under the lock lets changes made during the pass set
            // new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelMIsLoadingGet = null;
        london.secondscreen.viewmodel.sitemap.MapFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsLoading = null;
        boolean viewModelMIsLoadingGetViewModelMIsLoadingGetBooleanFalseJavaLangBooleanFalse = false;

        // 0x7 is all three bits, so any change re-reads mIsLoading and re-applies the refreshing
        // state.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mIsLoading
                        viewModelMIsLoading = viewModel.mIsLoading;
                    }
                    // Registers slot 0 on the current field, or unregisters it when the view model
                    // or the field is null.
                    updateRegistration(0, viewModelMIsLoading);


                    if (viewModelMIsLoading != null) {
                        // read viewModel.mIsLoading.get()
                        viewModelMIsLoadingGet = viewModelMIsLoading.get();
                    }


                    // unbox viewModel.mIsLoading.get(), null counts as false
                    viewModelMIsLoadingGetViewModelMIsLoadingGetBooleanFalseJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsLoadingGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full pass; the listener reaches loadMaps through
            // _internalCallbackOnRefresh.
            this.mboundView0.setOnRefreshListener(mCallback55);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: mIsLoading holding true shows the spinner, while false or null hides it;
            // with no view model, false is passed.
            this.mboundView0.setRefreshing(viewModelMIsLoadingGetViewModelMIsLoadingGetBooleanFalseJavaLangBooleanFalse);
        }
    }
    // callback impls
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel
        london.secondscreen.viewmodel.sitemap.MapFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because only one refresh callback exists; with no view model,
        // the gesture calls nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.loadMaps();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mIsLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

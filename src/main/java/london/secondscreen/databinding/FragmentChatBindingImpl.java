package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;

/**
 * The swipe layout's refreshing state follows viewModel.mLoading, a LiveData: it is observed only
 * while the lifecycle owner given to setLifecycleOwner is started. A pull-to-refresh calls
 * viewModel.fetch(true).
 */
public class FragmentChatBindingImpl extends FragmentChatBinding implements london.secondscreen.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only recycler_view has an index here (1). The root takes index 0, so mapBindings is
        // sized 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    // listeners
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback101;

    public FragmentChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: slot 0 watches the viewModel.mLoading LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback101 = new london.secondscreen.generated.callback.OnRefreshListener(this, 1);
        // Schedules the first bind. Only that full pass attaches the refresh listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 is only ever set here, and it gates the
                // one-time listener setup. The 0x7 mask in executeBindings still rereads
                // everything.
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
        // 42 is the id of the viewModel variable. Any other id returns false so the caller knows
        // it was not used.
        if (42 == variableId) {
            setViewModel((london.secondscreen.ui.im.viewmodel.ChatsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable london.secondscreen.ui.im.viewmodel.ChatsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a replaced view model, which forces mLoading to be reread and
            // re-registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMLoading, int fieldId) {
        // A LiveData reports a new value with change id 0.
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
            // Flags are copied and cleared under the lock. A change that arrives during this pass
            // sets new bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMLoadingGetValue = false;
        london.secondscreen.ui.im.viewmodel.ChatsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelMLoadingGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mLoading
                    viewModelMLoading = viewModel.mLoading;
                }
                // Re-registering each pass moves the observer to the current LiveData. Passing
                // null stops observing the old one.
                updateLiveDataRegistration(0, viewModelMLoading);


                if (viewModelMLoading != null) {
                    // read viewModel.mLoading.getValue()
                    viewModelMLoadingGetValue1 = viewModelMLoading.getValue();
                }


                // read safeUnbox(viewModel.mLoading.getValue()); a LiveData never set gives false.
                viewModelMLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMLoadingGetValue1);
        }
        // Set only on a full invalidation. The listener does not depend on the view model, so
        // swapping models does not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnRefreshListener(mCallback101);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setRefreshing(viewModelMLoadingGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel
        london.secondscreen.ui.im.viewmodel.ChatsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A pull with no view model set triggers nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.fetch(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Keeps the fragment_votes SwipeRefreshLayout in step with the view model. A call to setViewModel
 * or a change to viewModel.mIsLoading sets bits in mDirtyFlags and requests a rebind, and
 * executeBindings later copies and clears those bits and applies them to the views. The first
 * pass, flagged 0x4 by invalidateAll, also installs the refresh listener, and a swipe comes back
 * through _internalCallbackOnRefresh to ask the view model to fetch. mIsLoading is watched as
 * local field 0 through updateRegistration, so onFieldChange hears when it changes. Every read and
 * write of the flags happens under the instance lock.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;

public class FragmentVotesBindingImpl extends FragmentVotesBinding implements london.secondscreen.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root takes slot 0, and only the recycler view has an id to map, so it takes slot 1,
        // matching the index the constructor reads from bindings.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    // listeners
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback98;

    public FragmentVotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are requested, one for the root SwipeRefreshLayout and one for the recycler
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentVotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, viewModel.mIsLoading, tracked as local field 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback98 = new london.secondscreen.generated.callback.OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, but the 0x7 mask in executeBindings
                // contains 0x4, so this first pass still re-reads the loading state.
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
        // 42 is the same id that setViewModel sends to notifyPropertyChanged. Any other id leaves
        // the binding untouched and returns false.
        if (42 == variableId) {
            setViewModel((london.secondscreen.viewmodel.events.VotesFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable london.secondscreen.viewmodel.events.VotesFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model as replaced, which forces the next pass to re-read
            // mIsLoading and register the new field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableField registered in executeBindings. No other
                // local ids are observed.
                return onChangeViewModelMIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsLoading, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true makes the base class schedule a
        // rebind.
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
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMIsLoadingGet = false;
        london.secondscreen.viewmodel.events.VotesFragmentViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelMIsLoading = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsLoading1 = null;

        // 0x7 covers all three flags, so a new view model, a changed mIsLoading or the first pass
        // each re-read the loading state.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mIsLoading
                    viewModelMIsLoading1 = viewModel.mIsLoading;
                }
                // This runs even when the field is null, so the previous view model's field stops
                // being observed when the model is replaced or cleared.
                updateRegistration(0, viewModelMIsLoading1);


                // If the view model, its field or the value is null, the Boolean stays null and
                // safeUnbox gives false, which turns refreshing off.
                if (viewModelMIsLoading1 != null) {
                    // read viewModel.mIsLoading.get()
                    viewModelMIsLoading = viewModelMIsLoading1.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mIsLoading.get())
                viewModelMIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsLoading);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on the first pass. The listener object lasts as long as the binding, so
            // later passes need not set it again.
            this.mboundView0.setOnRefreshListener(mCallback98);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setRefreshing(viewModelMIsLoadingGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel
        london.secondscreen.viewmodel.events.VotesFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The field was copied into a local, so the null check and the call both see the same view
        // model.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The pull-to-refresh path passes true. With no view model the swipe does nothing
            // here.
            viewModel.fetch(true);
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

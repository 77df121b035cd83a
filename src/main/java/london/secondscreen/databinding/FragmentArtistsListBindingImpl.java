/*
 * Links the artists list screen to an ArtistsFragmentViewModel: the root SwipeRefreshLayout shows
 * its spinner while the view model's mIsLoading holds true, and a pull gesture calls fetch(true).
 * setViewModel and changes to the observed mIsLoading field set bits in mDirtyFlags.
 * executeBindings consumes those bits, moves the observer onto the mIsLoading field of the current
 * view model and updates the refreshing state. The refresh listener is attached only on a full
 * refresh.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;

public class FragmentArtistsListBindingImpl extends FragmentArtistsListBinding implements london.secondscreen.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The RecyclerView is located by id into slot 1; slot 0 is the root SwipeRefreshLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    /**
     * Bits are 0x1 for mIsLoading changed, 0x2 for viewModel set and 0x4 for full refresh. The
     * initial -1 is narrowed to 0x4 by the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    // listeners
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback59;

    public FragmentArtistsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentArtistsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, slot 0, is reserved for mIsLoading.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new london.secondscreen.generated.callback.OnRefreshListener(this, 1);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 42 is accepted; any other id returns false.
        if (42 == variableId) {
            setViewModel((london.secondscreen.viewmodel.artists.ArtistsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable london.secondscreen.viewmodel.artists.ArtistsFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds mIsLoading, registered in executeBindings.
                return onChangeViewModelMIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsLoading, int fieldId) {
        // Only field id 0 marks the loading state dirty; other ids return false.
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
            mDirtyFlags = 0;
        }
        london.secondscreen.viewmodel.artists.ArtistsFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsLoading = null;
        boolean safeUnbox = false;

        // Any of the three bits re-reads the state. updateRegistration moves the observer whenever
        // the view model or its field instance changes. A null view model, a null field or a null
        // value leaves safeUnbox false, so the spinner stops.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.mIsLoading
                    viewModelMIsLoading = viewModel.mIsLoading;
                }
                updateRegistration(0, viewModelMIsLoading);


                if (viewModelMIsLoading != null) {
                    // read viewModel.mIsLoading.get()
                    safeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsLoading.get());
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // Set once, on full refresh; the callback looks up mViewModel itself at gesture
                // time.
                this.mboundView0.setOnRefreshListener(mCallback59);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                this.mboundView0.setRefreshing(safeUnbox);
        }
    }
    // callback impls
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        london.secondscreen.viewmodel.artists.ArtistsFragmentViewModel viewModel = mViewModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The view model is read when the gesture fires. If none is set, the pull calls nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.fetch(true);
        }
    }
}

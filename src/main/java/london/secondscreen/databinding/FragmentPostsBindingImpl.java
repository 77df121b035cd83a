/*
 * Binds the posts screen to a PostsFragmentViewModel. The SwipeRefreshLayout spinner follows the
 * model's mIsLoading field, and a pull to refresh calls fetchPosts(true) on the current model.
 * Changes set bits in mDirtyFlags: 0x1 means loading changed, 0x2 means a new view model and 0x4
 * means a full refresh. executeBindings takes a snapshot of those bits, clears them and reapplies
 * only the parts they select.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.generated.callback.OnRefreshListener;

public class FragmentPostsBindingImpl extends FragmentPostsBinding implements london.secondscreen.generated.callback.OnRefreshListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the state card and the recycler view in slots 3 and 4; slots 1 and 2, the message
        // text and the swipe layout, are found by the layout's binding tags.
        sViewsWithIds.put(R.id.state_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    // views
    private final android.widget.LinearLayout mboundView0;
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView2;
    // listeners
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback35;

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentPostsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the size of the slot array: the root at index 0 plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentPostsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: slot 0 is mIsLoading, the only case handled in onFieldChange.
        super(bindingComponent, root, 1
            ,
            (androidx.recyclerview.widget.RecyclerView) bindings[4],
            (TextView) bindings[1],
            (androidx.cardview.widget.CardView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.stateMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new OnRefreshListener(this, 1);
        // Runs last, so the first full pass sees mCallback35 already built and attaches it to the
        // swipe layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4, a bit only this method raises; it lies inside 0x7, so a full refresh
                // also rereads the loading state.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 42 is accepted; any other id returns false, and a wrong value type for
        // id 42 throws ClassCastException.
        if (42 == variableId) {
            setViewModel((london.secondscreen.viewmodel.posts.PostsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(london.secondscreen.viewmodel.posts.PostsFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside 0x7, so a new model rereads mIsLoading and moves the slot 0 observer
            // onto the new model's field.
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
        // Only fieldId 0 marks the binding dirty; any other id returns false and no rebind
        // follows.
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
        // The snapshot and reset happen under one lock, so changes made during the pass raise
        // fresh bits instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean boolGetZero0 = false;
        london.secondscreen.viewmodel.posts.PostsFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsLoading = null;
        java.lang.Boolean viewModelMIsLoadingGetViewModelMIsLoading = null;

        // Every bit falls in 0x7, so any change rereads the loading state. A null model or field
        // makes safeUnbox return false, which hides the spinner.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mIsLoading
                    viewModelMIsLoading = viewModel.mIsLoading;
                }
                // Moves the slot 0 observer to the current field, or drops it when the field is
                // null, so later set calls reach onFieldChange.
                updateRegistration(0, viewModelMIsLoading);


                if (viewModelMIsLoading != null) {
                    // read viewModel.mIsLoading.get()
                    viewModelMIsLoadingGetViewModelMIsLoading = viewModelMIsLoading.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsLoadingGetViewModelMIsLoading)
                boolGetZero0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsLoadingGetViewModelMIsLoading);
        }
        // Only a full refresh attaches the refresh listener and the bold font; data changes leave
        // them alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnRefreshListener(mCallback35);
            london.secondscreen.binding.FontBinding.setFont(this.stateMessage, this.stateMessage.getResources().getString(R.string.brandable_font_bold));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any dirty bit, so the spinner always matches the last value read from
            // mIsLoading.
            this.mboundView2.setRefreshing(boolGetZero0);
        }
    }
    /**
     * sourceId is not checked because mCallback35 is the only refresh listener. The current view
     * model is read at callback time, and nothing happens if it is null.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // ViewModel
        london.secondscreen.viewmodel.posts.PostsFragmentViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.fetchPosts(true);
        }
    }
}

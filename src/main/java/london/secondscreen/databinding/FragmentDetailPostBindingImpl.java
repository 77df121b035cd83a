/*
 * Binds the post detail layout to a PostDetailFragmentViewModel. Three observable fields drive the
 * views: a sending flag disables the send button, a loading flag drives the swipe-refresh spinner,
 * and a comment string fills the input box, which writes edits back through an inverse listener.
 * Pulling to refresh calls fetchAll and the button calls createComment, each only when a view
 * model is set. Changes set bits in mDirtyFlags, and executeBindings later applies only the
 * affected views.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;

public class FragmentDetailPostBindingImpl extends FragmentDetailPostBinding implements london.secondscreen.generated.callback.OnRefreshListener.Listener, london.secondscreen.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The list has an id but no expressions, so it takes slot 4, after the tagged views in slots 0
     * to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Spinner view bound to mIsLoading and wired to mCallback85.
     */
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView1;
    /**
     * Send button, enabled only while no comment is being sent.
     */
    @NonNull
    private final android.widget.Button mboundView3;
    // callbacks
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback85;
    /**
     * mCallback85 and mCallback86 carry source ids 1 and 2 and forward to
     * _internalCallbackOnRefresh and _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback86;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    /**
     * Every bit is set until invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentDetailPostBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: four tagged views plus the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDetailPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, 0 to 2, one for each view model field read in executeBindings.
        super(bindingComponent, root, 3
                , (london.secondscreen.widgets.UsersAutoCompleteTextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.edtCreateComment.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback85 = new london.secondscreen.generated.callback.OnRefreshListener(this, 1);
        mCallback86 = new london.secondscreen.generated.callback.OnClickListener(this, 2);
        // Called after both callbacks exist, because the 0x10 pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask tested in executeBindings (0x19, 0x1a, 0x1c and 0x10), so this
            // bit alone forces a full pass, including the one-time setup.
            mDirtyFlags = 0x10L;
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
        // Only id 42, the viewModel variable, belongs to this layout; any other id returns false.
        boolean variableSet = true;
        // viewModel
        if (42 == variableId) {
            setViewModel((london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the 0x19, 0x1a and 0x1c masks, so a new model makes all three fields be
            // read again and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to bits as 0 to 0x1, 1 to 0x2 and 2 to 0x4; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMIsSendingComment((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMCommentText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMIsSendingComment(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsSendingComment, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same fieldId-0 rule as the sending flag, setting 0x2 for the loading flag.
     */
    private boolean onChangeViewModelMIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting 0x4 for the comment text.
     */
    private boolean onChangeViewModelMCommentText(androidx.databinding.ObservableField<java.lang.String> ViewModelMCommentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during the pass starts
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMIsLoadingGetBoolean2 = false;
        london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel viewModel = mViewModel;
        boolean viewModelMIsSendingCommentGetBooleanFalse = false;
        java.lang.String viewModelMCommentTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsSendingComment = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsLoading = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMCommentText = null;

        // 0x1f covers bits 0 to 4. For example, if only mIsLoading changed (0x2), only the 0x1a
        // tests pass, so only setRefreshing runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mIsSendingComment
                        viewModelMIsSendingComment = viewModel.mIsSendingComment;
                    }
                    // Slot 0 ties later sets of mIsSendingComment to bit 0x1. A null model, field
                    // or value unboxes to false, so the negation is true and the button stays
                    // enabled; a value of true gives false and disables it.
                    updateRegistration(0, viewModelMIsSendingComment);


                    // read !viewModel.mIsSendingComment.get()
                    viewModelMIsSendingCommentGetBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsSendingComment != null ? viewModelMIsSendingComment.get() : null)));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mIsLoading
                        viewModelMIsLoading = viewModel.mIsLoading;
                    }
                    // A null at any level unboxes to false, which turns the spinner off.
                    updateRegistration(1, viewModelMIsLoading);


                    // read viewModel.mIsLoading.get()
                    viewModelMIsLoadingGetBoolean2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsLoading != null ? viewModelMIsLoading.get() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCommentText
                        viewModelMCommentText = viewModel.mCommentText;
                    }
                    updateRegistration(2, viewModelMCommentText);


                    // A null field leaves null as the text passed to setText.
                    if (viewModelMCommentText != null) {
                        // read viewModel.mCommentText.get()
                        viewModelMCommentTextGet = viewModelMCommentText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtCreateComment, viewModelMCommentTextGet);
        }
        // Bit 0x10 is set only by invalidateAll, so the fonts, the text watcher and both callbacks
        // are installed on the first pass and after later full invalidations only.
        if ((dirtyFlags & 0x10L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.edtCreateComment, edtCreateComment.getResources().getString(R.string.brandable_edit_text_font));
            // Only the inverse listener is passed, so each edit goes to viewModel.mCommentText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtCreateComment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtCreateCommentandroidTextAttrChanged);
            this.mboundView1.setOnRefreshListener(mCallback85);
            this.mboundView3.setOnClickListener(mCallback86);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView3, mboundView3.getResources().getString(R.string.brandable_button_text_font));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The spinner state follows mIsLoading; _internalCallbackOnRefresh only calls fetchAll
            // and does not touch the spinner.
            this.mboundView1.setRefreshing(viewModelMIsLoadingGetBoolean2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // For example, setting mIsSendingComment to true sets bit 0x1, the 0x19 block computes
            // false, and the button stays disabled until the flag is set back to false.
            this.mboundView3.setEnabled(viewModelMIsSendingCommentGetBooleanFalse);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel
        london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback85 is the only refresh callback. The model is
        // read at the moment of the pull, and with none set the pull does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.fetchAll();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mCallback86 is the only click callback; without a view model the tap is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.createComment();
        }
    }
    /**
     * Inverse half of the comment text binding. As a field initializer it is assigned before the
     * constructor body runs, so it exists before the first pass installs it.
     */
    private androidx.databinding.InverseBindingListener edtCreateCommentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mCommentText.get()
            //         is viewModel.mCommentText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtCreateComment);
            // localize variables for thread safety
            // viewModel
            london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel viewModel = mViewModel;
            // viewModel.mCommentText != null
            boolean viewModelMCommentTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mCommentText
            androidx.databinding.ObservableField<java.lang.String> viewModelMCommentText = null;



            // Without a view model, or with a null mCommentText field, the edit is not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMCommentText = viewModel.mCommentText;

                viewModelMCommentTextJavaLangObjectNull = (viewModelMCommentText) != (null);
                if (viewModelMCommentTextJavaLangObjectNull) {



                    // Setting the field sets bit 0x4 through onFieldChange, so the next pass puts
                    // the same string back into the box.
                    viewModelMCommentText.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.mIsSendingComment
        flag 1 (0x2L): viewModel.mIsLoading
        flag 2 (0x4L): viewModel.mCommentText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

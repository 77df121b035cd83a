/*
 * Binds a message-compose layout to a MessagesViewModel: the view model's mMessageText LiveData is
 * shown in edtCreateComment and written back as the user types, and mSendingMessage decides
 * whether sendProgress is visible. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind, and executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. Bit 0x1 marks the message text, 0x2 the sending
 * flag, 0x4 a new view model and 0x8 a full refresh, which also applies the fonts and attaches the
 * text watcher.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;

public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    /**
     * Null means the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array; these two views have ids but no bound
     * expressions, so only their index matters.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edtCreateCommentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when edtCreateComment's text changes, once setTextWatcher has attached this
        // listener, and pushes the new text into mMessageText. If the view model or its LiveData
        // is null, the typed text is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.mMessageText.getValue()
            //         is viewModel.mMessageText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtCreateComment);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            london.secondscreen.ui.im.viewmodel.MessagesViewModel viewModel = mViewModel;
            // viewModel.mMessageText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMMessageText = null;
            // viewModel.mMessageText != null
            boolean viewModelMMessageTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMMessageText = viewModel.mMessageText;

                viewModelMMessageTextJavaLangObjectNull = (viewModelMMessageText) != (null);
                if (viewModelMMessageTextJavaLangObjectNull) {




                    // Setting the value fires the LiveData observer, which reaches
                    // onChangeViewModelMMessageText and sets dirty bit 0x1, so the text
                    // round-trips into a rebind.
                    viewModelMMessageText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of bound views, slots 0 to 5, filled by scanning the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 is mMessageText and slot 1 is
        // mSendingMessage, matching the ids in onFieldChange.
        super(bindingComponent, root, 2
            , (london.secondscreen.widgets.UsersAutoCompleteTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.edtCreateComment.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendButton.setTag(null);
        this.sendProgress.setTag(null);
        setRootTag(root);
        // Starts with bit 0x8, which falls inside both masks 0xd and 0xe, so the first
        // executeBindings runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already forces every branch.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the variable id for viewModel; any other id returns false so the caller knows the
        // variable was not taken.
        if (42 == variableId) {
            setViewModel((london.secondscreen.ui.im.viewmodel.MessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable london.secondscreen.ui.im.viewmodel.MessagesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model makes the next pass read both
            // LiveData fields and re-register their observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are the slots passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMMessageText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMSendingMessage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMMessageText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMMessageText, int fieldId) {
        // Only fieldId 0 counts as a change here; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMSendingMessage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMSendingMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingSafeUnboxSendingMessageGetValue = false;
        int androidDatabindingViewDataBindingSafeUnboxSendingMessageGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMMessageText = null;
        java.lang.String viewModelMMessageTextGetValue = null;
        london.secondscreen.ui.im.viewmodel.MessagesViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMSendingMessage = null;
        java.lang.Boolean viewModelMSendingMessageGetValue = null;
        java.lang.String edtCreateCommentResourcesSendButtonEdtCreateCommentResourcesGetStringRBrandableEditTextFontEdtCreateCommentResourcesGetString2 = null;
        java.lang.String edtCreateCommentResourcesSendButtonEdtCreateCommentResourcesGetStringRBrandableButtonTextFontEdtCreateCommentResourcesGetString6 = null;

        // 0xf covers any of the four input bits.
        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd is text, view model or full refresh; a change to mSendingMessage alone (0x2)
                // skips re-reading the text.
                if ((dirtyFlags & 0xdL) != 0) {

                        // read viewModel.mMessageText
                        viewModelMMessageText = (viewModel != null) ? viewModel.mMessageText : null;
                        // Registers slot 0 even with null, so after a view model switch the old
                        // LiveData no longer drives rebinds.
                        updateLiveDataRegistration(0, viewModelMMessageText);


                        if (viewModelMMessageText != null) {
                            // read viewModel.mMessageText.getValue()
                            viewModelMMessageTextGetValue = viewModelMMessageText.getValue();
                        }
                }
                // 0xe is sending flag, view model or full refresh. safeUnbox turns a null view
                // model, LiveData or value into false, so for example an unset mSendingMessage
                // gives GONE and true gives VISIBLE.
                if ((dirtyFlags & 0xeL) != 0) {

                        // read viewModel.mSendingMessage
                        viewModelMSendingMessage = (viewModel != null) ? viewModel.mSendingMessage : null;
                        updateLiveDataRegistration(1, viewModelMSendingMessage);


                        if (viewModelMSendingMessage != null) {
                            // read viewModel.mSendingMessage.getValue()
                            viewModelMSendingMessageGetValue = viewModelMSendingMessage.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mSendingMessage.getValue())
                        androidDatabindingSafeUnboxSendingMessageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMSendingMessageGetValue);
                    // Marks in the local copy only which result was taken: 0x20 for true, 0x10 for
                    // false.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(androidDatabindingSafeUnboxSendingMessageGetValue) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mSendingMessage.getValue()) ? View.VISIBLE : View.GONE
                    androidDatabindingViewDataBindingSafeUnboxSendingMessageGetValueViewVISIBLEViewGONE = ((androidDatabindingSafeUnboxSendingMessageGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // The text is rewritten under the same mask that re-read it, so it never uses a stale
        // null.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtCreateComment, viewModelMMessageTextGetValue);
        }
        // Runs only on a full refresh, so the fonts from string resources and the watcher are set
        // once, not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            // read edtCreateComment.getResources().getString(R.string.brandable_edit_text_font)
            edtCreateCommentResourcesSendButtonEdtCreateCommentResourcesGetStringRBrandableEditTextFontEdtCreateCommentResourcesGetString2 = edtCreateComment.getResources().getString(R.string.brandable_edit_text_font);
            london.secondscreen.binding.FontBinding.setFont(this.edtCreateComment, edtCreateCommentResourcesSendButtonEdtCreateCommentResourcesGetStringRBrandableEditTextFontEdtCreateCommentResourcesGetString2);
            // Only the inverse listener is hooked; the before, on and after callbacks are passed
            // as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtCreateComment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtCreateCommentandroidTextAttrChanged);

            // read sendButton.getResources().getString(R.string.brandable_button_text_font)
            edtCreateCommentResourcesSendButtonEdtCreateCommentResourcesGetStringRBrandableButtonTextFontEdtCreateCommentResourcesGetString6 = sendButton.getResources().getString(R.string.brandable_button_text_font);
            london.secondscreen.binding.FontBinding.setFont(this.sendButton, edtCreateCommentResourcesSendButtonEdtCreateCommentResourcesGetStringRBrandableButtonTextFontEdtCreateCommentResourcesGetString6);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Uses the value worked out under 0xe; with no view model this is GONE.
            this.sendProgress.setVisibility(androidDatabindingViewDataBindingSafeUnboxSendingMessageGetValueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

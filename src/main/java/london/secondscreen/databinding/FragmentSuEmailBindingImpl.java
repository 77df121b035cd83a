/*
 * Binds the email sign-up screen's views to an EmailViewModel in both directions: mEmail is pushed
 * into edtEmail and mEmailError into the surrounding TextInputLayout, while typing writes back
 * into mEmail and the editor action runs checkEmail. Each change sets a bit in mDirtyFlags under
 * the object's lock. executeBindings later takes and clears those bits and refreshes only the
 * views they touch. The constructor maps the views and calls invalidateAll before the first pass,
 * so the one-time fonts, text watcher and editor listener get applied. setViewModel and
 * setVariable may be called at any time; they only mark bits and schedule a rebind.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import london.secondscreen.R;

public class FragmentSuEmailBindingImpl extends FragmentSuEmailBinding implements london.secondscreen.generated.callback.OnEditorActionListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts two view ids at fixed slots in the array mapBindings builds: content goes to slot 5
        // and next_button to slot 6, which the private constructor reads back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.next_button, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Created once in the constructor; it forwards each editor action to
     * _internalCallbackOnEditorAction with source id 1, and it is attached to edtEmail in the 0x8
     * pass.
     */
    @Nullable
    private final android.widget.TextView.OnEditorActionListener mCallback24;

    /**
     * Asks mapBindings for a 7-slot array (slots 0 to 6) holding the layout's views, then hands it
     * to the private constructor.
     */
    public FragmentSuEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSuEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots: slot 0 for mEmail and slot 1 for
        // mEmailError, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            );
        // Each bound view's tag is cleared once the view has been taken from the array.
        this.edtEmail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new london.secondscreen.generated.callback.OnEditorActionListener(this, 1);
        // Ends construction with every view stale, so the first executeBindings pass sets the
        // fonts, the listeners and both texts.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 rather than OR-ing it in. 0x8 falls inside every mask in
     * executeBindings (0xd, 0xe and 0x8), so one pass refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, which is from a change until the executeBindings call that
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 42 and casts the value to EmailViewModel; a value of another type
     * fails the cast. Any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setViewModel((london.secondscreen.ui.su.viewmodel.EmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 falls in both the 0xd and 0xe masks, so the next pass re-reads both LiveData fields
     * from the new view model and re-registers slots 0 and 1.
     */
    @Override
    public void setViewModel(@Nullable london.secondscreen.ui.su.viewmodel.EmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * Maps an observed slot to its dirty bit: slot 0 (mEmail) sets 0x1, slot 1 (mEmailError) sets
     * 0x2. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMEmailError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMEmail, int fieldId) {
        // Only fieldId 0 counts as a change; any other id leaves the flags untouched and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMEmailError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMEmailError, int fieldId) {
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
        // Takes and clears the flags in one locked step, so a change arriving mid-pass sets fresh
        // bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMEmail = null;
        java.lang.String viewModelMEmailErrorGetValue = null;
        london.secondscreen.ui.su.viewmodel.EmailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMEmailError = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is email (0x1) | view model (0x4) | all (0x8). For example, after setViewModel
            // the flags are 0x4, and 0x4 & 0xd is nonzero, so this branch runs, as does the 0xe
            // branch.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mEmail
                        viewModelMEmail = viewModel.mEmail;
                    }
                    // Runs on every pass through this branch, including when the view model is
                    // null, so slot 0 is pointed at whatever mEmail the current view model holds.
                    updateLiveDataRegistration(0, viewModelMEmail);


                if (viewModelMEmail != null) {
                    // read viewModel.mEmail.getValue()
                    viewModelMEmailGetValue = viewModelMEmail.getValue();
                }
            }
            // 0xe is error (0x2) | view model | all. A change to mEmail alone (0x1) gives 0x1 &
            // 0xe = 0, so the error is not re-read.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mEmailError
                        viewModelMEmailError = viewModel.mEmailError;
                    }
                    updateLiveDataRegistration(1, viewModelMEmailError);


                if (viewModelMEmailError != null) {
                    // read viewModel.mEmailError.getValue()
                    viewModelMEmailErrorGetValue = viewModelMEmailError.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmail, viewModelMEmailGetValue);
        }
        // Bit 0x8 is set only by invalidateAll. The fonts, the editor-action listener and the text
        // watcher are therefore applied on a full invalidation, not on each LiveData change.
        if ((dirtyFlags & 0x8L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.edtEmail, this.edtEmail.getResources().getString(R.string.brandable_edit_text_font));
            this.edtEmail.setOnEditorActionListener(mCallback24);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtEmailandroidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView4, this.mboundView4.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null error value, from a missing view model, LiveData or value, is passed straight
            // to setError.
            this.mboundView2.setError(viewModelMEmailErrorGetValue);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener edtEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mEmail.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtEmail);
            // localize variables for thread safety
                // viewModel.mEmail
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMEmail = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.mEmail != null
                boolean viewModelMEmailJavaLangObjectNull = false;
                // viewModel
                london.secondscreen.ui.su.viewmodel.EmailViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.mEmail
                    viewModelMEmail = viewModel.mEmail;
                    // viewModel.mEmail != null
                    viewModelMEmailJavaLangObjectNull = (viewModelMEmail) != (null);
                    if (viewModelMEmailJavaLangObjectNull) {


                        viewModelMEmail.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
        }
    };
    /**
     * Called when edtEmail's editor action fires. It runs checkEmail with the view model's
     * mCheckEmailResult and returns that result. With no view model it returns false, so the
     * action is reported as not handled. The sourceId and the key event are not read.
     */
    @Override
    public final boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel boolean viewModel.checkEmail(mCheckEmailResult)
            boolean viewModelCheckEmailBooleanViewModelMCheckEmailResult = false;
            // viewModel
            london.secondscreen.ui.su.viewmodel.EmailViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCheckEmailBooleanViewModelMCheckEmailResult = viewModel.checkEmail(viewModel.mCheckEmailResult);
            }
        return viewModelCheckEmailBooleanViewModelMCheckEmailResult;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mEmail
        flag 1 (0x2L): viewModel.mEmailError
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

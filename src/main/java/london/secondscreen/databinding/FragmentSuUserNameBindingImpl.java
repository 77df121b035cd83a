package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import london.secondscreen.R;

/**
 * Binds a UserNameViewModel to the sign-up user-name step. The edit text is two-way bound to
 * mUserName, mUserNameError is shown as the error on the text input layout, and the keyboard
 * action runs checkUserName with the model's result LiveData, like the next button does.
 */
public class FragmentSuUserNameBindingImpl extends FragmentSuUserNameBinding implements london.secondscreen.generated.callback.OnEditorActionListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // content and next_button take slots 5 and 6, after the tagged views 0 to 4.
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
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.widget.TextView.OnEditorActionListener mCallback95;

    public FragmentSuUserNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSuUserNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData fields: mUserName is local field 0 and mUserNameError is field 1.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback95 = new london.secondscreen.generated.callback.OnEditorActionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xd and 0xe, so it alone redoes everything.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the viewModel variable id.
        if (42 == variableId) {
            setViewModel((london.secondscreen.ui.su.viewmodel.UserNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable london.secondscreen.ui.su.viewmodel.UserNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside both field masks, so both observers move to the new model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMUserNameError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMUserName, int fieldId) {
        // A LiveData reports a new value with fieldId 0.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMUserNameError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMUserNameError, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMUserNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMUserName = null;
        java.lang.String viewModelMUserNameErrorGetValue = null;
        london.secondscreen.ui.su.viewmodel.UserNameViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMUserNameError = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = mUserName 0x1 | viewModel 0x4 | initial 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mUserName
                        viewModelMUserName = viewModel.mUserName;
                    }
                    updateLiveDataRegistration(0, viewModelMUserName);


                if (viewModelMUserName != null) {
                    // read viewModel.mUserName.getValue()
                    viewModelMUserNameGetValue = viewModelMUserName.getValue();
                }
            }
            // 0xe = mUserNameError 0x2 | viewModel 0x4 | initial 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mUserNameError
                        viewModelMUserNameError = viewModel.mUserNameError;
                    }
                    updateLiveDataRegistration(1, viewModelMUserNameError);


                if (viewModelMUserNameError != null) {
                    // read viewModel.mUserNameError.getValue()
                    viewModelMUserNameErrorGetValue = viewModelMUserNameError.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMUserNameGetValue);
        }
        // First pass or invalidateAll only.
        if ((dirtyFlags & 0x8L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView3, this.mboundView3.getResources().getString(R.string.brandable_edit_text_font));
            this.mboundView3.setOnEditorActionListener(mCallback95);
            // The watcher sends typed text back to mUserName through
            // mboundView3androidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView4, this.mboundView4.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null value clears the error.
            this.mboundView2.setError(viewModelMUserNameErrorGetValue);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Writes the current text into mUserName; does nothing if the view model or mUserName is
        // null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mUserName.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
                // viewModel.mUserName
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMUserName = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.mUserName != null
                boolean viewModelMUserNameJavaLangObjectNull = false;
                // viewModel
                london.secondscreen.ui.su.viewmodel.UserNameViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.mUserName
                    viewModelMUserName = viewModel.mUserName;
                    // viewModel.mUserName != null
                    viewModelMUserNameJavaLangObjectNull = (viewModelMUserName) != (null);
                    if (viewModelMUserNameJavaLangObjectNull) {


                        viewModelMUserName.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
        }
    };
    /**
     * Returns the result of checkUserName as the "consumed" flag; with no view model it returns
     * false, so the action falls through to default handling.
     */
    @Override
    public final boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.checkUserName(viewModel.mCheckUserNameResult)
            boolean viewModelCheckUserNameViewModelMCheckUserNameResult = false;
            // viewModel
            london.secondscreen.ui.su.viewmodel.UserNameViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCheckUserNameViewModelMCheckUserNameResult = viewModel.checkUserName(viewModel.mCheckUserNameResult);
            }
        return viewModelCheckUserNameViewModelMCheckUserNameResult;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mUserName
        flag 1 (0x2L): viewModel.mUserNameError
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

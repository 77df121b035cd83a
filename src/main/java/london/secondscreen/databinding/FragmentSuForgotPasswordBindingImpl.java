package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import london.secondscreen.R;

/**
 * Binds a ForgotPasswordViewModel to the sign-up flow's forgot-password screen. edtLogin is
 * two-way bound to mLogin, mLoginError is shown on the text input layout, and the keyboard action
 * and the send button both call send(). Progress (mLoading) is handled by the fragment.
 */
public class FragmentSuForgotPasswordBindingImpl extends FragmentSuForgotPasswordBinding implements london.secondscreen.generated.callback.OnEditorActionListener.Listener, london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // content takes slot 5, after the tagged views 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    @NonNull
    private final android.widget.Button mboundView4;
    // listeners
    @Nullable
    private final android.widget.TextView.OnEditorActionListener mCallback93;
    @Nullable
    private final android.view.View.OnClickListener mCallback94;

    public FragmentSuForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSuForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData fields: mLogin is local field 0 and mLoginError is field 1.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        this.edtLogin.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback93 = new london.secondscreen.generated.callback.OnEditorActionListener(this, 1);
        mCallback94 = new london.secondscreen.generated.callback.OnClickListener(this, 2);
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
            setViewModel((london.secondscreen.ui.su.viewmodel.ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable london.secondscreen.ui.su.viewmodel.ForgotPasswordViewModel ViewModel) {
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
                return onChangeViewModelMLogin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMLoginError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMLogin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMLogin, int fieldId) {
        // A LiveData reports a new value with fieldId 0.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMLoginError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMLoginError, int fieldId) {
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
        java.lang.String viewModelMLoginGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMLogin = null;
        java.lang.String viewModelMLoginErrorGetValue = null;
        london.secondscreen.ui.su.viewmodel.ForgotPasswordViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMLoginError = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = mLogin 0x1 | viewModel 0x4 | initial 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mLogin
                        viewModelMLogin = viewModel.mLogin;
                    }
                    // Runs with null too, dropping the observer on a previous mLogin.
                    updateLiveDataRegistration(0, viewModelMLogin);


                if (viewModelMLogin != null) {
                    // read viewModel.mLogin.getValue()
                    viewModelMLoginGetValue = viewModelMLogin.getValue();
                }
            }
            // 0xe = mLoginError 0x2 | viewModel 0x4 | initial 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mLoginError
                        viewModelMLoginError = viewModel.mLoginError;
                    }
                    updateLiveDataRegistration(1, viewModelMLoginError);


                if (viewModelMLoginError != null) {
                    // read viewModel.mLoginError.getValue()
                    viewModelMLoginErrorGetValue = viewModelMLoginError.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtLogin, viewModelMLoginGetValue);
        }
        // First pass or invalidateAll only: fonts, listeners and the text watcher do not depend on
        // the view model.
        if ((dirtyFlags & 0x8L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.edtLogin, this.edtLogin.getResources().getString(R.string.brandable_edit_text_font));
            this.edtLogin.setOnEditorActionListener(mCallback93);
            // The watcher sends typed text back to mLogin through edtLoginandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtLogin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtLoginandroidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView4, this.mboundView4.getResources().getString(R.string.brandable_font_light));
            this.mboundView4.setOnClickListener(mCallback94);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null value, including when there is no view model, clears the error.
            this.mboundView2.setError(viewModelMLoginErrorGetValue);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener edtLoginandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the current text into mLogin; does nothing if the view model or mLogin is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mLogin.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtLogin);
            // localize variables for thread safety
                // viewModel.mLogin
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMLogin = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.mLogin != null
                boolean viewModelMLoginJavaLangObjectNull = false;
                // viewModel
                london.secondscreen.ui.su.viewmodel.ForgotPasswordViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.mLogin
                    viewModelMLogin = viewModel.mLogin;
                    // viewModel.mLogin != null
                    viewModelMLoginJavaLangObjectNull = (viewModelMLogin) != (null);
                    if (viewModelMLoginJavaLangObjectNull) {


                        viewModelMLogin.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
        }
    };
    /**
     * Returns the result of send() as the "consumed" flag; with no view model it returns false.
     */
    @Override
    public final boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.send()
            boolean viewModelSend = false;
            // viewModel
            london.secondscreen.ui.su.viewmodel.ForgotPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSend = viewModel.send();
            }
        return viewModelSend;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            london.secondscreen.ui.su.viewmodel.ForgotPasswordViewModel viewModel = mViewModel;
            // The return value of send() is not used for a click.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.send();
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mLogin
        flag 1 (0x2L): viewModel.mLoginError
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

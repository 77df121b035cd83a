/*
 * Keeps a login form and a LoginFragmentViewModel in step. Four ObservableField<String> values on
 * the view model (login, password and their two error texts) flow into two EditTexts and two
 * TextInputLayout error slots, and the EditTexts' text flows back into the login and password
 * fields. A long of dirty bits, guarded by this object's lock, records which sources changed.
 * setViewModel, invalidateAll and the observable callbacks set bits and request a rebind;
 * executeBindings later takes and clears the bits and touches only the views those bits cover.
 * Clicks on the login button and on the second text view, and the editor action on the password
 * field, are routed through numbered callbacks to view-model methods.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.generated.callback.OnClickListener;
import london.secondscreen.generated.callback.OnEditorActionListener;
import london.secondscreen.viewmodel.signup.LoginFragmentViewModel;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  implements london.secondscreen.generated.callback.OnEditorActionListener.Listener, london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views with no binding expression to their slots in the bindings array: slots 8,
     * 9 and 10 become the LinearLayout, SignInButton and LoginButton cast in the private
     * constructor. Slots 0 to 7 are the bound views, which mapBindings locates from their tags
     * rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_frame, 8);
        sViewsWithIds.put(R.id.sign_in_button, 9);
        sViewsWithIds.put(R.id.btn_login_facebook, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private OnClickListener mCallback19;
    /**
     * Built once in the constructor and attached to the views only on a full rebind (bit 0x20).
     */
    private OnClickListener mCallback18;
    private OnEditorActionListener mCallback17;
    // Inverse Binding Event Handlers
    private InverseBindingListener edtLoginandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write edtLogin text back into viewModel.mLogin
            java.lang.String edtLoginText = TextViewBindingAdapter.getTextString(edtLogin);
            // Reads mViewModel once so the null check and the write use the same object; with no
            // view model or no mLogin field, the typed text is not stored anywhere.
            london.secondscreen.viewmodel.signup.LoginFragmentViewModel viewModel = mViewModel;

            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelMLogin = viewModel.mLogin;
                if (viewModelMLogin != null) {
                    // Setting the field fires onChangeViewModelMLogin, so bit 0x1 is set and the
                    // next pass writes the same text back to edtLogin;
                    // TextViewBindingAdapter.setText skips text equal to what the view already
                    // shows, so the echo does not loop.
                    viewModelMLogin.set(edtLoginText);
                }
            }
        }
    };
    /**
     * Same write-back as for edtLogin, but into mPassword; a change there sets bit 0x2.
     */
    private InverseBindingListener edtPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write edtPassword text back into viewModel.mPassword
            java.lang.String edtPasswordText = TextViewBindingAdapter.getTextString(edtPassword);
            london.secondscreen.viewmodel.signup.LoginFragmentViewModel viewModel = mViewModel;

            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelMPassword = viewModel.mPassword;
                if (viewModelMPassword != null) {
                    viewModelMPassword.set(edtPasswordText);
                }
            }
        }
    };

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an 11-slot array (indices 0 to 10), and the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four observable slots registered in
        // executeBindings (0 mLogin, 1 mPassword, 2 mPasswordError, 3 mLoginError) and dispatched
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[7]
            , (com.facebook.login.widget.LoginButton) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.gms.common.SignInButton) bindings[9]
            );
        // Clears the tags mapBindings used to locate each bound view.
        this.btnLogin.setTag(null);
        this.edtLogin.setTag(null);
        this.edtPassword.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback17 = new OnEditorActionListener(this, 1);
        // Click ids 3 and 2 are the cases _internalCallbackOnClick switches on: 3 runs login and 2
        // runs forgotPassword. The editor-action id 1 is never checked, since only one editor
        // action is wired.
        mCallback19 = new OnClickListener(this, 3);
        mCallback18 = new OnClickListener(this, 2);
        // Must come after the callbacks exist, because the first executeBindings it schedules
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. Bit 0x20 alone is enough, because
                // every view-applying mask in executeBindings (0x31, 0x32, 0x34, 0x38 and 0x20)
                // includes it, so the next pass redoes all bindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the bits, and again
            // after any change until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the only variable id this binding accepts; any other id leaves all state untouched
        // and returns false.
        if (42 == variableId) {
            setViewModel((LoginFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of all four observable masks, so the next pass re-reads every field
            // from the new view model and moves each registration to the new ObservableFields, or
            // drops it when the view model is null.
            mDirtyFlags |= 0x10L;
        }
        // Reports the change under the same id 42 that setVariable accepts, then schedules a
        // rebind instead of binding right away.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true marks the binding
        // dirty and leads to a rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMLogin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMPasswordError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMLoginError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMLogin(androidx.databinding.ObservableField<java.lang.String> ViewModelMLogin, int fieldId) {
        // Only fieldId 0, the id reported when the whole value changes, counts; any other id
        // returns false and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 selects only the edtLogin text block in executeBindings (mask 0x31).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelMPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects only the edtPassword text block (mask 0x32).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPasswordError(androidx.databinding.ObservableField<java.lang.String> ViewModelMPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 selects only the password error block (mask 0x34).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMLoginError(androidx.databinding.ObservableField<java.lang.String> ViewModelMLoginError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 selects only the login error block (mask 0x38).
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change that arrives while views
            // are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMLoginGet = null;
        java.lang.String viewModelMPasswordErrorGet = null;
        java.lang.String viewModelMPasswordGet = null;
        java.lang.String viewModelMLoginErrorGet = null;
        london.secondscreen.viewmodel.signup.LoginFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMLogin = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMPassword = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMPasswordError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMLoginError = null;

        // 0x3f covers all six bits. Each inner mask is one observable's own bit plus 0x10 (view
        // model) and 0x20 (full rebind). Example: after only mPassword changes, dirtyFlags is 0x2;
        // 0x2 & 0x31 is 0 and 0x2 & 0x32 is 0x2, so only the password field is read and applied.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mLogin
                        viewModelMLogin = viewModel.mLogin;
                    }
                    // Runs even when the field is null: it moves slot 0's listener to the current
                    // ObservableField, or removes it when there is none, so a replaced view
                    // model's field stops reaching this binding.
                    updateRegistration(0, viewModelMLogin);


                    // With no view model or no field, the value stays null and that null is what
                    // setText receives below.
                    if (viewModelMLogin != null) {
                        // read viewModel.mLogin.get()
                        viewModelMLoginGet = viewModelMLogin.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPassword
                        viewModelMPassword = viewModel.mPassword;
                    }
                    updateRegistration(1, viewModelMPassword);


                    if (viewModelMPassword != null) {
                        // read viewModel.mPassword.get()
                        viewModelMPasswordGet = viewModelMPassword.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPasswordError
                        viewModelMPasswordError = viewModel.mPasswordError;
                    }
                    updateRegistration(2, viewModelMPasswordError);


                    if (viewModelMPasswordError != null) {
                        // read viewModel.mPasswordError.get()
                        viewModelMPasswordErrorGet = viewModelMPasswordError.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mLoginError
                        viewModelMLoginError = viewModel.mLoginError;
                    }
                    updateRegistration(3, viewModelMLoginError);


                    if (viewModelMLoginError != null) {
                        // read viewModel.mLoginError.get()
                        viewModelMLoginErrorGet = viewModelMLoginError.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only when bit 0x20 is set. Fonts, callbacks and text watchers do not depend on
            // the view model, so they are not redone on ordinary field changes.
            london.secondscreen.binding.FontBinding.setFont(this.btnLogin, this.btnLogin.getResources().getString(R.string.brandable_button_text_font));
            this.btnLogin.setOnClickListener(mCallback19);
            london.secondscreen.binding.FontBinding.setFont(this.edtLogin, this.edtLogin.getResources().getString(R.string.brandable_edit_text_font));
            // Hooks the inverse listener so each edit in edtLogin is written back to mLogin; the
            // three other watcher callbacks are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtLogin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtLoginandroidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.edtPassword, this.edtPassword.getResources().getString(R.string.brandable_edit_text_font));
            this.edtPassword.setOnEditorActionListener(mCallback17);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtPasswordandroidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView6, this.mboundView6.getResources().getString(R.string.brandable_font_light));
            // Clicking this text view reaches forgotPassword through callback id 2.
            this.mboundView6.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtLogin, viewModelMLoginGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPassword, viewModelMPasswordGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The login error text goes to the TextInputLayout in slot 2 and follows bit 0x8 (mask
            // 0x38); a null value is passed through unchanged.
            this.mboundView2.setError(viewModelMLoginErrorGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView4.setError(viewModelMPasswordErrorGet);
        }
    }
    // callback impls
    public final boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // localize variables for thread safety
        // viewModel
        london.secondscreen.viewmodel.signup.LoginFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The view model's boolean is returned as is; without a view model the method returns
            // false.
            return viewModel.onDoneAction();
        }
        return false;
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        london.secondscreen.viewmodel.signup.LoginFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Dispatches on the id given to each OnClickListener in the constructor. An unlisted id
        // does nothing, and a null view model makes either click a no-op.
        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.login();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.forgotPassword();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mLogin
        flag 1 (0x2L): viewModel.mPassword
        flag 2 (0x4L): viewModel.mPasswordError
        flag 3 (0x8L): viewModel.mLoginError
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}

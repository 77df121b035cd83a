/*
 * Binds a login form's views to a SignUpViewModel. Four string LiveData fields are mirrored into
 * the login and password inputs and their two error layouts, and typed text is copied back into
 * the first two. A long bitmask, mDirtyFlags, records what changed: setViewModel, invalidateAll
 * and the LiveData observers set bits under a lock, and executeBindings takes and clears them in
 * one step, then updates only the views whose mask matches. Fonts, text watchers and the two
 * listeners are attached only on the pass that follows invalidateAll, and both the password
 * field's keyboard action and one button's click call the view model's login method.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import london.secondscreen.R;

/**
 * Implements both callback listener interfaces so this instance can be handed to the two callback
 * objects built in the constructor and receive their events in the _internalCallback methods
 * below.
 */
public class FragmentSuLoginBindingImpl extends FragmentSuLoginBinding implements london.secondscreen.generated.callback.OnEditorActionListener.Listener, london.secondscreen.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id rather than by binding tag, each with the bindings array slot it
        // fills: content goes to 9 and facebook_button to 10, the two highest of the 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.facebook_button, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The number in each of these names is its slot in the bindings array, so mboundView2 is
     * bindings[2]; none of these views is exposed by the base class.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextInputLayout mboundView3;
    @NonNull
    private final TextInputLayout mboundView5;
    /**
     * bindings[8], the button whose click listener becomes mCallback38 on the full binding pass.
     */
    @NonNull
    private final Button mboundView8;
    // variables
    @Nullable
    private final android.widget.TextView.OnEditorActionListener mCallback37;
    /**
     * Built once in the constructor and attached on the full pass, mCallback37 to edtPassword's
     * editor action and mCallback38 to mboundView8's click.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    /**
     * mapBindings fills an 11-slot array, indexes 0 to 10, from the inflated tree, and the private
     * constructor casts each slot into a typed field; the count must cover the highest slot used,
     * 10.
     */
    public FragmentSuLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSuLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, matching the four LiveData observer slots 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange; the casts give the base class its public
        // view fields.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.facebook.login.widget.LoginButton) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[1]
            );
        // Clears the tag each bound view carried, after mapBindings has already used the tags to
        // place the views.
        this.edtLogin.setTag(null);
        this.edtPassword.setTag(null);
        this.forgotPasswordButton.setTag(null);
        this.googleButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback37 = new london.secondscreen.generated.callback.OnEditorActionListener(this, 1);
        // Source ids 1 and 2 tell the two callbacks apart, though each callback method below
        // serves only one source and does not read sourceId.
        mCallback38 = new london.secondscreen.generated.callback.OnClickListener(this, 2);
        // Must come after the views and callbacks are assigned, because it schedules the first
        // executeBindings that attaches them; it also replaces the all-ones starting value of
        // mDirtyFlags with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0x20, which every mask in executeBindings includes. The next pass
        // therefore re-reads all four LiveData fields and also runs the font and listener setup;
        // bits already pending are overwritten, but their work is covered anyway.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work; the read takes the same lock the
        // setters use.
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
        // Only variable id 42 is accepted, and it goes to setViewModel; any other id returns false
        // and changes nothing. A value that is not a SignUpViewModel makes the cast throw
        // ClassCastException.
        if (42 == variableId) {
            setViewModel((london.secondscreen.ui.su.viewmodel.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable london.secondscreen.ui.su.viewmodel.SignUpViewModel ViewModel) {
        // Bit 0x10 matches all four field masks, so the next pass re-reads every field from the
        // new model and moves each observer slot to the new LiveData, but skips the 0x20 setup
        // block. Passing null clears both inputs and both errors on that pass, because every value
        // read becomes null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding that the bindable view model changed, under the same
        // id that setVariable accepts.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer event by the slot assigned in executeBindings: 0 is login, 1
        // password, 2 password error, 3 login error. This order must match the
        // updateLiveDataRegistration calls; an unknown slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMLogin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMPasswordError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMLoginError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty, and any other id returns false. Bit 0x1 is tested only
     * by mask 0x31, so the next pass refreshes edtLogin's text and nothing else.
     */
    private boolean onChangeViewModelMLogin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested only by mask 0x32, which refreshes edtPassword's text.
     */
    private boolean onChangeViewModelMPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is tested only by mask 0x34, which refreshes the error on mboundView5.
     */
    private boolean onChangeViewModelMPasswordError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is tested only by mask 0x38, which refreshes the error on mboundView3.
     */
    private boolean onChangeViewModelMLoginError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMLoginError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a bit set while this pass runs stays
        // in mDirtyFlags for a later pass instead of being lost. Each mask combines one field bit
        // with 0x10 and 0x20: flags 0x4 re-read only the password error, while 0x10 or 0x20 match
        // every mask.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMPasswordErrorGetValue = null;
        java.lang.String viewModelMLoginGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMPassword = null;
        java.lang.String viewModelMPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMLoginError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMPasswordError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMLogin = null;
        java.lang.String viewModelMLoginErrorGetValue = null;
        // Every read below goes through this one local copy of the model.
        london.secondscreen.ui.su.viewmodel.SignUpViewModel viewModel = mViewModel;

        // True for any of the six defined bits, so reading is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mLogin
                        ViewModelMLogin = viewModel.mLogin;
                    }
                    // Points observer slot 0 at the current login LiveData, which may be null,
                    // before reading it, so that later changes to that instance reach
                    // onChangeViewModelMLogin.
                    updateLiveDataRegistration(0, ViewModelMLogin);


                    // With a null model or a null field the value stays null, and the setText
                    // below then clears the input.
                    if (ViewModelMLogin != null) {
                        // read viewModel.mLogin.getValue()
                        viewModelMLoginGetValue = ViewModelMLogin.getValue();
                    }
            }
            // Same steps for the password: observer slot 1, bit 0x2.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPassword
                        ViewModelMPassword = viewModel.mPassword;
                    }
                    updateLiveDataRegistration(1, ViewModelMPassword);


                    if (ViewModelMPassword != null) {
                        // read viewModel.mPassword.getValue()
                        viewModelMPasswordGetValue = ViewModelMPassword.getValue();
                    }
            }
            // Same steps for the password error: observer slot 2, bit 0x4.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPasswordError
                        ViewModelMPasswordError = viewModel.mPasswordError;
                    }
                    updateLiveDataRegistration(2, ViewModelMPasswordError);


                    if (ViewModelMPasswordError != null) {
                        // read viewModel.mPasswordError.getValue()
                        viewModelMPasswordErrorGetValue = ViewModelMPasswordError.getValue();
                    }
            }
            // Same steps for the login error: observer slot 3, bit 0x8.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mLoginError
                        ViewModelMLoginError = viewModel.mLoginError;
                    }
                    updateLiveDataRegistration(3, ViewModelMLoginError);


                    if (ViewModelMLoginError != null) {
                        // read viewModel.mLoginError.getValue()
                        viewModelMLoginErrorGetValue = ViewModelMLoginError.getValue();
                    }
            }
        }
        // Runs only when 0x20 is set, which only invalidateAll does, so a view model or field
        // change never re-attaches these. The text watchers carry the inverse listeners that write
        // typed text back into the view model.
        if ((dirtyFlags & 0x20L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.edtLogin, this.edtLogin.getResources().getString(R.string.brandable_edit_text_font));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtLogin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtLoginandroidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.edtPassword, this.edtPassword.getResources().getString(R.string.brandable_edit_text_font));
            this.edtPassword.setOnEditorActionListener(mCallback37);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtPasswordandroidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.forgotPasswordButton, this.forgotPasswordButton.getResources().getString(R.string.brandable_font_light));
            // This font name is a literal string; the other views get theirs from string
            // resources.
            london.secondscreen.binding.FontBinding.setFont(this.googleButton, "Roboto-Bold.ttf");
            london.secondscreen.binding.FontBinding.setFont(this.mboundView2, this.mboundView2.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView8, this.mboundView8.getResources().getString(R.string.brandable_font_light));
            this.mboundView8.setOnClickListener(mCallback38);
        }
        // TextViewBindingAdapter.setText leaves text that already matches untouched. That ends the
        // round trip in which typing sets mLogin, the observer sets 0x1, and this line would write
        // the same text back.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtLogin, viewModelMLoginGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPassword, viewModelMPasswordGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // A null error value clears any error shown on that layout.
            this.mboundView3.setError(viewModelMLoginErrorGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView5.setError(viewModelMPasswordErrorGetValue);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        london.secondscreen.ui.su.viewmodel.SignUpViewModel viewModel = mViewModel;
        // viewModel.login()
        boolean viewModelLoginResult = false;



        // Fires on the password field's editor action and returns login's result as the consumed
        // flag. With no view model it returns false, leaving the action unhandled; sourceId and
        // the event arguments are not read.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelLoginResult = viewModel.login();
        }
        return viewModelLoginResult;
    }
    /**
     * Handles clicks on mboundView8 by calling login and ignoring its result; with no view model
     * set, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        london.secondscreen.ui.su.viewmodel.SignUpViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.login();
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener edtLoginandroidTextAttrChanged = new InverseBindingListener() {
        // Called by edtLogin's text watcher on each edit, this copies the field's current text
        // into mLogin when both the model and mLogin exist, and otherwise drops it. The setValue
        // fires observer slot 0, which leads to the setText round trip described in
        // executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.mLogin.getValue()
            //         is viewModel.mLogin.setValue((java.lang.String) callbackArg_0)
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMLogin = null;
            boolean viewModelJavaLangObjectNull = false;
            java.lang.String edtLogintextString = null;


            // Get value
            edtLogintextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtLogin);

            // read viewModel
            london.secondscreen.ui.su.viewmodel.SignUpViewModel viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.mLogin
                viewModelMLogin = viewModel.mLogin;

                // read (viewModel.mLogin) != (null)
                viewModelJavaLangObjectNull = (viewModelMLogin) != (null);
                if (viewModelJavaLangObjectNull) {




                    // read viewModel.mLogin.setValue((java.lang.String) callbackArg_0)
                    viewModelMLogin.setValue((java.lang.String) edtLogintextString);
                }
            }
        }
    };
    /**
     * The same write-back for edtPassword into mPassword, which fires observer slot 1.
     */
    private InverseBindingListener edtPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mPassword.getValue()
            //         is viewModel.mPassword.setValue((java.lang.String) callbackArg_0)
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMPassword = null;
            boolean viewModelJavaLangObjectNull = false;
            java.lang.String edtPasswordtextString = null;


            // Get value
            edtPasswordtextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtPassword);

            // read viewModel
            london.secondscreen.ui.su.viewmodel.SignUpViewModel viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.mPassword
                viewModelMPassword = viewModel.mPassword;

                // read (viewModel.mPassword) != (null)
                viewModelJavaLangObjectNull = (viewModelMPassword) != (null);
                if (viewModelJavaLangObjectNull) {




                    // read viewModel.mPassword.setValue((java.lang.String) callbackArg_0)
                    viewModelMPassword.setValue((java.lang.String) edtPasswordtextString);
                }
            }
        }
    };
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

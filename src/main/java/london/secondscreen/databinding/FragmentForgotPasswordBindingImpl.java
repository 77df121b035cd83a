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
import london.secondscreen.viewmodel.signup.ForgotPasswordFragmentViewModel;

/**
 * Binds ForgotPasswordFragmentViewModel to the legacy forgot-password form. The e-mail text is
 * two-way bound to mLogin, mLoginError is shown on the TextInputLayout, and both the keyboard
 * action and the send button go to the model.
 */
public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding  implements london.secondscreen.generated.callback.OnEditorActionListener.Listener, london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * content_frame has an id but no expression. It takes slot 5, after the bound views 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_frame, 5);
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
    private final android.widget.Button mboundView4;
    // listeners
    private OnEditorActionListener mCallback91;
    private OnClickListener mCallback92;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the e-mail text back into viewModel.mLogin
            java.lang.String mboundView3Text = TextViewBindingAdapter.getTextString(mboundView3);
            ForgotPasswordFragmentViewModel viewModel = mViewModel;

            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelMLogin = viewModel.mLogin;
                if (viewModelMLogin != null) {
                    viewModelMLogin.set(mboundView3Text);
                }
            }
        }
    };

    public FragmentForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable fields: local id 0 is mLogin, 1 is mLoginError.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback91 = new OnEditorActionListener(this, 1);
        mCallback92 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone forces a full pass: both field masks (0xd, 0xe) contain it.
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
        // 42 is the id of viewModel. Other ids return false.
        if (42 == variableId) {
            setViewModel((ForgotPasswordFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForgotPasswordFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both field masks, so both fields are re-read and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMLogin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMLoginError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMLogin(androidx.databinding.ObservableField<java.lang.String> ViewModelMLogin, int fieldId) {
        // ObservableField.set reports fieldId 0 for the whole value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMLoginError(androidx.databinding.ObservableField<java.lang.String> ViewModelMLoginError, int fieldId) {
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
        java.lang.String viewModelMLoginGet = null;
        java.lang.String viewModelMLoginErrorGet = null;
        ForgotPasswordFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMLogin = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMLoginError = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = mLogin (0x1) | viewModel (0x4) | full (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mLogin
                        viewModelMLogin = viewModel.mLogin;
                    }
                    // Called with null too, so a previous model's field is no longer observed.
                    updateRegistration(0, viewModelMLogin);


                    if (viewModelMLogin != null) {
                        // read viewModel.mLogin.get()
                        viewModelMLoginGet = viewModelMLogin.get();
                    }
            }
            // 0xe = mLoginError (0x2) | viewModel (0x4) | full (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mLoginError
                        viewModelMLoginError = viewModel.mLoginError;
                    }
                    updateRegistration(1, viewModelMLoginError);


                    if (viewModelMLoginError != null) {
                        // read viewModel.mLoginError.get()
                        viewModelMLoginErrorGet = viewModelMLoginError.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Only on a full pass: fonts, the editor action, the watcher and the click listener.
            london.secondscreen.binding.FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView3, this.mboundView3.getResources().getString(R.string.brandable_edit_text_font));
            this.mboundView3.setOnEditorActionListener(mCallback91);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView4, this.mboundView4.getResources().getString(R.string.brandable_button_text_font));
            this.mboundView4.setOnClickListener(mCallback92);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null string clears the shown error.
            this.mboundView2.setError(viewModelMLoginErrorGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMLoginGet);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // localize variables for thread safety
        // viewModel
        ForgotPasswordFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Without a model the action is not consumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            return viewModel.onDoneAction();
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ForgotPasswordFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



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

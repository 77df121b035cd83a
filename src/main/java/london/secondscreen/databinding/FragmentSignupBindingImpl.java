/*
 * Binds a signup form's views to a SignupFragmentViewModel and a list of month names, in both
 * directions. Setters and observable-change callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes just the
 * affected values into the views. The viewModel's mUser map supplies most field text, error
 * messages, check icons and photo state, while three ObservableField<Boolean> values drive the
 * checkboxes. Edits and toggles flow back through the InverseBindingListener fields, and clicks on
 * two views reach the viewModel through _internalCallbackOnClick.
 */
package london.secondscreen.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;
import java.util.Locale;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;
import london.secondscreen.viewmodel.signup.SignupFragmentViewModel;

/**
 * Implements the Listener interface of london.secondscreen.generated.callback.OnClickListener so
 * that both click proxies built in the constructor call back into _internalCallbackOnClick, each
 * with its own source id.
 */
public class FragmentSignupBindingImpl extends FragmentSignupBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing of that kind
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to the fixed slots 28, 29 and 30 of the bindings array, so those
        // views are found by id; mapBindings fills the remaining slots from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 28);
        sViewsWithIds.put(R.id.sign_in_button, 29);
        sViewsWithIds.put(R.id.btn_login_facebook, 30);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout layoutRoot;
    @NonNull
    private final android.widget.TextView lblTitle;
    /**
     * Clickable container; executeBindings attaches mSelectImageCallback to it on the first pass,
     * so a tap ends in viewModel.selectImage() when a viewModel is set.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout tilLastName;
    /**
     * Kept in this class rather than the parent; its text is read from and written to the
     * "lastName" key of mUser, with edits flowing back through mboundView14androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText edtLastName;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout tilUserName;
    @NonNull
    private final android.widget.EditText edtUserName;
    @NonNull
    private final android.widget.EditText edtCity;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout tilEmail;
    /**
     * Receives mRegisterCallback on the first binding pass, so a tap ends in viewModel.register()
     * when a viewModel is set.
     */
    @NonNull
    private final android.widget.Button btnRegister;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout tilPassword;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout tilRepeatPassword;
    /**
     * Each TextInputLayout shows the message stored under its field's "...Error" key in mUser, and
     * executeBindings enables the error area only while that key exists.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout tilFirstName;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mSelectImageCallback;
    /**
     * Both click proxies are built once in the constructor with source ids 1 and 2 and are never
     * replaced; they stay attached when no viewModel is set, and the click then does nothing.
     */
    @Nullable
    private final android.view.View.OnClickListener mRegisterCallback;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener chkTermsAndConditionsandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on every checked change of the terms checkbox and copies the new state into
        // viewModel.mTermsAndConditions.
        @Override
        public void onChange() {
            // Inverse of viewModel.mTermsAndConditions.get()
            //         is viewModel.mTermsAndConditions.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = chkTermsAndConditions.isChecked();
            // localize variables for thread safety
            // viewModel
            SignupFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mTermsAndConditions != null
            boolean viewModelMTermsAndConditionsJavaLangObjectNull = false;
            // viewModel.mTermsAndConditions
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMTermsAndConditions = null;
            // With no viewModel set the toggle is dropped, and only the checkbox itself keeps the
            // new state.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMTermsAndConditions = viewModel.mTermsAndConditions;

                viewModelMTermsAndConditionsJavaLangObjectNull = (viewModelMTermsAndConditions) != (null);

                // A viewModel whose mTermsAndConditions is null also drops the change.
                if (viewModelMTermsAndConditionsJavaLangObjectNull) {


                    // viewModel.mTermsAndConditions.set((java.lang.Boolean) callbackArg_0)
                    viewModelMTermsAndConditions.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edtEmail's text into mUser under "email" after each text change, as a plain String.
     */
    private androidx.databinding.InverseBindingListener edtEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser.get("email")
            //         is viewModel.mUser.put("email", (java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtEmail);
            // localize variables for thread safety
            // viewModel
            SignupFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                // setTo writes into the map only when the map is non-null, so a viewModel with a
                // null mUser drops the edit. A changed value makes the map notify its listeners,
                // which marks bit 0x2 through onChangeViewModelMUser and schedules a rebind.
                setTo(viewModelMUser, "email", ((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for edtFirstName and the "firstName" key.
     */
    private androidx.databinding.InverseBindingListener edtFirstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser.get("firstName")
            //         is viewModel.mUser.put("firstName", (java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtFirstName);
            // localize variables for thread safety
            // viewModel
            SignupFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                setTo(viewModelMUser, "firstName", ((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for edtPassword and the "password" key; the text is stored in the map
     * unaltered.
     */
    private androidx.databinding.InverseBindingListener edtPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser.get("password")
            //         is viewModel.mUser.put("password", (java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtPassword);
            // localize variables for thread safety
            // viewModel
            SignupFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                setTo(viewModelMUser, "password", ((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for edtRepeatPassword and the "repeatPassword" key.
     */
    private androidx.databinding.InverseBindingListener edtRepeatPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser.get("repeatPassword")
            //         is viewModel.mUser.put("repeatPassword", (java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtRepeatPassword);
            // localize variables for thread safety
            // viewModel
            SignupFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                setTo(viewModelMUser, "repeatPassword", ((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads edtLastName and stores its text under "lastName".
     */
    private androidx.databinding.InverseBindingListener mboundView14androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser.get("lastName")
            //         is viewModel.mUser.put("lastName", (java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtLastName);
            // localize variables for thread safety
            // viewModel
            SignupFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                setTo(viewModelMUser, "lastName", ((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads edtUserName and stores its text under "userName".
     */
    private androidx.databinding.InverseBindingListener mboundView16androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser.get("userName")
            //         is viewModel.mUser.put("userName", (java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtUserName);
            // localize variables for thread safety
            // viewModel
            SignupFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                setTo(viewModelMUser, "userName", ((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads edtCity and stores its text under "city".
     */
    private androidx.databinding.InverseBindingListener mboundView18androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser.get("city")
            //         is viewModel.mUser.put("city", (java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtCity);
            // localize variables for thread safety
            // viewModel
            SignupFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                setTo(viewModelMUser, "city", ((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the receiveClientEmail checkbox state into viewModel.mReceiveClientEmails. A null
     * viewModel or a null field drops the change.
     */
    private androidx.databinding.InverseBindingListener receiveClientEmailandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mReceiveClientEmails.get()
            //         is viewModel.mReceiveClientEmails.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = receiveClientEmail.isChecked();
            // localize variables for thread safety
            // viewModel
            SignupFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mReceiveClientEmails != null
            boolean viewModelMReceiveClientEmailsJavaLangObjectNull = false;
            // viewModel.mReceiveClientEmails
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveClientEmails = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMReceiveClientEmails = viewModel.mReceiveClientEmails;

                viewModelMReceiveClientEmailsJavaLangObjectNull = (viewModelMReceiveClientEmails) != (null);

                if (viewModelMReceiveClientEmailsJavaLangObjectNull) {


                    // viewModel.mReceiveClientEmails.set((java.lang.Boolean) callbackArg_0)
                    viewModelMReceiveClientEmails.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the receiveSecondScreenEmail checkbox state into
     * viewModel.mReceiveSecondScreenEmails, with the same two null guards.
     */
    private androidx.databinding.InverseBindingListener receiveSecondScreenEmailandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mReceiveSecondScreenEmails.get()
            //         is viewModel.mReceiveSecondScreenEmails.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = receiveSecondScreenEmail.isChecked();
            // localize variables for thread safety
            // viewModel
            SignupFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mReceiveSecondScreenEmails != null
            boolean viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = false;
            // viewModel.mReceiveSecondScreenEmails
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveSecondScreenEmails = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMReceiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;

                viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = (viewModelMReceiveSecondScreenEmails) != (null);

                if (viewModelMReceiveSecondScreenEmailsJavaLangObjectNull) {


                    // viewModel.mReceiveSecondScreenEmails.set((java.lang.Boolean) callbackArg_0)
                    viewModelMReceiveSecondScreenEmails.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Pending-change bits are 0x1 for the terms field, 0x2 for the mUser map, 0x4 for the
     * second-screen-email field, 0x8 for the client-email field, 0x10 for months, 0x20 for the
     * viewModel and 0x40 for a full rebind. Starting at -1 sets every bit until the constructor's
     * invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated root and fills a 31-slot array, indices 0 to 30, which the
     * private constructor then casts slot by slot to the expected view types.
     */
    public FragmentSignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to the parent is the number of observable local-field ids, 0 to 3, that
     * updateRegistration and onFieldChange use. Slot indices must agree with the layout, and a
     * slot holding another view type fails here with ClassCastException.
     */
    private FragmentSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.facebook.login.widget.LoginButton) bindings[30]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.CheckBox) bindings[25]
            , (com.google.android.gms.common.SignInButton) bindings[29]
            );
        // Clears the layout tags of the bound views once they have been captured.
        this.chkTermsAndConditions.setTag(null);
        this.edtCountry.setTag(null);
        this.edtDayBirthday.setTag(null);
        this.edtEmail.setTag(null);
        this.edtFirstName.setTag(null);
        this.edtGender.setTag(null);
        this.edtMonthBirthday.setTag(null);
        this.edtPassword.setTag(null);
        this.edtRepeatPassword.setTag(null);
        this.edtYearBirthday.setTag(null);
        this.imgUserProfile.setTag(null);
        this.lblUserPhoto.setTag(null);
        // Views that the parent class does not expose are stored in this class's own final fields,
        // taken from the same bindings array.
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.lblTitle = (android.widget.TextView) bindings[1];
        this.lblTitle.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.tilLastName = (com.google.android.material.textfield.TextInputLayout) bindings[13];
        this.tilLastName.setTag(null);
        this.edtLastName = (android.widget.EditText) bindings[14];
        this.edtLastName.setTag(null);
        this.tilUserName = (com.google.android.material.textfield.TextInputLayout) bindings[15];
        this.tilUserName.setTag(null);
        this.edtUserName = (android.widget.EditText) bindings[16];
        this.edtUserName.setTag(null);
        this.edtCity = (android.widget.EditText) bindings[18];
        this.edtCity.setTag(null);
        this.tilEmail = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.tilEmail.setTag(null);
        this.btnRegister = (android.widget.Button) bindings[27];
        this.btnRegister.setTag(null);
        this.tilPassword = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.tilPassword.setTag(null);
        this.tilRepeatPassword = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.tilRepeatPassword.setTag(null);
        this.tilFirstName = (com.google.android.material.textfield.TextInputLayout) bindings[8];
        this.tilFirstName.setTag(null);
        this.privacyText.setTag(null);
        this.receiveClientEmail.setTag(null);
        this.receiveSecondScreenEmail.setTag(null);
        // Marks the root view with this binding so that the binding can later be looked up from
        // the view.
        setRootTag(root);
        // listeners
        mRegisterCallback = new london.secondscreen.generated.callback.OnClickListener(this, 2);
        // Source id 1 leads to selectImage and id 2 to register; these ids must match the cases in
        // _internalCallbackOnClick.
        mSelectImageCallback = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which sets fonts, listeners and every value.
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of ORing it, yet no change is lost: 0x40 is part of every mask tested
     * in executeBindings, so the next pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations can collapse into one pass.
        requestRebind();
    }

    /**
     * Reports true whenever any dirty bit is waiting for executeBindings, including the 0x40 set
     * in the constructor before the first pass.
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
     * Routes a variable by its numeric id: 23 goes to setMonths and 42 to setViewModel, the same
     * ids those setters pass to notifyPropertyChanged. Any other id returns false, and a value of
     * the wrong type fails with ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setMonths((List<CharSequence>) variable);
        }
        else if (42 == variableId) {
            setViewModel((london.secondscreen.viewmodel.signup.SignupFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the list and marks 0x10, which falls only inside mask 0x72, so only the
     * month-of-birth text is recomputed.
     */
    @Override
    public void setMonths(@Nullable List<CharSequence> Months) {
        this.mMonths = Months;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Marks 0x20, which is in every mask of executeBindings, so a new viewModel, or null, rebinds
     * every value and moves each observable registration to the new fields.
     */
    @Override
    public void setViewModel(@Nullable london.secondscreen.viewmodel.signup.SignupFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * Dispatches a change notification by the local id given to updateRegistration: 0 terms, 1
     * mUser, 2 second-screen emails, 3 client emails. Returning true tells the base class to
     * request a rebind, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMTermsAndConditions((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMUser((androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object>) object, fieldId);
            case 2 :
                return onChangeViewModelMReceiveSecondScreenEmails((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMReceiveClientEmails((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMTermsAndConditions(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMTermsAndConditions, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit; a property-specific id returns
        // false and triggers nothing.
        if (fieldId == london.secondscreen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, which selects masks 0x62 and 0x72, so any map change rereads every user key and
     * the month text.
     */
    private boolean onChangeViewModelMUser(androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> ViewModelMUser, int fieldId) {
        if (fieldId == london.secondscreen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4, which only mask 0x64 uses.
     */
    private boolean onChangeViewModelMReceiveSecondScreenEmails(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMReceiveSecondScreenEmails, int fieldId) {
        if (fieldId == london.secondscreen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8, which only mask 0x68 uses.
     */
    private boolean onChangeViewModelMReceiveClientEmails(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMReceiveClientEmails, int fieldId) {
        if (fieldId == london.secondscreen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads every needed value into locals first, then writes the views, each group guarded by its
     * own mask so that only the affected views are touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once, so the whole pass works on one consistent pair of months and
        // viewModel.
        List<CharSequence> months = mMonths;
        SignupFragmentViewModel viewModel = mViewModel;
        boolean termsAndConditionsGet = false;
        boolean receiveSecondScreenEmailsGet = false;
        boolean receiveClientEmailsGet = false;
        java.lang.Object userEmail = null;
        java.lang.Object userEmailError = null;
        java.lang.Object userPassword = null;
        java.lang.Object userPasswordError = null;
        java.lang.Object userRepeatPassword = null;
        java.lang.Object userRepeatPasswordError = null;
        java.lang.Object userFirstName = null;
        java.lang.Object userFirstNameError = null;
        java.lang.Object userLastName = null;
        java.lang.Object userLastNameError = null;
        java.lang.Object userUserName = null;
        java.lang.Object userUserNameError = null;
        java.lang.Object userCity = null;
        java.lang.Object userGender = null;
        java.lang.Object userDayOfBirth = null;
        java.lang.Object userMonthOfBirth = null;
        java.lang.Object userYearOfBirth = null;
        java.lang.Object userUserPhoto = null;
        boolean userContainsKeyEmailError = false;
        boolean userContainsKeyPasswordError = false;
        boolean userContainsKeyRepeatPasswordError = false;
        boolean userContainsKeyFirstNameError = false;
        boolean userContainsKeyLastNameError = false;
        boolean userContainsKeyUserNameError = false;
        boolean monthOfBirthJavaLangObjectNull = false;
        Drawable userNameOKDrawable = null;
        Drawable emailOKDrawable = null;
        int userPhotoVISIBLEGONE = 0;
        int noUserPhotoVISIBLEGONE = 0;
        java.lang.String countryDisplayCountry = null;
        CharSequence monthsMonthOfBirth = null;

        // 0x7f is the union of all seven pending bits; when none is set there is nothing to read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is a full rebind, a viewModel change or a terms-field change. safeUnbox turns a
            // null Boolean into false, so an unset field leaves the checkbox unchecked.
            if ((dirtyFlags & 0x61L) != 0) {

                ObservableField<Boolean> termsAndConditions = null;
                if (viewModel != null) {
                    // read viewModel.mTermsAndConditions
                    termsAndConditions = viewModel.mTermsAndConditions;
                }
                // Registers local id 0 on the current field, replacing any earlier registration,
                // so that later set() calls reach onFieldChange; a null field leaves nothing
                // registered.
                updateRegistration(0, termsAndConditions);
                // read viewModel.mTermsAndConditions.get()
                termsAndConditionsGet = ViewDataBinding.safeUnbox(termsAndConditions != null ? termsAndConditions.get() : null);
            }
            // 0x72 adds the months bit 0x10 to the user bits, because the month text depends on
            // both the map and the list.
            if ((dirtyFlags & 0x72L) != 0) {

                ObservableArrayMap<String, Object> user = null;
                if (viewModel != null) {
                    // read viewModel.mUser
                    user = viewModel.mUser;
                }
                // Local id 1 watches the map itself, so any put or remove on mUser notifies this
                // binding.
                updateRegistration(1, user);
                // 0x62 excludes 0x10, so a change to months alone skips rereading the user fields.
                if ((dirtyFlags & 0x62L) != 0) {

                    java.lang.Object userUserNameOK = null;
                    java.lang.Object userEmailOK = null;
                    java.lang.Object userCountry = null;
                    // With no viewModel or no map, every value stays null or false, so the views
                    // are cleared, every error area is disabled and the photo label is shown.
                    if (user != null) {
                        userUserNameOK = user.get("userNameOK");
                        userFirstName = user.get("firstName");
                        userPasswordError = user.get("passwordError");
                        userPassword = user.get("password");
                        userEmail = user.get("email");
                        userUserNameError = user.get("userNameError");
                        // Presence and value are read separately: presence decides whether the
                        // error area is enabled, and the value supplies the message, which may be
                        // null.
                        userContainsKeyRepeatPasswordError = user.containsKey("repeatPasswordError");
                        userLastNameError = user.get("lastNameError");
                        userLastName = user.get("lastName");
                        userCity = user.get("city");
                        userRepeatPassword = user.get("repeatPassword");
                        userContainsKeyFirstNameError = user.containsKey("firstNameError");
                        userContainsKeyEmailError = user.containsKey("emailError");
                        userContainsKeyPasswordError = user.containsKey("passwordError");
                        userGender = user.get("gender");
                        userUserName = user.get("userName");
                        userYearOfBirth = user.get("yearOfBirth");
                        userContainsKeyLastNameError = user.containsKey("lastNameError");
                        userEmailError = user.get("emailError");
                        userFirstNameError = user.get("firstNameError");
                        userCountry = user.get("country");
                        userEmailOK = user.get("emailOK");
                        userUserPhoto = user.get("userPhoto");
                        userDayOfBirth = user.get("dayOfBirth");
                        userRepeatPasswordError = user.get("repeatPasswordError");
                        userContainsKeyUserNameError = user.containsKey("userNameError");
                    }
                    // Only nullness matters for the OK markers and the photo; any non-null value,
                    // even Boolean false, counts as OK or as a photo being present.
                    boolean userNameOKJavaLangObjectNull = userUserNameOK != null;
                    boolean emailOKJavaLangObjectNull = userEmailOK != null;
                    boolean userPhotoJavaLangObjectNull = userUserPhoto != null;
                    boolean userPhotoIsNull = userUserPhoto == null;
                    // Each null test is also recorded as a bit above 0x40 in the local dirtyFlags;
                    // these bits are never written back to mDirtyFlags.
                    if ((dirtyFlags & 0x62L) != 0) {
                        if (userNameOKJavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    if ((dirtyFlags & 0x62L) != 0) {
                        if (emailOKJavaLangObjectNull) {
                            dirtyFlags |= 0x10000L;
                        }
                        else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                    if ((dirtyFlags & 0x62L) != 0) {
                        if (userPhotoJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                    if ((dirtyFlags & 0x62L) != 0) {
                        if (userPhotoIsNull) {
                            dirtyFlags |= 0x4000L;
                        }
                        else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    // read (java.util.Locale) viewModel.mUser.get("country")
                    Locale country = userCountry != null ? (Locale) userCountry : null;
                    // Example: mUser holds "userNameOK" with any value, so edtUserName gets the
                    // ic_circle_check_active icon at its end; removing the key gives null, which
                    // clears that icon. The email field follows the same rule with "emailOK".
                    userNameOKDrawable = userNameOKJavaLangObjectNull
                            ? AppCompatResources.getDrawable(edtUserName.getContext(), R.drawable.ic_circle_check_active) : null;
                    emailOKDrawable = emailOKJavaLangObjectNull
                            ? AppCompatResources.getDrawable(edtEmail.getContext(), R.drawable.ic_circle_check_active) : null;
                    // The two visibilities are complementary: with a photo, imgUserProfile is
                    // VISIBLE and lblUserPhoto GONE, and without one it is the reverse.
                    userPhotoVISIBLEGONE = userPhotoJavaLangObjectNull ? View.VISIBLE : View.GONE;
                    noUserPhotoVISIBLEGONE = userPhotoIsNull ? View.VISIBLE : View.GONE;
                    // The "country" value must be a java.util.Locale or null, or the cast above
                    // throws ClassCastException. getDisplayCountry names the country in the
                    // default locale; for example, Locale.UK shows as United Kingdom under an
                    // English default.
                    if (country != null) {
                        // read viewModel.mUser.get("country").getDisplayCountry()
                        countryDisplayCountry = country.getDisplayCountry();
                    }
                }
                // Read outside the 0x62 block so that a change to months alone (0x10) still knows
                // the current month index.
                if (user != null) {
                    // read viewModel.mUser.get("monthOfBirth")
                    userMonthOfBirth = user.get("monthOfBirth");
                }
                monthOfBirthJavaLangObjectNull = userMonthOfBirth != null;
                // Bit 0x400 in the local copy marks that a month lookup is needed; it is tested
                // once the observable groups are done.
                if ((dirtyFlags & 0x72L) != 0) {
                    if (monthOfBirthJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x64 covers the second-screen-emails field, registered under local id 2.
            if ((dirtyFlags & 0x64L) != 0) {

                ObservableField<Boolean> receiveSecondScreenEmails = null;
                if (viewModel != null) {
                    // read viewModel.mReceiveSecondScreenEmails
                    receiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;
                }
                updateRegistration(2, receiveSecondScreenEmails);
                // read viewModel.mReceiveSecondScreenEmails.get()
                receiveSecondScreenEmailsGet = ViewDataBinding.safeUnbox(receiveSecondScreenEmails != null ? receiveSecondScreenEmails.get() : null);
            }
            // 0x68 covers the client-emails field, registered under local id 3.
            if ((dirtyFlags & 0x68L) != 0) {

                ObservableField<Boolean> receiveClientEmails = null;
                if (viewModel != null) {
                    // read viewModel.mReceiveClientEmails
                    receiveClientEmails = viewModel.mReceiveClientEmails;
                }
                updateRegistration(3, receiveClientEmails);
                // read viewModel.mReceiveClientEmails.get()
                receiveClientEmailsGet = ViewDataBinding.safeUnbox(receiveClientEmails != null ? receiveClientEmails.get() : null);
            }
        }
        // Runs only when monthOfBirth is non-null, and that value must be an Integer index into
        // months or the cast throws ClassCastException.
        if ((dirtyFlags & 0x400L) != 0) {
            // read months[(java.lang.Integer) viewModel.mUser.get("monthOfBirth")]
            int monthOfBirthIndex = ViewDataBinding.safeUnbox(userMonthOfBirth != null ? (Integer) userMonthOfBirth : null);
            if (months != null) {
                // getFromList returns null for an index outside the list. For example, index 12
                // with twelve names leaves the month text empty, while index 0 gives the first
                // name.
                monthsMonthOfBirth = getFromList(months, monthOfBirthIndex);
            }
        }
        // monthDirty is true when the map, the list, the viewModel or a full rebind is pending.
        boolean monthDirty = (dirtyFlags & 0x72L) != 0;
        // Forces null when monthOfBirth is absent, so edtMonthBirthday is emptied instead of
        // keeping an old name; when monthDirty is false the value is never used below.
        if (!monthDirty || !monthOfBirthJavaLangObjectNull) {
            monthsMonthOfBirth = null;
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // The adapter's setChecked skips the call when the state already matches, so a toggle
            // just written back by the inverse listener does not set the checkbox again.
            CompoundButtonBindingAdapter.setChecked(this.chkTermsAndConditions, termsAndConditionsGet);
        }
        // Runs only on a full rebind (0x40): fonts, fixed texts and all listeners are set once,
        // not on every data change.
        if ((dirtyFlags & 0x40L) != 0) {
            // The before, on and after callbacks stay null, so each adapter call installs only its
            // inverse-binding listener.
            CompoundButton.OnCheckedChangeListener checkedChangeListener = null;
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
            // FontBinding.setFont gets a font name read from string resources; the light,
            // edit-text and button styles each come from their own resource.
            FontBinding.setFont(this.chkTermsAndConditions, this.chkTermsAndConditions.getResources().getString(R.string.brandable_font_light));
            CompoundButtonBindingAdapter.setListeners(this.chkTermsAndConditions, checkedChangeListener, chkTermsAndConditionsandroidCheckedAttrChanged);
            FontBinding.setFont(this.edtCountry, this.edtCountry.getResources().getString(R.string.brandable_edit_text_font));
            FontBinding.setFont(this.edtDayBirthday, this.edtDayBirthday.getResources().getString(R.string.brandable_edit_text_font));
            FontBinding.setFont(this.edtEmail, this.edtEmail.getResources().getString(R.string.brandable_edit_text_font));
            // Each watched text field feeds its text back into mUser through its
            // InverseBindingListener. edtCountry, edtDayBirthday, edtGender, edtMonthBirthday and
            // edtYearBirthday get fonts only, so their text flows one way, from mUser to the view.
            TextViewBindingAdapter.setTextWatcher(this.edtEmail, beforeTextChanged, onTextChanged, afterTextChanged, edtEmailandroidTextAttrChanged);
            FontBinding.setFont(this.edtFirstName, this.edtFirstName.getResources().getString(R.string.brandable_edit_text_font));
            TextViewBindingAdapter.setTextWatcher(this.edtFirstName, beforeTextChanged, onTextChanged, afterTextChanged, edtFirstNameandroidTextAttrChanged);
            FontBinding.setFont(this.edtGender, this.edtGender.getResources().getString(R.string.brandable_edit_text_font));
            FontBinding.setFont(this.edtMonthBirthday, this.edtMonthBirthday.getResources().getString(R.string.brandable_edit_text_font));
            FontBinding.setFont(this.edtPassword, this.edtPassword.getResources().getString(R.string.brandable_edit_text_font));
            TextViewBindingAdapter.setTextWatcher(this.edtPassword, beforeTextChanged, onTextChanged, afterTextChanged, edtPasswordandroidTextAttrChanged);
            FontBinding.setFont(this.edtRepeatPassword, this.edtRepeatPassword.getResources().getString(R.string.brandable_edit_text_font));
            TextViewBindingAdapter.setTextWatcher(this.edtRepeatPassword, beforeTextChanged, onTextChanged, afterTextChanged, edtRepeatPasswordandroidTextAttrChanged);
            FontBinding.setFont(this.edtYearBirthday, this.edtYearBirthday.getResources().getString(R.string.brandable_edit_text_font));
            FontBinding.setFont(this.lblUserPhoto, this.lblUserPhoto.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.lblTitle, this.lblTitle.getResources().getString(R.string.brandable_font_light));
            // The click proxies are attached here rather than in the constructor, so they are set
            // on each full pass.
            this.mboundView10.setOnClickListener(mSelectImageCallback);
            FontBinding.setFont(this.edtLastName, this.edtLastName.getResources().getString(R.string.brandable_edit_text_font));
            TextViewBindingAdapter.setTextWatcher(this.edtLastName, beforeTextChanged, onTextChanged, afterTextChanged, mboundView14androidTextAttrChanged);
            FontBinding.setFont(this.edtUserName, this.edtUserName.getResources().getString(R.string.brandable_edit_text_font));
            TextViewBindingAdapter.setTextWatcher(this.edtUserName, beforeTextChanged, onTextChanged, afterTextChanged, mboundView16androidTextAttrChanged);
            FontBinding.setFont(this.edtCity, this.edtCity.getResources().getString(R.string.brandable_edit_text_font));
            TextViewBindingAdapter.setTextWatcher(this.edtCity, beforeTextChanged, onTextChanged, afterTextChanged, mboundView18androidTextAttrChanged);
            FontBinding.setFont(this.btnRegister, this.btnRegister.getResources().getString(R.string.brandable_button_text_font));
            this.btnRegister.setOnClickListener(mRegisterCallback);
            FontBinding.setFont(this.privacyText, this.privacyText.getResources().getString(R.string.brandable_font_light));
            // Formats agree_to_receive_email with app_full_name as its argument and sets the
            // result as the checkbox label.
            TextViewBindingAdapter.setText(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.agree_to_receive_email, this.receiveClientEmail.getResources().getString(R.string.app_full_name)));
            FontBinding.setFont(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.brandable_font_light));
            CompoundButtonBindingAdapter.setListeners(this.receiveClientEmail, checkedChangeListener, receiveClientEmailandroidCheckedAttrChanged);
            FontBinding.setFont(this.receiveSecondScreenEmail, this.receiveSecondScreenEmail.getResources().getString(R.string.brandable_font_light));
            CompoundButtonBindingAdapter.setListeners(this.receiveSecondScreenEmail, checkedChangeListener, receiveSecondScreenEmailandroidCheckedAttrChanged);
        }
        // Runs for any user-map, viewModel or full-rebind change. setText compares the new text
        // with the current text and returns early when they match, so a value just written back by
        // a watcher does not reset the cursor.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.edtCountry, countryDisplayCountry);
            // Each of these values must be a CharSequence or null, or the cast throws
            // ClassCastException; the Strings stored by the text watchers pass.
            TextViewBindingAdapter.setText(this.edtDayBirthday, (CharSequence) userDayOfBirth);
            TextViewBindingAdapter.setText(this.edtEmail, (CharSequence) userEmail);
            TextViewBindingAdapter.setDrawableEnd(this.edtEmail, emailOKDrawable);
            TextViewBindingAdapter.setText(this.edtFirstName, (CharSequence) userFirstName);
            TextViewBindingAdapter.setText(this.edtGender, (CharSequence) userGender);
            TextViewBindingAdapter.setText(this.edtPassword, (CharSequence) userPassword);
            TextViewBindingAdapter.setText(this.edtRepeatPassword, (CharSequence) userRepeatPassword);
            TextViewBindingAdapter.setText(this.edtYearBirthday, (CharSequence) userYearOfBirth);
            this.imgUserProfile.setVisibility(userPhotoVISIBLEGONE);
            // ImageBinding.loadImage receives the raw "userPhoto" value and a null drawable.
            ImageBinding.loadImage(this.imgUserProfile, userUserPhoto, (Drawable) null);
            this.lblUserPhoto.setVisibility(noUserPhotoVISIBLEGONE);
            // Example: "lastNameError" mapped to "Required" shows that message; mapped to null,
            // the area stays enabled with no text; with no key at all the area is disabled.
            this.tilLastName.setError((CharSequence) userLastNameError);
            this.tilLastName.setErrorEnabled(userContainsKeyLastNameError);
            TextViewBindingAdapter.setText(this.edtLastName, (CharSequence) userLastName);
            this.tilUserName.setError((CharSequence) userUserNameError);
            this.tilUserName.setErrorEnabled(userContainsKeyUserNameError);
            TextViewBindingAdapter.setText(this.edtUserName, (CharSequence) userUserName);
            TextViewBindingAdapter.setDrawableEnd(this.edtUserName, userNameOKDrawable);
            TextViewBindingAdapter.setText(this.edtCity, (CharSequence) userCity);
            this.tilEmail.setError((CharSequence) userEmailError);
            this.tilEmail.setErrorEnabled(userContainsKeyEmailError);
            this.tilPassword.setError((CharSequence) userPasswordError);
            this.tilPassword.setErrorEnabled(userContainsKeyPasswordError);
            this.tilRepeatPassword.setError((CharSequence) userRepeatPasswordError);
            this.tilRepeatPassword.setErrorEnabled(userContainsKeyRepeatPasswordError);
            this.tilFirstName.setError((CharSequence) userFirstNameError);
            this.tilFirstName.setErrorEnabled(userContainsKeyFirstNameError);
        }
        // Writes null when monthOfBirth is absent or months is null, which clears the field.
        if (monthDirty) {
            TextViewBindingAdapter.setText(this.edtMonthBirthday, monthsMonthOfBirth);
        }
        // The checkbox states are set only when their own field, the viewModel or a full rebind is
        // pending.
        if ((dirtyFlags & 0x68L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.receiveClientEmail, receiveClientEmailsGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.receiveSecondScreenEmail, receiveSecondScreenEmailsGet);
        }
    }

        /**
         * Both click proxies call this with their source id. mViewModel is read at click time, so
         * a viewModel set after construction is used.
         */
        @Override
        public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
            // localize variables for thread safety
            // viewModel
            SignupFragmentViewModel viewModel = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;




            // An id other than 1 or 2 matches no case and does nothing.
            switch(sourceId) {
                case 1: {
                    // viewModel
                    viewModel = mViewModel;
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // Reached from a click on the mboundView10 container.
                        viewModel.selectImage();
                    }
                }
                break;
                case 2: {
                    // viewModel
                    viewModel = mViewModel;
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // Reached from btnRegister; the watched fields' latest text is already in
                        // mUser, because each edit is pushed as it happens.
                        viewModel.register();
                    }
                }
                break;
            }
    }
}

/*
 * Binds the edit-profile layout to a SignupFragmentViewModel and a list of month labels. Values
 * from the view model's observable user map and its two observable Boolean flags go into text
 * fields, error slots, visibility, an image and two checkboxes. Every change arrives through
 * setViewModel, setMonths or onFieldChange, which OR a bit into mDirtyFlags under a lock and
 * request a rebind; executeBindings later takes a copy of those bits, clears them and updates only
 * the views whose bits are set. Edits in six text fields and both checkboxes flow back into the
 * view model through the InverseBindingListener fields. Two click callbacks reach save and
 * selectImage through _internalCallbackOnClick.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;

/**
 * Implementing the callback Listener interface lets both OnClickListener objects built in the
 * constructor call back into _internalCallbackOnClick with their own source id, so one method
 * serves both clickable views.
 */
public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding  implements london.secondscreen.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout embeds no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression; R.id.content_frame is given slot
        // 23 of the bindings array, which the private constructor passes to the superclass as a
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Wraps the email input; executeBindings sets its error text from mUser["emailError"] and
     * enables error display exactly when that key is present in the map.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    /**
     * City input: its text comes from mUser["city"], and user edits go back under the same key
     * through mboundView13androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView13;
    /**
     * Button whose click fires mCallback21, source id 2, which ends in viewModel.save().
     */
    @NonNull
    private final android.widget.Button mboundView22;
    /**
     * Wraps the first-name input and shows mUser["firstNameError"], with error display enabled by
     * the presence of that key.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView3;
    /**
     * Same error handling for the last-name input, driven by the "lastNameError" key.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    /**
     * Last-name input, kept in step with mUser["lastName"] in both directions.
     */
    @NonNull
    private final android.widget.EditText mboundView6;
    /**
     * Error wrapper for the user-name input, driven by the "userNameError" key.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView7;
    /**
     * User-name input, kept in step with mUser["userName"] in both directions.
     */
    @NonNull
    private final android.widget.EditText mboundView8;
    /**
     * Clickable container whose click fires mCallback20, source id 1, which ends in
     * viewModel.selectImage().
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    /**
     * Built once in the constructor with source id 2 and attached to mboundView22 only during a
     * full-invalidate pass of executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Built once with source id 1 and attached to mboundView9 in the same full-invalidate pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    // listeners
    private InverseBindingListener edtBioandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser["bio"]
            //         is viewModel.mUser["bio"] = ((java.lang.String) (callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtBio);
            // localize variables for thread safety
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
            // viewModel.mUser != null
            boolean viewModelMUserJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;



            // mViewModel is read once into a local so the null checks and the write use the same
            // reference even if setViewModel runs meanwhile; with no view model or no user map,
            // the typed text is dropped and nothing in the model changes.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // mUser is read from the view model on every edit instead of being cached, so the
                // write always targets the map the view model holds at that moment.
                viewModelMUser = viewModel.mUser;

                viewModelMUserJavaLangObjectNull = (viewModelMUser) != (null);
                if (viewModelMUserJavaLangObjectNull) {




                    // Writing into the observable map notifies the slot-0 registration made in
                    // executeBindings, so onFieldChange sets flag 0x1 and the rebind that follows
                    // pushes the map's values, this one included, back into the views.
                    viewModelMUser.put("bio", ((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the bio listener: copies edtEmail's current text into mUser["email"], but
     * only when both the view model and its map are non-null.
     */
    private InverseBindingListener edtEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser["email"]
            //         is viewModel.mUser["email"] = ((java.lang.String) (callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtEmail);
            // localize variables for thread safety
            // viewModel.mUser != null
            boolean viewModelMUserJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                viewModelMUserJavaLangObjectNull = (viewModelMUser) != (null);
                if (viewModelMUserJavaLangObjectNull) {




                    viewModelMUser.put("email", ((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edtFirstName's text into mUser["firstName"] under the same two null guards.
     */
    private InverseBindingListener edtFirstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser["firstName"]
            //         is viewModel.mUser["firstName"] = ((java.lang.String) (callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtFirstName);
            // localize variables for thread safety
            // viewModel.mUser != null
            boolean viewModelMUserJavaLangObjectNull = false;
            // viewModel
            london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                viewModelMUserJavaLangObjectNull = (viewModelMUser) != (null);
                if (viewModelMUserJavaLangObjectNull) {




                    viewModelMUser.put("firstName", ((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the city input's text under the "city" key; the view is this class's private
     * mboundView13 rather than a superclass field.
     */
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser["city"]
            //         is viewModel.mUser["city"] = ((java.lang.String) (callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView13);
            // localize variables for thread safety
            // viewModel
            london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mUser != null
            boolean viewModelMUserJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                viewModelMUserJavaLangObjectNull = (viewModelMUser) != (null);
                if (viewModelMUserJavaLangObjectNull) {




                    viewModelMUser.put("city", ((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes mboundView6's text under "lastName", the same key executeBindings reads to fill that
     * view.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser["lastName"]
            //         is viewModel.mUser["lastName"] = ((java.lang.String) (callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;
            // viewModel.mUser != null
            boolean viewModelMUserJavaLangObjectNull = false;
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                viewModelMUserJavaLangObjectNull = (viewModelMUser) != (null);
                if (viewModelMUserJavaLangObjectNull) {




                    viewModelMUser.put("lastName", ((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes mboundView8's text under "userName", mirroring the read in executeBindings.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUser["userName"]
            //         is viewModel.mUser["userName"] = ((java.lang.String) (callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
            // viewModel.mUser != null
            boolean viewModelMUserJavaLangObjectNull = false;
            // viewModel
            london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                viewModelMUserJavaLangObjectNull = (viewModelMUser) != (null);
                if (viewModelMUserJavaLangObjectNull) {




                    viewModelMUser.put("userName", ((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the checked state of receiveClientEmail into viewModel.mReceiveClientEmails; setting
     * that ObservableField notifies slot 2, which sets flag 0x4 and leads to setChecked with the
     * same value on the next pass.
     */
    private InverseBindingListener receiveClientEmailandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mReceiveClientEmails
            //         is viewModel.mReceiveClientEmails = (callbackArg_0)
            boolean callbackArg_0 = receiveClientEmail.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mReceiveClientEmails != null
            boolean viewModelMReceiveClientEmailsJavaLangObjectNull = false;
            // viewModel
            london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;
            // viewModel.mReceiveClientEmails
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveClientEmails = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMReceiveClientEmails = viewModel.mReceiveClientEmails;

                viewModelMReceiveClientEmailsJavaLangObjectNull = (viewModelMReceiveClientEmails) != (null);
                if (viewModelMReceiveClientEmailsJavaLangObjectNull) {




                    viewModelMReceiveClientEmails.set((callbackArg_0));
                }
            }
        }
    };
    /**
     * Same two-way link for receiveSecondScreenEmail and mReceiveSecondScreenEmails, which is
     * observed at slot 1 and marked with flag 0x2.
     */
    private InverseBindingListener receiveSecondScreenEmailandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mReceiveSecondScreenEmails
            //         is viewModel.mReceiveSecondScreenEmails = (callbackArg_0)
            boolean callbackArg_0 = receiveSecondScreenEmail.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mReceiveSecondScreenEmails != null
            boolean viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = false;
            // viewModel.mReceiveSecondScreenEmails
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveSecondScreenEmails = null;
            // viewModel
            london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMReceiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;

                viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = (viewModelMReceiveSecondScreenEmails) != (null);
                if (viewModelMReceiveSecondScreenEmailsJavaLangObjectNull) {




                    viewModelMReceiveSecondScreenEmails.set((callbackArg_0));
                }
            }
        }
    };

    /**
     * Public entry point: mapBindings collects the layout's bound views into an array indexed by
     * slot, and the private constructor then assigns them to fields.
     */
    public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 covers slots 0 through 23; sIncludes and sViewsWithIds tell mapBindings
        // which slots come from includes or from plain ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding registers, matching slots 0, 1 and 2
        // used by updateRegistration and onFieldChange; each cast ties one array slot to one
        // superclass view field, for example bindings[18] becomes edtBio and bindings[19] becomes
        // receiveClientEmail.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[20]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.edtBio.setTag(null);
        this.edtCountry.setTag(null);
        this.edtDayBirthday.setTag(null);
        this.edtEmail.setTag(null);
        this.edtFirstName.setTag(null);
        this.edtGender.setTag(null);
        this.edtMonthBirthday.setTag(null);
        this.edtYearBirthday.setTag(null);
        this.imgUserProfile.setTag(null);
        this.lblUserPhoto.setTag(null);
        // Views used only by this class come from the same array, each slot index naming one view
        // of the layout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.EditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView22 = (android.widget.Button) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.privacyText.setTag(null);
        this.receiveClientEmail.setTag(null);
        this.receiveSecondScreenEmail.setTag(null);
        // Tags the root view with this binding so the binding can be found again from the root.
        setRootTag(root);
        // listeners
        mCallback21 = new london.secondscreen.generated.callback.OnClickListener(this, 2);
        // The integer is the source id handed back to _internalCallbackOnClick: 1 selects the
        // image path, 2 (mCallback21 above) selects save.
        mCallback20 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        // Schedules the first full binding pass; without it, no text, fonts or listeners would
        // reach the views until a variable was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value and any pending
                // bits with 0x20 alone; every source mask in executeBindings (0x3f, 0x39, 0x31,
                // 0x32, 0x34) contains 0x20, so the next pass recomputes every value and also
                // reinstalls fonts, watchers and click listeners.
                mDirtyFlags = 0x20L;
        }
        // Asks the framework to run executeBindings later instead of binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the read takes the same lock that the setters and
            // onFieldChange use to write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR variable id: 23 is months and 42 is viewModel; any other id returns false
     * so the caller knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            // The unchecked cast means a non-List value fails here rather than during binding.
            setMonths((java.util.List<java.lang.CharSequence>) variable);
        }
        else if (42 == variableId) {
            setViewModel((london.secondscreen.viewmodel.signup.SignupFragmentViewModel) variable);
        }
        else {
            // An unknown id leaves all state and flags untouched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the list, then sets flag 0x8, which appears only in mask 0x39, so a new months list
     * refreshes just the month-of-birth text and none of the other fields.
     */
    public void setMonths(@Nullable java.util.List<java.lang.CharSequence> Months) {
        this.mMonths = Months;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding's own properties hear of the change under BR id 23 before the
        // rebind is queued.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Flag 0x10 is part of every source mask, so a new view model rebinds all views and moves the
     * three observable registrations to the new instance's fields.
     */
    public void setViewModel(@Nullable london.secondscreen.viewmodel.signup.SignupFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the user map, 1 for the
        // second-screen flag, 2 for the client-email flag; any other slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMUser((androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeViewModelMReceiveSecondScreenEmails((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMReceiveClientEmails((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMUser(androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> ViewModelMUser, int fieldId) {
        // Only a BR._all notification marks the map dirty; returning true is what makes the caller
        // request a rebind, so any other field id leaves the views as they are.
        if (fieldId == london.secondscreen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMReceiveSecondScreenEmails(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMReceiveSecondScreenEmails, int fieldId) {
        // Marks flag 0x2, which only the second-screen checkbox masks test, so the other views are
        // skipped on the next pass.
        if (fieldId == london.secondscreen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMReceiveClientEmails(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMReceiveClientEmails, int fieldId) {
        // Marks flag 0x4, tested only by the client-email checkbox masks.
        if (fieldId == london.secondscreen.BR._all) {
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
        synchronized(this) {
            // Taking a copy and zeroing under the lock means a change that arrives while views are
            // being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so the whole pass works from one consistent
        // pair even if a setter runs during binding.
        java.util.List<java.lang.CharSequence> months = mMonths;
        london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
        java.lang.Object viewModelMUserFirstName = null;
        java.lang.Object viewModelMUserBio = null;
        java.lang.Object viewModelMUserEmail = null;
        java.lang.Object viewModelMUserUserNameError = null;
        java.lang.Object viewModelMUserLastNameError = null;
        java.lang.Object viewModelMUserLastName = null;
        java.lang.Object viewModelMUserCity = null;
        boolean viewModelMUserContainsKeyFirstNameError = false;
        boolean viewModelMUserContainsKeyEmailError = false;
        java.lang.Object viewModelMUserGender = null;
        java.lang.Object viewModelMUserUserName = null;
        java.lang.Object viewModelMUserYearOfBirth = null;
        boolean viewModelMUserContainsKeyLastNameError = false;
        java.lang.Object viewModelMUserEmailError = null;
        java.lang.Object viewModelMUserFirstNameError = null;
        java.lang.Object viewModelMUserCountry = null;
        java.lang.Object viewModelMUserUserPhoto = null;
        java.lang.Object viewModelMUserDayOfBirth = null;
        boolean viewModelMUserContainsKeyUserNameError = false;
        java.lang.Object viewModelMUserMonthOfBirth = null;
        java.util.Locale viewModelMUserCountryCastLocale = null;
        java.lang.String viewModelMUserCountryCastLocaleDisplayCountry = null;
        boolean viewModelMUserUserPhotoJavaLangObjectNotNull = false;
        boolean viewModelMUserUserPhotoJavaLangObjectNull = false;
        int viewModelMUserUserPhotoJavaLangObjectNotNullViewVISIBLEViewGONE = 0;
        int viewModelMUserUserPhotoJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean viewModelMUserMonthOfBirthJavaLangObjectNotNull = false;
        java.lang.CharSequence monthsMonthOfBirth = null;
        java.lang.CharSequence viewModelMUserMonthOfBirthJavaLangObjectNotNullMonthsMonthOfBirthNull = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveSecondScreenEmails = null;
        boolean viewModelMReceiveSecondScreenEmailsGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveClientEmails = null;
        boolean viewModelMReceiveClientEmailsGet = false;

        // 0x3f covers the six source flags; the derived flags from 0x40 upward are only ever set
        // on the local copy further down.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x39 means user map, months, view model or full invalidate. Example: setMonths
                // alone leaves 0x8; 0x8 & 0x39 is 0x8, so this block runs, but 0x8 & 0x31 is 0, so
                // the user-field reads below are skipped and only the month is recomputed.
                if ((dirtyFlags & 0x39L) != 0) {
                        // read viewModel.mUser
                        viewModelMUser = (viewModel != null) ? viewModel.mUser : null;
                        // Registers the map at slot 0, replacing any earlier registration there,
                        // so later changes to it reach onFieldChange case 0; a null map leaves the
                        // slot unobserved.
                        updateRegistration(0, viewModelMUser);


                        // 0x31 omits the months flag, so these reads run only for map, view model
                        // or full-invalidate changes.
                        if ((dirtyFlags & 0x31L) != 0) {

                                // With no map, every value stays null and every containsKey result
                                // stays false, which clears the texts, disables the error states,
                                // hides the image and shows the photo label.
                                if (viewModelMUser != null) {
                                    // read viewModel.mUser["firstName"]
                                    viewModelMUserFirstName = viewModelMUser.get("firstName");
                                    // read viewModel.mUser["bio"]
                                    viewModelMUserBio = viewModelMUser.get("bio");
                                    // read viewModel.mUser["email"]
                                    viewModelMUserEmail = viewModelMUser.get("email");
                                    // read viewModel.mUser["userNameError"]
                                    viewModelMUserUserNameError = viewModelMUser.get("userNameError");
                                    // read viewModel.mUser["lastNameError"]
                                    viewModelMUserLastNameError = viewModelMUser.get("lastNameError");
                                    // read viewModel.mUser["lastName"]
                                    viewModelMUserLastName = viewModelMUser.get("lastName");
                                    // read viewModel.mUser["city"]
                                    viewModelMUserCity = viewModelMUser.get("city");
                                    // read viewModel.mUser.containsKey("firstNameError")
                                    viewModelMUserContainsKeyFirstNameError = viewModelMUser.containsKey("firstNameError");
                                    // read viewModel.mUser.containsKey("emailError")
                                    viewModelMUserContainsKeyEmailError = viewModelMUser.containsKey("emailError");
                                    // read viewModel.mUser["gender"]
                                    viewModelMUserGender = viewModelMUser.get("gender");
                                    // read viewModel.mUser["userName"]
                                    viewModelMUserUserName = viewModelMUser.get("userName");
                                    // read viewModel.mUser["yearOfBirth"]
                                    viewModelMUserYearOfBirth = viewModelMUser.get("yearOfBirth");
                                    // read viewModel.mUser.containsKey("lastNameError")
                                    viewModelMUserContainsKeyLastNameError = viewModelMUser.containsKey("lastNameError");
                                    // read viewModel.mUser["emailError"]
                                    viewModelMUserEmailError = viewModelMUser.get("emailError");
                                    // read viewModel.mUser["firstNameError"]
                                    viewModelMUserFirstNameError = viewModelMUser.get("firstNameError");
                                    // read viewModel.mUser["country"]
                                    viewModelMUserCountry = viewModelMUser.get("country");
                                    // read viewModel.mUser["userPhoto"]
                                    viewModelMUserUserPhoto = viewModelMUser.get("userPhoto");
                                    // read viewModel.mUser["dayOfBirth"]
                                    viewModelMUserDayOfBirth = viewModelMUser.get("dayOfBirth");
                                    // read viewModel.mUser.containsKey("userNameError")
                                    viewModelMUserContainsKeyUserNameError = viewModelMUser.containsKey("userNameError");
                                }


                                // read ((java.util.Locale) viewModel.mUser["country"])
                                viewModelMUserCountryCastLocale = (java.util.Locale) viewModelMUserCountry;
                                // read viewModel.mUser["userPhoto"] != null
                                viewModelMUserUserPhotoJavaLangObjectNotNull = (viewModelMUserUserPhoto) != (null);
                                // read viewModel.mUser["userPhoto"] == null
                                viewModelMUserUserPhotoJavaLangObjectNull = (viewModelMUserUserPhoto) == (null);
                                // Records which branch of the userPhoto != null choice was taken,
                                // as 0x80 for non-null and 0x40 for null, in the local copy only.
                                if((dirtyFlags & 0x31L) != 0) {
                                    if(viewModelMUserUserPhotoJavaLangObjectNotNull) {
                                            dirtyFlags |= 0x80L;
                                    }
                                    else {
                                            dirtyFlags |= 0x40L;
                                    }
                                }
                                // Likewise records the userPhoto == null choice, as 0x800 for null
                                // and 0x400 for non-null.
                                if((dirtyFlags & 0x31L) != 0) {
                                    if(viewModelMUserUserPhotoJavaLangObjectNull) {
                                            dirtyFlags |= 0x800L;
                                    }
                                    else {
                                            dirtyFlags |= 0x400L;
                                    }
                                }


                                // read ((java.util.Locale) viewModel.mUser["country"]).getDisplayCountry()
                                viewModelMUserCountryCastLocaleDisplayCountry = (viewModelMUserCountryCastLocale != null) ? viewModelMUserCountryCastLocale.getDisplayCountry() : null;
                                // read viewModel.mUser["userPhoto"] != null ? View.VISIBLE : View.GONE
                                viewModelMUserUserPhotoJavaLangObjectNotNullViewVISIBLEViewGONE = ((viewModelMUserUserPhotoJavaLangObjectNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                                // read viewModel.mUser["userPhoto"] == null ? View.VISIBLE : View.GONE
                                viewModelMUserUserPhotoJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelMUserUserPhotoJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }

                        // monthOfBirth is read outside the 0x31 block so that a months-only
                        // change, which skips that block, still has the current month index.
                        if (viewModelMUser != null) {
                            // read viewModel.mUser["monthOfBirth"]
                            viewModelMUserMonthOfBirth = viewModelMUser.get("monthOfBirth");
                        }


                        // read viewModel.mUser["monthOfBirth"] != null
                        viewModelMUserMonthOfBirthJavaLangObjectNotNull = (viewModelMUserMonthOfBirth) != (null);
                        // Sets 0x200 when monthOfBirth is present and 0x100 when it is absent;
                        // only 0x200 leads to the list lookup that follows.
                        if((dirtyFlags & 0x39L) != 0) {
                            if(viewModelMUserMonthOfBirthJavaLangObjectNotNull) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                }

                // 0x32 is the second-screen flag, a new view model or a full invalidate.
                if ((dirtyFlags & 0x32L) != 0) {

                        // read viewModel.mReceiveSecondScreenEmails
                        viewModelMReceiveSecondScreenEmails = (viewModel != null) ? viewModel.mReceiveSecondScreenEmails : null;
                        // Slot 1 registration; safeUnbox then turns a null field or a null value
                        // into false, so the checkbox shows unchecked.
                        updateRegistration(1, viewModelMReceiveSecondScreenEmails);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mReceiveSecondScreenEmails.get())
                        viewModelMReceiveSecondScreenEmailsGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelMReceiveSecondScreenEmails != null) ? viewModelMReceiveSecondScreenEmails.get() : null);
                }

                // 0x34 is the client-email flag, a new view model or a full invalidate; this
                // observable sits at slot 2 and gets the same false default.
                if ((dirtyFlags & 0x34L) != 0) {

                        // read viewModel.mReceiveClientEmails
                        viewModelMReceiveClientEmails = (viewModel != null) ? viewModel.mReceiveClientEmails : null;
                        updateRegistration(2, viewModelMReceiveClientEmails);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mReceiveClientEmails.get())
                        viewModelMReceiveClientEmailsGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelMReceiveClientEmails != null) ? viewModelMReceiveClientEmails.get() : null);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

                // read months[androidx.databinding.ViewDataBinding.safeUnbox(((java.lang.Integer) viewModel.mUser["monthOfBirth"]))]
                int viewModelMUserMonthOfBirthIndex = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) viewModelMUserMonthOfBirth);
                // The map must hold monthOfBirth as an Integer for the cast. Example: with 3
                // stored and months non-null, the lookup reads position 3, the fourth label, since
                // positions start at zero; a null months list leaves the label null.
                if (months != null) {
                    // getFromList is the data binding library's list accessor, called with the
                    // unboxed month index.
                    monthsMonthOfBirth = getFromList(months, viewModelMUserMonthOfBirthIndex);
                }
        }

        // When monthOfBirth is absent, the month field is set to null even if months holds labels.
        if ((dirtyFlags & 0x39L) != 0) {

                // read viewModel.mUser["monthOfBirth"] != null ? months[monthOfBirth] : null
                viewModelMUserMonthOfBirthJavaLangObjectNotNullMonthsMonthOfBirthNull = ((viewModelMUserMonthOfBirthJavaLangObjectNotNull) ? (monthsMonthOfBirth) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Map values are cast straight to CharSequence, so these keys must hold CharSequence
            // values such as String, or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtBio, (java.lang.CharSequence) viewModelMUserBio);
            // Country is stored as a Locale and shown through getDisplayCountry, which names the
            // country in the default locale's language; a null entry clears the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtCountry, viewModelMUserCountryCastLocaleDisplayCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtDayBirthday, (java.lang.CharSequence) viewModelMUserDayOfBirth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmail, (java.lang.CharSequence) viewModelMUserEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtFirstName, (java.lang.CharSequence) viewModelMUserFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtGender, (java.lang.CharSequence) viewModelMUserGender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtYearBirthday, (java.lang.CharSequence) viewModelMUserYearOfBirth);
            // Exactly one of image and label is visible: a non-null userPhoto makes the image
            // VISIBLE and the label GONE, and a null one does the reverse.
            this.imgUserProfile.setVisibility(viewModelMUserUserPhotoJavaLangObjectNotNullViewVISIBLEViewGONE);
            ImageBinding.loadImage(this.imgUserProfile, viewModelMUserUserPhoto, (android.graphics.drawable.Drawable) null);
            this.lblUserPhoto.setVisibility(viewModelMUserUserPhotoJavaLangObjectNullViewVISIBLEViewGONE);
            // Error text and its enabled state come from different reads: the text is the value
            // under "emailError", while enabling depends only on whether the key exists, so a key
            // mapped to null enables error mode with a null message.
            this.mboundView1.setError((java.lang.CharSequence) viewModelMUserEmailError);
            // Only removing the key from the map, not setting it to null, disables the email error
            // state.
            this.mboundView1.setErrorEnabled(viewModelMUserContainsKeyEmailError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, (java.lang.CharSequence) viewModelMUserCity);
            // Same split for first name: value for the text, key presence for the enabled state.
            this.mboundView3.setError((java.lang.CharSequence) viewModelMUserFirstNameError);
            this.mboundView3.setErrorEnabled(viewModelMUserContainsKeyFirstNameError);
            this.mboundView5.setError((java.lang.CharSequence) viewModelMUserLastNameError);
            this.mboundView5.setErrorEnabled(viewModelMUserContainsKeyLastNameError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, (java.lang.CharSequence) viewModelMUserLastName);
            // Same split for user name, keyed on "userNameError".
            this.mboundView7.setError((java.lang.CharSequence) viewModelMUserUserNameError);
            this.mboundView7.setErrorEnabled(viewModelMUserContainsKeyUserNameError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, (java.lang.CharSequence) viewModelMUserUserName);
        }
        // 0x20 is set only by invalidateAll in this class, so fonts, text watchers, checkbox
        // listeners and click listeners are installed on a full invalidate and not on ordinary
        // data changes.
        if ((dirtyFlags & 0x20L) != 0) {

            FontBinding.setFont(this.edtBio, this.edtBio.getResources().getString(R.string.brandable_edit_text_font));
            // Installs the bio inverse listener as the watcher's attribute-changed callback, which
            // is what makes typing in edtBio update mUser["bio"]; the three null callbacks add no
            // other text hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtBio, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtBioandroidTextAttrChanged);
            // edtCountry gets a font but no watcher, so edits there never reach the view model;
            // the same holds for edtGender and the three birthday inputs.
            FontBinding.setFont(this.edtCountry, this.edtCountry.getResources().getString(R.string.brandable_edit_text_font));
            FontBinding.setFont(this.edtDayBirthday, this.edtDayBirthday.getResources().getString(R.string.brandable_edit_text_font));
            FontBinding.setFont(this.edtEmail, this.edtEmail.getResources().getString(R.string.brandable_edit_text_font));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtEmailandroidTextAttrChanged);
            FontBinding.setFont(this.edtFirstName, this.edtFirstName.getResources().getString(R.string.brandable_edit_text_font));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtFirstNameandroidTextAttrChanged);
            FontBinding.setFont(this.edtGender, this.edtGender.getResources().getString(R.string.brandable_edit_text_font));
            FontBinding.setFont(this.edtMonthBirthday, this.edtMonthBirthday.getResources().getString(R.string.brandable_edit_text_font));
            FontBinding.setFont(this.edtYearBirthday, this.edtYearBirthday.getResources().getString(R.string.brandable_edit_text_font));
            FontBinding.setFont(this.lblUserPhoto, this.lblUserPhoto.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.mboundView13, this.mboundView13.getResources().getString(R.string.brandable_edit_text_font));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView13androidTextAttrChanged);
            FontBinding.setFont(this.mboundView22, this.mboundView22.getResources().getString(R.string.brandable_button_text_font));
            // Binds the save button to mCallback21; the listener object was built once in the
            // constructor and is reused on every full invalidate.
            this.mboundView22.setOnClickListener(mCallback21);
            FontBinding.setFont(this.mboundView6, this.mboundView6.getResources().getString(R.string.brandable_edit_text_font));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            FontBinding.setFont(this.mboundView8, this.mboundView8.getResources().getString(R.string.brandable_edit_text_font));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            // Binds the photo container to mCallback20, the selectImage path.
            this.mboundView9.setOnClickListener(mCallback20);
            FontBinding.setFont(this.privacyText, this.privacyText.getResources().getString(R.string.brandable_font_light));
            // The checkbox text is the agree_to_receive_email string formatted with app_full_name
            // as its argument, both resolved from the checkbox's own resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.agree_to_receive_email, this.receiveClientEmail.getResources().getString(R.string.app_full_name)));
            FontBinding.setFont(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.brandable_font_light));
            // Attaches the inverse listener with no separate OnCheckedChangeListener, so toggling
            // the box writes into mReceiveClientEmails.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiveClientEmail, (android.widget.CompoundButton.OnCheckedChangeListener)null, receiveClientEmailandroidCheckedAttrChanged);
            FontBinding.setFont(this.receiveSecondScreenEmail, this.receiveSecondScreenEmail.getResources().getString(R.string.brandable_font_light));
            // Same wiring for the second-screen checkbox and mReceiveSecondScreenEmails.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiveSecondScreenEmail, (android.widget.CompoundButton.OnCheckedChangeListener)null, receiveSecondScreenEmailandroidCheckedAttrChanged);
        }
        // The month text depends on values computed earlier in this pass: the index read, the
        // 0x200 lookup and the null choice must all run before it.
        if ((dirtyFlags & 0x39L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtMonthBirthday, viewModelMUserMonthOfBirthJavaLangObjectNotNullMonthsMonthOfBirthNull);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Runs when the client-email flag, the view model or a full invalidate is dirty; a
            // missing value has already been unboxed to false.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.receiveClientEmail, viewModelMReceiveClientEmailsGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.receiveSecondScreenEmail, viewModelMReceiveSecondScreenEmailsGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;




        // sourceId is the number each generated OnClickListener was built with: 2 for the save
        // button, 1 for the image container; any other id does nothing.
        switch(sourceId) {
            case 2: {
                // callback: viewModel.save()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // With no view model bound, the click is ignored and save is not called.
                    viewModel.save();
                }
                break;
            }
            case 1: {
                // callback: viewModel.selectImage()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Likewise skipped when no view model is bound.
                    viewModel.selectImage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mUser
        flag 1 (0x2L): viewModel.mReceiveSecondScreenEmails
        flag 2 (0x4L): viewModel.mReceiveClientEmails
        flag 3 (0x8L): months
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.mUser["userPhoto"] != null ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.mUser["userPhoto"] != null ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.mUser["monthOfBirth"] != null ? months[monthOfBirth] : null
        flag 9 (0x200L): viewModel.mUser["monthOfBirth"] != null ? months[monthOfBirth] : null
        flag 10 (0x400L): viewModel.mUser["userPhoto"] == null ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.mUser["userPhoto"] == null ? View.VISIBLE : View.GONE
    */
}

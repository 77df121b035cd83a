/*
 * Binds a form of user details, three checkboxes and a submit button to a SignupFragmentViewModel
 * and a list of month names, in both directions. Setters and observable-change callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes a snapshot of those bits, clears
 * them, refreshes only the views whose inputs changed, and re-registers observers on the view
 * model's current fields. Checkbox and text edits flow back through the InverseBindingListener
 * fields into the view model's observable fields and its mUser map. A click on the button reaches
 * _internalCallbackOnClick, which calls socialRegister. The constructor must end with
 * invalidateAll, because only flag 0x40 installs the fonts, listeners and click callback.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

/**
 * Extends the abstract binding, from which it inherits the views passed to its constructor and the
 * mViewModel and mMonths fields. It implements the click-callback listener interface so that the
 * button's callback object routes clicks back into _internalCallbackOnClick.
 */
public class FragmentSignupSocialBindingImpl extends FragmentSignupSocialBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the content_frame id to slot 17, so mapBindings also records that view, which has
        // no binding expression, and the constructor can pass bindings[17] on as the LinearLayout.
        sViewsWithIds.put(R.id.content_frame, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Each view field here is final and set once, from its bindings slot, in the constructor.
     */
    @NonNull
    private final android.widget.ImageView userImage;
    @NonNull
    private final android.widget.Button signupButton;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout userNameLayout;
    @NonNull
    private final android.widget.EditText userNameInput;
    @NonNull
    private final android.widget.EditText cityInput;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Runs when chkTermsAndConditions changes its checked state and copies the new state into
     * viewModel.mTermsAndConditions. If the view model or that field is null, the change is
     * dropped and the model keeps its old value.
     */
    private InverseBindingListener mboundView10androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mTermsAndConditions.get()
            //         is viewModel.mTermsAndConditions.set((boolean) callbackArg_0)
            boolean callbackArg_0 = chkTermsAndConditions.isChecked();
            // localize variables for thread safety
            // viewModel
            london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;
            // viewModel.mTermsAndConditions
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMTermsAndConditions = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mTermsAndConditions != null
            boolean viewModelMTermsAndConditionsJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMTermsAndConditions = viewModel.mTermsAndConditions;

                viewModelMTermsAndConditionsJavaLangObjectNull = (viewModelMTermsAndConditions) != (null);
                if (viewModelMTermsAndConditionsJavaLangObjectNull) {




                    // Setting the field notifies its observers, which sets flag 0x1 through
                    // onChangeViewModelMTermsAndConditions and schedules a pass that writes the
                    // same state back to the checkbox.
                    viewModelMTermsAndConditions.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Installed as the after-change hook of userNameInput's text watcher. Each edit stores the
     * whole current text, as a String, under "userName" in viewModel.mUser.
     */
    private InverseBindingListener userNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of  viewModel.mUser["userName"]
            //         is viewModel.mUser.put("userName", callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userNameInput);
            // localize variables for thread safety
            // viewModel.mUser
            androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
            // viewModel
            london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;
            // viewModel.mUser != null
            boolean viewModelMUserJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMUser = viewModel.mUser;

                viewModelMUserJavaLangObjectNull = (viewModelMUser) != (null);
                if (viewModelMUserJavaLangObjectNull) {



                    // The put fires a map change that sets flag 0x2, so the next pass rereads
                    // every mUser key the form shows, this one included.
                    viewModelMUser.put("userName", callbackArg_0);
                }
            }
        }
    };
    /**
     * Works like the user-name listener, but for cityInput and the "city" key; nothing is written
     * when the view model or its map is null.
     */
    private InverseBindingListener cityInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of  viewModel.mUser["city"]
            //         is viewModel.mUser.put("city", callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cityInput);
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


                    // The Object cast does not change what is stored: the map holds the String
                    // text read from the view.
                    viewModelMUser.put("city", ((java.lang.Object) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies receiveClientEmail's checked state into viewModel.mReceiveClientEmails, whose change
     * notification then sets flag 0x4 and schedules a rebind.
     */
    private InverseBindingListener mboundView15androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mReceiveClientEmails.get()
            //         is viewModel.mReceiveClientEmails.set((boolean) callbackArg_0)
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




                    viewModelMReceiveClientEmails.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies receiveSecondScreenEmail's checked state into viewModel.mReceiveSecondScreenEmails,
     * whose change notification then sets flag 0x8 and schedules a rebind.
     */
    private InverseBindingListener mboundView16androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mReceiveSecondScreenEmails.get()
            //         is viewModel.mReceiveSecondScreenEmails.set((boolean) callbackArg_0)
            boolean callbackArg_0 = receiveSecondScreenEmail.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mReceiveSecondScreenEmails
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveSecondScreenEmails = null;
            // viewModel
            london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;
            // viewModel.mReceiveSecondScreenEmails != null
            boolean viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMReceiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;

                viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = (viewModelMReceiveSecondScreenEmails) != (null);
                if (viewModelMReceiveSecondScreenEmailsJavaLangObjectNull) {




                    viewModelMReceiveSecondScreenEmails.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentSignupSocialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills an array of 18 slots, indexed 0 to
        // 17, which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSignupSocialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots; it matches localFieldId 0 to 3 in onFieldChange
        // and the slots used by updateRegistration. Slots 3, 6, 8 to 15 and 17 go to the inherited
        // view fields.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on each bound view once mapBindings has located it.
        this.chkTermsAndConditions.setTag(null);
        this.edtCountry.setTag(null);
        this.edtDayBirthday.setTag(null);
        this.edtGender.setTag(null);
        this.edtMonthBirthday.setTag(null);
        this.edtYearBirthday.setTag(null);
        // The remaining slots 0, 1, 2, 4, 5, 7 and 16 hold views that only this class references.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userImage = (android.widget.ImageView) bindings[1];
        this.userImage.setTag(null);
        this.signupButton = (android.widget.Button) bindings[16];
        this.signupButton.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.userNameLayout = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.userNameLayout.setTag(null);
        this.userNameInput = (android.widget.EditText) bindings[5];
        this.userNameInput.setTag(null);
        this.cityInput = (android.widget.EditText) bindings[7];
        this.cityInput.setTag(null);
        this.privacyText.setTag(null);
        this.receiveClientEmail.setTag(null);
        this.receiveSecondScreenEmail.setTag(null);
        this.txtInstructions.setTag(null);
        // Records this binding on the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        clickCallback = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        // Must come last. mDirtyFlags starts as all ones from its initializer, and this call
        // replaces it with 0x40, the bit whose block attaches clickCallback, so clickCallback has
        // to exist before this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because every update block in executeBindings also
                // tests 0x40, so this one bit covers all pending work.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from setters or observable changes not
            // yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the months variable, 42 the viewModel variable
        if (23 == variableId) {
            setMonths((java.util.List<java.lang.CharSequence>) variable);
        }
        else if (42 == variableId) {
            setViewModel((london.secondscreen.viewmodel.signup.SignupFragmentViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller knows the variable was not handled. A value
            // of the wrong type for a known id fails at the cast above.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMonths(@Nullable java.util.List<java.lang.CharSequence> Months) {
        this.mMonths = Months;
        synchronized(this) {
            // Flag 0x10 makes the next pass recompute the month text, since the months list feeds
            // only the 0x72 checks.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        // requestRebind merges with a rebind already pending, so calling both setters in a row
        // still gives one pass that sees both values.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable london.secondscreen.viewmodel.signup.SignupFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x20 is in every mask that executeBindings tests, so a new view model refreshes
            // every bound value and moves all four observer registrations to its fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is terms, 1 the user map, 2
        // client emails, 3 second-screen emails. Returning true tells the base class that a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMTermsAndConditions((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMUser((androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object>) object, fieldId);
            case 2 :
                return onChangeViewModelMReceiveClientEmails((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMReceiveSecondScreenEmails((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slots leave the flags unchanged and trigger no rebind.
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelMTermsAndConditions(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMTermsAndConditions, int fieldId) {
        // Any other fieldId leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMUser(androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> ViewModelMUser, int fieldId) {
        // Flag 0x2 does not record which key changed, so a change to any key makes the next pass
        // reread every mUser key the form shows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMReceiveClientEmails(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMReceiveClientEmails, int fieldId) {
        // Sets flag 0x4, which drives only the receiveClientEmail checked state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMReceiveSecondScreenEmails(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMReceiveSecondScreenEmails, int fieldId) {
        // Sets flag 0x8, which drives only the receiveSecondScreenEmail checked state.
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
        synchronized(this) {
            // Snapshot and clear happen under the lock, so changes that arrive while views are
            // being updated set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null, false or 0, and views receive exactly these values when the view
        // model, a field or a map entry is absent.
        java.lang.String viewModelMUserSettingsfirstName = null;
        java.lang.CharSequence monthsSafeUnboxMonthsIndexViewModelMUserSettingsmonthOfBirth = null;
        java.lang.Boolean viewModelMTermsAndConditionsGet = null;
        boolean viewModelMUserSettingsmonthOfBirthJavaLangObjectNull = false;
        java.lang.Object viewModelMUserSettingslastName = null;
        java.lang.Object viewModelMUserSettingslblPhoto = null;
        int androidXDatabindingViewDataBindingSafeUnboxViewModelMUserSettingsmonthOfBirth = 0;
        java.lang.Object viewModelMUserSettingslblUsername = null;
        // months and viewModel are read once, so the whole pass works with one consistent pair
        // even if a setter runs at the same time.
        java.util.List<java.lang.CharSequence> months = mMonths;
        london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;
        java.lang.Object viewModelMUserSettingscity = null;
        java.lang.Boolean viewModelMReceiveClientEmailsGet = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelMReceiveClientEmailsGet = false;
        java.lang.Object viewModelMUserSettingslblDayOfBirth = null;
        java.util.Locale viewModelMUserSettingslblCountryJavaUtilLocale = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveClientEmails = null;
        java.lang.String viewModelMUserFullName = null;
        java.lang.CharSequence viewModelMUserSettingsmonthOfBirthText = null;
        java.lang.Object viewModelMUserSettingslblGender = null;
        java.lang.Object viewModelMUserSettingsuserNameError = null;
        androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> viewModelMUser = null;
        java.lang.Boolean viewModelMReceiveSecondScreenEmailsGet = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelMReceiveSecondScreenEmailsGet = false;
        boolean viewModelMUserContainsKeySettingsuserNameError = false;
        java.lang.Object viewModelMUserSettingsmonthOfBirth = null;
        java.lang.Object viewModelMUserSettingsyearOfBirth = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMTermsAndConditions = null;
        java.lang.String viewModelMUserSettingscountryDisplayCountry = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveSecondScreenEmails = null;
        java.lang.Object viewModelMUserSettingscountry = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelMTermsAndConditionsGet = false;
        java.lang.Object viewModelMUserSettingslblFirstName = null;

        // 0x7f covers flags 0 to 6. Only the month bits 0x80 and 0x100 lie outside it, and those
        // are set only inside this block.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40 (all), 0x20 (viewModel) or 0x1 (terms field); any of these rereads the
            // terms value.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mTermsAndConditions
                        viewModelMTermsAndConditions = viewModel.mTermsAndConditions;
                    }
                    // Points observer slot 0 at the current field, or clears it when the field is
                    // null, so a replaced view model stops driving this binding through its old
                    // field.
                    updateRegistration(0, viewModelMTermsAndConditions);


                    // safeUnbox below turns a null Boolean into false, so an absent field or value
                    // leaves the checkbox unchecked.
                    if (viewModelMTermsAndConditions != null) {
                        // read viewModel.mTermsAndConditions.get()
                        viewModelMTermsAndConditionsGet = viewModelMTermsAndConditions.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mTermsAndConditions.get())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelMTermsAndConditionsGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMTermsAndConditionsGet);
            }
            // 0x72 adds flag 0x10 (months) to the user-map triggers, because the month text
            // depends on both the map and the list.
            if ((dirtyFlags & 0x72L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mUser
                        viewModelMUser = viewModel.mUser;
                    }
                    // Slot 1 observes the map itself, so any put or remove on mUser sets flag 0x2.
                    updateRegistration(1, viewModelMUser);


                    // 0x62 leaves out months, so a new months list alone skips these reads. The
                    // full name is built as firstName + " " + lastName, so an absent part appears
                    // as the text "null"; for example, "Ann" with no lastName gives "Ann null".
                    if ((dirtyFlags & 0x62L) != 0) {

                            // When mUser is null every value stays null and containsKey stays
                            // false. The "country" entry must be a Locale or null; it is shown
                            // through getDisplayCountry, and null gives null text.
                            if (viewModelMUser != null) {
                                // read viewModel.mUser["firstName"]
                                viewModelMUserSettingslblFirstName = viewModelMUser.get("firstName");
                                // read viewModel.mUser["photo"]
                                viewModelMUserSettingslblPhoto = viewModelMUser.get("photo");
                                // read viewModel.mUser["gender"]
                                viewModelMUserSettingslblGender = viewModelMUser.get("gender");
                                // read viewModel.mUser["userName"]
                                viewModelMUserSettingslblUsername = viewModelMUser.get("userName");
                                // read viewModel.mUser["yearOfBirth"]
                                viewModelMUserSettingsyearOfBirth = viewModelMUser.get("yearOfBirth");
                                // read viewModel.mUser["userNameError"]
                                viewModelMUserSettingsuserNameError = viewModelMUser.get("userNameError");
                                // read viewModel.mUser["country"]
                                viewModelMUserSettingscountry = viewModelMUser.get("country");
                                // read viewModel.mUser["lastName"]
                                viewModelMUserSettingslastName = viewModelMUser.get("lastName");
                                // read viewModel.mUser["city"]
                                viewModelMUserSettingscity = viewModelMUser.get("city");
                                // read viewModel.mUser["dayOfBirth"]
                                viewModelMUserSettingslblDayOfBirth = viewModelMUser.get("dayOfBirth");
                                // read viewModel.mUser.containsKey("userNameError")
                                viewModelMUserContainsKeySettingsuserNameError = viewModelMUser.containsKey("userNameError");
                            }


                            // read viewModel.mUser["firstName"] + " "
                            viewModelMUserSettingsfirstName = viewModelMUserSettingslblFirstName + " ";


                            // read (java.util.Locale) viewModel.mUser["country"]
                            viewModelMUserSettingslblCountryJavaUtilLocale = ((java.util.Locale) (viewModelMUserSettingscountry));
                            // read viewModel.mUser["firstName"] + " " + viewModel.mUser["lastName"]
                            viewModelMUserFullName = viewModelMUserSettingsfirstName + viewModelMUserSettingslastName;


                            // read (viewModel.mUser["country"] != null ? viewModel.mUser["country"].getDisplayCountry() : null)
                            viewModelMUserSettingscountryDisplayCountry = ((viewModelMUserSettingslblCountryJavaUtilLocale) != (null) ? (viewModelMUserSettingslblCountryJavaUtilLocale).getDisplayCountry() : null);
                    }
                    // monthOfBirth is read outside the 0x62 block because a change to months alone
                    // (0x10) still needs it to redo the month text.
                    if (viewModelMUser != null) {
                        // read viewModel.mUser["monthOfBirth"]
                        viewModelMUserSettingsmonthOfBirth = viewModelMUser.get("monthOfBirth");
                    }


                    // read viewModel.mUser["monthOfBirth"] != null
                    viewModelMUserSettingsmonthOfBirthJavaLangObjectNull = (viewModelMUserSettingsmonthOfBirth) != (null);
                    // Chooses the month branch for later steps. A non-null monthOfBirth sets local
                    // bit 0x100 to look up the name; a null one sets 0x80 and leaves the text
                    // null. These bits exist only in the local snapshot, never in mDirtyFlags.
                    if ((dirtyFlags & 0x72L) != 0) {
                        if (viewModelMUserSettingsmonthOfBirthJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                    }

            }
            // 0x64 is all, viewModel or the client-emails field, observed through slot 2; a null
            // Boolean unboxes to false.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mReceiveClientEmails
                        viewModelMReceiveClientEmails = viewModel.mReceiveClientEmails;
                    }
                    updateRegistration(2, viewModelMReceiveClientEmails);


                    if (viewModelMReceiveClientEmails != null) {
                        // read viewModel.mReceiveClientEmails.get()
                        viewModelMReceiveClientEmailsGet = viewModelMReceiveClientEmails.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mReceiveClientEmails.get())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelMReceiveClientEmailsGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMReceiveClientEmailsGet);
            }
            // 0x68 is all, viewModel or the second-screen-emails field, observed through slot 3; a
            // null Boolean unboxes to false.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mReceiveSecondScreenEmails
                        viewModelMReceiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;
                    }
                    updateRegistration(3, viewModelMReceiveSecondScreenEmails);


                    if (viewModelMReceiveSecondScreenEmails != null) {
                        // read viewModel.mReceiveSecondScreenEmails.get()
                        viewModelMReceiveSecondScreenEmailsGet = viewModelMReceiveSecondScreenEmails.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mReceiveSecondScreenEmails.get())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelMReceiveSecondScreenEmailsGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMReceiveSecondScreenEmailsGet);
            }
        }
        // Example: monthOfBirth holds Integer 3 and months has twelve entries. Bit 0x100 is set, 3
        // is unboxed and the entry at index 3, the fourth name, becomes the text. The entry must
        // be an Integer or null, or the cast fails.
        if ((dirtyFlags & 0x100L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mUser["monthOfBirth"])
                androidXDatabindingViewDataBindingSafeUnboxViewModelMUserSettingsmonthOfBirth = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) viewModelMUserSettingsmonthOfBirth);
                // With a null months list the month text stays null even when a month is stored.
                if (months != null) {
                    // read months.get(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mUser["monthOfBirth"]))
                    monthsSafeUnboxMonthsIndexViewModelMUserSettingsmonthOfBirth = getFromList(months, androidXDatabindingViewDataBindingSafeUnboxViewModelMUserSettingsmonthOfBirth);
                }
        }

        // When bit 0x80 was chosen the boolean is false, so the month field is set to null.
        if ((dirtyFlags & 0x72L) != 0) {

                // read viewModel.mUser["monthOfBirth"] != null ? months.get(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mUser["monthOfBirth"])) : null
                viewModelMUserSettingsmonthOfBirthText = (viewModelMUserSettingsmonthOfBirthJavaLangObjectNull) ? (monthsSafeUnboxMonthsIndexViewModelMUserSettingsmonthOfBirth) : (null);
        }
        // Writes the model's value into the terms checkbox; the checked-change listener installed
        // under 0x40 carries user toggles back.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkTermsAndConditions, androidXDatabindingViewDataBindingSafeUnboxViewModelMTermsAndConditionsGet);
        }
        // One-time setup, run only after invalidateAll. It applies fonts named by string
        // resources, attaches the submit click callback, and installs the text watchers and
        // checked-change listeners. A later setViewModel does not rerun it; the inverse listeners
        // read the current mViewModel each time they fire.
        if ((dirtyFlags & 0x40L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.chkTermsAndConditions, this.chkTermsAndConditions.getResources().getString(R.string.brandable_font_light));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkTermsAndConditions, null, mboundView10androidCheckedAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.edtCountry, this.edtCountry.getResources().getString(R.string.brandable_edit_text_font));
            london.secondscreen.binding.FontBinding.setFont(this.edtDayBirthday, this.edtDayBirthday.getResources().getString(R.string.brandable_edit_text_font));
            london.secondscreen.binding.FontBinding.setFont(this.edtGender, this.edtGender.getResources().getString(R.string.brandable_edit_text_font));
            london.secondscreen.binding.FontBinding.setFont(this.edtMonthBirthday, this.edtMonthBirthday.getResources().getString(R.string.brandable_edit_text_font));
            london.secondscreen.binding.FontBinding.setFont(this.edtYearBirthday, this.edtYearBirthday.getResources().getString(R.string.brandable_edit_text_font));
            london.secondscreen.binding.FontBinding.setFont(this.signupButton, this.signupButton.getResources().getString(R.string.brandable_button_text_font));
            this.signupButton.setOnClickListener(clickCallback);
            london.secondscreen.binding.FontBinding.setFont(this.nameText, this.nameText.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.userNameInput, this.userNameInput.getResources().getString(R.string.brandable_edit_text_font));
            // Only the after-change hook is used; it calls the inverse listener, which copies the
            // text into mUser.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameInputandroidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.cityInput, this.cityInput.getResources().getString(R.string.brandable_edit_text_font));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityInputandroidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.privacyText, this.privacyText.getResources().getString(R.string.brandable_font_light));

            // The consent label is a formatted string resource, with the app_full_name string
            // resource inserted as its argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveClientEmail, ((java.lang.String) (this.receiveClientEmail.getResources().getString(R.string.agree_to_receive_email, this.receiveClientEmail.getResources().getString(R.string.app_full_name)))));
            london.secondscreen.binding.FontBinding.setFont(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.brandable_font_light));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiveClientEmail, null, mboundView15androidCheckedAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.receiveSecondScreenEmail, this.receiveSecondScreenEmail.getResources().getString(R.string.brandable_font_light));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiveSecondScreenEmail, null, mboundView16androidCheckedAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.txtInstructions, this.txtInstructions.getResources().getString(R.string.brandable_font_light));
        }
        // 0x62 refreshes every view driven by mUser except the month field. Values are cast to
        // CharSequence, and the photo to String, so map entries for these keys must have those
        // types or be null.
        if ((dirtyFlags & 0x62L) != 0) {



            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtCountry, viewModelMUserSettingscountryDisplayCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtDayBirthday, ((java.lang.CharSequence) viewModelMUserSettingslblDayOfBirth));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtGender, ((java.lang.CharSequence) viewModelMUserSettingslblGender));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtYearBirthday, ((java.lang.CharSequence) viewModelMUserSettingsyearOfBirth));

            london.secondscreen.binding.ImageBinding.loadUserImage(this.userImage, (java.lang.String) viewModelMUserSettingslblPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelMUserFullName);
            // The error text comes from the "userNameError" value, while enabling depends only on
            // the key being present, so a key mapped to null enables an error with no message.
            this.userNameLayout.setError(((java.lang.CharSequence) viewModelMUserSettingsuserNameError));
            this.userNameLayout.setErrorEnabled(viewModelMUserContainsKeySettingsuserNameError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameInput, ((java.lang.CharSequence) viewModelMUserSettingslblUsername));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityInput, ((java.lang.CharSequence) viewModelMUserSettingscity));
        }
        // 0x72 redoes the month text on map, months or viewModel changes, and after invalidateAll.
        if ((dirtyFlags & 0x72L) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtMonthBirthday, viewModelMUserSettingsmonthOfBirthText);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Runs for 0x64, after the value was unboxed above.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.receiveClientEmail, androidXDatabindingViewDataBindingSafeUnboxViewModelMReceiveClientEmailsGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Runs for 0x68, after the value was unboxed above.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.receiveSecondScreenEmail, androidXDatabindingViewDataBindingSafeUnboxViewModelMReceiveSecondScreenEmailsGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        london.secondscreen.viewmodel.signup.SignupFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not checked, since only one click callback, created with id 1, exists. With
        // no view model the click does nothing.
        if (viewModelJavaLangObjectNull) {


            // The form values reach the model only through the inverse listeners above; this call
            // passes none of them itself.
            viewModel.socialRegister();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mTermsAndConditions
        flag 1 (0x2L): viewModel.mUser
        flag 2 (0x4L): viewModel.mReceiveClientEmails
        flag 3 (0x8L): viewModel.mReceiveSecondScreenEmails
        flag 4 (0x10L): months
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): all bindings (invalidateAll)
        flag 7 (0x80L): viewModel.mUser["monthOfBirth"] == null
        flag 8 (0x100L): viewModel.mUser["monthOfBirth"] != null
    flag mapping end*/
}

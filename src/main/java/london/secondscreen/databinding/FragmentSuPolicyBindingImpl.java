/*
 * Keeps the policy screen's three check boxes in two-way sync with three MutableLiveData<Boolean>
 * fields of SignUpViewModel, and applies fonts and an email consent label. Pending work is
 * recorded as bits in mDirtyFlags: LiveData updates set 0x1, 0x2 and 0x4 through onFieldChange, a
 * new view model sets 0x8, and invalidateAll sets 0x10. requestRebind then leads to
 * executeBindings, which takes and clears the flags under a lock and updates only the views whose
 * bits are set. User taps flow back through three InverseBindingListener fields that copy
 * isChecked() into the matching LiveData.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.ui.su.viewmodel.SignUpViewModel;

public class FragmentSuPolicyBindingImpl extends FragmentSuPolicyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts. Only the content view is located by id rather than by binding tag,
        // and it lands in slot 7 of the bindings array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 7);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Unnamed text view in slot 1; only its font is bound, and only on a full rebind (bit 0x10).
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Called when the terms box changes state. It writes isChecked() into
     * viewModel.mTermsAndConditions and does nothing if either the view model or the LiveData is
     * null, so a tap before setViewModel is not recorded. The resulting LiveData change sets bit
     * 0x1, and the next rebind sets the box to the value it already shows.
     */
    private InverseBindingListener chkTermsAndConditionsandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mTermsAndConditions.getValue()
            //         is viewModel.mTermsAndConditions.setValue((boolean) callbackArg_0)
            boolean callbackArg_0 = chkTermsAndConditions.isChecked();
            // localize variables for thread safety
            // viewModel
            SignUpViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mTermsAndConditions
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMTermsAndConditions = null;
            // viewModel.mTermsAndConditions != null
            boolean viewModelMTermsAndConditionsJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelMTermsAndConditions = viewModel.mTermsAndConditions;
                viewModelMTermsAndConditionsJavaLangObjectNull = (viewModelMTermsAndConditions) != (null);



                if (viewModelMTermsAndConditionsJavaLangObjectNull) {
                    // LiveData.setValue must be called on the main thread; this runs from the
                    // check-change callback, which the view delivers there.
                    viewModelMTermsAndConditions.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern as the terms listener, applied to the client email box and
     * mReceiveClientEmails, whose change sets bit 0x2.
     */
    private InverseBindingListener receiveClientEmailandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mReceiveClientEmails.getValue()
            //         is viewModel.mReceiveClientEmails.setValue((boolean) callbackArg_0)
            boolean callbackArg_0 = receiveClientEmail.isChecked();
            // localize variables for thread safety
            // viewModel
            SignUpViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mReceiveClientEmails
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMReceiveClientEmails = null;
            // viewModel.mReceiveClientEmails != null
            boolean viewModelMReceiveClientEmailsJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelMReceiveClientEmails = viewModel.mReceiveClientEmails;
                viewModelMReceiveClientEmailsJavaLangObjectNull = (viewModelMReceiveClientEmails) != (null);


                if (viewModelMReceiveClientEmailsJavaLangObjectNull) {
                    viewModelMReceiveClientEmails.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern again for the second screen email box and mReceiveSecondScreenEmails, whose
     * change sets bit 0x4.
     */
    private InverseBindingListener receiveSecondScreenEmailandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mReceiveSecondScreenEmails.getValue()
            //         is viewModel.mReceiveSecondScreenEmails.setValue((boolean) callbackArg_0)
            boolean callbackArg_0 = receiveSecondScreenEmail.isChecked();
            // localize variables for thread safety
            // viewModel
            SignUpViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mReceiveSecondScreenEmails
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMReceiveSecondScreenEmails = null;
            // viewModel.mReceiveSecondScreenEmails != null
            boolean viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelMReceiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;
                viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = (viewModelMReceiveSecondScreenEmails) != (null);


                if (viewModelMReceiveSecondScreenEmailsJavaLangObjectNull) {
                    viewModelMReceiveSecondScreenEmails.setValue(callbackArg_0);
                }
            }
        }
    };

    // Each bit marks a part of the bindings that has to be re-evaluated.
    private long mDirtyFlags = -1L;

    /**
     * Entry point used after inflation. mapBindings walks the root and fills an 8-slot array
     * (indexes 0 to 7) with the tagged views and the id-mapped content view.
     */
    public FragmentSuPolicyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSuPolicyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Three observed local fields: slots 0, 1 and 2 hold the LiveData registrations made in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.Button) bindings[6]
        );
        // Clears the binding markers that mapBindings used to find these views; setRootTag then
        // attaches this binding to the root view.
        this.chkTermsAndConditions.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.privacyText.setTag(null);
        this.receiveClientEmail.setTag(null);
        this.receiveSecondScreenEmail.setTag(null);
        this.register.setTag(null);
        setRootTag(root);
        // Schedules the first evaluation; without it the fonts, label and listeners bound under
        // bit 0x10 would never be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x10, yet every mask tested in executeBindings contains 0x10 (0x19,
            // 0x1a, 0x1c, 0x1f), so one pass refreshes every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set the view model by its variable id. Any other id returns false, and a
     * non-SignUpViewModel value for the matching id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 42 is the id of the viewModel variable
        if (42 == variableId) {
            setViewModel((SignUpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 sits in all three check masks (0x19, 0x1a, 0x1c), so a new view model
            // re-reads all three LiveData fields and moves each registration to the new object.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of the bindable viewModel property, then super.requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true result marks the
        // binding dirty, and the base class then requests a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMTermsAndConditions((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelMReceiveClientEmails((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelMReceiveSecondScreenEmails((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMTermsAndConditions(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMTermsAndConditions, int fieldId) {
        // A LiveData change is reported with fieldId 0. Any other id leaves the flags untouched
        // and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMReceiveClientEmails(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMReceiveClientEmails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMReceiveSecondScreenEmails(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMReceiveSecondScreenEmails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags inside one lock, so changes that arrive while views are being
        // updated set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // False is the fallback for each box: when the view model or a LiveData is null, the box
        // is bound unchecked.
        java.lang.Boolean viewModelMTermsAndConditionsGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMTermsAndConditions = null;
        java.lang.Boolean viewModelMReceiveClientEmailsGetValue = false;
        java.lang.Boolean viewModelMReceiveSecondScreenEmailsGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMTermsAndConditionsGetValue = false;
        SignUpViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMReceiveSecondScreenEmails = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMReceiveSecondScreenEmailsGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMReceiveClientEmails = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMReceiveClientEmailsGetValue = false;

        // 0x1f is the union of all five bits; a pass with no bits set reads no LiveData.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1, that is a full rebind, a new view model, or a change to
            // mTermsAndConditions. For example, dirtyFlags 0x2 skips this block and leaves the
            // terms box alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mTermsAndConditions
                        viewModelMTermsAndConditions = viewModel.mTermsAndConditions;
                    }
                    // Registering slot 0 even with null drops the observer on any previous
                    // LiveData, so an old view model stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelMTermsAndConditions);


                    // getValue returns null before the LiveData is first set; safeUnbox then turns
                    // that into false.
                    if (viewModelMTermsAndConditions != null) {
                        // read viewModel.mTermsAndConditions.getValue()
                        viewModelMTermsAndConditionsGetValue = viewModelMTermsAndConditions.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mTermsAndConditions.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMTermsAndConditionsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMTermsAndConditionsGetValue);
            }
            // 0x1a = 0x10 | 0x8 | 0x2, the client email LiveData's bit; its registration uses slot
            // 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mReceiveClientEmails
                        viewModelMReceiveClientEmails = viewModel.mReceiveClientEmails;
                    }
                    updateLiveDataRegistration(1, viewModelMReceiveClientEmails);


                    if (viewModelMReceiveClientEmails != null) {
                        // read viewModel.mReceiveClientEmails.getValue()
                        viewModelMReceiveClientEmailsGetValue = viewModelMReceiveClientEmails.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mReceiveClientEmails.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMReceiveClientEmailsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMReceiveClientEmailsGetValue);
            }
            // 0x1c = 0x10 | 0x8 | 0x4, for the second screen email LiveData, registered in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mReceiveSecondScreenEmails
                        viewModelMReceiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;
                    }
                    updateLiveDataRegistration(2, viewModelMReceiveSecondScreenEmails);


                    if (viewModelMReceiveSecondScreenEmails != null) {
                        // read viewModel.mReceiveSecondScreenEmails.getValue()
                        viewModelMReceiveSecondScreenEmailsGetValue = viewModelMReceiveSecondScreenEmails.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mReceiveSecondScreenEmails.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMReceiveSecondScreenEmailsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMReceiveSecondScreenEmailsGetValue);
            }
        }
        // Updates the box only when its own mask is dirty, using the value computed above under
        // the same mask.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkTermsAndConditions, androidxDatabindingViewDataBindingSafeUnboxViewModelMTermsAndConditionsGetValue);
        }
        // Runs only on a full rebind, so fonts, the email label and the check-change listeners are
        // set once rather than on every LiveData change.
        if ((dirtyFlags & 0x10L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.chkTermsAndConditions, this.chkTermsAndConditions.getResources().getString(R.string.brandable_font_light));
            // A null plain listener means only the inverse listener is installed, so user taps
            // reach the view model through chkTermsAndConditionsandroidCheckedAttrChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkTermsAndConditions, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkTermsAndConditionsandroidCheckedAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.privacyText, this.privacyText.getResources().getString(R.string.brandable_font_light));
            // Builds the label from the agree_to_receive_email format, with the app_full_name
            // string as its argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.agree_to_receive_email, this.receiveClientEmail.getResources().getString(R.string.app_full_name)));
            london.secondscreen.binding.FontBinding.setFont(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.brandable_font_light));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiveClientEmail, (android.widget.CompoundButton.OnCheckedChangeListener)null, receiveClientEmailandroidCheckedAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.receiveSecondScreenEmail, this.receiveSecondScreenEmail.getResources().getString(R.string.brandable_font_light));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiveSecondScreenEmail, (android.widget.CompoundButton.OnCheckedChangeListener)null, receiveSecondScreenEmailandroidCheckedAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.register, this.register.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Applies the client email value computed under mask 0x1a.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.receiveClientEmail, androidxDatabindingViewDataBindingSafeUnboxViewModelMReceiveClientEmailsGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Applies the second screen email value computed under mask 0x1c.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.receiveSecondScreenEmail, androidxDatabindingViewDataBindingSafeUnboxViewModelMReceiveSecondScreenEmailsGetValue);
        }
    }
}

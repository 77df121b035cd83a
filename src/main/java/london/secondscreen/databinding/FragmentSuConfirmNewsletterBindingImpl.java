/*
 * Keeps a sign-up confirmation screen's three checkboxes in two-way sync with three Boolean
 * LiveData fields of a SignUpViewModel, and sets fonts and a formatted label once. Changes come in
 * through setViewModel or through the LiveData observers that reach onFieldChange. Each of these
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock and refreshes only the views whose masks overlap them. The reverse direction
 * runs through three InverseBindingListener fields that push a checkbox's state into the matching
 * LiveData, which is why the constructor must end with invalidateAll: the first pass is what
 * installs those listeners.
 */
package london.secondscreen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;

public class FragmentSuConfirmNewsletterBindingImpl extends FragmentSuConfirmNewsletterBinding {

    /**
     * Null, so mapBindings is told there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; content takes index 6, after the six bound
     * views, which is why mapBindings is asked for 7 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 6);
    }
    /**
     * Root layout taken from bindings[0]; it is only used here to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener chkTermsAndConditionsandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the terms checkbox changes state; if either viewModel or its
        // mTermsAndConditions is null, the new state is not stored anywhere.
        @Override
        public void onChange() {
            // Writes the checkbox state back to viewModel.mTermsAndConditions
            boolean callbackArg_0 = chkTermsAndConditions.isChecked();
            // localize variables for thread safety
            // viewModel.mTermsAndConditions != null
            boolean viewModelMTermsAndConditionsJavaLangObjectNull = false;
            // viewModel
            london.secondscreen.ui.su.viewmodel.SignUpViewModel viewModel = mViewModel;
            // viewModel.mTermsAndConditions
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMTermsAndConditions = null;


            // One boolean is reused for two tests: first the view model, then the LiveData, and
            // both must be non-null before setValue is reached.
            viewModelMTermsAndConditionsJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMTermsAndConditionsJavaLangObjectNull) {


                viewModelMTermsAndConditions = viewModel.mTermsAndConditions;

                viewModelMTermsAndConditionsJavaLangObjectNull = (viewModelMTermsAndConditions) != (null);
                if (viewModelMTermsAndConditionsJavaLangObjectNull) {




                    // setValue is a LiveData call that must be made on the main thread, which is
                    // where checkbox callbacks arrive.
                    viewModelMTermsAndConditions.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the client-email checkbox and mReceiveClientEmails, with the same silent
     * drop when either reference is null.
     */
    private androidx.databinding.InverseBindingListener receiveClientEmailandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state back to viewModel.mReceiveClientEmails
            boolean callbackArg_0 = receiveClientEmail.isChecked();
            // localize variables for thread safety
            // viewModel.mReceiveClientEmails != null
            boolean viewModelMReceiveClientEmailsJavaLangObjectNull = false;
            // viewModel.mReceiveClientEmails
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMReceiveClientEmails = null;
            // viewModel
            london.secondscreen.ui.su.viewmodel.SignUpViewModel viewModel = mViewModel;


            viewModelMReceiveClientEmailsJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMReceiveClientEmailsJavaLangObjectNull) {


                viewModelMReceiveClientEmails = viewModel.mReceiveClientEmails;

                viewModelMReceiveClientEmailsJavaLangObjectNull = (viewModelMReceiveClientEmails) != (null);
                if (viewModelMReceiveClientEmailsJavaLangObjectNull) {




                    viewModelMReceiveClientEmails.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern again for the second-screen checkbox and mReceiveSecondScreenEmails.
     */
    private androidx.databinding.InverseBindingListener receiveSecondScreenEmailandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state back to viewModel.mReceiveSecondScreenEmails
            boolean callbackArg_0 = receiveSecondScreenEmail.isChecked();
            // localize variables for thread safety
            // viewModel.mReceiveSecondScreenEmails
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMReceiveSecondScreenEmails = null;
            // viewModel
            london.secondscreen.ui.su.viewmodel.SignUpViewModel viewModel = mViewModel;
            // viewModel.mReceiveSecondScreenEmails != null
            boolean viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = false;


            viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMReceiveSecondScreenEmailsJavaLangObjectNull) {


                viewModelMReceiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;

                viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = (viewModelMReceiveSecondScreenEmails) != (null);
                if (viewModelMReceiveSecondScreenEmailsJavaLangObjectNull) {




                    viewModelMReceiveSecondScreenEmails.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Collects the layout's 7 views into an array (six bound ones plus the id-only content) and
     * hands it to the private constructor.
     */
    public FragmentSuConfirmNewsletterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSuConfirmNewsletterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots (0, 1 and 2 in executeBindings); each
        // bindings index must match the position mapBindings gave that view.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are reset to null once each view is held in a field.
        this.chkTermsAndConditions.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.receiveClientEmail.setTag(null);
        this.receiveSecondScreenEmail.setTag(null);
        this.save.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Sets the one-time bit 0x10 and requests the first pass; without it the fonts, the email
        // label and the inverse listeners would never be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough, because every mask in
                // executeBindings contains it, so the next pass re-reads all three LiveData and
                // refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by setViewModel or a LiveData
            // change that has not yet been executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 42 is routed to setViewModel, and the cast throws if another type
        // arrives under that id; any other id returns false so the caller knows it was ignored.
        if (42 == variableId) {
            setViewModel((london.secondscreen.ui.su.viewmodel.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable london.secondscreen.ui.su.viewmodel.SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new view model, or null, makes all
            // three LiveData be re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        // Tells property-change listeners on this binding that the bindable view model changed.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so 0, 1 and 2 map
        // to terms, client emails and second-screen emails; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMTermsAndConditions((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMReceiveClientEmails((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMReceiveSecondScreenEmails((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMTermsAndConditions(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMTermsAndConditions, int fieldId) {
        // Only fieldId 0 marks bit 0x1; the true result tells the caller a rebind is due, while
        // any other id changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMReceiveClientEmails(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMReceiveClientEmails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMReceiveSecondScreenEmails(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMReceiveSecondScreenEmails, int fieldId) {
        if (fieldId == 0) {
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
        // Bits are read and cleared in one locked step, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.mTermsAndConditions.getValue()
        java.lang.Boolean viewModelMTermsAndConditionsGetValue = null;
        // viewModel.mReceiveClientEmails.getValue()
        java.lang.Boolean viewModelMReceiveClientEmailsGetValue = null;
        // viewModel.mReceiveClientEmails
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMReceiveClientEmails = null;
        // viewModel.mReceiveClientEmails != null
        boolean viewModelMReceiveClientEmailsJavaLangObjectNull = false;
        // viewModel.mTermsAndConditions
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMTermsAndConditions = null;
        // viewModel.mReceiveSecondScreenEmails
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMReceiveSecondScreenEmails = null;
        // viewModel.mReceiveSecondScreenEmails.getValue()
        java.lang.Boolean viewModelMReceiveSecondScreenEmailsGetValue = null;
        // The unboxed values start as false and stay false when the view model or a LiveData is
        // null, which leaves that box unchecked.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMTermsAndConditionsGetValue = false;
        // viewModel.mReceiveSecondScreenEmails != null
        boolean viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMReceiveSecondScreenEmailsGetValue = false;
        // viewModel
        london.secondscreen.ui.su.viewmodel.SignUpViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMReceiveClientEmailsGetValue = false;


        // 0x1f covers all five bits; when none are set, every read below is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 = 0x1 (terms LiveData) | 0x8 (view model) | 0x10 (first pass). For example,
                // a change to mReceiveClientEmails sets only 0x2, and 0x2 & 0x19 is 0, so this
                // block is skipped.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.mTermsAndConditions
                            viewModelMTermsAndConditions = viewModel.mTermsAndConditions;
                        }
                        // Runs even when the LiveData is null, so observer slot 0 always follows
                        // whatever the current view model holds. safeUnbox below then turns a null
                        // Boolean into false.
                        updateLiveDataRegistration(0, viewModelMTermsAndConditions);

                        // read viewModel.mTermsAndConditions.getValue()
                        viewModelMTermsAndConditionsGetValue = viewModelMTermsAndConditions!= null?viewModelMTermsAndConditions.getValue():null;


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mTermsAndConditions.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelMTermsAndConditionsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMTermsAndConditionsGetValue);
                }
                // 0x1a = 0x2 | 0x8 | 0x10; in the example above, 0x2 & 0x1a = 0x2, so only this
                // block and its setChecked run.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.mReceiveClientEmails
                            viewModelMReceiveClientEmails = viewModel.mReceiveClientEmails;
                        }
                        // Slot 1 follows mReceiveClientEmails; the null check is a separate step
                        // here, but a null LiveData still yields false, as in the terms branch.
                        updateLiveDataRegistration(1, viewModelMReceiveClientEmails);


                        // read viewModel.mReceiveClientEmails != null
                        viewModelMReceiveClientEmailsJavaLangObjectNull = (viewModelMReceiveClientEmails) != (null);
                        if (viewModelMReceiveClientEmailsJavaLangObjectNull) {




                                // read viewModel.mReceiveClientEmails.getValue()
                                viewModelMReceiveClientEmailsGetValue = viewModelMReceiveClientEmails.getValue();


                                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mReceiveClientEmails.getValue())
                                androidxDatabindingViewDataBindingSafeUnboxViewModelMReceiveClientEmailsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMReceiveClientEmailsGetValue);
                        }
                }
                // 0x1c = 0x4 | 0x8 | 0x10 selects the second-screen LiveData in slot 2.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.mReceiveSecondScreenEmails
                            viewModelMReceiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;
                        }
                        updateLiveDataRegistration(2, viewModelMReceiveSecondScreenEmails);


                        // read viewModel.mReceiveSecondScreenEmails != null
                        viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = (viewModelMReceiveSecondScreenEmails) != (null);
                        if (viewModelMReceiveSecondScreenEmailsJavaLangObjectNull) {




                                // read viewModel.mReceiveSecondScreenEmails.getValue()
                                viewModelMReceiveSecondScreenEmailsGetValue = viewModelMReceiveSecondScreenEmails.getValue();


                                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mReceiveSecondScreenEmails.getValue())
                                androidxDatabindingViewDataBindingSafeUnboxViewModelMReceiveSecondScreenEmailsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMReceiveSecondScreenEmailsGetValue);
                        }
                }
        }
        // Views are written only after all reads are done, and with the same mask as the matching
        // read, so a box whose LiveData did not change keeps its state.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkTermsAndConditions, androidxDatabindingViewDataBindingSafeUnboxViewModelMTermsAndConditionsGetValue);
        }
        // Only invalidateAll sets 0x10, so fonts, the email label and the inverse listeners are
        // applied on the first pass and after later invalidateAll calls, never on LiveData or
        // view-model changes alone.
        if ((dirtyFlags & 0x10L) != 0) {

                FontBinding.setFont(this.chkTermsAndConditions, this.chkTermsAndConditions.getResources().getString(R.string.brandable_font_light));
            // A null plain listener plus the inverse listener as the attribute hook is what routes
            // user toggles to chkTermsAndConditionsandroidCheckedAttrChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkTermsAndConditions, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkTermsAndConditionsandroidCheckedAttrChanged);
            // The label is agree_to_receive_email formatted with app_full_name as its argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.agree_to_receive_email, this.receiveClientEmail.getResources().getString(R.string.app_full_name)));
                FontBinding.setFont(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.brandable_font_light));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiveClientEmail, (android.widget.CompoundButton.OnCheckedChangeListener)null, receiveClientEmailandroidCheckedAttrChanged);
                FontBinding.setFont(this.receiveSecondScreenEmail, this.receiveSecondScreenEmail.getResources().getString(R.string.brandable_font_light));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiveSecondScreenEmail, (android.widget.CompoundButton.OnCheckedChangeListener)null, receiveSecondScreenEmailandroidCheckedAttrChanged);
                FontBinding.setFont(this.save, this.save.getResources().getString(R.string.brandable_font_light));
                FontBinding.setFont(this.text, this.text.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.receiveClientEmail, androidxDatabindingViewDataBindingSafeUnboxViewModelMReceiveClientEmailsGetValue);
        }
        // Mirrors the 0x1c read block for the second-screen checkbox.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.receiveSecondScreenEmail, androidxDatabindingViewDataBindingSafeUnboxViewModelMReceiveSecondScreenEmailsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mTermsAndConditions
        flag 1 (0x2L): viewModel.mReceiveClientEmails
        flag 2 (0x4L): viewModel.mReceiveSecondScreenEmails
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

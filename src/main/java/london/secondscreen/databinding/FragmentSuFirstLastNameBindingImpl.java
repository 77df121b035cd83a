/*
 * Binds the first/last name sign-up screen to a FirstLastNameViewModel in both directions.
 * mFirstName feeds mboundView3, mLastName feeds edtLastName, and mFirstNameError is shown on the
 * TextInputLayout mboundView2, while each edit field's text watcher writes typed text back into
 * its LiveData. Changes set bits in mDirtyFlags under the object's lock, and executeBindings later
 * takes and clears them, re-reading and re-registering only the LiveData whose mask matches. The
 * constructor's invalidateAll must precede the first pass so the fonts and text watchers get
 * attached. Three LiveData slots are observed: 0 for the error, 1 for the first name and 2 for the
 * last name.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import london.secondscreen.R;

public class FragmentSuFirstLastNameBindingImpl extends FragmentSuFirstLastNameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // content is stored at slot 6 and next_button at slot 7 of the array mapBindings builds;
        // the private constructor reads them from there.
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.next_button, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    /**
     * The first-name edit field, which has no public name; its text is bound to mFirstName in both
     * directions.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Requests an 8-slot array (slots 0 to 7) from mapBindings and passes it on.
     */
    public FragmentSuFirstLastNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSuFirstLastNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, matching the three cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            );
        // Each bound view's tag is cleared once the view has been taken from the array.
        this.edtLastName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Leaves every view stale, so the first pass applies the fonts, both watchers and all
        // three texts.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x10. That bit lies in all three masks (0x19, 0x1a, 0x1c) and
     * alone guards the fonts and watchers, so the next pass redoes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, which is from a change until executeBindings clears the
     * flags.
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
     * Accepts only variable id 42, cast to FirstLastNameViewModel; any other id changes nothing
     * and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setViewModel((london.secondscreen.ui.su.viewmodel.FirstLastNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies in every LiveData mask, so the next pass re-reads all three fields from the new
     * view model and re-registers each slot, even with null values.
     */
    @Override
    public void setViewModel(@Nullable london.secondscreen.ui.su.viewmodel.FirstLastNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * Slot 0 (mFirstNameError) sets 0x1, slot 1 (mFirstName) sets 0x2 and slot 2 (mLastName) sets
     * 0x4; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMFirstNameError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMFirstNameError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMFirstNameError, int fieldId) {
        // Only fieldId 0 counts as a change; other ids leave the flags alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMLastName, int fieldId) {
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
        // Takes and clears the flags in one locked step, so a change arriving mid-pass sets fresh
        // bits for a later pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMFirstNameErrorGetValue = null;
        java.lang.String viewModelMLastNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMLastName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMFirstName = null;
        london.secondscreen.ui.su.viewmodel.FirstLastNameViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMFirstNameError = null;
        java.lang.String viewModelMFirstNameGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is error (0x1) | view model (0x8) | all (0x10). A first-name edit alone sets
            // 0x2, and 0x2 & 0x19 = 0, so the error is not re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mFirstNameError
                        viewModelMFirstNameError = viewModel.mFirstNameError;
                    }
                    // Runs on every pass through this branch, also with a null view model, so slot
                    // 0 follows whatever mFirstNameError the current view model holds.
                    updateLiveDataRegistration(0, viewModelMFirstNameError);


                if (viewModelMFirstNameError != null) {
                    // read viewModel.mFirstNameError.getValue()
                    viewModelMFirstNameErrorGetValue = viewModelMFirstNameError.getValue();
                }
            }
            // 0x1a is first name (0x2) | view model | all; it drives both the slot 1 registration
            // and the setText on mboundView3.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mFirstName
                        viewModelMFirstName = viewModel.mFirstName;
                    }
                    updateLiveDataRegistration(1, viewModelMFirstName);


                if (viewModelMFirstName != null) {
                    // read viewModel.mFirstName.getValue()
                    viewModelMFirstNameGetValue = viewModelMFirstName.getValue();
                }
            }
            // 0x1c is last name (0x4) | view model | all. For example, flags of 0x4 reach only
            // this branch and the setText on edtLastName.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mLastName
                        viewModelMLastName = viewModel.mLastName;
                    }
                    updateLiveDataRegistration(2, viewModelMLastName);


                if (viewModelMLastName != null) {
                    // read viewModel.mLastName.getValue()
                    viewModelMLastNameGetValue = viewModelMLastName.getValue();
                }
            }
        }
        // Bit 0x10 comes only from invalidateAll, so the fonts and the two text watchers are
        // attached on a full invalidation, not on each LiveData change.
        if ((dirtyFlags & 0x10L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.edtLastName, this.edtLastName.getResources().getString(R.string.brandable_edit_text_font));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtLastNameandroidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView3, this.mboundView3.getResources().getString(R.string.brandable_edit_text_font));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView5, this.mboundView5.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtLastName, viewModelMLastNameGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The first-name error, null when missing, goes to the layout mboundView2, not to
            // either edit field.
            this.mboundView2.setError(viewModelMFirstNameErrorGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMFirstNameGetValue);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener edtLastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mLastName.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtLastName);
            // localize variables for thread safety
                // viewModel.mLastName
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMLastName = null;
                // viewModel
                london.secondscreen.ui.su.viewmodel.FirstLastNameViewModel viewModel = mViewModel;
                // viewModel.mLastName != null
                boolean viewModelMLastNameJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.mLastName
                    viewModelMLastName = viewModel.mLastName;
                    // viewModel.mLastName != null
                    viewModelMLastNameJavaLangObjectNull = (viewModelMLastName) != (null);
                    if (viewModelMLastNameJavaLangObjectNull) {


                        viewModelMLastName.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
        }
    };
    /**
     * Writes the text of mboundView3 into mFirstName under the same null checks. The write fires
     * slot 1 and sets bit 0x2, leading back to setText on mboundView3.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mFirstName.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
                // viewModel.mFirstName
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMFirstName = null;
                // viewModel.mFirstName != null
                boolean viewModelMFirstNameJavaLangObjectNull = false;
                // viewModel
                london.secondscreen.ui.su.viewmodel.FirstLastNameViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.mFirstName
                    viewModelMFirstName = viewModel.mFirstName;
                    // viewModel.mFirstName != null
                    viewModelMFirstNameJavaLangObjectNull = (viewModelMFirstName) != (null);
                    if (viewModelMFirstNameJavaLangObjectNull) {


                        viewModelMFirstName.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mFirstNameError
        flag 1 (0x2L): viewModel.mFirstName
        flag 2 (0x4L): viewModel.mLastName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

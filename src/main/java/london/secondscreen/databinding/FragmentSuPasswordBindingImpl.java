/*
 * Keeps a two-input password form in step with a PasswordViewModel. Password and repeat-password
 * text flow both ways between the inputs and string LiveData fields, and two error LiveData fields
 * drive the error shown on each input's layout. Observer events, setViewModel and invalidateAll
 * set bits in the lock-guarded mDirtyFlags; executeBindings snapshots and clears them, re-reads
 * only the matching fields and updates only their views. Fonts and text watchers are attached only
 * on the pass that follows invalidateAll.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import london.secondscreen.R;

public class FragmentSuPasswordBindingImpl extends FragmentSuPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views located by id rather than by binding tag: content fills slot 7 and next_button
        // slot 8 of the 9 slots.
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.next_button, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The number in each name is its bindings slot: mboundView1 and mboundView6 are TextViews that
     * get fonts, and mboundView2 and mboundView4 are the layouts that show the two errors.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextInputLayout mboundView2;
    @NonNull
    private final TextInputLayout mboundView4;
    @NonNull
    private final TextView mboundView6;

    public FragmentSuPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 8, so the count of 9 must cover the highest slot used, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSuPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, matching observer slots 0 to 3 in executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            );
        // Clears each bound view's tag after mapBindings has already used it to place the view.
        this.edtPassword.setTag(null);
        this.edtRepeatPassword.setTag(null);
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
        // Tags the root with this binding so the binding can later be looked up from it.
        setRootTag(root);
        // The views must be assigned first, since this schedules the pass that attaches the fonts
        // and watchers; it also replaces the all-ones starting flags with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask, so the next pass re-reads all four fields and
                // also runs the font and watcher setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work; the read shares the lock the setters
        // use.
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
        // Only variable id 42 is accepted and passed to setViewModel; other ids return false. A
        // non-PasswordViewModel value makes the cast throw ClassCastException.
        if (42 == variableId) {
            setViewModel((london.secondscreen.ui.su.viewmodel.PasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable london.secondscreen.ui.su.viewmodel.PasswordViewModel ViewModel) {
        // Bit 0x10 matches all four field masks, so the next pass re-reads every field and moves
        // each observer slot to the new model's LiveData, without running the 0x20 setup. A null
        // model clears both inputs and both errors on that pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding of the view model change, under the id setVariable
        // accepts.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot order here differs from the field order in the layout: 0 is password, 1
        // password error, 2 repeat error, 3 repeat password. It must match the
        // updateLiveDataRegistration calls; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMPasswordError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMRepeatPasswordError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMRepeatPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty. Bit 0x1 is tested only by mask 0x31, so only
     * edtPassword's text is refreshed.
     */
    private boolean onChangeViewModelMPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested only by mask 0x32, which refreshes mboundView2's error.
     */
    private boolean onChangeViewModelMPasswordError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is tested only by mask 0x34, which refreshes mboundView4's error.
     */
    private boolean onChangeViewModelMRepeatPasswordError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMRepeatPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is tested only by mask 0x38, which refreshes edtRepeatPassword's text.
     */
    private boolean onChangeViewModelMRepeatPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMRepeatPassword, int fieldId) {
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
        // Snapshot and clear under the lock, so bits set during this pass wait for the next one.
        // For example, flags 0x8 match only mask 0x38, which re-reads mRepeatPassword and sets
        // edtRepeatPassword; flags 0x10 match all four masks.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMPasswordErrorGetValue = null;
        java.lang.String viewModelMRepeatPasswordGetValue = null;
        java.lang.String viewModelMRepeatPasswordErrorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMPasswordError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMRepeatPasswordError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMRepeatPassword = null;
        java.lang.String viewModelMPasswordGetValue = null;
        // All reads in this pass use this one local copy of the model.
        london.secondscreen.ui.su.viewmodel.PasswordViewModel viewModel = mViewModel;

        // True whenever any of the six defined bits is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPassword
                        ViewModelMPassword = viewModel.mPassword;
                    }
                    // Points observer slot 0 at the current mPassword, possibly null, before
                    // reading it, so later changes to that instance reach
                    // onChangeViewModelMPassword.
                    updateLiveDataRegistration(0, ViewModelMPassword);


                    // A null model or field leaves the value null, which clears the input when it
                    // is set below.
                    if (ViewModelMPassword != null) {
                        // read viewModel.mPassword.getValue()
                        viewModelMPasswordGetValue = ViewModelMPassword.getValue();
                    }
            }
            // Same steps for the password error: observer slot 1, bit 0x2.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPasswordError
                        ViewModelMPasswordError = viewModel.mPasswordError;
                    }
                    updateLiveDataRegistration(1, ViewModelMPasswordError);


                    if (ViewModelMPasswordError != null) {
                        // read viewModel.mPasswordError.getValue()
                        viewModelMPasswordErrorGetValue = ViewModelMPasswordError.getValue();
                    }
            }
            // Same steps for the repeat-password error: observer slot 2, bit 0x4.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mRepeatPasswordError
                        ViewModelMRepeatPasswordError = viewModel.mRepeatPasswordError;
                    }
                    updateLiveDataRegistration(2, ViewModelMRepeatPasswordError);


                    if (ViewModelMRepeatPasswordError != null) {
                        // read viewModel.mRepeatPasswordError.getValue()
                        viewModelMRepeatPasswordErrorGetValue = ViewModelMRepeatPasswordError.getValue();
                    }
            }
            // Same steps for the repeat password: observer slot 3, bit 0x8.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mRepeatPassword
                        ViewModelMRepeatPassword = viewModel.mRepeatPassword;
                    }
                    updateLiveDataRegistration(3, ViewModelMRepeatPassword);


                    if (ViewModelMRepeatPassword != null) {
                        // read viewModel.mRepeatPassword.getValue()
                        viewModelMRepeatPasswordGetValue = ViewModelMRepeatPassword.getValue();
                    }
            }
        }
        // Runs only when invalidateAll has set 0x20; a view model or field change never
        // re-attaches fonts or watchers. Each watcher carries the inverse listener that writes
        // typed text back to the model.
        if ((dirtyFlags & 0x20L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.edtPassword, this.edtPassword.getResources().getString(R.string.brandable_edit_text_font));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtPasswordandroidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.edtRepeatPassword, this.edtRepeatPassword.getResources().getString(R.string.brandable_edit_text_font));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtRepeatPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtRepeatPasswordandroidTextAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView6, this.mboundView6.getResources().getString(R.string.brandable_font_light));
        }
        // setText skips text that already matches, which ends the loop of typing, LiveData update,
        // observer bit 0x1, and writing the same text back.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPassword, viewModelMPasswordGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtRepeatPassword, viewModelMRepeatPasswordGetValue);
        }
        // A null error value clears the error shown on that layout.
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView2.setError(viewModelMPasswordErrorGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView4.setError(viewModelMRepeatPasswordErrorGetValue);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener edtPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Called by edtPassword's watcher on each edit, this copies the text into mPassword when
        // both the model and the field exist, and otherwise drops it. The setValue then fires
        // observer slot 0.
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
            london.secondscreen.ui.su.viewmodel.PasswordViewModel viewModel = mViewModel;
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
    private InverseBindingListener edtRepeatPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // The same write-back for edtRepeatPassword into mRepeatPassword, which fires observer
        // slot 3 and so bit 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.mRepeatPassword.getValue()
            //         is viewModel.mRepeatPassword.setValue((java.lang.String) callbackArg_0)
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMRepeatPassword = null;
            boolean viewModelJavaLangObjectNull = false;
            java.lang.String edtRepeatPasswordtextString = null;


            // Get value
            edtRepeatPasswordtextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtRepeatPassword);

            // read viewModel
            london.secondscreen.ui.su.viewmodel.PasswordViewModel viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.mRepeatPassword
                viewModelMRepeatPassword = viewModel.mRepeatPassword;

                // read (viewModel.mRepeatPassword) != (null)
                viewModelJavaLangObjectNull = (viewModelMRepeatPassword) != (null);
                if (viewModelJavaLangObjectNull) {




                    // read viewModel.mRepeatPassword.setValue((java.lang.String) callbackArg_0)
                    viewModelMRepeatPassword.setValue((java.lang.String) edtRepeatPasswordtextString);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mPassword
        flag 1 (0x2L): viewModel.mPasswordError
        flag 2 (0x4L): viewModel.mRepeatPasswordError
        flag 3 (0x8L): viewModel.mRepeatPassword
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}

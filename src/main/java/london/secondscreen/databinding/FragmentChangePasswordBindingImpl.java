/*
 * Keeps the change-password form and the view model's field map in step both ways through a
 * dirty-flag rebind cycle. setViewModel sets bit 0x2, a reported change of the registered map sets
 * bit 0x1, and invalidateAll sets bit 0x4; each of these leads to a requestRebind, and
 * executeBindings later takes and clears the bits under the same lock. A pass with any of the
 * three bits re-reads the map and writes text and error state into the views, while only a bit-0x4
 * pass installs fonts, text watchers and listeners. Typing flows back the other way: each
 * watcher's inverse listener puts the new text into the map. That put is reported as a map change
 * and schedules another pass.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.generated.callback.OnClickListener;
import london.secondscreen.generated.callback.OnEditorActionListener;
import london.secondscreen.viewmodel.signup.ChangePasswordFragmentViewModel;

/**
 * Binds ChangePasswordFragmentViewModel to the change-password form. The three password fields are
 * two-way bound to the keys "currentPassword", "newPassword" and "repeatPassword" of
 * viewModel.mFields; each "<key>Error" entry is shown on its TextInputLayout, whose error area is
 * enabled while the map contains that key. The keyboard action of the last field calls
 * onDoneAction() and the button calls send().
 */
public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding implements london.secondscreen.generated.callback.OnEditorActionListener.Listener, london.secondscreen.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings only collects views by tag and by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * content_frame has an id but no expression. It takes slot 8, after the bound views 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_frame, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The odd-numbered layouts show the error for the edit text that follows them.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    // listeners
    private OnEditorActionListener mCallback103;
    /**
     * The editor-action and click listeners are created once in the constructor and attached only
     * on a bit-0x4 pass.
     */
    private OnClickListener mCallback104;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change, because executeBindings registers this listener as the text
        // watcher of mboundView2.
        @Override
        public void onChange() {
            // Inverse of viewModel.mFields.get("currentPassword")
            //         is viewModel.mFields.put("currentPassword", (java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // A local copy means a setViewModel on another thread cannot swap the model between
            // the null check and the put. With no model, the typed text is not stored anywhere.
            ChangePasswordFragmentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                setTo(viewModel.mFields, "currentPassword", ((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same as above for the new-password edit text.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mFields.get("newPassword")
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            ChangePasswordFragmentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                setTo(viewModel.mFields, "newPassword", ((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same as above for the repeat-password edit text, which also carries the editor action.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mFields.get("repeatPassword")
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            ChangePasswordFragmentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                setTo(viewModel.mFields, "repeatPassword", ((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills the array by binding tag (0 to 7) and by
     * sViewsWithIds (content_frame at 8).
     */
    public FragmentChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The field initializers, including mDirtyFlags and the three inverse listeners, have run
     * before the body below.
     */
    private FragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field: local id 0 is the mFields map.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root, which is how the static bind and DataBindingUtil
        // lookups find it again.
        setRootTag(root);
        // listeners
        mCallback103 = new OnEditorActionListener(this, 1);
        mCallback104 = new OnClickListener(this, 2);
        // Runs last so the first pass sees every view field assigned; it replaces the all-ones
        // initial flags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, by setters, change callbacks and
        // executeBindings.
        synchronized(this) {
                // 0x4 alone forces a full pass: the map mask 0x7 contains it.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views have not yet caught up with the model.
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
            setViewModel((ChangePasswordFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangePasswordFragmentViewModel ViewModel) {
        // The model is stored before the bit is set, so a pass that sees bit 0x2 also reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in the map mask, so the map is re-read and re-registered.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding's viewModel property hear about the new model.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, by updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMFields((androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the base class request a rebind, which then re-reads the map because
     * bit 0x1 is in the 0x7 mask.
     */
    private boolean onChangeViewModelMFields(androidx.databinding.ObservableArrayMap<java.lang.String, java.lang.Object> ViewModelMFields, int fieldId) {
        // Any change of the map (put, remove, clear) is reported with fieldId _all (0).
        if (fieldId == london.secondscreen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits set by a change that arrives during this pass stay in mDirtyFlags for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangePasswordFragmentViewModel viewModel = mViewModel;
        // With no model or no map, these defaults give empty text, a null error and error display
        // disabled on all three layouts.
        ObservableArrayMap<java.lang.String, java.lang.Object> fields = null;
        java.lang.Object fieldsCurrentPassword = null;
        java.lang.Object fieldsCurrentPasswordError = null;
        boolean fieldsContainsKeyCurrentPasswordError = false;
        java.lang.Object fieldsNewPassword = null;
        java.lang.Object fieldsNewPasswordError = null;
        boolean fieldsContainsKeyNewPasswordError = false;
        java.lang.Object fieldsRepeatPassword = null;
        java.lang.Object fieldsRepeatPasswordError = null;
        boolean fieldsContainsKeyRepeatPasswordError = false;

        // 0x7 = mFields (0x1) | viewModel (0x2) | full (0x4).
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mFields
                    fields = viewModel.mFields;
                }
                // Called with null too, so a previous model's map is no longer observed.
                updateRegistration(0, fields);

                // The text keys and the error keys must hold CharSequence values; the casts below
                // fail otherwise.
                if (fields != null) {
                    // Example: with only "newPassword" -> "abc" and "newPasswordError" -> "Too
                    // short" in the map, mboundView3 shows the error and the other two layouts
                    // have error display off.
                    fieldsCurrentPassword = fields.get("currentPassword");
                    fieldsCurrentPasswordError = fields.get("currentPasswordError");
                    // Presence of the key decides whether the error is enabled, so a key mapped to
                    // null still enables the error area with no text, and removing the key
                    // disables it.
                    fieldsContainsKeyCurrentPasswordError = fields.containsKey("currentPasswordError");
                    fieldsNewPassword = fields.get("newPassword");
                    fieldsNewPasswordError = fields.get("newPasswordError");
                    fieldsContainsKeyNewPasswordError = fields.containsKey("newPasswordError");
                    fieldsRepeatPassword = fields.get("repeatPassword");
                    fieldsRepeatPasswordError = fields.get("repeatPasswordError");
                    fieldsContainsKeyRepeatPasswordError = fields.containsKey("repeatPasswordError");
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setError((CharSequence) fieldsCurrentPasswordError);
            this.mboundView1.setErrorEnabled(fieldsContainsKeyCurrentPasswordError);
            // The library adapter skips text equal to what the view shows, so writing back a value
            // that came from typing does not reset the field.
            TextViewBindingAdapter.setText(this.mboundView2, (CharSequence) fieldsCurrentPassword);
            this.mboundView3.setError((CharSequence) fieldsNewPasswordError);
            this.mboundView3.setErrorEnabled(fieldsContainsKeyNewPasswordError);
            TextViewBindingAdapter.setText(this.mboundView4, (CharSequence) fieldsNewPassword);
            this.mboundView5.setError((CharSequence) fieldsRepeatPasswordError);
            this.mboundView5.setErrorEnabled(fieldsContainsKeyRepeatPasswordError);
            TextViewBindingAdapter.setText(this.mboundView6, (CharSequence) fieldsRepeatPassword);
        }
        // Bit 0x4 is set only by invalidateAll, so these run after construction and after a full
        // invalidation, not on a model swap or map change.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only on a full pass: fonts, watchers and listeners do not depend on the model.
            FontBinding.setFont(this.mboundView2, this.mboundView2.getResources().getString(R.string.brandable_edit_text_font));
            // Only the after-change inverse listener is installed; the three other callbacks are
            // passed as null.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            FontBinding.setFont(this.mboundView4, this.mboundView4.getResources().getString(R.string.brandable_edit_text_font));
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            FontBinding.setFont(this.mboundView6, this.mboundView6.getResources().getString(R.string.brandable_edit_text_font));
            // The keyboard action is wired only on the last field, so Done there goes to
            // onDoneAction.
            this.mboundView6.setOnEditorActionListener(mCallback103);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            FontBinding.setFont(this.mboundView7, this.mboundView7.getResources().getString(R.string.brandable_button_text_font));
            // The button's click reaches _internalCallbackOnClick through mCallback104.
            this.mboundView7.setOnClickListener(mCallback104);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // localize variables for thread safety
        // viewModel
        ChangePasswordFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Without a model the action is not consumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Reads the model once into a local, so the check and the call use the same instance.
        if (viewModelJavaLangObjectNull) {




            // The returned flag tells the TextView whether the action was consumed.
            return viewModel.onDoneAction();
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ChangePasswordFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // send() is called without arguments; the entered values are already in mFields
            // through the inverse listeners.
            viewModel.send();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mFields
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

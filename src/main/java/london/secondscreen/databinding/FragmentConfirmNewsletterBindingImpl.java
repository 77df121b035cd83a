/*
 * Keeps three checkboxes in two-way sync with the view model's three ObservableField<Boolean>
 * values and sends the button's click to viewModel.save(). Pending work is tracked as bits in
 * mDirtyFlags: one bit for each observed field, one for the view model and one for a full refresh.
 * setViewModel, invalidateAll and the field-change callbacks set bits and then request a rebind.
 * executeBindings later takes and clears the bits, re-reads only the values those bits cover and
 * pushes them to the views, while the inverse listeners carry user toggles back into the fields.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel;

public class FragmentConfirmNewsletterBindingImpl extends FragmentConfirmNewsletterBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // content_frame has an id but no binding expression, so it takes slot 6, after the bound
        // views in slots 0 to 5.
        sViewsWithIds.put(R.id.content_frame, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The only clickable view here; its listener is attached in the full-refresh pass of
     * executeBindings.
     */
    @NonNull
    private final android.widget.Button mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    // inverse binding listeners write the checkbox states back to the view model
    private InverseBindingListener chkTermsAndConditionsandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the view model or its field is null, the toggle is not recorded anywhere.
            boolean checked = chkTermsAndConditions.isChecked();
            ConfirmNewsletterFragmentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> viewModelTermsAndConditions = viewModel.mTermsAndConditions;
                if (viewModelTermsAndConditions != null) {
                    viewModelTermsAndConditions.set(checked);
                }
            }
        }
    };
    private InverseBindingListener receiveClientEmailandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as the terms listener, writing into mReceiveClientEmails.
            boolean checked = receiveClientEmail.isChecked();
            ConfirmNewsletterFragmentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> viewModelReceiveClientEmails = viewModel.mReceiveClientEmails;
                if (viewModelReceiveClientEmails != null) {
                    viewModelReceiveClientEmails.set(checked);
                }
            }
        }
    };
    private InverseBindingListener receiveSecondScreenEmailandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern again, writing into mReceiveSecondScreenEmails.
            boolean checked = receiveSecondScreenEmail.isChecked();
            ConfirmNewsletterFragmentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> viewModelReceiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;
                if (viewModelReceiveSecondScreenEmails != null) {
                    viewModelReceiveSecondScreenEmails.set(checked);
                }
            }
        }
    };

    public FragmentConfirmNewsletterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 7-slot array: the bound views by their
        // tag index 0 to 5, plus content_frame at 6 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmNewsletterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used by updateRegistration (0, 1, 2). The array
        // indices map as 2 terms checkbox, 6 content frame, 3 client email, 4 second-screen email,
        // 1 text.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used; setRootTag then ties the root view to
        // this binding.
        this.chkTermsAndConditions.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.receiveClientEmail.setTag(null);
        this.receiveSecondScreenEmail.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first executeBindings pass applies fonts, label text
        // and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is flag 4, which every mask in executeBindings
                // (0x19, 0x1a, 0x1c, 0x1f) contains, so this single bit already refreshes
                // everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind was requested but executeBindings has not yet taken the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the id this binding uses for viewModel, and setViewModel notifies under the same
        // id. Any other id returns false to show the variable does not belong to this layout.
        if (42 == variableId) {
            // An object that is not this view model type throws ClassCastException here.
            setViewModel((london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in masks 0x19, 0x1a and 0x1c, so a new view model re-reads all three
            // fields and moves the observers onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is terms, 1
        // is client emails and 2 is second-screen emails.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMTermsAndConditions((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMReceiveClientEmails((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMReceiveSecondScreenEmails((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMTermsAndConditions(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMTermsAndConditions, int fieldId) {
        // ObservableField.set reports fieldId 0 for the whole value. Returning true makes the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 (0x1) appears only in masks 0x19 and 0x1f, so only the terms checkbox
                    // is refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMReceiveClientEmails(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMReceiveClientEmails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 (0x2) feeds mask 0x1a, which refreshes only the client-email
                    // checkbox.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMReceiveSecondScreenEmails(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMReceiveSecondScreenEmails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 2 (0x4) feeds mask 0x1c, which refreshes only the second-screen
                    // checkbox.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock, so changes arriving during this pass set
        // fresh bits and cause another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTermsAndConditions = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelReceiveClientEmails = null;
        // These values default to false, and safeUnbox maps a null Boolean to false, so a missing
        // view model, field or value leaves the checkbox unchecked.
        boolean viewModelTermsAndConditionsGet = false;
        london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelReceiveSecondScreenEmails = null;
        boolean viewModelReceiveClientEmailsGet = false;
        boolean viewModelReceiveSecondScreenEmailsGet = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flag 0, flag 3 and flag 4. For example, dirtyFlags 0x2 after a client-email
            // change skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mTermsAndConditions
                        viewModelTermsAndConditions = viewModel.mTermsAndConditions;
                    }
                    // Points observer slot 0 at the current field, or drops it when the field is
                    // null, so a replaced view model no longer drives this checkbox.
                    updateRegistration(0, viewModelTermsAndConditions);


                    if (viewModelTermsAndConditions != null) {
                        // read viewModel.mTermsAndConditions.get()
                        viewModelTermsAndConditionsGet = ViewDataBinding.safeUnbox(viewModelTermsAndConditions.get());
                    }
            }
            // 0x1a is flag 1, flag 3 and flag 4.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mReceiveClientEmails
                        viewModelReceiveClientEmails = viewModel.mReceiveClientEmails;
                    }
                    updateRegistration(1, viewModelReceiveClientEmails);


                    if (viewModelReceiveClientEmails != null) {
                        // read viewModel.mReceiveClientEmails.get()
                        viewModelReceiveClientEmailsGet = ViewDataBinding.safeUnbox(viewModelReceiveClientEmails.get());
                    }
            }
            // 0x1c is flag 2, flag 3 and flag 4.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mReceiveSecondScreenEmails
                        viewModelReceiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;
                    }
                    updateRegistration(2, viewModelReceiveSecondScreenEmails);


                    if (viewModelReceiveSecondScreenEmails != null) {
                        // read viewModel.mReceiveSecondScreenEmails.get()
                        viewModelReceiveSecondScreenEmailsGet = ViewDataBinding.safeUnbox(viewModelReceiveSecondScreenEmails.get());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // The adapter only calls setChecked when the state differs, so a value just written
            // back by the inverse listener does not toggle the box again.
            CompoundButtonBindingAdapter.setChecked(this.chkTermsAndConditions, viewModelTermsAndConditionsGet);
        }
        // Only the full-refresh bit reaches this block, so these one-time settings run on the
        // first pass and after invalidateAll, not on every field change.
        if ((dirtyFlags & 0x10L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.chkTermsAndConditions, this.chkTermsAndConditions.getResources().getString(R.string.brandable_font_light));
            // Passing a null checked-change listener leaves only the inverse listener attached.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkTermsAndConditions, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkTermsAndConditionsandroidCheckedAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView5, this.mboundView5.getResources().getString(R.string.brandable_button_text_font));
            this.mboundView5.setOnClickListener(mCallback47);
            // The label is agree_to_receive_email formatted with app_full_name as its argument.
            TextViewBindingAdapter.setText(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.agree_to_receive_email, this.receiveClientEmail.getResources().getString(R.string.app_full_name)));
            london.secondscreen.binding.FontBinding.setFont(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.brandable_font_light));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiveClientEmail, (android.widget.CompoundButton.OnCheckedChangeListener)null, receiveClientEmailandroidCheckedAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.receiveSecondScreenEmail, this.receiveSecondScreenEmail.getResources().getString(R.string.brandable_font_light));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiveSecondScreenEmail, (android.widget.CompoundButton.OnCheckedChangeListener)null, receiveSecondScreenEmailandroidCheckedAttrChanged);
            london.secondscreen.binding.FontBinding.setFont(this.text, this.text.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.receiveClientEmail, viewModelReceiveClientEmailsGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.receiveSecondScreenEmail, viewModelReceiveSecondScreenEmailsGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel viewModel = mViewModel;



        // A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.save();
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

/*
 * Binds a flag-post screen to a FlagPostFragmentViewModel in both directions. The three checkboxes
 * show mAbusive, mSpam and mCompromised, and the inverse listeners write each checkbox state back
 * into the same field. The button calls viewModel.sendReport() through mCallback76, and seven text
 * views get fonts named by string resources. Setters and observable callbacks OR bits into
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the lock and
 * updates only the views whose masks they hit. The constructor ends with invalidateAll, so the
 * first pass attaches listeners and fonts and sets all three checked states.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;

public class FragmentFlagPostBindingImpl extends FragmentFlagPostBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // content_frame gets no value in executeBindings; it is placed in slot 11, the last of the
        // 12 slots, so the base class can hold it as contentFrame.
        sViewsWithIds.put(R.id.content_frame, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView10;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback76;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener chkAbusiveandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mAbusive.booleanValue()
            //         is viewModel.mAbusive.set((java.lang.Boolean) (callbackArg_0))
            boolean callbackArg_0 = chkAbusive.isChecked();
            // localize variables for thread safety
            // viewModelMAbusive
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMAbusive = null;
            // callbackArg_0
            java.lang.Boolean callbackArg_0Boolean = (java.lang.Boolean) null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            london.secondscreen.viewmodel.posts.FlagPostFragmentViewModel viewModel = mViewModel;
            // viewModel.mAbusive != null
            boolean viewModelMAbusiveJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMAbusiveJavaLangObjectNull = (viewModel.mAbusive) != (null);
            }


            // Boxes the primitive because the field holds Boolean. The write goes through set, so
            // observers of mAbusive, including this binding's slot 0 registration, can see it.
            callbackArg_0Boolean = (java.lang.Boolean)((java.lang.Boolean) callbackArg_0);

            if (viewModelMAbusiveJavaLangObjectNull) {



                // read viewModel.mAbusive.set((java.lang.Boolean) (callbackArg_0))
                viewModelMAbusive = viewModel.mAbusive;

                // read viewModel.mAbusive.set((java.lang.Boolean) (callbackArg_0))
                viewModelMAbusive.set(callbackArg_0Boolean);
            }
        }
    };
    /**
     * Follows the same steps as the abusive handler, for chkCompromised and
     * viewModel.mCompromised, which use registration slot 2 and bit 0x4.
     */
    private androidx.databinding.InverseBindingListener chkCompromisedandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mCompromised.booleanValue()
            //         is viewModel.mCompromised.set((java.lang.Boolean) (callbackArg_0))
            boolean callbackArg_0 = chkCompromised.isChecked();
            // localize variables for thread safety
            // viewModelMCompromised
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMCompromised = null;
            // callbackArg_0
            java.lang.Boolean callbackArg_0Boolean = (java.lang.Boolean) null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            london.secondscreen.viewmodel.posts.FlagPostFragmentViewModel viewModel = mViewModel;
            // viewModel.mCompromised != null
            boolean viewModelMCompromisedJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMCompromisedJavaLangObjectNull = (viewModel.mCompromised) != (null);
            }


            callbackArg_0Boolean = (java.lang.Boolean)((java.lang.Boolean) callbackArg_0);

            if (viewModelMCompromisedJavaLangObjectNull) {



                // read viewModel.mCompromised.set((java.lang.Boolean) (callbackArg_0))
                viewModelMCompromised = viewModel.mCompromised;

                // read viewModel.mCompromised.set((java.lang.Boolean) (callbackArg_0))
                viewModelMCompromised.set(callbackArg_0Boolean);
            }
        }
    };
    /**
     * Follows the same steps for chkSpam and viewModel.mSpam, which use registration slot 1 and
     * bit 0x2.
     */
    private androidx.databinding.InverseBindingListener chkSpamandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mSpam.booleanValue()
            //         is viewModel.mSpam.set((java.lang.Boolean) (callbackArg_0))
            boolean callbackArg_0 = chkSpam.isChecked();
            // localize variables for thread safety
            // viewModelMSpam
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMSpam = null;
            // callbackArg_0
            java.lang.Boolean callbackArg_0Boolean = (java.lang.Boolean) null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            london.secondscreen.viewmodel.posts.FlagPostFragmentViewModel viewModel = mViewModel;
            // viewModel.mSpam != null
            boolean viewModelMSpamJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMSpamJavaLangObjectNull = (viewModel.mSpam) != (null);
            }


            callbackArg_0Boolean = (java.lang.Boolean)((java.lang.Boolean) callbackArg_0);

            if (viewModelMSpamJavaLangObjectNull) {



                // read viewModel.mSpam.set((java.lang.Boolean) (callbackArg_0))
                viewModelMSpam = viewModel.mSpam;

                // read viewModel.mSpam.set((java.lang.Boolean) (callbackArg_0))
                viewModelMSpam.set(callbackArg_0Boolean);
            }
        }
    };

    public FragmentFlagPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: indices 0 to 10 are read below as the root, text views, checkboxes and button,
        // and 11 is content_frame from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentFlagPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 gives one observer slot each to mAbusive (0), mSpam (1) and
        // mCompromised (2), matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Each mapped view's tag is reset to null once the view is held in a field.
        this.chkAbusive.setTag(null);
        this.chkCompromised.setTag(null);
        this.chkSpam.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.txtAbusive.setTag(null);
        this.txtCompromised.setTag(null);
        this.txtSpam.setTag(null);
        setRootTag(root);
        // listeners
        mCallback76 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone hits every mask in executeBindings (0x19, 0x1a, 0x1c and 0x10), so a
                // full pass redoes listeners, fonts and all three checked states.
                mDirtyFlags = 0x10L;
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
        // Only variable id 42 is accepted and any other id returns false; a wrong type throws
        // ClassCastException at the cast, while null passes.
        if (42 == variableId) {
            setViewModel((london.secondscreen.viewmodel.posts.FlagPostFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable london.secondscreen.viewmodel.posts.FlagPostFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 hits 0x19, 0x1a and 0x1c but not the bare 0x10 check, so a new model rereads and
            // re-registers all three fields without redoing listeners or fonts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match updateRegistration in executeBindings: 0 is mAbusive, 1 is mSpam and 2 is
        // mCompromised; an unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMAbusive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMSpam((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMCompromised((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMAbusive(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMAbusive, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports, marks the field's
        // bit; the two handlers below do the same with 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMSpam(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMSpam, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCompromised(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMCompromised, int fieldId) {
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
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so bits set during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMAbusiveGet = false;
        london.secondscreen.viewmodel.posts.FlagPostFragmentViewModel viewModel = mViewModel;
        boolean viewModelMSpamGet = false;
        java.lang.Boolean viewModelMSpam = null;
        java.lang.Boolean viewModelMAbusive = null;
        java.lang.Boolean viewModelMCompromised = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMAbusive1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMSpam1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMCompromised1 = null;
        boolean viewModelMCompromisedGet = false;

        // 0x1f is the union of all five bits; each inner mask is 0x18 (model or full rebind) plus
        // one field's own bit.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // With no model the field stays null, updateRegistration(0, null) drops the
                    // old observer in slot 0, and safeUnbox(null) gives false, so chkAbusive is
                    // cleared.
                    if (viewModel != null) {
                        // read viewModel.mAbusive
                        viewModelMAbusive1 = viewModel.mAbusive;
                    }
                    updateRegistration(0, viewModelMAbusive1);


                    if (viewModelMAbusive1 != null) {
                        // read viewModel.mAbusive.get()
                        viewModelMAbusive = viewModelMAbusive1.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mAbusive.get())
                    viewModelMAbusiveGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMAbusive);
            }
            // Example: a change to mSpam alone gives 0x2. 0x2 & 0x19 and 0x2 & 0x1c are both 0,
            // but 0x2 & 0x1a is 2, so only mSpam is reread and only chkSpam is set.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mSpam
                        viewModelMSpam1 = viewModel.mSpam;
                    }
                    updateRegistration(1, viewModelMSpam1);


                    if (viewModelMSpam1 != null) {
                        // read viewModel.mSpam.get()
                        viewModelMSpam = viewModelMSpam1.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mSpam.get())
                    viewModelMSpamGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMSpam);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCompromised
                        viewModelMCompromised1 = viewModel.mCompromised;
                    }
                    updateRegistration(2, viewModelMCompromised1);


                    if (viewModelMCompromised1 != null) {
                        // read viewModel.mCompromised.get()
                        viewModelMCompromised = viewModelMCompromised1.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mCompromised.get())
                    viewModelMCompromisedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMCompromised);
            }
        }
        // Each checked state is written under the same mask that computed it above, so the false
        // start value of a skipped field is never written to its box.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkAbusive, viewModelMAbusiveGet);
        }
        // Only a full rebind attaches the three inverse listeners (with no plain
        // OnCheckedChangeListener) and the click callback, and sets fonts from names read from
        // string resources at bind time.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkAbusive, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkAbusiveandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkCompromised, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkCompromisedandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkSpam, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkSpamandroidCheckedAttrChanged);
            FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(R.string.brandable_font_bold));
            this.mboundView10.setOnClickListener(mCallback76);
            FontBinding.setFont(this.mboundView10, this.mboundView10.getResources().getString(R.string.brandable_button_text_font));
            FontBinding.setFont(this.mboundView4, this.mboundView4.getResources().getString(R.string.brandable_font_bold));
            FontBinding.setFont(this.mboundView7, this.mboundView7.getResources().getString(R.string.brandable_font_bold));
            FontBinding.setFont(this.txtAbusive, this.txtAbusive.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.txtCompromised, this.txtCompromised.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.txtSpam, this.txtSpam.getResources().getString(R.string.brandable_font_light));
        }
        // Compromised and spam follow the same mask pairing as abusive: 0x1c and 0x1a, matching
        // the blocks that read them.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkCompromised, viewModelMCompromisedGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkSpam, viewModelMSpamGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        london.secondscreen.viewmodel.posts.FlagPostFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once; with no model a click does nothing, and neither sourceId nor
        // the clicked view is used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.sendReport();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mAbusive
        flag 1 (0x2L): viewModel.mSpam
        flag 2 (0x4L): viewModel.mCompromised
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

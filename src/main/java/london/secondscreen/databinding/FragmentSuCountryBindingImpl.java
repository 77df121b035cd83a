/*
 * Keeps a country-list filter text box in two-way sync with the String LiveData mFilter of a
 * CountryViewModel, and sets fonts on the filter and title once. setViewModel and the LiveData
 * observer in slot 0 set bits in mDirtyFlags and request a rebind. For any of the three bits,
 * executeBindings re-reads mFilter and writes it into the box. Typing flows back through
 * filterandroidTextAttrChanged, which is installed as a text watcher only on the first pass, so
 * the constructor's invalidateAll call is needed for both the fonts and the reverse path.
 */
package london.secondscreen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;

public class FragmentSuCountryBindingImpl extends FragmentSuCountryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // recycler_view has an id but no expression, so it takes index 3 after the three bound
        // views, which makes 4 slots in mapBindings.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    /**
     * MotionLayout root taken from bindings[0]; only its tag is touched.
     */
    @NonNull
    private final androidx.constraintlayout.motion.widget.MotionLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener filterandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the box's text as a String and stores it in mFilter only when both the view model
        // and mFilter are non-null; otherwise the edit is not recorded.
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.mFilter
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(filter);
            // localize variables for thread safety
            // viewModel.mFilter != null
            boolean viewModelMFilterJavaLangObjectNull = false;
            // viewModel.mFilter
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMFilter = null;
            // viewModel
            london.secondscreen.ui.su.viewmodel.CountryViewModel viewModel = mViewModel;


            viewModelMFilterJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMFilterJavaLangObjectNull) {


                viewModelMFilter = viewModel.mFilter;

                viewModelMFilterJavaLangObjectNull = (viewModelMFilter) != (null);
                if (viewModelMFilterJavaLangObjectNull) {




                    // setValue is a LiveData call that must run on the main thread, which is where
                    // text-change callbacks arrive.
                    viewModelMFilter.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentSuCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSuCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, for mFilter; indices 2, 3 and 1 must match the order mapBindings
        // used.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.filter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the one-time bit 0x4, so the first pass applies the fonts and the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because the read mask 0x7 contains it, so the next pass also
                // loads mFilter.
                mDirtyFlags = 0x4L;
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
        // Only id 42 reaches setViewModel; any other id returns false.
        if (42 == variableId) {
            setViewModel((london.secondscreen.ui.su.viewmodel.CountryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable london.secondscreen.ui.su.viewmodel.CountryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes mFilter be re-read and re-registered against the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMFilter((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMFilter(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMFilter, int fieldId) {
        // Only fieldId 0 marks bit 0x1, and the true result tells the caller a rebind is due.
        if (fieldId == 0) {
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
        // Bits are taken and cleared together, so changes that arrive during the update wait for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.mFilter.getValue()
        java.lang.String viewModelMFilterGetValue = null;
        // viewModel.mFilter
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMFilter = null;
        // viewModel.mFilter != null
        boolean viewModelMFilterJavaLangObjectNull = false;
        // viewModel
        london.secondscreen.ui.su.viewmodel.CountryViewModel viewModel = mViewModel;


        // 0x7 = mFilter (0x1) | view model (0x2) | first pass (0x4), so any change re-reads the
        // filter; for example, a new view model whose mFilter is null leaves
        // viewModelMFilterGetValue null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mFilter
                    viewModelMFilter = viewModel.mFilter;
                }
                // Observer slot 0 is pointed at the current mFilter, even when that is null.
                updateLiveDataRegistration(0, viewModelMFilter);


                // read viewModel.mFilter != null
                viewModelMFilterJavaLangObjectNull = (viewModelMFilter) != (null);
                if (viewModelMFilterJavaLangObjectNull) {




                        // read viewModel.mFilter.getValue()
                        viewModelMFilterGetValue = viewModelMFilter.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null value goes to setText unchanged; no default string is substituted here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filter, viewModelMFilterGetValue);
        }
        // Only the first pass and later invalidateAll calls reach this block.
        if ((dirtyFlags & 0x4L) != 0) {

                FontBinding.setFont(this.filter, this.filter.getResources().getString(R.string.brandable_edit_text_font));
            // Only the inverse listener is supplied, so text changes reach
            // filterandroidTextAttrChanged and no other hook runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.filter, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, filterandroidTextAttrChanged);
                FontBinding.setFont(this.title, this.title.getResources().getString(R.string.brandable_font_light));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mFilter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

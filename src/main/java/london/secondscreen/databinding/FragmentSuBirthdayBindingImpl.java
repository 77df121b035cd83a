/*
 * Shows BirthdayViewModel.mBirthday, a MutableLiveData of Date, in the birthday input as text
 * produced by the bound DateFormat. The two setters and LiveData changes set dirty bits and
 * request a rebind. executeBindings takes and clears the bits, re-registers the LiveData in slot
 * 0, formats the date only when it is non-null and a format is set, and writes the result, or
 * null, through TextViewBindingAdapter.setText. A full invalidate also applies the light brandable
 * font to two text views.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

public class FragmentSuBirthdayBindingImpl extends FragmentSuBirthdayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // content and next_button are found by id into slots 4 and 5, giving the six-slot array
        // passed to mapBindings.
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.next_button, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Bits: 0x1 means the birthday LiveData changed, 0x2 the view model was replaced, 0x4 the date
     * format was replaced, 0x8 a full invalidate; 0x10 and 0x20 mark a non-null or a null date.
     * Starting at -1 counts everything as dirty.
     */
    private long mDirtyFlags = -1L;

    public FragmentSuBirthdayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSuBirthdayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The public content field comes from slot 4, while the root layout in slot 0 is kept
        // privately as mboundView0.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            );
        this.birthday.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but the 0xf mask in executeBindings includes it, so a full
                // invalidate redoes the text binding as well as the fonts.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 and 10 are the generated binding ids of viewModel and dateFormat
        if (42 == variableId) {
            setViewModel((london.secondscreen.ui.su.viewmodel.BirthdayViewModel) variable);
        }
        else if (10 == variableId) {
            setDateFormat((java.text.DateFormat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable london.secondscreen.ui.su.viewmodel.BirthdayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setDateFormat(@Nullable java.text.DateFormat DateFormat) {
        this.mDateFormat = DateFormat;
        synchronized(this) {
            // 0x4 falls inside the 0xf mask, so a new format re-runs the text binding without any
            // change to the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMBirthday((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMBirthday(androidx.lifecycle.MutableLiveData<java.util.Date> ViewModelMBirthday, int fieldId) {
        // field id 0 stands for a change of the whole value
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
        synchronized(this) {
            // Flags are copied and zeroed under the lock so that changes arriving during this pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        london.secondscreen.ui.su.viewmodel.BirthdayViewModel viewModel = mViewModel;
        java.util.Date viewModelMBirthdayGetValue = null;
        java.text.DateFormat dateFormat = mDateFormat;
        androidx.lifecycle.MutableLiveData<java.util.Date> viewModelMBirthday = null;
        java.lang.String dateFormatFormatViewModelMBirthdayGetValue = null;
        java.lang.String birthdayTextChanged1viewModelMBirthdayGetValue = null;
        boolean viewModelNull = false;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.mBirthday
                    viewModelMBirthday = viewModel.mBirthday;
                }
                // Re-registering each pass moves the observer to a replaced view model's LiveData;
                // a null viewModel leaves slot 0 observing nothing.
                updateLiveDataRegistration(0, viewModelMBirthday);


                if (viewModelMBirthday != null) {
                    // read viewModel.mBirthday.getValue()
                    viewModelMBirthdayGetValue = viewModelMBirthday.getValue();
                }
                // read viewModel.mBirthday.getValue() == null
                viewModelNull = (viewModelMBirthdayGetValue) == (null);
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Formatting needs both a non-null date (bit 0x10) and a non-null format; with a date but
        // no format, the string stays null and the field is left empty.
        if ((dirtyFlags & 0x10L) != 0 && dateFormat != null) {
            // read dateFormat.format(viewModel.mBirthday.getValue())
            dateFormatFormatViewModelMBirthdayGetValue = dateFormat.format(viewModelMBirthdayGetValue);
        }
        if ((dirtyFlags & 0xfL) != 0) {
                // read viewModel.mBirthday.getValue() == null ? null : dateFormat.format(viewModel.mBirthday.getValue())
                birthdayTextChanged1viewModelMBirthdayGetValue = ((viewModelNull) ? (null) : (dateFormatFormatViewModelMBirthdayGetValue));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // rebinding the same date does not disturb the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthday, birthdayTextChanged1viewModelMBirthdayGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Fonts depend only on resources, so they are applied on a full invalidate (bit 0x8)
            // and skipped on model, format or date changes.
            london.secondscreen.binding.FontBinding.setFont(this.mboundView1, mboundView1.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView3, mboundView3.getResources().getString(R.string.brandable_font_light));
        }
    }
}

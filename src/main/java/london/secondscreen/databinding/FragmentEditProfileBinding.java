/*
 * Abstract binding for the edit-profile layout. It exposes the form's views: text fields for name,
 * email, bio, country, gender and the day, month and year of birth, a profile image with its
 * label, a privacy text and two check boxes. It also holds two bindable variables, a
 * SignupFragmentViewModel and a list of month names. Their setters are abstract and left to the
 * implementing binding, while the getters return the stored values, which stay null until set.
 * Static factories inflate or bind R.layout.fragment_edit_profile and cast to this type, using
 * DataBindingUtil's default component when none is given.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

public abstract class FragmentEditProfileBinding extends  ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout contentFrame;
    @NonNull
    public final android.widget.EditText edtBio;
    @NonNull
    public final android.widget.EditText edtCountry;
    @NonNull
    public final android.widget.EditText edtDayBirthday;
    @NonNull
    public final android.widget.EditText edtEmail;
    @NonNull
    public final android.widget.EditText edtFirstName;
    @NonNull
    public final android.widget.EditText edtGender;
    /**
     * The birth date is split over three separate fields for day, month and year.
     */
    @NonNull
    public final android.widget.EditText edtMonthBirthday;
    @NonNull
    public final android.widget.EditText edtYearBirthday;
    @NonNull
    public final android.widget.ImageView imgUserProfile;
    @NonNull
    public final android.widget.TextView lblUserPhoto;
    @NonNull
    public final android.widget.TextView privacyText;
    @NonNull
    public final android.widget.CheckBox receiveClientEmail;
    @NonNull
    public final android.widget.CheckBox receiveSecondScreenEmail;
    // variables
    @Bindable
    protected london.secondscreen.viewmodel.signup.SignupFragmentViewModel mViewModel;
    /**
     * Second bindable variable besides mViewModel; both are protected so the implementing binding
     * can read them while binding.
     */
    @Bindable
    protected java.util.List<java.lang.CharSequence> mMonths;

    /**
     * Receives each view already located by the implementing binding, in the same order as the
     * fields, and stores it; _localFieldCount sizes the base class's observable slots.
     */
    protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentFrame
        , android.widget.EditText edtBio
        , android.widget.EditText edtCountry
        , android.widget.EditText edtDayBirthday
        , android.widget.EditText edtEmail
        , android.widget.EditText edtFirstName
        , android.widget.EditText edtGender
        , android.widget.EditText edtMonthBirthday
        , android.widget.EditText edtYearBirthday
        , android.widget.ImageView imgUserProfile
        , android.widget.TextView lblUserPhoto
        , android.widget.TextView privacyText
        , android.widget.CheckBox receiveClientEmail
        , android.widget.CheckBox receiveSecondScreenEmail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.edtBio = edtBio;
        this.edtCountry = edtCountry;
        this.edtDayBirthday = edtDayBirthday;
        this.edtEmail = edtEmail;
        this.edtFirstName = edtFirstName;
        this.edtGender = edtGender;
        this.edtMonthBirthday = edtMonthBirthday;
        this.edtYearBirthday = edtYearBirthday;
        this.imgUserProfile = imgUserProfile;
        this.lblUserPhoto = lblUserPhoto;
        this.privacyText = privacyText;
        this.receiveClientEmail = receiveClientEmail;
        this.receiveSecondScreenEmail = receiveSecondScreenEmail;
    }
    /**
     * Abstract, so how a new model marks views for rebinding is decided by the implementing
     * binding.
     */
    public abstract void setViewModel(@Nullable london.secondscreen.viewmodel.signup.SignupFragmentViewModel ViewModel);
    @Nullable
    public london.secondscreen.viewmodel.signup.SignupFragmentViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Also abstract; getMonths returns whatever list was last stored, with no copy made here.
     */
    public abstract void setMonths(@Nullable java.util.List<java.lang.CharSequence> Months);
    @Nullable
    public java.util.List<java.lang.CharSequence> getMonths() {
        return mMonths;
    }

    /**
     * root supplies layout parameters, and attachToRoot true also adds the inflated view to root.
     */
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentEditProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching; the caller adds the view itself.
     */
    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentEditProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
    }
    /**
     * For a view already inflated from fragment_edit_profile.
     */
    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding for fragment_edit_profile before the result is cast.
        return (FragmentEditProfileBinding)bind(component, view, R.layout.fragment_edit_profile);
    }

}

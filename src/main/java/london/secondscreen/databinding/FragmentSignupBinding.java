/*
 * Holds the eighteen views of the sign-up layout, together with two bindable variables: a
 * SignupFragmentViewModel and a list of month labels. The views include a Facebook login button
 * and a Google sign-in button, entry fields for first name, email, password, repeated password,
 * birthday, gender and country, consent check boxes, and a profile image with its label. The
 * variables are read through plain getters and written through abstract setters that a subclass
 * supplies, so what happens on a set depends on that subclass. Static factories inflate
 * R.layout.fragment_signup or bind an existing view. The overloads without a component forward to
 * their deprecated twins with DataBindingUtil.getDefaultComponent().
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.viewmodel.signup.SignupFragmentViewModel;

public abstract class FragmentSignupBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.facebook.login.widget.LoginButton btnLoginFacebook;
    /**
     * The constructor stores this check box and the two email opt-in boxes; reading their checked
     * state is left to callers.
     */
    @NonNull
    public final android.widget.CheckBox chkTermsAndConditions;
    @NonNull
    public final android.widget.LinearLayout contentFrame;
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
     * The birthday is split across three separate fields for day, month and year.
     */
    @NonNull
    public final android.widget.EditText edtMonthBirthday;
    @NonNull
    public final android.widget.EditText edtPassword;
    @NonNull
    public final android.widget.EditText edtRepeatPassword;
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
    @NonNull
    public final com.google.android.gms.common.SignInButton signInButton;
    // variables
    @Bindable
    @Nullable
    protected SignupFragmentViewModel mViewModel;
    @Bindable
    @Nullable
    protected java.util.List<java.lang.CharSequence> mMonths;

    /**
     * Views arrive already cast and are stored in parameter order without checks. localFieldCount
     * counts the observable fields a subclass watches.
     */
    protected FragmentSignupBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull com.facebook.login.widget.LoginButton btnLoginFacebook
        , @NonNull android.widget.CheckBox chkTermsAndConditions
        , @NonNull android.widget.LinearLayout contentFrame
        , @NonNull android.widget.EditText edtCountry
        , @NonNull android.widget.EditText edtDayBirthday
        , @NonNull android.widget.EditText edtEmail
        , @NonNull android.widget.EditText edtFirstName
        , @NonNull android.widget.EditText edtGender
        , @NonNull android.widget.EditText edtMonthBirthday
        , @NonNull android.widget.EditText edtPassword
        , @NonNull android.widget.EditText edtRepeatPassword
        , @NonNull android.widget.EditText edtYearBirthday
        , @NonNull android.widget.ImageView imgUserProfile
        , @NonNull android.widget.TextView lblUserPhoto
        , @NonNull android.widget.TextView privacyText
        , @NonNull android.widget.CheckBox receiveClientEmail
        , @NonNull android.widget.CheckBox receiveSecondScreenEmail
        , @NonNull com.google.android.gms.common.SignInButton signInButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnLoginFacebook = btnLoginFacebook;
        this.chkTermsAndConditions = chkTermsAndConditions;
        this.contentFrame = contentFrame;
        this.edtCountry = edtCountry;
        this.edtDayBirthday = edtDayBirthday;
        this.edtEmail = edtEmail;
        this.edtFirstName = edtFirstName;
        this.edtGender = edtGender;
        this.edtMonthBirthday = edtMonthBirthday;
        this.edtPassword = edtPassword;
        this.edtRepeatPassword = edtRepeatPassword;
        this.edtYearBirthday = edtYearBirthday;
        this.imgUserProfile = imgUserProfile;
        this.lblUserPhoto = lblUserPhoto;
        this.privacyText = privacyText;
        this.receiveClientEmail = receiveClientEmail;
        this.receiveSecondScreenEmail = receiveSecondScreenEmail;
        this.signInButton = signInButton;
    }

    //getters and abstract setters for variables and values
    @Nullable
    public SignupFragmentViewModel getViewModel() {
        // Returns the field exactly as the subclass setter left it, which is null before any set.
        return mViewModel;
    }

    /**
     * Abstract, so the concrete binding decides whether storing a new model also marks views for
     * rebind.
     */
    public abstract void setViewModel(@Nullable SignupFragmentViewModel viewModel);
    @Nullable
    public java.util.List<java.lang.CharSequence> getMonths() {
        // Returns the stored list itself, not a copy, so callers share it with the binding.
        return mMonths;
    }

    public abstract void setMonths(@Nullable java.util.List<java.lang.CharSequence> months);
    //methods for inflating from layout
    @NonNull
    public static FragmentSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters. With a null root it
        // supplies nothing.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSignupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Detached result: there is no parent and attachToRoot is false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The layout id decides which layout is inflated, so it must stay fragment_signup for the
        // result to match this type.
        return androidx.databinding.ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, null, false, component);
    }
    @NonNull
    public static FragmentSignupBinding bind(@NonNull android.view.View view) {
        // Binds to a view already inflated from fragment_signup rather than inflating a new view
        // tree.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSignupBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the component through unchanged, and it may be null.
        return (FragmentSignupBinding)bind(component, view, R.layout.fragment_signup);
    }
}

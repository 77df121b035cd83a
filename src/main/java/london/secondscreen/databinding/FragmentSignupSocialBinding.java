/*
 * Holds the eleven views of the social sign-up layout. These include birthday, gender and country
 * fields, consent check boxes, privacy text and an instructions label, but no name, email or
 * password fields, unlike FragmentSignupBinding. It carries the same two bindable variables as
 * that class, a SignupFragmentViewModel and a list of month labels. Both are read through getters
 * and written through abstract setters that a subclass implements. Static factories inflate
 * R.layout.fragment_signup_social or bind an existing view, and the overloads without a component
 * forward with the default one.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.viewmodel.signup.SignupFragmentViewModel;

public abstract class FragmentSignupSocialBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.CheckBox chkTermsAndConditions;
    @NonNull
    public final android.widget.LinearLayout contentFrame;
    @NonNull
    public final android.widget.EditText edtCountry;
    @NonNull
    public final android.widget.EditText edtDayBirthday;
    @NonNull
    public final android.widget.EditText edtGender;
    @NonNull
    public final android.widget.EditText edtMonthBirthday;
    @NonNull
    public final android.widget.EditText edtYearBirthday;
    @NonNull
    public final android.widget.TextView privacyText;
    @NonNull
    public final android.widget.CheckBox receiveClientEmail;
    @NonNull
    public final android.widget.CheckBox receiveSecondScreenEmail;
    /**
     * A text label for instructions; it is the one view this class has that FragmentSignupBinding
     * does not.
     */
    @NonNull
    public final android.widget.TextView txtInstructions;
    // variables
    @Bindable
    @Nullable
    protected SignupFragmentViewModel mViewModel;
    @Bindable
    @Nullable
    protected java.util.List<java.lang.CharSequence> mMonths;

    /**
     * Stores each already cast view without checks. localFieldCount is forwarded to
     * ViewDataBinding unchanged.
     */
    protected FragmentSignupSocialBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.CheckBox chkTermsAndConditions
        , @NonNull android.widget.LinearLayout contentFrame
        , @NonNull android.widget.EditText edtCountry
        , @NonNull android.widget.EditText edtDayBirthday
        , @NonNull android.widget.EditText edtGender
        , @NonNull android.widget.EditText edtMonthBirthday
        , @NonNull android.widget.EditText edtYearBirthday
        , @NonNull android.widget.TextView privacyText
        , @NonNull android.widget.CheckBox receiveClientEmail
        , @NonNull android.widget.CheckBox receiveSecondScreenEmail
        , @NonNull android.widget.TextView txtInstructions
        ) {
        super(bindingComponent, root, localFieldCount);
        this.chkTermsAndConditions = chkTermsAndConditions;
        this.contentFrame = contentFrame;
        this.edtCountry = edtCountry;
        this.edtDayBirthday = edtDayBirthday;
        this.edtGender = edtGender;
        this.edtMonthBirthday = edtMonthBirthday;
        this.edtYearBirthday = edtYearBirthday;
        this.privacyText = privacyText;
        this.receiveClientEmail = receiveClientEmail;
        this.receiveSecondScreenEmail = receiveSecondScreenEmail;
        this.txtInstructions = txtInstructions;
    }

    //getters and abstract setters for variables and values
    @Nullable
    public SignupFragmentViewModel getViewModel() {
        // Returns whatever the subclass setter last stored, which is null before any call.
        return mViewModel;
    }

    /**
     * Left abstract so the concrete binding controls storing the model and any rebind it triggers.
     */
    public abstract void setViewModel(@Nullable SignupFragmentViewModel viewModel);
    @Nullable
    public java.util.List<java.lang.CharSequence> getMonths() {
        return mMonths;
    }

    /**
     * Implemented by the subclass, like setViewModel.
     */
    public abstract void setMonths(@Nullable java.util.List<java.lang.CharSequence> months);
    //methods for inflating from layout
    @NonNull
    public static FragmentSignupSocialBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. attachToRoot false with a non-null root gives only
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSignupSocialBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSignupSocialBinding>inflateInternal(inflater, R.layout.fragment_signup_social, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSignupSocialBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates detached, with no parent and no layout parameters.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSignupSocialBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Always inflates fragment_signup_social, whatever component is passed.
        return androidx.databinding.ViewDataBinding.<FragmentSignupSocialBinding>inflateInternal(inflater, R.layout.fragment_signup_social, null, false, component);
    }
    @NonNull
    public static FragmentSignupSocialBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from fragment_signup_social instead of creating a new view
        // tree.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSignupSocialBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The component is passed through as given, including null.
        return (FragmentSignupSocialBinding)bind(component, view, R.layout.fragment_signup_social);
    }
}

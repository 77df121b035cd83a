/*
 * Sign-up screen for an account coming from a social login. In onCreate it picks the social type
 * from whichever id key is in the fragment arguments, passes on the token, and on first creation
 * copies profile fields from the arguments into the view model's user map. onCreateView then binds
 * the view model and a month list to a data-bound layout.
 */
package london.secondscreen.ui.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.Arrays;

import london.secondscreen.R;
import london.secondscreen.databinding.FragmentSignupSocialBinding;
import london.secondscreen.utils.Utils;
import london.secondscreen.viewmodel.signup.SignupFragmentViewModel;

public class SignUpSocialFragment extends SignUpFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mViewModel is used directly below, so it must be ready once the parent's onCreate
        // returns.
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // Facebook is checked first, so if both id keys are present the type is FACEBOOK. If
        // neither key is present, creation stops with a RuntimeException.
        if(arguments.containsKey("Id_facebook")) {
            mViewModel.setSocialType(SignupFragmentViewModel.SocialType.FACEBOOK);
        } else if(arguments.containsKey("Id_google")) {
            mViewModel.setSocialType(SignupFragmentViewModel.SocialType.GOOGLE);
        } else {
            throw new RuntimeException("No social id");
        }

        // The token is set on every onCreate, including recreation, unlike the user fields below.
        mViewModel.setToken(arguments.getString("token"));

        // Runs only on first creation, so a recreated fragment does not copy the arguments into
        // mUser again.
        if(savedInstanceState == null) {
            mViewModel.mUser.put("email", arguments.getString("email"));
            mViewModel.mUser.put("firstName", arguments.getString("First_name"));
            mViewModel.mUser.put("lastName", arguments.getString("Last_name"));
            mViewModel.mUser.put("photo", arguments.getString("User_photo"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it to the container.
        FragmentSignupSocialBinding viewBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_signup_social, container, false);

        View root = viewBinding.getRoot();
        viewBinding.setViewModel(mViewModel);
        // The month names from Utils.months() are wrapped as a List for the layout to bind.
        viewBinding.setMonths(Arrays.asList(Utils.months()));

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        reportScreen("signUpFacebook");
    }
}

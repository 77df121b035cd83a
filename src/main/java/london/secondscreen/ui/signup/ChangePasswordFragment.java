/*
 * Hosts the change-password form, with its layout bound to a ChangePasswordFragmentViewModel built
 * from the injected IUsersApi and UserPreferences. The view model reports progress back through
 * showProgress. While work is in progress the form container is hidden and a progress bar is
 * shown, and the reverse happens afterwards.
 */
package london.secondscreen.ui.signup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.databinding.FragmentChangePasswordBinding;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.viewmodel.signup.ChangePasswordFragmentView;
import london.secondscreen.viewmodel.signup.ChangePasswordFragmentViewModel;

public class ChangePasswordFragment extends BaseFragment<ChangePasswordFragmentViewModel> implements ChangePasswordFragmentView {

    private ProgressBar mProgressView;
    private View mContainer;

    @Inject
    IUsersApi mUsersApi;
    @Inject
    UserPreferences mUserPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Injection on the line above must come first because the constructor takes the injected
        // fields; this fragment is passed both as a constructor argument and to attach.
        mViewModel = new ChangePasswordFragmentViewModel(mUserPreferences, this, mUsersApi);
        mViewModel.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChangePasswordBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);
        View view = binding.getRoot();
        binding.setViewModel(mViewModel);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both views are looked up here, so showProgress relies on onViewCreated having run, or it
        // would use null fields.
        mContainer = view.findViewById(R.id.content_frame);
        mProgressView = view.findViewById(R.id.progressBar);
    }

    @Override
    public void onResume () {
        super.onResume();
        reportScreen("changePassword");
    }

    /**
     * Cross-fades the form and the progress bar in opposite directions. With show true, the
     * container is hidden and animated to alpha 0 while the bar becomes visible and animates to
     * alpha 1; show false does the reverse. Each end listener reapplies the final visibility.
     */
    @Override
    public void showProgress(final boolean show) {

        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mContainer.setVisibility(show ? View.GONE : View.VISIBLE);
        mContainer.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mContainer.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }
}

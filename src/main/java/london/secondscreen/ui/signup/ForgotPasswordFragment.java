/*
 * Shows the forgot-password form and toggles a progress spinner while the view model works.
 * onCreate injects the users API through the application's component and builds the view model
 * with this fragment as its view, so the view model can call showProgress back. onCreateView binds
 * the layout to the view model, and onViewCreated looks up the content frame and progress bar that
 * showProgress animates. Because those views are found only in onViewCreated, showProgress works
 * only after the view exists.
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
import london.secondscreen.databinding.FragmentForgotPasswordBinding;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.viewmodel.signup.ForgotPasswordFragmentView;
import london.secondscreen.viewmodel.signup.ForgotPasswordFragmentViewModel;

public class ForgotPasswordFragment extends BaseFragment<ForgotPasswordFragmentViewModel> implements ForgotPasswordFragmentView {
	/**
	 * Both views are assigned in onViewCreated and read only by showProgress.
	 */
	private ProgressBar mProgressView;
	private View mContainer;

	@Inject
	IUsersApi mUsersApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

		// The view model is built after injection, so mUsersApi is already set when it is passed
		// in. This fragment is given to it both as the first argument and through attach.
		mViewModel = new ForgotPasswordFragmentViewModel(this, mUsersApi);
		mViewModel.attach(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		reportScreen("forgotPassword");
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container, Bundle savedInstanceState) {
		FragmentForgotPasswordBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false);
		View root = binding.getRoot();
		binding.setViewModel(mViewModel);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mContainer = view.findViewById(R.id.content_frame);
		mProgressView = view.findViewById(R.id.progressBar);
	}

	@Override
	public void showProgress(final boolean show) {
		// Fade the content out and the progress spinner in, or the other way round.
		int mShortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
		// The content's visibility is set before the fade and set again when the fade ends. With
		// show=true the content becomes GONE at alpha 0; with show=false it becomes VISIBLE at
		// alpha 1.
		mContainer.setVisibility(show ? View.GONE : View.VISIBLE);
		mContainer.animate().setDuration(mShortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mContainer.setVisibility(show ? View.GONE : View.VISIBLE);
			}
		});

		// The spinner mirrors the content: show=true makes it VISIBLE and fades it to alpha 1, and
		// show=false makes it GONE and fades it to 0. Both fades use the system short animation
		// duration.
		mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
		mProgressView.animate().setDuration(mShortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

}

/*
 * Hosts the login form and connects a LoginFragmentViewModel to the layout and to the hosting
 * activity. onAttach casts the host context to LoginFragmentListener. onCreate then injects the
 * application, users API and preferences, and passes them to the view model together with that
 * listener. onDetach clears the fragment's own reference. Because onAttach runs before onCreate,
 * the view model receives the listener that was current when it was created.
 */
package london.secondscreen.ui.signup;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.databinding.FragmentLoginBinding;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.signup.LoginFragmentListener;
import london.secondscreen.viewmodel.signup.LoginFragmentView;
import london.secondscreen.viewmodel.signup.LoginFragmentViewModel;

public class LoginFragment extends SignUpBaseFragment<LoginFragmentViewModel> implements LoginFragmentView {

	private LoginFragmentListener mListener;

	@Inject
	Application mApplication;
	@Inject
	IUsersApi mUsersApi;
	@Inject
	UserPreferences mUserPreferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

		// Injection must come first, because the three injected fields are read here. mListener
		// was already set by onAttach.
		mViewModel = new LoginFragmentViewModel(mApplication, this, mUsersApi, mUserPreferences, mListener);
		mViewModel.attach(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container, Bundle savedInstanceState) {
		FragmentLoginBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
		View root = binding.getRoot();
		binding.setViewModel(mViewModel);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
		reportScreen("login");
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// A host that does not implement LoginFragmentListener fails here, with a
			// ClassCastException whose message names the context, instead of failing later when
			// the listener is used.
			mListener = (LoginFragmentListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + " must implement OnFragmentListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Only this field is cleared; the listener already handed to the view model in onCreate is
		// not touched here.
		mListener = null;
	}
}

/*
 * Hosts each sign-up screen in one content frame and answers the navigation callbacks of the login
 * and sign-up fragments. The "title" intent extra sets the window title and, compared
 * case-insensitively with string resources, chooses the fragment; a missing or unknown title falls
 * back to login. The callbacks either start a new instance of this activity with another title,
 * replace the current fragment with the social sign-up fragment, or clear the task and open the
 * main screen.
 */
package london.secondscreen.ui.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import london.secondscreen.R;
import london.secondscreen.model.User;
import london.secondscreen.ui.BaseActivity;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.viewmodel.signup.LoginFragmentListener;
import london.secondscreen.viewmodel.signup.SignupFragmentListener;

public class SignUpActivity extends BaseActivity implements LoginFragmentListener, SignupFragmentListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_template);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setupActionBar();

		// The title decides which screen is shown.
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		setTitle(title);

		// In case there is no fragments in memory create a new one
		if (savedInstanceState == null) {
			Bundle arguments = new Bundle();
			Fragment fragment;
			// A missing title is null, so equalsIgnoreCase matches nothing and the chain ends at
			// LoginFragment.
			if (getString(R.string.title_sign_up).equalsIgnoreCase(title)) {
				fragment = new SignUpFragment();
			} else if (getString(R.string.title_forgot_password).equalsIgnoreCase(title)) {
				fragment = new ForgotPasswordFragment();
			} else if (getString(R.string.title_change_password).equalsIgnoreCase(title)) {
				fragment = new ChangePasswordFragment();
			} else if (getString(R.string.title_confirm_newsletter).equalsIgnoreCase(title)) {
				fragment = new ConfirmNewsletterFragment();
				// Only this screen receives arguments. Token and user are always copied, and
				// password only when present, because confirmNewsletterScreen adds it only when
				// non-null. Every other fragment gets the empty bundle.
				arguments.putString("token", intent.getStringExtra("token"));
				arguments.putParcelable("user", intent.getParcelableExtra("user"));
				if (intent.hasExtra("password")) {
					arguments.putString("password", intent.getStringExtra("password"));
				}

			} else {
				fragment = new LoginFragment();
			}
			fragment.setArguments(arguments);
			// Put the fragment into the 'content_frame' container
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, fragment).commit();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up simply closes this activity and returns to whatever started it.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Set up the {@link ActionBar}.
	 */
	private void setupActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The Up arrow is shown unless the caller passes showBackButton=false, since the
			// default is true.
			actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
		}
	}

	@Override
	public void forgotPassword() {
		Intent intent = new Intent(this, SignUpActivity.class);
		intent.putExtra("title", getString(R.string.title_forgot_password));
		startActivity(intent);
	}

	@Override
	public void mainScreen() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TASK together with NEW_TASK removes every activity in the task, including this
		// one, so Back from MainActivity does not return to sign-up.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
				Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}

	@Override
	public void facebookSignup(Bundle arguments) {
		SignUpSocialFragment fragment = new SignUpSocialFragment();
		fragment.setArguments(arguments);
		// The replacement goes on the back stack under the fragment's simple name, so Back
		// restores the previous fragment. commitAllowingStateLoss lets the commit proceed even
		// after the activity state has been saved.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).addToBackStack(SignUpSocialFragment.class.getSimpleName()).commitAllowingStateLoss();
	}

	@Override
	public void confirmNewsletterScreen(String token, User user, String password) {
		// Starts another instance of this activity on the confirm-newsletter screen. Its onCreate
		// reads the user back with getParcelableExtra and copies the token, user and any password
		// into the fragment's arguments.
		Intent intent = new Intent(this, SignUpActivity.class);
		intent.putExtra("title", getString(R.string.title_confirm_newsletter));
		intent.putExtra("token", token);
		intent.putExtra("user", user);
		if (password != null) {
			intent.putExtra("password", password);
		}
		startActivity(intent);
	}
}

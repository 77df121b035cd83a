package london.secondscreen.ui.signup;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import london.secondscreen.R;
import london.secondscreen.model.User;
import london.secondscreen.ui.BaseActivity;
import london.secondscreen.viewmodel.signup.SignupFragmentListener;

/**
 * Hosts EditProfileFragment, started from SettingsFragment with the extra "title". It is the
 * SignupFragmentListener the fragment requires of its host (SignUpFragment.onAttach): a successful
 * save calls mainScreen(), which just closes this screen and returns to the settings.
 */
public class EditProfileActivity extends BaseActivity implements SignupFragmentListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_template);
		setupActionBar();

		String title = getIntent().getStringExtra("title");
		setTitle(title != null ? title : getString(R.string.title_edit_profile));

		// On recreation the fragment manager restores the existing fragment.
		if (savedInstanceState == null) {
			EditProfileFragment fragment = new EditProfileFragment();
			fragment.setArguments(new Bundle());
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, fragment)
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Uses the template's toolbar as the action bar, unless the theme already supplies one (then
	 * the toolbar is hidden).
	 */
	private void setupActionBar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		if (getSupportActionBar() == null) {
			setSupportActionBar(toolbar);
		} else {
			View appBar = findViewById(R.id.app_bar);
			(appBar != null ? appBar : toolbar).setVisibility(View.GONE);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
		}
	}

	// region SignupFragmentListener

	/**
	 * The profile was saved (SignupFragmentViewModel.save); the stored user is already updated.
	 */
	@Override
	public void mainScreen() {
		finish();
	}

	/**
	 * Only the sign-up screens offer a social sign-up; nothing to do when editing a profile.
	 */
	@Override
	public void facebookSignup(Bundle extras) {
	}

	/**
	 * Only a login can ask for the newsletter confirmation; nothing to do when editing a profile.
	 */
	@Override
	public void confirmNewsletterScreen(String token, User user, String password) {
	}

	// endregion
}

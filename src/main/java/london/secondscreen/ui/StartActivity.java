package london.secondscreen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import london.secondscreen.R;
import london.secondscreen.databinding.ActivityStartBinding;
import london.secondscreen.ui.su.SignUpActivity;

/**
 * The signed-out entry: opened by the splash when no user is signed in, after logging out
 * (SettingsFragment) and when the server rejects the stored token (UnauthorizedHandler). It hands
 * over to the sign-in / sign-up flow ({@link SignUpActivity}, whose first screen offers e-mail,
 * Facebook and Google sign-in and sign-up), which opens MainActivity when done.
 * <p>
 * The flow is started as the root of the task without an up arrow, so Back from its first screen
 * leaves the app instead of returning to a signed-in screen.
 */
public class StartActivity extends BaseActivity {

    private ActivityStartBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        mBinding.progressBar.setVisibility(View.VISIBLE);

        if (savedInstanceState == null) {
            Intent intent = new Intent(this, SignUpActivity.class);
            intent.putExtra("showBackButton", false);
            startActivity(intent);
            finish();
            // No animation between this short-lived screen and the sign-up flow.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportScreen("start");
    }
}

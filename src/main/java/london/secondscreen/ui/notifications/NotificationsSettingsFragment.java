/*
 * Shows the notification settings screen bound to a NotificationsSettingsFragmentViewModel, and
 * swaps between the settings content and a progress bar while that model works. onCreate injects
 * dependencies, then creates and attaches the model; onCreateView binds it to the layout.
 * onViewCreated looks up the scroll container and progress bar, then starts loading. showProgress
 * is the view callback that fades one of those two views in and the other out.
 */
package london.secondscreen.ui.notifications;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.INotificationsApi;
import london.secondscreen.databinding.FragmentNotificationsSettingsBinding;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.viewmodel.notifications.NotificationsSettingsFragmentView;
import london.secondscreen.viewmodel.notifications.NotificationsSettingsFragmentViewModel;

public class NotificationsSettingsFragment extends BaseFragment<NotificationsSettingsFragmentViewModel> implements NotificationsSettingsFragmentView {
    @Inject
    Application mApplication;
    @Inject
    UserPreferences mUserPreferences;
    @Inject
    INotificationsApi mNotificationsService;

    private View mContainer;
    private ProgressBar mProgressView;

    // region Lifecycle

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        mViewModel = new NotificationsSettingsFragmentViewModel(mApplication, mUserPreferences, mNotificationsService);
        mViewModel.attach(this);
    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        FragmentNotificationsSettingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications_settings, container, false);
        View view = binding.getRoot();
        binding.setViewModel(mViewModel);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContainer = view.findViewById(R.id.scrollView);
        mProgressView = view.findViewById(R.id.progressBar);

        // Loading starts only after both views are found, so showProgress has them if the model
        // calls it during load.
        mViewModel.load();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportScreen("notificationsSettings");
    }

    // endregion

    // region NotificationsSettingsFragmentView


    public void showProgress(final boolean show) {
        // Uses the platform's short animation duration so the fade matches system timing.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set at the start and again when each animation ends, so the final state
        // holds after the fade.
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

    // endregion
}

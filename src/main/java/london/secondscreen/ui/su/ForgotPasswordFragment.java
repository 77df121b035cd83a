/*
 * Password-reset screen. A fragment-scoped ForgotPasswordViewModel, built through an injected
 * factory, is bound to the layout. Its error, loading and message LiveData go to the inherited
 * error and showMessage handlers and to showProgress. showProgress cross-fades between the form
 * and the progress bar while a request runs.
 */
package london.secondscreen.ui.su;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.databinding.FragmentSuForgotPasswordBinding;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.ViewModelFactory;
import london.secondscreen.ui.su.viewmodel.ForgotPasswordViewModel;

public class ForgotPasswordFragment extends BaseV2Fragment<ForgotPasswordViewModel> {
    private View mContentView;

    private ProgressBar mProgressView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelFactory factory = new ViewModelFactory();
        ((MyApplication) getContext().getApplicationContext()).getAppComponent()
                .inject(factory);
        // Scoped to this fragment, so its state is dropped when the fragment is destroyed, unlike
        // the activity-scoped e-mail and name steps.
        mViewModel = new ViewModelProvider(this, factory).get(ForgotPasswordViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSuForgotPasswordBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_forgot_password, container, false);
        View view = binding.getRoot();
        binding.setViewModel(mViewModel);
        // Setting the lifecycle owner lets LiveData-bound expressions in the layout refresh
        // themselves.
        binding.setLifecycleOwner(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentSuForgotPasswordBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));
        mContentView = binding.content;
        mProgressView = view.findViewById(R.id.progressBar);

        // Observers use the view lifecycle, so they detach when the view is destroyed. error and
        // showMessage are inherited, not defined here.
        mViewModel.mError.observe(getViewLifecycleOwner(), this::error);
        mViewModel.mLoading.observe(getViewLifecycleOwner(), this::showProgress);
        mViewModel.mMessage.observe(getViewLifecycleOwner(), this::showMessage);
    }

    /**
     * The form becomes INVISIBLE while loading, keeping its layout space, but the progress bar
     * becomes GONE when hidden. Each alpha animation uses the platform's short animation time, and
     * its end listener applies the same visibility again. For example, show=true ends with the
     * form at alpha 0 and INVISIBLE, and the bar at alpha 1 and VISIBLE.
     */
    public void showProgress(boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mContentView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mContentView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mContentView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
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

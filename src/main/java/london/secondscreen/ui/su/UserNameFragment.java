/*
 * Username step of sign-up. It shares an activity-scoped view model built from this fragment's
 * arguments. Each change to mUserName is pushed into a PublishSubject, which is debounced by 500
 * ms and then triggers checkUserName(null). The next button runs checkUserName with
 * mCheckUserNameResult. That result hides the keyboard and moves to the birthday screen, carrying
 * the incoming arguments plus "username". If the field is empty when the view is created, a name
 * is suggested from the "firstName" and "lastName" arguments.
 */
package london.secondscreen.ui.su;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.databinding.FragmentSuUserNameBinding;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.SavedStateViewModelFactory;
import london.secondscreen.ui.su.viewmodel.UserNameViewModel;
import london.secondscreen.utils.KeyboardUtils;

public class UserNameFragment extends BaseV2Fragment<UserNameViewModel> {

    private ProgressBar mProgressView;
    private View mContentView;
    private CompositeDisposable mCompositeDisposable;
    private PublishSubject<String> mCheckBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SavedStateViewModelFactory savedStateViewModelFactory = new SavedStateViewModelFactory(this, getArguments());
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(savedStateViewModelFactory);
        // Because the view model is scoped to the activity, the typed name survives this
        // fragment's view and instance being recreated.
        mViewModel = new ViewModelProvider(requireActivity(), savedStateViewModelFactory).get(UserNameViewModel.class);

        mCheckBus = PublishSubject.create();
        mCompositeDisposable = new CompositeDisposable();

        // throttleWithTimeout emits a value only after 500 ms without a newer one. If "a", "ab"
        // and "abc" arrive 200 ms apart, only "abc" triggers a check, 500 ms after it. observeOn
        // moves the call onto the main thread, and the error consumer ends the stream quietly
        // instead of crashing.
        mCompositeDisposable.add(mCheckBus
                .throttleWithTimeout(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe((s) -> mViewModel.checkUserName(null), ignored -> {
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSuUserNameBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_user_name, container, false);
        View v = binding.getRoot();
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentSuUserNameBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));
        mContentView = binding.content;
        mProgressView = view.findViewById(R.id.progressBar);

        mViewModel.mError.observe(getViewLifecycleOwner(), this::error);
        mViewModel.mLoading.observe(getViewLifecycleOwner(), this::showProgress);

        // A suggested name written into mUserName passes through this bus as well, so it is also
        // checked after the delay.
        mViewModel.mUserName.observe(getViewLifecycleOwner(), s -> mCheckBus.onNext(s));

        mViewModel.mCheckUserNameResult.observe(getViewLifecycleOwner(), e -> {
            String userName = e.getContentIfNotHandled();
            if (userName != null) {
                KeyboardUtils.hideKeyboard(getActivity());
                // The arguments are copied so the fragment's own arguments are not changed when
                // "username" is added.
                Bundle args = new Bundle(getArguments());
                args.putString("username", mViewModel.userName());
                Navigation.findNavController(view).navigate(R.id.action_userNameFragment_to_birthdayFragment, args);
            }
        });

        binding.nextButton.setOnClickListener(v -> mViewModel.checkUserName(mViewModel.mCheckUserNameResult));

        // A name that is already present, such as one kept in the shared view model, is never
        // overwritten by a suggestion.
        if (TextUtils.isEmpty(mViewModel.mUserName.getValue())) {
            // Try to suggest one using first / last name
            mViewModel.mSuggestUserNameResult.observe(getViewLifecycleOwner(), e -> {
                String suggestedUserName = e.getContentIfNotHandled();
                if (suggestedUserName != null) {
                    mViewModel.mUserName.setValue(suggestedUserName);
                }
            });

            // The arguments must be present here, since getString is called on them directly.
            mViewModel.suggestUserName(getArguments().getString("firstName"), getArguments().getString("lastName"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the debounce subscription made in onCreate, so no check fires after the
        // fragment is gone.
        mCompositeDisposable.clear();
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    public void showProgress(final boolean show) {
        // The same cross-fade as the start screen. The content becomes INVISIBLE at alpha 0 while
        // the spinner becomes VISIBLE at alpha 1, and each visibility is set again when its
        // animation ends.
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

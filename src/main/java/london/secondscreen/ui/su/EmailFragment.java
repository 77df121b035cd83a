/*
 * Sign-up step for the e-mail address. The activity-scoped EmailViewModel is created through an
 * injected saved-state factory seeded with the fragment arguments, and it holds the typed address.
 * Each change to the address is pushed into a PublishSubject and calls checkEmail once 500 ms pass
 * with no newer value. The Next button calls checkEmail with mCheckEmailResult; when that event
 * has content, the trimmed address is added to the earlier arguments and passed to the password
 * step. The loading and error LiveData drive showProgress and the inherited error handler.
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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.databinding.FragmentSuEmailBinding;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.SavedStateViewModelFactory;
import london.secondscreen.ui.su.viewmodel.EmailViewModel;
import london.secondscreen.utils.KeyboardUtils;

public class EmailFragment extends BaseV2Fragment<EmailViewModel> {

    /**
     * Holds the debounce subscription. It is created in onCreate and cleared in onDestroy, so it
     * outlives view re-creation.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Receives each e-mail value from the mEmail observer. Only the subscription made in onCreate
     * listens to it.
     */
    private PublishSubject<String> mCheckBus;

    private View mContentView;

    private ProgressBar mProgressView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SavedStateViewModelFactory vmFactory = new SavedStateViewModelFactory(this, getArguments());
        ((MyApplication) getContext().getApplicationContext()).getAppComponent()
                .inject(vmFactory);
        // Scoped to the activity, so the typed address survives leaving and returning to this step
        // while the activity lives.
        mViewModel = new ViewModelProvider(requireActivity(), vmFactory).get(EmailViewModel.class);

        mCheckBus = PublishSubject.create();
        mCompositeDisposable = new CompositeDisposable();

        // Check the e-mail once typing has paused
        mCompositeDisposable.add(mCheckBus.throttleWithTimeout(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation()).subscribe(email -> {
                            // throttleWithTimeout passes a value only after 500 ms with no newer
                            // one, so typing "a", "ab", "abc" quickly yields just "abc". That
                            // value isn't read: checkEmail gets null here, while the Next button
                            // passes mCheckEmailResult.
                            mViewModel.checkEmail(null);
                        },
                        t -> {
                        }
                ));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSuEmailBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_email, container, false);
        View view = binding.getRoot();
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the debounce subscription so it stops calling into the ViewModel after the
        // fragment is gone.
        mCompositeDisposable.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentSuEmailBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));

        mContentView = binding.content;
        mProgressView = view.findViewById(R.id.progressBar);

        mViewModel.mError.observe(getViewLifecycleOwner(), this::error);
        mViewModel.mLoading.observe(getViewLifecycleOwner(), this::showProgress);

        // Feeds every address change into the debounce stream, including the value LiveData
        // delivers again when the view is re-created.
        mViewModel.mEmail.observe(getViewLifecycleOwner(), s -> mCheckBus.onNext(s));

        mViewModel.mCheckEmailResult.observe(getViewLifecycleOwner(), stringLiveDataEvent -> {
            // Navigation depends only on content being present; the content value itself isn't
            // read.
            if (stringLiveDataEvent.getContentIfNotHandled() != null) {
                KeyboardUtils.hideKeyboard(getActivity());
                Bundle bundle = new Bundle(getArguments());
                bundle.putString("email", mViewModel.mEmail.getValue().trim());
                NavController navController = Navigation.findNavController(view);
                navController.navigate(R.id.action_emailFragment_to_passwordFragment, bundle);
            }
        });

        binding.nextButton.setOnClickListener(v -> mViewModel.checkEmail(mViewModel.mCheckEmailResult));
    }

    /**
     * Cross-fades between the form and the progress bar over the platform's short animation time.
     * The form becomes INVISIBLE while loading, keeping its layout space, but the bar becomes GONE
     * when hidden. Visibility is set before each animation starts and set again when it ends.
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

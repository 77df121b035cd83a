package london.secondscreen.ui.posts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IPostApi;
import london.secondscreen.databinding.FragmentFlagPostBinding;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.viewmodel.posts.FlagPostFragmentView;
import london.secondscreen.viewmodel.posts.FlagPostFragmentViewModel;

/**
 * Report screen for one post: three reasons to tick, then a confirmation, then the report is
 * sent. The post id comes in the "postId" argument. The host must implement OnListener and is
 * told once the server accepted the report.
 */
public class FlagPostFragment extends BaseFragment<FlagPostFragmentViewModel> implements FlagPostFragmentView {

    @Inject
    UserPreferences mUserPreferences;
    @Inject
    Application mApplication;
    @Inject
    IPostApi mPostApi;

    private OnListener mListener;
    private View mContainer;
    private View mProgressView;

    /**
     * Activities that use this fragment must implement this interface.
     */
    public interface OnListener {
        void onReported();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        long postId = getArguments() != null ? getArguments().getLong("postId", 0) : 0;

        // The view model keeps the listener it is given. The host is looked up when the report
        // has gone through, so a report that ends after the host was recreated reaches the new one
        // (or nobody, while detached).
        OnListener listener = () -> {
            if (mListener != null) {
                mListener.onReported();
            }
        };
        mViewModel = new FlagPostFragmentViewModel(mApplication, mUserPreferences, mPostApi, postId, listener, this);
        mViewModel.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFlagPostBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flag_post, container, false);
        View view = binding.getRoot();
        // The checkboxes are two-way bound to the view model and its button calls sendReport().
        binding.setViewModel(mViewModel);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContainer = view.findViewById(R.id.content_frame);
        // Optional: without a progress bar the form is only dimmed while the report is sent.
        mProgressView = view.findViewById(R.id.progressBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        reportScreen("flagPost");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement FlagPostFragment.OnListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Swaps the form and the spinner with a short fade. Each end listener reapplies the final
     * visibility, so the last call's state holds after the animations.
     */
    @Override
    public void showProgress(final boolean show) {
        if (mContainer == null) return;

        if (mProgressView == null) {
            mContainer.setAlpha(show ? 0.4f : 1f);
            setEnabled(mContainer, !show);
            return;
        }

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

    /**
     * OK runs the given listener (which sends the report), Cancel only closes the dialog. An empty
     * title shows a dialog without title.
     */
    @Override
    public void showAlert(String title, String message, DialogInterface.OnClickListener listener) {
        if (getActivity() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, listener);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}

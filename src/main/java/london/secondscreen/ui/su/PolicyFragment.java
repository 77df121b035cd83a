/*
 * Runs the final sign-up step: it shows terms and e-mail preference checkboxes bound to a
 * SignUpViewModel, turns the privacy phrase, e-mail addresses and network URLs in its texts into
 * tappable links, and registers the user. The password from the arguments goes into the view
 * model, the register button passes the arguments bundle to register, and the login result
 * observer saves the user and tells the host activity through SignUpComplete. Checkbox defaults
 * come from boolean resources only on first creation. Each link is a TouchableSpan, and its text
 * view uses LinkTouchMovementMethod so taps reach the span's onClick.
 */
package london.secondscreen.ui.su;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;
import java.util.regex.Matcher;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.response.LoginResponse;
import london.secondscreen.databinding.FragmentSuPolicyBinding;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.LiveDataEvent;
import london.secondscreen.ui.ViewModelFactory;
import london.secondscreen.ui.WebActivity;
import london.secondscreen.ui.su.viewmodel.SignUpViewModel;
import london.secondscreen.utils.LinkTouchMovementMethod;
import london.secondscreen.utils.TouchableSpan;
import london.secondscreen.utils.Utils;

public class PolicyFragment extends BaseV2Fragment<SignUpViewModel> {

    /**
     * Host activity, set in onAttach and cleared in onDetach; told when the registered user has
     * been saved.
     */
    private SignUpComplete mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app component injects the factory before the provider uses it; the view model is
        // scoped to this fragment.
        ViewModelFactory factory = new ViewModelFactory();
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(factory);
        mViewModel = new ViewModelProvider(this, factory).get(SignUpViewModel.class);
        // Defaults apply only when savedInstanceState is null, so a recreated fragment keeps the
        // choices the user made.
        if (savedInstanceState == null) {
            mViewModel.mTermsAndConditions.setValue(getResources().getBoolean(R.bool.terms_and_conditions));
            mViewModel.mReceiveClientEmails.setValue(getResources().getBoolean(R.bool.receive_client_emails));
            mViewModel.mReceiveSecondScreenEmails.setValue(getResources().getBoolean(R.bool.receive_second_screen_emails));
        }
        // Taken from the arguments on every creation; the screen that opens this one must supply
        // "password".
        mViewModel.mPassword.setValue(getArguments().getString("password"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding the view model with this fragment as lifecycle owner keeps the checkboxes and
        // fields in step with its LiveData.
        FragmentSuPolicyBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_policy, container, false);
        View view = binding.getRoot();
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
        return view;
    }

    private View mContentView;
    private ProgressBar mProgressView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentSuPolicyBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));

        mContentView = binding.content;
        mProgressView = view.findViewById(R.id.progressBar);

        // These observers use the view lifecycle owner, so they go away with the view and are not
        // duplicated when it is recreated.
        mViewModel.mError.observe(getViewLifecycleOwner(), this::error);
        mViewModel.mLoading.observe(getViewLifecycleOwner(), this::showProgress);
        mViewModel.mMessage.observe(getViewLifecycleOwner(), this::showMessage);
        mViewModel.mLoginResult.observe(getViewLifecycleOwner(), (LiveDataEvent<LoginResponse> event) -> {
            // Content is given only once, so a re-delivered event does not save the user or notify
            // the host a second time.
            LoginResponse response = event.getContentIfNotHandled();
            if (response != null) {
                mViewModel.saveUser(response.token, response.user, mViewModel.password());
                mListener.signUpComplete();
            }
        });
        // Passes this fragment's arguments bundle to register unchanged.
        binding.register.setOnClickListener((v) -> mViewModel.register(getArguments()));

        // Tints the compound drawables of all three checkboxes with the same active colour.
        int activeColor = ContextCompat.getColor(requireContext(), R.color.actionbar_su_icon_color);
        Utils.adjustColor(binding.receiveClientEmail.getCompoundDrawablesRelative(), activeColor);
        Utils.adjustColor(binding.receiveSecondScreenEmail.getCompoundDrawablesRelative(), activeColor);
        Utils.adjustColor(binding.chkTermsAndConditions.getCompoundDrawablesRelative(), activeColor);

        // The privacy policy URL stored in preferences wins; the string resource is the fallback.
        final String privacyPolicyUrl = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("privacyPolicy", getString(R.string.privacy_policy_url));
        final String privacyPolicy = getString(R.string.our_privacy_terms);
        String acceptString = getString(R.string.accept_terms_conditions, privacyPolicy);
        int start = acceptString.indexOf(privacyPolicy);
        if (start != -1) {
            SpannableString spannable = new SpannableString(acceptString);
            spannable.setSpan(new TouchableSpan(
                    ContextCompat.getColor(getContext(), R.color.link_color),
                    -1179648,
                    -1728053248
            ) {
                @Override
                public void onClick(View widget) {
                    // Opens the privacy policy URL chosen above in WebActivity instead of an
                    // external browser.
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("title", getString(R.string.title_privacy_policy));
                    intent.putExtra("url", privacyPolicyUrl);
                    intent.putExtra("showBackGround", false);
                    startActivity(intent);
                }
            }, start, start + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.chkTermsAndConditions.setText(spannable);
            // Without this movement method, taps on the span would not reach its onClick.
            binding.chkTermsAndConditions.setMovementMethod(new LinkTouchMovementMethod());
        }

        //Privacy text.
        String privacyText = getString(R.string.sign_up_privacy, getString(R.string.privacy_policy_email));
        // The privacy text has the policy e-mail string inserted, then processLinks adds spans for
        // any addresses and URLs it finds.
        SpannableString spannable = new SpannableString(privacyText);
        processLinks(privacyText, spannable);
        binding.privacyText.setText(spannable);
        binding.privacyText.setMovementMethod(new LinkTouchMovementMethod());
    }

    public void showProgress(final boolean show) {
        // Fade between the content and the progress spinner.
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

    /**
     * Scans the text twice, first for e-mail addresses and then for web URLs, adding each span to
     * the same spannable at the match's start and end offsets.
     */
    public void processLinks(String text, SpannableString spannable) {

        final Matcher emailMatcher = android.util.Patterns.EMAIL_ADDRESS.matcher(text);
        while (emailMatcher.find()) {
            // Captured per match, so each span's click uses its own address.
            final String found = emailMatcher.group();
            spannable.setSpan(new TouchableSpan(
                    ContextCompat.getColor(requireContext(), R.color.link_color),
                    -1179648,
                    -1728053248
            ) {
                @Override
                public void onClick(View widget) {
                    try {
                        final String subject = getString(R.string.privacy_policy_email_subject);
                        final String body = getString(R.string.privacy_policy_email_body, getString(R.string.app_full_name));
                        // Sends a plain-text message to the matched address with subject and body
                        // from resources; the body includes the app's full name.
                        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{found});
                        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                        emailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(emailIntent);
                    } catch (Exception e) {
                        error(e);
                    }
                }
            }, emailMatcher.start(), emailMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final Matcher urlMatcher = android.util.Patterns.WEB_URL.matcher(text);
        while (urlMatcher.find()) {
            final String found = urlMatcher.group();
            // WEB_URL also matches text with no scheme; only matches that isNetworkUrl accepts as
            // http or https become links.
            if (URLUtil.isNetworkUrl(found)) {
                spannable.setSpan(new TouchableSpan(
                        ContextCompat.getColor(requireContext(), R.color.link_color),
                        -1179648,
                        -1728053248
                ) {
                    @Override
                    public void onClick(View widget) {
                        // Every linked URL opens in WebActivity under the privacy policy title,
                        // whichever URL was matched.
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("title", getString(R.string.title_privacy_policy));
                        intent.putExtra("url", found);
                        intent.putExtra("showBackGround", false);
                        startActivity(intent);
                    }
                }, urlMatcher.start(), urlMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement SignUpComplete fails here with a clearer message.
            mListener = (SignUpComplete) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SignUpComplete");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}

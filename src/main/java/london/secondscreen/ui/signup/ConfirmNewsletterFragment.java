/*
 * Final sign-up step, with email-preference and terms checkboxes bound to
 * ConfirmNewsletterFragmentViewModel, which receives the token, user and password passed in the
 * fragment arguments. The host activity must implement SignupBaseListener. onAttach captures it,
 * and because onAttach runs before onCreate, the listener is available when the view model is
 * built. onViewCreated tints the checkboxes and makes the privacy wording in the terms checkbox
 * tappable, opening the policy URL in WebActivity; it also prepares the explanatory text.
 */
package london.secondscreen.ui.signup;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.databinding.FragmentConfirmNewsletterBinding;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.WebActivity;
import london.secondscreen.utils.LinkTouchMovementMethod;
import london.secondscreen.utils.TouchableSpan;
import london.secondscreen.utils.Utils;
import london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel;
import london.secondscreen.viewmodel.signup.SignupBaseListener;
import london.secondscreen.viewmodel.signup.SignupBaseView;

public class ConfirmNewsletterFragment extends SignUpBaseFragment<ConfirmNewsletterFragmentViewModel> implements SignupBaseView {

    private CheckBox mReceiveSecondScreenEmails;
    private CheckBox mReceiveClientEmails;
    private CheckBox mCheckTermsAndConditions;

    private TextView mTextView;
    private SignupBaseListener mListener;

    @Inject
    IUsersApi mUsersApi;
    @Inject
    UserPreferences mUserPreferences;
    @Inject
    Application mApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // mListener is already set here because onAttach precedes onCreate. The injection above
        // must also run first so the constructor does not receive null fields.
        mViewModel = new ConfirmNewsletterFragmentViewModel(
                mApplication,
                this,
                mUsersApi,
                mUserPreferences,
                mListener);
        mViewModel.attach(this);

        // The arguments bundle is required: without it, bundle is null and the calls below throw.
        // A missing key only yields a null value.
        Bundle bundle = getArguments();
        mViewModel.setToken(bundle.getString("token"));
        mViewModel.setUser((User) bundle.getParcelable("user"));
        mViewModel.setPassword(bundle.getString("password"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentConfirmNewsletterBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_newsletter, container, false);
        View view = binding.getRoot();
        binding.setViewModel(mViewModel);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTextView = view.findViewById(R.id.text);
        mReceiveClientEmails = view.findViewById(R.id.receive_client_email);
        mReceiveSecondScreenEmails = view.findViewById(R.id.receive_second_screen_email);
        mCheckTermsAndConditions = view.findViewById(R.id.chk_terms_and_conditions);
        // Each checkbox is optional in the layout, so each is tinted only when it is found.
        int color = ContextCompat.getColor(getContext(), R.color.checkbox_text_color);
        if (mReceiveClientEmails != null) {
            Utils.adjustColor(mReceiveClientEmails.getCompoundDrawablesRelative(), color);
        }
        if (mReceiveSecondScreenEmails != null) {
            Utils.adjustColor(mReceiveSecondScreenEmails.getCompoundDrawablesRelative(), color);
        }
        // A URL saved under "privacyPolicy" in the default shared preferences overrides the
        // bundled resource URL. The result is used by both the checkbox link and the text below,
        // and it is final so the click handler can capture it.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        final String privacyPolicyUrl = sharedPref.getString("privacyPolicy", getString(R.string.privacy_policy_url));

        if (mCheckTermsAndConditions != null) {
            Utils.adjustColor(mCheckTermsAndConditions.getCompoundDrawablesRelative(), color);
            String privacyTerms = getString(R.string.our_privacy_terms);
            String termsAndConditions = getString(R.string.accept_terms_conditions, privacyTerms);
            int i = termsAndConditions.indexOf(privacyTerms);
            if (i != -1) {
                SpannableString spannableString = new SpannableString(termsAndConditions);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link. A
                // click opens WebActivity on the policy URL with showBackGround set to false.
                spannableString.setSpan(
                        new TouchableSpan(
                                ContextCompat.getColor(getContext(), R.color.link_color),
                                0xffee0000,
                                0x99000000) {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), WebActivity.class);
                                intent.putExtra("title", getString(R.string.title_privacy_policy));
                                intent.putExtra("url", privacyPolicyUrl);
                                intent.putExtra("showBackGround", false);
                                startActivity(intent);
                            }
                        },
                        i,
                        i + privacyTerms.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCheckTermsAndConditions.setText(spannableString);
                mCheckTermsAndConditions.setMovementMethod(new LinkTouchMovementMethod());
            }
        }

        if (mTextView != null) {
            String address = getString(R.string.privacy_policy_email);
            // Joins two formatted paragraphs with a newline; both embed the privacy email address,
            // and the first also embeds the policy URL. processLinks receives the combined string
            // and its spannable copy before the text is shown.
            String confirm = getString(R.string.confirm_privacy, address, privacyPolicyUrl) + "\n" + getString(R.string.sign_up_privacy, address);
            SpannableString ss1 = new SpannableString(confirm);

            processLinks(confirm, ss1);
            mTextView.setText(ss1);
            mTextView.setMovementMethod(new LinkTouchMovementMethod());
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        reportScreen("confirmNewsletter");
    }

    /**
     * Fails fast when the host does not implement SignupBaseListener, and replaces the cast error
     * with one that names the host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (SignupBaseListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentListener");
        }
    }

    /**
     * Drops the fragment's own reference to the host once it is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}

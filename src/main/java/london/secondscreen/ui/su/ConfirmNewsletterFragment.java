/*
 * Final sign-up step: the user sets the terms and newsletter choices and confirms, which logs them
 * in and tells the host activity that sign-up is complete. SignUpViewModel is scoped to this
 * fragment. It is seeded from boolean resources on first creation and from the password argument
 * on every creation. Save calls confirmNewsletter with the token and user from the arguments. The
 * view model's loading, error, message and login LiveData then drive the progress fade, error and
 * message display, and, on a login response, saving the user and calling SignUpComplete. The terms
 * checkbox and the privacy text get tappable spans for the privacy policy URL and for any e-mail
 * addresses or web links.
 */
package london.secondscreen.ui.su;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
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
import london.secondscreen.databinding.FragmentSuConfirmNewsletterBinding;
import london.secondscreen.model.User;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.ViewModelFactory;
import london.secondscreen.ui.WebActivity;
import london.secondscreen.ui.su.viewmodel.SignUpViewModel;
import london.secondscreen.utils.LinkTouchMovementMethod;
import london.secondscreen.utils.TouchableSpan;
import london.secondscreen.utils.Utils;

public class ConfirmNewsletterFragment extends BaseV2Fragment<SignUpViewModel>
{
	/**
	 * The host activity, set in onAttach and cleared in onDetach.
	 */
	private SignUpComplete mListener;
	private View mContentView;
	private ProgressBar mProgressView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ViewModelFactory factory = new ViewModelFactory();
		((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(factory);
		// Scoped to this fragment rather than to the activity, unlike the avatar and birthday
		// screens.
		mViewModel = new ViewModelProvider(this, factory).get(SignUpViewModel.class);

		// Resource defaults on first creation only; a retained ViewModel keeps the user's choices.
		if (savedInstanceState == null)
		{
			mViewModel.mTermsAndConditions.setValue(getResources().getBoolean(R.bool.terms_and_conditions));
			mViewModel.mReceiveClientEmails.setValue(getResources().getBoolean(R.bool.receive_client_emails));
			mViewModel.mReceiveSecondScreenEmails.setValue(getResources().getBoolean(R.bool.receive_second_screen_emails));
		}

		// Set on every creation, including after a restore, so the password always comes from the
		// arguments.
		mViewModel.mPassword.setValue(getArguments().getString("password"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		FragmentSuConfirmNewsletterBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_confirm_newsletter, container, false);
		View root = binding.getRoot();

		binding.setViewModel(mViewModel);
		binding.setLifecycleOwner(this);

		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		FragmentSuConfirmNewsletterBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));

		mContentView = binding.content;
		mProgressView = view.findViewById(R.id.progressBar);

		mViewModel.mError.observe(getViewLifecycleOwner(), this::error);
		mViewModel.mLoading.observe(getViewLifecycleOwner(), this::showProgress);
		mViewModel.mMessage.observe(getViewLifecycleOwner(), this::showMessage);
		mViewModel.mLoginResult.observe(getViewLifecycleOwner(), event ->
		{
			// Only a non-null response saves the user and signals completion. The user is saved
			// before the host is told.
			final LoginResponse response = event.getContentIfNotHandled();
			if (response != null)
			{
				mViewModel.saveUser(response.token, response.user, mViewModel.password());
				mListener.signUpComplete();
			}
		});

		binding.save.setOnClickListener(v -> mViewModel.confirmNewsletter(getArguments().getString("token"), (User) getArguments().getParcelable("user")));
		// The same sign-up icon colour is applied to the compound drawables of all three
		// checkboxes.
		int color = ContextCompat.getColor(requireContext(), R.color.actionbar_su_icon_color);
		Utils.adjustColor(binding.receiveClientEmail.getCompoundDrawablesRelative(), color);
		Utils.adjustColor(binding.receiveSecondScreenEmail.getCompoundDrawablesRelative(), color);

		Utils.adjustColor(binding.chkTermsAndConditions.getCompoundDrawablesRelative(), color);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

		// A privacy policy URL stored in the default shared preferences under "privacyPolicy"
		// takes precedence over the bundled resource URL.
		final String privacyPolicy = prefs.getString("privacyPolicy", getString(R.string.privacy_policy_url));
		String privacyPolicyItem = getString(R.string.our_privacy_terms);
		String text = getString(R.string.accept_terms_conditions, privacyPolicyItem);
		// Finds the link phrase inside the formatted sentence. If the sentence lacks it, indexOf
		// returns -1 and the checkbox keeps its layout text with no link.
		int startIndex = text.indexOf(privacyPolicyItem);
		if (startIndex != -1)
		{
			SpannableString termsText = new SpannableString(text);
			TouchableSpan clickableSpan = new TouchableSpan(ContextCompat.getColor(getContext(), R.color.link_color), 0xFFEE0000, 0x99000000)
			{
				@Override
				public void onClick(View widget)
				{
					Intent intent = new Intent(getContext(), WebActivity.class);
					intent.putExtra("title", getString(R.string.title_privacy_policy));
					intent.putExtra("url", privacyPolicy);
					intent.putExtra("showBackGround", false);
					startActivity(intent);
				}

			};
			// The span covers exactly the phrase: for example, a phrase found at index 10 with
			// length 14 spans indices 10 to 24.
			termsText.setSpan(clickableSpan, startIndex, startIndex + privacyPolicyItem.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			binding.chkTermsAndConditions.setText(termsText);
			// A movement method is set so that taps on the span are handled instead of only
			// toggling the checkbox text.
			binding.chkTermsAndConditions.setMovementMethod(new LinkTouchMovementMethod());
		}

		String appEmail = getString(R.string.privacy_policy_email);
		text = getString(R.string.confirm_privacy, appEmail, privacyPolicy);
		// The two notices are joined with a newline before scanning, so processLinks computes
		// offsets on the exact text that the SpannableString holds.
		text += "\n" + getString(R.string.sign_up_privacy, appEmail);
		SpannableString privacyText = new SpannableString(text);
		processLinks(text, privacyText);
		binding.text.setText(privacyText);
		binding.text.setMovementMethod(new LinkTouchMovementMethod());
	}

	public void showProgress(boolean show)
	{
		int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

		// Content goes INVISIBLE and keeps its layout space, while the progress bar goes GONE.
		// Each view's visibility is set both before its fade and again in onAnimationEnd.
		mContentView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		mContentView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				mContentView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
			}
		});

		mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
		mProgressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

	public void processLinks(String text, SpannableString spannable)
	{
		// First pass: each e-mail address in the text becomes a span that sends a plain-text
		// ACTION_SEND intent addressed to that address, with the privacy subject and body.
		Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(text);
		while (matcher.find())
		{
			final String emailAddress = matcher.group();
			TouchableSpan clickableSpan = new TouchableSpan(ContextCompat.getColor(requireContext(), R.color.link_color), 0xFFEE0000, 0x99000000)
			{
				@Override
				public void onClick(View widget)
				{
					try
					{
						String emailSubject = getString(R.string.privacy_policy_email_subject);
						String emailMessage = getString(R.string.privacy_policy_email_body, getString(R.string.app_full_name));

						Intent intent = new Intent(Intent.ACTION_SEND);

						intent.setType("text/plain");

						intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);

						String[] recipients = { emailAddress };
						intent.putExtra(Intent.EXTRA_EMAIL, recipients);

						intent.putExtra(Intent.EXTRA_TEXT, emailMessage);

						// NEW_TASK and CLEAR_TOP are added to the send intent. Any exception while
						// building or starting it, such as no app handling ACTION_SEND, goes to
						// error().
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

						startActivity(intent);
					}
					catch (Exception ex)
					{
						error(ex);
					}
				}

			};
			spannable.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Second pass over the same text. WEB_URL also matches bare host names such as the domain
		// part of an e-mail address, but URLUtil.isNetworkUrl drops any match without an http or
		// https scheme, so only full URLs become links.
		matcher = Patterns.WEB_URL.matcher(text);
		while (matcher.find())
		{
			final String linkUrl = matcher.group();
			if (!URLUtil.isNetworkUrl(linkUrl))
				continue;
			TouchableSpan clickableSpan = new TouchableSpan(ContextCompat.getColor(requireContext(), R.color.link_color), 0xFFEE0000, 0x99000000)
			{
				@Override
				public void onClick(View widget)
				{
					// Every web link opens in WebActivity under the privacy policy title, whatever
					// its URL is.
					Intent intent = new Intent(getContext(), WebActivity.class);
					intent.putExtra("title", getString(R.string.title_privacy_policy));
					intent.putExtra("url", linkUrl);
					intent.putExtra("showBackGround", false);
					startActivity(intent);
				}

			};
			spannable.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		try
		{
			// Fails at attach time with a clearer message if the host does not implement
			// SignUpComplete.
			mListener = (SignUpComplete) context;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(context.toString() + " must implement SignUpComplete");
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// Cleared so the fragment holds no reference to the activity after it is detached.
		mListener = null;
	}
}

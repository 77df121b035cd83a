/*
 * Full sign-up form built on the social-login base class. It inflates a data-bound layout tied to
 * a SignupFragmentViewModel and makes the gender, country and birth-date fields tap-only pickers;
 * each one opens a list dialog that writes the choice into the view model. It also adds clickable
 * links to the terms checkbox and the privacy text, and picks a profile photo through a
 * camera/storage permission check and a square crop activity. Form values survive recreation by
 * copying the view model's mUser map into the saved-state bundle and back. The host activity must
 * implement SignupFragmentListener, and injection in onCreate must happen before the view model is
 * built.
 */
package london.secondscreen.ui.signup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.theartofdev.edmodo.cropper.CropImage;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.databinding.FragmentSignupBinding;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.WebActivity;
import london.secondscreen.utils.Countries;
import london.secondscreen.utils.LinkTouchMovementMethod;
import london.secondscreen.utils.PermissionUtils;
import london.secondscreen.utils.TouchableSpan;
import london.secondscreen.utils.Utils;
import london.secondscreen.viewmodel.signup.SignupFragmentListener;
import london.secondscreen.viewmodel.signup.SignupFragmentView;
import london.secondscreen.viewmodel.signup.SignupFragmentViewModel;

/**
 * @see SignUpBaseFragment
 */
public class SignUpFragment extends SignUpBaseFragment<SignupFragmentViewModel>
        implements SignupFragmentView {

    /**
     * Request code for the camera/storage permission request, matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 100;

    @Inject
    IUsersApi mUsersApi;
    @Inject
    UserPreferences mUserPreferences;
    @Inject
    Application mApplication;

    private CheckBox mCheckTermsAndConditions;
    private CheckBox mReceiveClientEmails;
    private CheckBox mReceiveSecondScreenEmails;
    private EditText mEdtGender;
    private EditText mEdtCountry;
    private EditText mEdtDayOfBirth;
    private EditText mEdtMothOfBirth;
    private EditText mEdtYearOfBirth;
    private TextView mTxvPhoto;
    private TextView mPrivacyTextView;

    /**
     * The host activity, cast in onAttach and handed to the view model in onCreate; onAttach runs
     * before onCreate, so it is set by then.
     */
    private SignupFragmentListener mListener;

    /**
     * Country map loaded on first use of the country picker and reused by later pickers.
     */
    protected Map<String, Locale> mCountries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MyApplication) getContext().getApplicationContext())
                .getAppComponent()
                .inject(this);

        // The injection above must run first, because the view model is built with the injected
        // API, preferences and application.
        mViewModel = new SignupFragmentViewModel(mApplication, this, mUsersApi, mUserPreferences, mListener);
        mViewModel.attach(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final FragmentSignupBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup, container, false);
        final View rootView = binding.getRoot();

        binding.setViewModel(mViewModel);
        // Month names are also given to the binding; the month picker below stores the chosen
        // index, not the name.
        binding.setMonths(Arrays.asList(Utils.months()));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPrivacyTextView = view.findViewById(R.id.privacy_text);
        mTxvPhoto = view.findViewById(R.id.lbl_user_photo);
        if (mTxvPhoto != null) {
            Utils.adjustColor(mTxvPhoto.getCompoundDrawablesRelative(),
                    ContextCompat.getColor(getContext(), R.color.edit_text_color));
        }

        mEdtGender = view.findViewById(R.id.edt_gender);
        mEdtCountry = view.findViewById(R.id.edt_country);
        mEdtDayOfBirth = view.findViewById(R.id.edt_day_birthday);
        mEdtMothOfBirth = view.findViewById(R.id.edt_month_birthday);
        mEdtYearOfBirth = view.findViewById(R.id.edt_year_birthday);

        // The day, year and gender pickers store the chosen item's text, while the month picker
        // stores its position.
        configPopup(mEdtDayOfBirth, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final CharSequence[] items = Utils.days();
                selectList(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int itemPos) {
                        mViewModel.setDayOfBirth(items[itemPos].toString());
                    }
                });
            }
        });

        configPopup(mEdtMothOfBirth, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final CharSequence[] items = Utils.months();
                selectList(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int itemPos) {
                        mViewModel.setMonthOfBirth(itemPos);
                    }
                });
            }
        });

        configPopup(mEdtYearOfBirth, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Year choices are built from Utils.START_YEAR and the min_age resource.
                final CharSequence[] items = Utils.years(Utils.START_YEAR,
                        getResources().getInteger(R.integer.min_age));
                selectList(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int itemPos) {
                        mViewModel.setYearOfBirth(items[itemPos].toString());
                    }
                });
            }
        });

        configPopup(mEdtGender, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final CharSequence[] items = getResources().getStringArray(R.array.gender_lis);
                selectList(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int itemPos) {
                        mViewModel.setGender(items[itemPos].toString());
                    }
                });
            }
        });

        configPopup(mEdtCountry, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                selectCountryList();
            }
        });

        mReceiveClientEmails = view.findViewById(R.id.receive_client_email);
        mReceiveSecondScreenEmails = view.findViewById(R.id.receive_second_screen_email);

        mCheckTermsAndConditions = view.findViewById(R.id.chk_terms_and_conditions);
        final int normalTextColor = ContextCompat.getColor(getContext(), R.color.checkbox_text_color);
        if (mReceiveClientEmails != null) {
            Utils.adjustColor(mReceiveClientEmails.getCompoundDrawablesRelative(), normalTextColor);
        }
        if (mReceiveSecondScreenEmails != null) {
            Utils.adjustColor(mReceiveSecondScreenEmails.getCompoundDrawablesRelative(), normalTextColor);
        }

        if (mCheckTermsAndConditions != null) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // The policy URL comes from preferences, falling back to the string resource when
            // nothing is stored.
            final String privacyPolicyUrl = prefs.getString("privacyPolicy", getString(R.string.privacy_policy_url));

            Utils.adjustColor(mCheckTermsAndConditions.getCompoundDrawablesRelative(), normalTextColor);
            final String linkTerms = getString(R.string.our_privacy_terms);
            final String txvTerms = getString(R.string.accept_terms_conditions, linkTerms);
            // Only the our_privacy_terms text inside the formatted sentence becomes a link, e.g.
            // linkPos 12 with a 14-character link spans 12 to 26. If a translation doesn't contain
            // that text verbatim, indexOf returns -1 and the checkbox keeps its layout text.
            final int linkPos = txvTerms.indexOf(linkTerms);
            if (linkPos != -1) {
                final SpannableString spannedStr = new SpannableString(txvTerms);
                final TouchableSpan clickSpan = new TouchableSpan(ContextCompat.getColor(getContext(), R.color.link_color),
                        0xffee0000, 0x99000000) {
                    @Override
                    public void onClick(View widget) {
                        final Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("title", getString(R.string.title_privacy_policy));
                        intent.putExtra("url", privacyPolicyUrl);
                        intent.putExtra("showBackGround", false);
                        startActivity(intent);
                    }
                };

                spannedStr.setSpan(clickSpan, linkPos, linkPos + linkTerms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCheckTermsAndConditions.setText(spannedStr);
                // A movement method is needed for taps on the span to be dispatched to its
                // onClick.
                mCheckTermsAndConditions.setMovementMethod(new LinkTouchMovementMethod());
            }
        }

        if (mPrivacyTextView != null) {
            final String str = getString(R.string.sign_up_privacy, getString(R.string.privacy_policy_email));
            final SpannableString spannableStr = new SpannableString(str);
            // The base class links the email address and any http or https URL in the formatted
            // privacy text.
            processLinks(str, spannableStr);

            mPrivacyTextView.setText(spannableStr);
            mPrivacyTextView.setMovementMethod(new LinkTouchMovementMethod());
        }

        // Restores what onSaveInstanceState wrote: every key in the bundle, including the three
        // boolean flags and anything super saved, is copied into mUser. The flags are then also
        // set on their observable fields, falling back to resource defaults when missing.
        if (savedInstanceState != null) {
            for (final String key : savedInstanceState.keySet()) {
                final Object obj = savedInstanceState.get(key);
                mViewModel.mUser.put(key, obj);
            }
            mViewModel.mTermsAndConditions.set(savedInstanceState.getBoolean("TermsAndConditions",
                    getBoolean(R.bool.terms_and_conditions)));
            mViewModel.mReceiveClientEmails.set(savedInstanceState.getBoolean("ReceiveClientEmails",
                    getBoolean(R.bool.receive_client_emails)));
            mViewModel.mReceiveSecondScreenEmails.set(savedInstanceState.getBoolean("ReceiveSecondScreenEmails",
                    getBoolean(R.bool.receive_second_screen_emails)));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only Integer, Locale and String values of mUser are saved; other types, such as the
        // photo Uri stored in onActivityResult, are not written to the bundle.
        for (final Map.Entry<String, Object> entry : mViewModel.mUser.entrySet()) {
            if (entry.getValue() instanceof Integer) {
                outState.putInt(entry.getKey(), (Integer) entry.getValue());
            } else if (entry.getValue() instanceof Locale) {
                outState.putSerializable(entry.getKey(), (Locale) entry.getValue());
            } else if (entry.getValue() instanceof String) {
                outState.putString(entry.getKey(), (String) entry.getValue());
            }
        }
        outState.putBoolean("TermsAndConditions", mViewModel.mTermsAndConditions.get());
        outState.putBoolean("ReceiveClientEmails", mViewModel.mReceiveClientEmails.get());
        outState.putBoolean("ReceiveSecondScreenEmails", mViewModel.mReceiveSecondScreenEmails.get());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen name handed to the base class's reportScreen on each resume.
        reportScreen("signUp");
    }

    /**
     * Shows a list dialog with a cancel button; the listener gets the tapped position, which
     * callers use to index the same items array.
     */
    protected void selectList(final CharSequence[] items, DialogInterface.OnClickListener onClickListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, onClickListener);

        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Labels are each locale's display country in the default locale, in the order
     * displayCountries returns, so the clicked position maps straight back into locales.
     */
    private void selectCountryList() {
        if (mCountries == null) {
            mCountries = Countries.loadCountryLocales();
        }
        final List<Locale> locales = Countries.displayCountries(mCountries);
        final String[] items = new String[locales.size()];
        for (int i = 0; i < locales.size(); i++) {
            items[i] = locales.get(i).getDisplayCountry();
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int itemPos) {
                mViewModel.setCountry(locales.get(itemPos));
            }
        });

        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Makes an EditText act like a button: it can't take focus, so no keyboard appears, and every
     * touch is consumed and fed to a gesture detector. A confirmed single tap clears any error and
     * runs the listener. A double tap is consumed and opens nothing, because onSingleTapConfirmed
     * fires only when no second tap follows.
     */
    public void configPopup(final EditText editText, final View.OnClickListener listener) {
        GestureDetector.SimpleOnGestureListener gestureListener
                = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                editText.setError(null);
                listener.onClick(editText);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }

        };
        final GestureDetector detector = new GestureDetector(getContext(), gestureListener);

        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    public void selectImage() {
        // Opens the picker right away only when the permission helper returns true; otherwise it
        // opens from onRequestPermissionsResult after the user grants the permissions.
        if (PermissionUtils.mayRequestCameraAndExternalStorage(REQUEST_CAMERA_PERMISSION, this)) {
            doSelectImage();
        }
    }

    /**
     * Starts the crop activity with a 1:1 aspect ratio and a requested 600x600 size; the result
     * comes back to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void doSelectImage() {
        // start picker to get image for cropping and then use the image in cropping activity
        CropImage.activity()
                .setAspectRatio(1, 1)
                .setRequestedSize(600, 600)
                .start(getContext(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Crop results are handled here; every other request code, including Google sign-in and
        // Facebook, goes up to the base class.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                final Uri uri = result.getUri();
                // The cropped image's Uri is stored under userPhoto in the view model's user map;
                // a cancelled crop changes nothing.
                mViewModel.mUser.put("userPhoto", uri);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                final Exception error = result.getError();
                Toast.makeText(getContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION: {
                if (PermissionUtils.onRequestPermissionsResult(requestCode, grantResults)) {
                    // After a grant, the picker opens 100 ms later through a Handler on the
                    // current thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doSelectImage();
                        }
                    }, 100);
                } else {
                    Toast.makeText(getContext(), R.string.permissions_denied, Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that doesn't implement the listener fails at once with a ClassCastException
            // naming the context.
            mListener = (SignupFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}

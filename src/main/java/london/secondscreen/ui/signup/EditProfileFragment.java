/*
 * Prefills the edit-profile form from the stored user. On first creation it copies the User from
 * preferences into the view model's mUser map and its two email-consent flags, turning each value
 * into the shape the form expects. The view binds the layout to that view model along with a list
 * of month names. It asks the view model to load extra properties when a resource flag is set, and
 * it reports the screen on resume. mCountries, mUserPreferences and mViewModel come from
 * SignUpFragment.
 */
package london.secondscreen.ui.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.Arrays;

import london.secondscreen.R;
import london.secondscreen.databinding.FragmentEditProfileBinding;
import london.secondscreen.model.User;
import london.secondscreen.model.UserGenre;
import london.secondscreen.utils.Countries;
import london.secondscreen.utils.Utils;

public class EditProfileFragment extends SignUpFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Countries are loaded once and kept. The map is needed below to look up the entry for the
		// stored country value.
		if (mCountries == null) {
			mCountries = Countries.loadCountryLocales();
		}

		// The copy runs only when there is no saved state, so a recreated fragment does not copy
		// the stored user over what the view model already holds.
		if (savedInstanceState == null) {
			User user = mUserPreferences.getUser();
			mViewModel.mUser.put("email", user.getEmail());
			mViewModel.mUser.put("userName", user.getUserName());
			mViewModel.mUser.put("firstName", user.getFirstName());
			mViewModel.mUser.put("lastName", user.getLastName());
			mViewModel.mUser.put("userPhoto", user.getPhotoImage());
			mViewModel.mUser.put("bio", user.getBio());
			mViewModel.mUser.put("city", user.getCity());
			// A null consent flag is treated as false, so set() always receives a plain boolean.
			mViewModel.mReceiveClientEmails.set(user.getReceiveClientEmails() == null ? false : user.getReceiveClientEmails());
			mViewModel.mReceiveSecondScreenEmails.set(user.getReceiveSecondScreenEmails() == null ? false : user.getReceiveSecondScreenEmails());
			if (user.getGender() != null) {
				// Gender codes become display strings: the male code gives gender_male, the female
				// code gives gender_female, and any other non-null code gives gender_other.
				mViewModel.mUser.put("gender", user.getGender().equals(UserGenre.GENRE_MALE) ? getString(R.string.gender_male) : getString(user.getGender().equals(UserGenre.GENRE_FEMALE) ? R.string.gender_female : R.string.gender_other));
			}
			if (user.getDayOfBirth() != null) {
				mViewModel.mUser.put("dayOfBirth", String.valueOf(user.getDayOfBirth()));
			}
			if (user.getMonthOfBirth() != null) {
				// Day and year are stored as strings, but the month goes in as a number shifted
				// down by one. For example, a stored 3 becomes 2, which is a zero-based position
				// in the months list bound in onCreateView.
				mViewModel.mUser.put("monthOfBirth", user.getMonthOfBirth() - 1);
			}
			if (user.getYearOfBirth() != null) {
				mViewModel.mUser.put("yearOfBirth", String.valueOf(user.getYearOfBirth()));
			}
			if (user.getCountry() != null) {
				mViewModel.mUser.put("country", mCountries.get(user.getCountry()));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		FragmentEditProfileBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);
		View root = binding.getRoot();
		binding.setMonths(Arrays.asList(Utils.months()));
		binding.setViewModel(mViewModel);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Extra properties are loaded only when the hash_user_extension boolean resource is true.
		if (getResources().getBoolean(R.bool.hash_user_extension))
		{
			mViewModel.loadProperties();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		reportScreen("editProfile");
	}
}

/*
 * Collects an optional birthday during sign-up and passes it on to the country screen. The date is
 * held in BirthdayViewModel.mBirthday, which comes from the activity's ViewModelProvider, and the
 * layout shows it with a locale medium date format. Tapping the birthday field opens a
 * DatePickerFragment as a child dialog. The chosen date returns through onDateSet, which matches
 * the dialog tag and posts the value to mBirthday. Next copies the arguments, adds the birthday
 * when one is set, and navigates; skip navigates with the arguments unchanged.
 */
package london.secondscreen.ui.su;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.databinding.FragmentSuBirthdayBinding;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.DatePickerFragment;
import london.secondscreen.ui.SavedStateViewModelFactory;
import london.secondscreen.ui.su.viewmodel.BirthdayViewModel;

public class BirthdayFragment extends BaseV2Fragment<BirthdayViewModel> implements DatePickerFragment.OnListener
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		SavedStateViewModelFactory factory = new SavedStateViewModelFactory(this, getArguments());
		((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(factory);
		mViewModel = new ViewModelProvider(requireActivity(), factory).get(BirthdayViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		FragmentSuBirthdayBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_birthday, container, false);
		View root = binding.getRoot();

		binding.setViewModel(mViewModel);
		// The medium format follows the device locale, so the same Date is rendered differently
		// from region to region.
		binding.setDateFormat(DateFormat.getMediumDateFormat(getContext()));
		binding.setLifecycleOwner(this);

		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		FragmentSuBirthdayBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));

		binding.nextButton.setOnClickListener(this::next);

		// Computed once when the view is created: the current date minus 20 years. It is used only
		// as the picker's starting date while no birthday is set.
		Calendar minDate = Calendar.getInstance();
		minDate.add(Calendar.YEAR, -20);

		// Reads mBirthday at tap time, so a date picked earlier reopens the picker on that date.
		binding.birthday.setOnClickListener(v -> selectDate(mViewModel.mBirthday.getValue(), "birthday", minDate.getTime()));
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.sign_up, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.skip)
			Navigation.findNavController(getView()).navigate(R.id.action_birthdayFragment_to_countryFragment, getArguments());

		return super.onOptionsItemSelected(item);
	}

	private void selectDate(Date initialDate, String tag, Date defaultDate)
	{
		// Removes any dialog still registered under the same tag before showing a new one, so
		// repeated taps do not stack two pickers. The transaction is also added to the back stack.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		Fragment prev = getChildFragmentManager().findFragmentByTag(tag);
		if (prev != null)
			ft.remove(prev);
		ft.addToBackStack(null);

		DatePickerFragment dpDialog = new DatePickerFragment();
		Bundle args = new Bundle();
		// The picker gets its start date as epoch milliseconds under "date". It uses the current
		// birthday first, then the default, and leaves the key out if both are null.
		if (initialDate != null)
			args.putLong("date", initialDate.getTime());
		else
		{
			if (defaultDate != null)
				args.putLong("date", defaultDate.getTime());
		}
		dpDialog.setArguments(args);

		dpDialog.show(ft, tag);
	}

	@Override
	public void onDateSet(String tag, int year, int monthOfYear, int dayOfMonth)
	{
		// Starts from the current time, so only year, month and day are replaced and the time of
		// day is whatever the clock read at selection. Calendar months are zero-based, so a
		// monthOfYear of 0 means January.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

		switch (tag)
		{
		case "birthday":
			// postValue hands the Date to the main thread asynchronously, so a read of mBirthday
			// straight after this call can still return the old value.
			mViewModel.mBirthday.postValue(calendar.getTime());
			break;
		}
	}

	public void next(View view)
	{
		// The birthday is sent as a Serializable Date; without a selection the key is absent
		// rather than null.
		Bundle args = new Bundle(getArguments());
		if (mViewModel.mBirthday.getValue() != null)
			args.putSerializable("birthday", mViewModel.mBirthday.getValue());
		Navigation.findNavController(view).navigate(R.id.action_birthdayFragment_to_countryFragment, args);
	}
}

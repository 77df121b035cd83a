/*
 * Sign-up step that collects the first and last name into the activity-scoped
 * FirstLastNameViewModel. On first creation, any empty field is prefilled from the "firstName" and
 * "lastName" arguments. The Next button, or the keyboard action on the last-name field, runs
 * validate. If it passes, next adds the trimmed names to a copy of the arguments and moves to the
 * user-name step.
 */
package london.secondscreen.ui.su;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.util.Objects;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.databinding.FragmentSuFirstLastNameBinding;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.SavedStateViewModelFactory;
import london.secondscreen.ui.su.viewmodel.FirstLastNameViewModel;
import london.secondscreen.utils.KeyboardUtils;

public class FirstLastNameFragment extends BaseV2Fragment<FirstLastNameViewModel> {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SavedStateViewModelFactory vmFactory = new SavedStateViewModelFactory(this, getArguments());
        ((MyApplication) getContext().getApplicationContext()).getAppComponent()
                .inject(vmFactory);
        // Activity scope keeps typed names across navigation, which is why the prefill only
        // touches fields that are still empty.
        mViewModel = new ViewModelProvider(requireActivity(), vmFactory)
                .get(FirstLastNameViewModel.class);

        // Prefill empty fields from the arguments only on first creation
        if (savedInstanceState == null) {
            if (TextUtils.isEmpty(mViewModel.mFirstName.getValue())) {
                // getString returns null when the key is absent, which leaves the field null.
                mViewModel.mFirstName.setValue(getArguments().getString("firstName"));
            }

            if (TextUtils.isEmpty(mViewModel.mLastName.getValue())) {
                mViewModel.mLastName.setValue(getArguments().getString("lastName"));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSuFirstLastNameBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_first_last_name, container, false);
        View view = binding.getRoot();
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentSuFirstLastNameBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));

        binding.nextButton.setOnClickListener(v -> {
            if (mViewModel.validate()) {
                KeyboardUtils.hideKeyboard(getActivity());
                next(v);
            }
        });

        // Returns true only when validation passes, which consumes the keyboard action; false lets
        // the default editor action run. Unlike the button path, this path doesn't hide the
        // keyboard.
        binding.edtLastName.setOnEditorActionListener((v, actionId, event) -> {
            if (mViewModel.validate()) {
                FirstLastNameFragment.this.next(v);
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * Null names stay null and others are trimmed, e.g. "  Ann " becomes "Ann". firstName is
     * always written, even as null. lastName is written only when non-empty; otherwise any
     * lastName already in the copied arguments is kept.
     */
    public void next(@NonNull View view) {
        String firstName = mViewModel.mFirstName.getValue() == null ? null : mViewModel.mFirstName.getValue().trim();
        String lastName = mViewModel.mLastName.getValue() == null ? null : mViewModel.mLastName.getValue().trim();
        Bundle bundle = new Bundle(getArguments());
        bundle.putString("firstName", firstName);
        if (!TextUtils.isEmpty(lastName)) {
            bundle.putString("lastName", lastName);
        }
        NavController navController = Navigation.findNavController(view);
        navController.navigate(R.id.action_nameFragment_to_userNameFragment, bundle);
    }
}

/*
 * Collects a new password, optionally offering a generated one, and passes it to the name screen.
 * The PasswordViewModel is scoped to the activity and built by a SavedStateViewModelFactory that
 * also receives this fragment's arguments. Both the next button and the editor action on the
 * repeat field must pass validate() before next copies the arguments, adds the password and
 * navigates. When the password field gains focus while empty, a dialog offers to generate a
 * password, and accepting fills both fields.
 */
package london.secondscreen.ui.su;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.databinding.FragmentSuPasswordBinding;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.SavedStateViewModelFactory;
import london.secondscreen.ui.su.viewmodel.PasswordViewModel;
import london.secondscreen.utils.KeyboardUtils;
import london.secondscreen.utils.PasswordGenerator;

public class PasswordFragment extends BaseV2Fragment<PasswordViewModel> {

    private boolean mAskGeneratePassword = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hack to share the viewModel with parent activity
        SavedStateViewModelFactory factory = new SavedStateViewModelFactory(this, getArguments());
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(factory);
        // Using the activity as the owner shares one PasswordViewModel with the activity and
        // anything else that asks for it there.
        mViewModel = new ViewModelProvider(requireActivity(), factory).get(PasswordViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSuPasswordBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_password, container, false);
        View view = binding.getRoot();
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentSuPasswordBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));
        // Only the button path hides the keyboard before moving on.
        binding.nextButton.setOnClickListener((vv) -> {
            if (mViewModel.validate()) {
                KeyboardUtils.hideKeyboard(getActivity());
                next(vv);
            }
        });
        // The editor action is consumed by returning true only when validation passes; otherwise
        // returning false leaves the default handling in place.
        binding.edtRepeatPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (mViewModel.validate()) {
                next(v);
                return true;
            }
            return false;
        });
        binding.edtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The dialog opens only when the field gains focus while empty, so a typed or
                // generated password is never replaced, but it opens again each time focus returns
                // to an empty field.
                if (hasFocus && TextUtils.isEmpty(mViewModel.mPassword.getValue())) {
                    generatePassword();
                }
            }
        });
    }

    public void next(View view) {
        // Copies the arguments so that values from earlier screens travel on and this fragment's
        // own bundle is left unchanged; "password" is added on top.
        Bundle bundle = new Bundle(getArguments());
        bundle.putString("password", mViewModel.password());
        Navigation.findNavController(view).navigate(R.id.action_passwordFragment_to_nameFragment, bundle);
    }

    public void generatePassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.su_generate_password_title);
        builder.setMessage(R.string.su_generate_password_text);
        builder.setPositiveButton(R.string.yes_please, (dialog, id) -> {
            try {
                // Both fields get the same generated value, so the pair matches without the user
                // retyping it.
                String password = PasswordGenerator.generatePassword();
                mViewModel.mPassword.setValue(password);
                mViewModel.mRepeatPassword.setValue(password);
            } catch (NoSuchAlgorithmException ignored) {
            }
        });
        // A null listener means "no thanks" only dismisses the dialog.
        builder.setNegativeButton(R.string.no_thanks, null);
        builder.show();
    }
}

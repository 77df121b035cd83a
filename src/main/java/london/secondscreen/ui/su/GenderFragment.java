package london.secondscreen.ui.su;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Objects;

import london.secondscreen.R;
import london.secondscreen.databinding.FragmentSuGenderBinding;
import london.secondscreen.model.UserGenre;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.ViewModel;

/**
 * Sign-up step listing the genders (nav destination genderFragment, reached from the country
 * step). Picking one adds "gender" (the UserGenre name the server expects, e.g. "GENRE_FEMALE") to
 * the arguments gathered so far and moves on to the avatar step; skip moves on without it. The
 * step keeps no state of its own, so it has no view model.
 */
public class GenderFragment extends BaseV2Fragment<ViewModel> implements GenderClickListener {

    private RecyclerView mRecyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the menu holding the skip item is never inflated.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSuGenderBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_gender, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentSuGenderBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));

        mRecyclerView = binding.recyclerView;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The list never changes, so the adapter's position ids stay valid.
        mRecyclerView.setAdapter(new GenderAdapter(Arrays.asList(UserGenre.values()), this));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.sign_up, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Skip forwards the incoming arguments unchanged, so no "gender" entry is added.
        if (item.getItemId() == R.id.skip) {
            Navigation.findNavController(requireView()).navigate(R.id.action_genderFragment_to_avatarFragment, arguments());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGenderClick(UserGenre userGenre) {
        if (userGenre == null || getView() == null) {
            return;
        }

        // Keeps the arguments gathered by earlier steps; SignUpViewModel.register sends every
        // String argument, so the enum goes as its name.
        Bundle bundle = arguments();
        bundle.putString("gender", userGenre.name());
        Navigation.findNavController(getView()).navigate(R.id.action_genderFragment_to_avatarFragment, bundle);
    }

    /**
     * A copy of the arguments gathered so far (an empty Bundle when there are none).
     */
    private Bundle arguments() {
        return getArguments() != null ? new Bundle(getArguments()) : new Bundle();
    }
}

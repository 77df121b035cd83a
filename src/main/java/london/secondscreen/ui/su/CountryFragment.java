/*
 * Sign-up step that lists countries. A fragment-scoped CountryViewModel, built through a factory
 * the application component injects, supplies the locale list and the filter text. When the view
 * is created, the fragment connects a RecyclerView to a CountryAdapter, routes filter changes into
 * the ViewModel's filtering, and pushes each emitted locale list into the adapter before starting
 * the load. Tapping a country or the Skip menu item goes to the gender step and carries the
 * incoming arguments forward.
 */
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
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;
import java.util.Objects;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.databinding.FragmentSuCountryBinding;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.ViewModelFactory;
import london.secondscreen.ui.su.viewmodel.CountryViewModel;
import london.secondscreen.utils.KeyboardUtils;

public class CountryFragment extends BaseV2Fragment<CountryViewModel> implements CountryClickListener {
    private CountryAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu isn't called and the Skip item never appears.
        setHasOptionsMenu(true);

        ViewModelFactory factory = new ViewModelFactory();
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(factory);
        // Scoped to this fragment rather than the activity, so this ViewModel isn't shared with
        // the activity-scoped e-mail and name steps.
        mViewModel = new ViewModelProvider(this, factory).get(CountryViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSuCountryBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_country, container, false);
        View view = binding.getRoot();
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentSuCountryBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));

        mRecyclerView = binding.recyclerView;
        mRecyclerView.setHasFixedSize(true);

        this.mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        this.mAdapter = new CountryAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        // Observers use the view lifecycle, so they are removed when the view is destroyed and a
        // re-created view doesn't add duplicates. Each new filter value is handed to
        // filterCountries.
        mViewModel.mFilter.observe(getViewLifecycleOwner(), mViewModel::filterCountries);

        mViewModel.mLocales.observe(getViewLifecycleOwner(), countries -> mAdapter.setCountries(countries));

        // Called after both observers are registered, and called again each time the view is
        // re-created.
        mViewModel.loadCountries();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.sign_up, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.skip) {
            NavController navController = Navigation.findNavController(getView());
            // Skip forwards the arguments unchanged, so no country key is added. The method still
            // returns super's result rather than true.
            navController.navigate(R.id.action_countryFragment_to_genderFragment, getArguments());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCountryClick(Locale country) {
        KeyboardUtils.hideKeyboard(getActivity());

        // Copies the earlier steps' arguments and adds the ISO country code, e.g. "GB" for a
        // United Kingdom locale, before moving to the gender step.
        Bundle bundle = new Bundle(getArguments());
        bundle.putString("country", country.getCountry());
        NavController navController = Navigation.findNavController(getView());
        navController.navigate(R.id.action_countryFragment_to_genderFragment, bundle);
    }
}

/*
 * Hosts the sign-up navigation graph, and the launching intent picks where it starts
 * ("startDestination", by default the start fragment) and whether the toolbar shows an up arrow
 * ("showBackButton", by default true). On each destination change the destination's label becomes
 * the title. An up press pops the navigation back stack, and the activity finishes once nothing is
 * left to pop. The activity is the SignUpComplete listener that opens the main activity in a fresh
 * task. It also passes picked dates on to the newest child of the primary navigation fragment.
 */
package london.secondscreen.ui.su;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import london.secondscreen.R;
import london.secondscreen.ui.DatePickerFragment;
import london.secondscreen.ui.MainActivity;

public class SignUpActivity extends AppCompatActivity implements SignUpComplete, DatePickerFragment.OnListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // This must run before setupActionBar, because getSupportActionBar only returns the
        // toolbar's action bar once it is set here.
        setSupportActionBar(toolbar);

        setupActionBar();

        // Navigation Setup
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController navController = navHostFragment.getNavController();
        NavInflater inflater = navController.getNavInflater();
        NavGraph graph = inflater.inflate(R.navigation.signup_nav_graph);
        // The graph is inflated by hand so its start can be changed before setGraph. The extra
        // must be a destination id inside signup_nav_graph.
        graph.setStartDestination(getIntent().getIntExtra("startDestination", R.id.startFragment));
        navController.setGraph(graph);
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> setTitle(destination.getLabel()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            NavController navController = Navigation.findNavController(this, R.id.navHostFragment);
            // popBackStack returns false when nothing can be popped, as at the start destination,
            // and then the whole activity closes.
            if (!navController.popBackStack()) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }
    }

    @Override
    public void signUpComplete() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so back from the main
        // activity does not return to sign-up.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onDateSet(String tag, int year, int month, int day) {
        // The destinations are children of the primary navigation fragment, and the last one in
        // its list is taken as the one showing. If that child does not implement the listener, the
        // date is dropped.
        Fragment fragment = getSupportFragmentManager().getPrimaryNavigationFragment();
        if (fragment != null) {
            int childCount = fragment.getChildFragmentManager().getFragments().size();
            if (childCount > 0) {
                Fragment childFragment = fragment.getChildFragmentManager().getFragments().get(childCount - 1);
                if (childFragment instanceof DatePickerFragment.OnListener) {
                    ((DatePickerFragment.OnListener) childFragment).onDateSet(tag, year, month, day);
                }
            }
        }
    }
}

package london.secondscreen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import london.secondscreen.R;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.databinding.FragmentComingSoonBinding;

/**
 * Placeholder for a section that has no content yet: a list screen swaps it in through
 * {@code IComingSoon.showComingSoon()} when its first page is empty, and a menu entry marked
 * "preview" opens it directly.
 */
public class ComingSoonFragment extends Fragment {

    public ComingSoonFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentComingSoonBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coming_soon, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.reportScreen(this, "comingSoon");
    }
}

/*
 * Declares the typed holder for the lineup layout: public final fields keep its pager, title strip
 * and swipe layout, and mViewModel keeps the LineupFragment that a subclass binds. Every inflate
 * and bind factory resolves the layout by R.layout.fragment_lineup through ViewDataBinding. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

/**
 * Typed binding for R.layout.fragment_lineup: the stage pager, its title strip and the swipe
 * layout around it. The variable is the LineupFragment itself, whose mIsLoading drives the swipe
 * layout.
 */
public abstract class FragmentLineupBinding extends ViewDataBinding {
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;

    @NonNull
    public final androidx.viewpager.widget.PagerTabStrip pagerTitleStrip;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @Bindable
    protected london.secondscreen.ui.lineup.LineupFragment mViewModel;

    protected FragmentLineupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager.widget.ViewPager pager
        , androidx.viewpager.widget.PagerTabStrip pagerTitleStrip
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
    ) {
        // _localFieldCount tells ViewDataBinding how many observed fields to track; the three
        // views come from the subclass's lookup of the inflated layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.pagerTitleStrip = pagerTitleStrip;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Accepts null, which leaves the binding without a fragment to read from or call back.
     */
    public abstract void setViewModel(@Nullable london.secondscreen.ui.lineup.LineupFragment viewModel);

    @Nullable
    public london.secondscreen.ui.lineup.LineupFragment getViewModel() {
        // Returns null until setViewModel has been called.
        return mViewModel;
    }

    @NonNull
    public static FragmentLineupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLineupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLineupBinding>inflateInternal(inflater, R.layout.fragment_lineup, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLineupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLineupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy itself.
        return ViewDataBinding.<FragmentLineupBinding>inflateInternal(inflater, R.layout.fragment_lineup, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_lineup layout, because the binding is looked up by
     * that layout id.
     */
    public static FragmentLineupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLineupBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLineupBinding)bind(component, view, R.layout.fragment_lineup);
    }
}

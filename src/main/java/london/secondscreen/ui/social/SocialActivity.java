package london.secondscreen.ui.social;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import london.secondscreen.R;
import london.secondscreen.model.AppMenu;
import london.secondscreen.ui.BaseActivity;
import london.secondscreen.ui.WebFragment;

public class SocialActivity extends BaseActivity
{
	private ArrayList<AppMenu> mItems;

	private SectionsPagerAdapter mSectionsPagerAdapter;

	private ViewPager mViewPager;
	private TabLayout mTabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_social);

		// If the "items" extra is missing this is null, and the adapter's getCount and getItem
		// will then fail. The list's order sets the tab order.
		mItems = getIntent().getParcelableArrayListExtra("items");

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setupActionBar();
		if (getIntent().hasExtra("title"))
			setTitle(getIntent().getStringExtra("title"));

		// Create the adapter that will return a fragment for each menu item.
		mTabLayout = findViewById(R.id.tabs);
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		mViewPager = findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		// Must follow setAdapter, because the tabs are built from the adapter's getCount and
		// getPageTitle.
		mTabLayout.setupWithViewPager(mViewPager);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
		// Up closes this screen instead of navigating to a parent activity.
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void setupActionBar()
	{
		// Show the Up button in the action bar.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to one of the
	 * sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter
	{

		public SectionsPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		/**
		 * FragmentPagerAdapter keeps the fragments it creates, so this runs only for a page the
		 * manager doesn't hold yet. Each page is a WebFragment loading the item's content under
		 * "url".
		 */
		@Override
		public Fragment getItem(int position)
		{
			// getItem is called to instantiate the fragment for the given page.
			// Return a WebFragment showing the item's content URL.
			AppMenu item = mItems.get(position);

			Bundle args = new Bundle();
			args.putString("url", item.content);
			WebFragment f = new WebFragment();
			f.setArguments(args);

			return f;
		}

		@Override
		public int getCount()
		{
			return mItems.size();
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			AppMenu item = mItems.get(position);
			return item.title;
		}
	}

}

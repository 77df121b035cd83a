/*
 * Shows one level of categories as a grid or a list and loads more as the user scrolls. A tap
 * turns into navigation. The view model owns the item list and fetches pages; it reports changes
 * through notifyItemsChanged and notifyItemsAdded, which forward to the adapter sharing that list.
 * A tap opens a nested CategoryActivity for items with children; otherwise, in order, it shows
 * inline HTML, routes a URL through handleUrl, or opens a gallery of the list's image-only items.
 * onAttach runs before onCreate, so the coming-soon callback is ready when the view model is
 * built.
 */
package london.secondscreen.ui.categories;

import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.ICategoryApi;
import london.secondscreen.databinding.FragmentCategoryBinding;
import london.secondscreen.model.AppMenu;
import london.secondscreen.model.Category;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.ui.EndlessRecyclerOnScrollListener;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.WebActivity;
import london.secondscreen.ui.photo.PhotoViewActivity;
import london.secondscreen.utils.Utils;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.categories.CategoryFragmentView;
import london.secondscreen.viewmodel.categories.CategoryFragmentViewModel;

public class CategoryFragment extends BaseFragment<CategoryFragmentViewModel> implements CategoryFragmentView, CategoryAdapter.OnClickListener {
    @Inject UserPreferences mUserPreferences;
    @Inject Application mApplication;
    @Inject ICategoryApi mCategoryApi;

    private IComingSoon mComingSoon;

    /**
     * Boxed so that an absent parentId argument stays null instead of defaulting to 0.
     */
    private Long mParentId;
    private String mType;
    private int mColumns;
    private float mSizeRatio;
    /**
     * Kept as raw strings rather than parsed colours, so they can be forwarded unchanged to a
     * child screen in onCategoryClick.
     */
    private String mTitleColor;
    private String mTitleBoxColor;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private CategoryAdapter mPostsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getContext().getApplicationContext())
                .getAppComponent()
                .inject(this);

        // CategoryActivity always sets these arguments. A fragment created without them gets null
        // here, and the next line throws.
        Bundle args = getArguments();

        mColumns = args.getInt("columns");
        mSizeRatio = args.getFloat("sizeRatio");
        mTitleColor = args.getString("titleColor");
        mTitleBoxColor = args.getString("titleBoxColor");

        mType = args.getString("subType");

        if (args.containsKey("parentId")) {
            mParentId = args.getLong("parentId");
        }

        // The injection above must happen first, because the injected fields are passed in here.
        // mComingSoon was set in onAttach, which runs earlier in the lifecycle.
        mViewModel = new CategoryFragmentViewModel(mApplication, mUserPreferences, mCategoryApi, mComingSoon, mParentId, mType, mColumns);
        mViewModel.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        FragmentCategoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);
        View v = binding.getRoot();
        binding.setViewModel(mViewModel);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // More than one column gives a grid; 1, or 0 from a missing argument, gives a
        // single-column list. GridLayoutManager extends LinearLayoutManager, so either one fits
        // the field and the scroll listener.
        mLayoutManager = mColumns > 1 ? new GridLayoutManager(getContext(), mColumns) : new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The page number is not passed on; the view model is just asked for the next
                // batch.
                mViewModel.fetchMore();
            }
        });

        // Missing colours default to white text on 0xCC000000, which is black at alpha 0xCC (about
        // 80% opaque).
        int titleColor = mTitleColor != null ? Utils.parseColor(mTitleColor) : ContextCompat.getColor(requireContext(), android.R.color.white);
        int titleBoxColor = mTitleBoxColor != null ? Utils.parseColor(mTitleBoxColor) : 0xCC000000;
        // Create an adapter for the RecyclerView
        mPostsAdapter = new CategoryAdapter(mViewModel.getItems(), this, mSizeRatio, titleColor, titleBoxColor);
        mPostsAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mPostsAdapter);

        // Fetching starts only after the adapter is attached, so the first results have a view to
        // land in.
        mViewModel.fetch(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        reportScreen("categories");
    }

    @Override
    public void notifyItemsChanged() {
        // Rebinds every row; notifyItemsAdded is the cheaper path when a page is appended.
        mPostsAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsAdded(int startPos, int count) {
        mPostsAdapter.notifyItemRangeInserted(startPos, count);
    }

    @Override
    public void onCategoryClick(View view, Category item) {
        // The branches are exclusive and checked in this order. An item with children always
        // drills down, even if it also has text, a URL or an icon.
        if (item.getNumberOfChildren() > 0) {
            // The child screen inherits this screen's type, column count and styling, and uses the
            // tapped item as its parent.
            Intent intent = new Intent(getContext(), CategoryActivity.class);
            intent.putExtra("title", item.getName());
            intent.putExtra("parentId", item.getId());
            intent.putExtra("subType", mType);
            intent.putExtra("columns", mColumns);
            intent.putExtra("sizeRatio", mSizeRatio);
            intent.putExtra("titleColor", mTitleColor);
            intent.putExtra("titleBoxColor", mTitleBoxColor);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(item.getText())) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("title", item.getName());
            intent.putExtra("html", item.getText());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(item.getUrl())) {
            handleUrl(item.getUrl(), item);
        } else if (!TextUtils.isEmpty(item.getIcon())) {
            // Collect the photo-only items of this list for the gallery
            ArrayList<Category> ls = new ArrayList<>();
            int i = 0;
            // The filter repeats the conditions that led to this branch, so the gallery holds
            // exactly the items that would open it. i is the tapped item's index in the filtered
            // list. For example, with items [folder, photo B, photo C], tapping C gives ls = [B,
            // C] and i = 1.
            for (Category c : mViewModel.getItems()) {
                if (c.getNumberOfChildren() == 0 && TextUtils.isEmpty(c.getText()) && TextUtils.isEmpty(c.getUrl()) && !TextUtils.isEmpty(c.getIcon())) {
                    if (item.getId() == c.getId()) {
                        i = ls.size();
                    }
                    ls.add(c);
                }
            }
            Intent intent = new Intent(getContext(), PhotoViewActivity.class)
                    .putExtra("index", i)
                    .putParcelableArrayListExtra("photos", ls);

            Bundle opts = null;
            // The shared-element transition runs only on API 21+ and only when the thumbnail
            // already has a drawable. Otherwise opts stays null and the photo screen opens with
            // the default animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImageView img = view.findViewById(R.id.thumbnail);
                if (img != null && img.getDrawable() != null) {
                    opts = ActivityOptions.makeSceneTransitionAnimation(getActivity(), img, "trans_" + item.getId()).toBundle();
                }
            }
            ActivityCompat.startActivity(getActivity(), intent, opts);
        }
    }

    /**
     * Routes a URL by its prefix. The three social-scheme forms try the native app first and fall
     * back to a Custom Tab. The deep-link prefix unwraps its appLink query parameter. Any http or
     * https URL opens in a Custom Tab, and anything else goes to MainActivity as a content value.
     * The nested catches report a failing fallback through error instead of letting it crash the
     * tap.
     */
    public void handleUrl(String url, Category item) {
        if (url.startsWith("facebook://")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + url.substring(11))));
            } catch (Exception e) {
                try {
                    openLink("https://www.facebook.com/" + url.substring(11));
                } catch (Exception ex2) {
                    error(ex2);
                }
            }
        } else if (url.startsWith("instagram://")) {
            try {
                Uri uri = Uri.parse("https://instagram.com/" + url.substring(12));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Restricting the intent to the app's package makes startActivity throw when that
                // app is not installed, which triggers the browser fallback.
                intent.setPackage("com.instagram.android");
                startActivity(intent);
            } catch (Exception e) {
                try {
                    openLink("https://instagram.com/_u/" + url.substring(12));
                } catch (Exception ex2) {
                    error(ex2);
                }
            }
        } else if (url.startsWith("twitter://")) {
            try {
                Uri uri = Uri.parse("https://twitter.com/" + url.substring(10));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.twitter.android");
                startActivity(intent);
            } catch (Exception e) {
                try {
                    openLink("https://twitter.com/" + url.substring(10));
                } catch (Exception ex2) {
                    error(ex2);
                }
            }
        } else if (url.startsWith("https://control.app.example/deep-link")) {
            // appLink is itself a URL, and a missing or empty one makes the tap do nothing. If
            // appLink carries a json parameter, the menu entry it describes is tried first. When
            // there is no json parameter, or the entry fails, handleUrl runs again on appLink
            // itself.
            Uri uri = Uri.parse(url);
            String appLink = uri.getQueryParameter("appLink");

            if (!TextUtils.isEmpty(appLink)) {
                uri = Uri.parse(appLink);
                String json = uri.getQueryParameter("json");
                if (!TextUtils.isEmpty(json)) {
                    if (!handleMenuJson(json, item)) {
                        handleUrl(appLink, item);
                    }
                } else {
                    handleUrl(appLink, item);
                }
            }
        } else if (URLUtil.isNetworkUrl(url)) {
            try {
                openLink(url);
            } catch (Exception e) {
                error(e);
            }
        } else {
            // CLEAR_TOP removes activities above an existing MainActivity, so the content value
            // reaches that instance.
            Intent intent = new Intent(requireContext(), MainActivity.class);
            intent.putExtra("content", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Returns true only when json parses to an AppMenu whose android.activity names a class that
     * loads and the activity starts. Any parse, lookup or start failure returns false, so
     * handleUrl falls back to the link.
     */
    private boolean handleMenuJson(String json, Category item) {
        boolean success = false;
        Gson gson = new GsonBuilder().create();
        AppMenu menuItem;
        try {
            menuItem = gson.fromJson(json, AppMenu.class);
        } catch (Exception ex) {
            // Malformed JSON: the caller falls back to the plain link
            return false;
        }
        if (menuItem != null && menuItem.android != null && !TextUtils.isEmpty(menuItem.android.activity)) {
            try {
                Class activityClass = Class.forName(menuItem.android.activity);
                Intent intent = new Intent(requireContext(), activityClass);
                intent.putExtra("title", item.getName());
                startActivity(intent);
                success = true;
            } catch (Exception ex) {
                // Unknown activity: the caller falls back to the plain link
            }
        }

        return success;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast happens at attach time, so a host that does not implement IComingSoon fails
            // immediately rather than when the view model first uses it.
            mComingSoon = (IComingSoon) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep a reference to the activity it has left.
        mComingSoon = null;
    }

    /**
     * Opens the URL in a Custom Tab tinted with the app's primary colour. Exceptions are not
     * caught here; they reach the catch blocks in handleUrl.
     */
    private void openLink(String url) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.launchUrl(getContext(), Uri.parse(url));
    }
}

package london.secondscreen.ui.users;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.exifinterface.media.ExifInterface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.inject.Inject;

import london.secondscreen.BR;
import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.NoNetworkException;
import london.secondscreen.binding.ImageBinding;
import london.secondscreen.databinding.ActivityUserProfileBinding;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseActivity;
import london.secondscreen.ui.im.MessageActivity;
import london.secondscreen.ui.posts.PostsFragment;
import london.secondscreen.viewmodel.users.UserProfileActivityView;
import london.secondscreen.viewmodel.users.UserProfileActivityViewModel;

/**
 * A user's profile: cover, photo, name, place, bio, follower counts, follow/unblock and chat
 * buttons, and below them the user's posts. Opened with "userName" (the user to show) and
 * "title" ("@" + name). On the reader's own profile the cover photo can be changed; on other
 * profiles the menu offers block/unblock and report.
 */
public class UserProfileActivity extends BaseActivity implements UserProfileActivityView, UserProfileClickListener {

    private static final int MENU_BLOCK = Menu.FIRST + 1;
    private static final int MENU_REPORT = Menu.FIRST + 2;

    /**
     * Longest side of the uploaded cover photo, in pixels.
     */
    private static final int COVER_MAX_SIZE = 1600;

    @Inject
    IUsersApi mUsersApi;
    @Inject
    IPostApi mPostApi;
    @Inject
    LocalBroadcastManager mLocalBroadcastManager;
    @Inject
    Application mApplication;
    @Inject
    UserPreferences mUserPreferences;

    private UserProfileActivityViewModel mViewModel;
    private ActivityUserProfileBinding mBinding;
    private ProgressBar mProgressView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private String mUserName;
    private User mUser;
    private User mMyUser;

    /**
     * Keeps the menu's block/unblock title in step with the user's state.
     */
    private final Observable.OnPropertyChangedCallback mUserCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == BR.blocked || propertyId == BR._all) {
                invalidateOptionsMenu();
            }
        }
    };

    /**
     * Picks an image for the cover; registered here because it must exist before the activity
     * starts.
     */
    private final ActivityResultLauncher<String> mPickCoverPhoto =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onCoverPhotoPicked);

    /**
     * Injection runs before super.onCreate so the fields are set before the restored posts
     * fragment is recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApplication) getApplication()).getAppComponent().inject(this);

        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile);

        setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }

        mUserName = getIntent().getStringExtra("userName");
        String title = getIntent().getStringExtra("title");
        if (title == null && mUserName != null) {
            title = "@" + mUserName;
        }
        setProfileTitle(title);

        // The own profile shows the edit-cover button instead of follow; it may be null when
        // nobody is signed in.
        mMyUser = mUserPreferences.getUser();
        mBinding.setMyUser(mMyUser);
        mBinding.setClick(this);

        mViewModel = new UserProfileActivityViewModel(mApplication, mUserPreferences, mUsersApi, mPostApi,
                mLocalBroadcastManager);
        mViewModel.attach(this);

        if (TextUtils.isEmpty(mUserName)) {
            finish();
            return;
        }
        // Always fetched, also after recreation, so follow/block state is current.
        mViewModel.loadUser(mUserName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportScreen("userProfile");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
        if (mUser != null) {
            mUser.removeOnPropertyChangedCallback(mUserCallback);
        }
        mViewModel.clearSubscriptions();
        mViewModel.detach();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_BLOCK, Menu.NONE, R.string.block_user);
        menu.add(Menu.NONE, MENU_REPORT, Menu.NONE, R.string.report_user);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Block and report only apply to somebody else's loaded profile.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean other = mUser != null && !isMyProfile(mUser);
        MenuItem block = menu.findItem(MENU_BLOCK);
        if (block != null) {
            block.setVisible(other);
            if (mUser != null) {
                block.setTitle(mUser.isBlocked() ? R.string.unblock : R.string.block_user);
            }
        }
        MenuItem report = menu.findItem(MENU_REPORT);
        if (report != null) {
            report.setVisible(other);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == MENU_BLOCK) {
            if (mUser != null) {
                if (mUser.isBlocked()) {
                    mViewModel.unblockUser(mUser);
                } else {
                    mViewModel.blockUser(mUser);
                }
            }
            return true;
        } else if (id == MENU_REPORT) {
            showReportDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // region UserProfileActivityView

    /**
     * Shows the loaded user and, the first time, the user's posts below the header.
     */
    @Override
    public void setUser(User user) {
        if (mUser != null) {
            mUser.removeOnPropertyChangedCallback(mUserCallback);
        }
        mUser = user;
        mUser.addOnPropertyChangedCallback(mUserCallback);

        mBinding.setUser(user);
        mBinding.setUserInfo(getUserInfo(user));
        if (getIntent().getStringExtra("title") == null && user.getUserName() != null) {
            setProfileTitle("@" + user.getUserName());
        }
        invalidateOptionsMenu();

        // A recreated activity gets its posts fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            Bundle arguments = new Bundle();
            arguments.putLong(PostsFragment.ARG_USER_ID, user.getId());
            PostsFragment fragment = new PostsFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Spinner over the middle of the screen while the profile loads or the cover uploads.
     */
    @Override
    public void showProgress(boolean show) {
        if (show) {
            if (mProgressView == null) {
                mProgressView = new ProgressBar(this);
                CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                        CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                if (mBinding.getRoot() instanceof CoordinatorLayout) {
                    ((CoordinatorLayout) mBinding.getRoot()).addView(mProgressView, params);
                } else {
                    mBinding.contentFrame.addView(mProgressView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
            }
        } else if (mProgressView != null) {
            ((ViewGroup) mProgressView.getParent()).removeView(mProgressView);
            mProgressView = null;
        }
    }

    /**
     * The user model has no cover setter, so the new cover goes straight into the header image.
     */
    @Override
    public void setCoverImage(String photoUrl) {
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageBinding.loadImage(mBinding.profileBg, photoUrl, mBinding.profileBg.getDrawable());
        }
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void error(Throwable e) {
        if (isFinishing()) return;
        if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof SocketTimeoutException || e instanceof NoNetworkException) {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_LONG).show();
        } else if (e != null && e.getLocalizedMessage() != null) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // endregion

    // region UserProfileClickListener

    @Override
    public void onFollowClick(User user) {
        if (user == null) return;
        // Blocked is checked first, so tapping a blocked user unblocks them.
        if (user.isBlocked()) {
            mViewModel.unblockUser(user);
        } else if (user.isFollowing()) {
            mViewModel.unFollowUser(user);
        } else {
            mViewModel.followUser(user);
        }
    }

    @Override
    public void onChatClick(User user) {
        if (user == null || user.getUserName() == null) return;
        Intent intent = new Intent(this, MessageActivity.class);
        intent.putExtra("userName", user.getUserName());
        intent.putExtra("title", "@" + user.getUserName());
        startActivity(intent);
    }

    /**
     * Wired to the button showing the following count. "followerId" makes UsersFragment list the
     * users this user follows (IUsersApi.getFollowing).
     */
    @Override
    public void onFollowersClick(User user) {
        if (user == null) return;
        Intent intent = new Intent(this, UsersActivity.class);
        intent.putExtra("title", getString(R.string.following));
        intent.putExtra("followerId", user.getId());
        startActivity(intent);
    }

    /**
     * Wired to the button showing the followers count. "followingId" makes UsersFragment list the
     * users following this user (IUsersApi.getFollowers).
     */
    @Override
    public void onFollowingClick(User user) {
        if (user == null) return;
        Intent intent = new Intent(this, UsersActivity.class);
        intent.putExtra("title", getString(R.string.followers));
        intent.putExtra("followingId", user.getId());
        startActivity(intent);
    }

    @Override
    public void onPhotoClick(User user) {
        if (user == null) return;
        ShowUserPhotoDialog dialog = new ShowUserPhotoDialog();
        dialog.setUrlPhoto(user.getPhotoImage());
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Only shown on the own profile. The picked image is scaled down into a cache file, which the
     * view model uploads and then deletes.
     */
    @Override
    public void onEditCoverPhotoClick(User user) {
        if (user == null || user.processing.get()) return;
        mPickCoverPhoto.launch("image/*");
    }

    // endregion

    private void onCoverPhotoPicked(Uri uri) {
        if (uri == null || mUser == null) return;
        final User user = mUser;
        showProgress(true);
        mCompositeDisposable.add(io.reactivex.Observable.fromCallable(() -> copyCoverPhoto(uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    showProgress(false);
                    mViewModel.uploadCoverPhoto(user, path);
                }, throwable -> {
                    showProgress(false);
                    error(throwable);
                }));
    }

    /**
     * Decodes the picked image at most COVER_MAX_SIZE on its longer side, turns it upright and
     * writes it as JPEG into the cache. Runs off the main thread.
     */
    private String copyCoverPhoto(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + uri);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= COVER_MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }

        int rotation = 0;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in != null) {
                rotation = new ExifInterface(in).getRotationDegrees();
            }
        } catch (IOException ignored) {
            // Without EXIF data the image is used as decoded.
        }

        float scale = Math.min(1f, (float) COVER_MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (rotation != 0 || scale < 1f) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(rotation);
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }

        File file = File.createTempFile("cover", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    private void showReportDialog() {
        if (mUser == null) return;
        final User user = mUser;
        final EditText input = new EditText(this);
        input.setHint(R.string.report_user);
        input.setMinLines(2);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        FrameLayout container = new FrameLayout(this);
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(input);

        new AlertDialog.Builder(this)
                .setTitle(R.string.report_user)
                .setView(container)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) {
                        mViewModel.reportUser(user, text);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private boolean isMyProfile(User user) {
        return mMyUser != null && mMyUser.getId() == user.getId();
    }

    /**
     * "City, Country" with the country's name in the device language; either part may be missing.
     */
    private static String getUserInfo(User user) {
        String country = null;
        if (!TextUtils.isEmpty(user.getCountry())) {
            country = new Locale("", user.getCountry()).getDisplayCountry();
        }
        if (TextUtils.isEmpty(user.getCity())) {
            return country;
        }
        if (TextUtils.isEmpty(country)) {
            return user.getCity();
        }
        return user.getCity() + ", " + country;
    }

    private void setProfileTitle(String title) {
        setTitle(title);
        // The collapsing toolbar draws its own title.
        mBinding.toolbarLayout.setTitle(title);
    }
}

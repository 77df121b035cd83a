/*
 * Builds the screen for writing a new post or editing an existing one, holding the text and at
 * most one photo or video in a CreatePostFragmentViewModel. Media comes from four places: a
 * horizontal strip of recent device images and videos, the photo editor's camera activity, the
 * system video camera, or the gallery picker. Each launch is guarded by a permission check that
 * shares its integer code with startActivityForResult, so onRequestPermissionsResult can re-run
 * the action and onActivityResult can route the answer. The create menu item hands the view
 * model's media paths and text to PostingService and then tells the host activity. Lifecycle order
 * matters: onAttach binds the host, onCreate injects fields and builds the view model, and
 * onViewCreated wires the views and starts the media loader.
 */
package london.secondscreen.ui.posts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.databinding.FragmentCreatePostBinding;
import london.secondscreen.model.Post;
import london.secondscreen.services.posting.PostingService;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.utils.ImageFilePath;
import london.secondscreen.utils.ImageUrlUtils;
import london.secondscreen.utils.PermissionUtils;
import london.secondscreen.viewmodel.posts.CreatePostFragmentView;
import london.secondscreen.viewmodel.posts.CreatePostFragmentViewModel;
import london.secondscreen.widgets.SpaceTokenizer;
import london.secondscreen.widgets.UsersAutoCompleteAdapter;
import london.secondscreen.widgets.UsersAutoCompleteTextView;

import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic;
import ly.img.android.pesdk.assets.font.basic.FontPackBasic;
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic;
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic;
import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons;
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.constant.Directory;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.CameraSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.activity.CameraPreviewActivity;
import ly.img.android.pesdk.ui.activity.CameraPreviewBuilder;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.ui.model.state.UiConfigFilter;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.utils.PermissionRequest;

/**
 * Screen for creating new post. Can then click create. Can optionally attach photo or video.
 */
public class CreatePostFragment extends BaseFragment<CreatePostFragmentViewModel> implements CreatePostFragmentView,
        PermissionRequest.Response, View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, ThumbnailAdapter.OnClickListener {

    /**
     * Each code serves both as an activity request code and as a permission request code, and both
     * result callbacks dispatch on it, so the four values must stay distinct.
     */
    static final int CAMERA_PREVIEW_RESULT = 1;
    static final int VIDEO_PREVIEW_RESULT = 2;
    static final int VIDEO_GALLERY_RESULT = 3;
    static final int CAMERA_ROLL_RESULT = 4;

    /**
     * Set by the member injector in onCreate and used only to feed the autocomplete adapter for
     * the post text.
     */
    @Inject
    IUsersApi mUsersApi;

    /**
     * Passed to the view model constructor, so it must be injected before the view model is built.
     */
    @Inject
    Application mApplication;

    /**
     * The host activity, cast in onAttach and cleared in onDetach; createPost calls it once the
     * post has been queued.
     */
    private OnListener mListener;
    /**
     * File URI of the empty temp file created before the camera app is launched. It is saved in
     * onSaveInstanceState so it survives recreation while the camera is in front, and is read and
     * cleared when VIDEO_PREVIEW_RESULT returns OK.
     */
    private Uri mVideoCaptureUri;
    /**
     * Non-null only when the fragment was opened with a "post" argument, and that switches
     * createPost from creating to updating.
     */
    private Post mPost;

    /**
     * Event id taken from the "eventId" argument; boxed so that a missing argument leaves it null,
     * and only passed when creating a new post.
     */
    private Long mEvent;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ThumbnailAdapter mThumbnailAdapter;

    /**
     * Activities that use this fragment must implement this interface.
     */
    public interface OnListener {
        void onCreatePost();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MyApplication)getContext().getApplicationContext()).getAppComponent().inject(this);

        // Without this flag the create menu and its enabled state would never be set up.
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        // The two arguments are checked as alternatives: if both were present, eventId wins and
        // mPost stays null, so the screen would create rather than update.
        if (arguments.containsKey("eventId")) {
            mEvent = arguments.getLong("eventId");
        }
        else if (arguments.containsKey("post")) {
            mPost = arguments.getParcelable("post");
        }

        String text = null;

        String photo = null;
        String video = null;
        String videoThumbnail = null;
        // Saved state takes priority over the post's stored values, so edits made before a
        // rotation are kept instead of being reset to the original post.
        if (savedInstanceState != null) {
            mVideoCaptureUri = savedInstanceState.getParcelable("mVideoCaptureUri");
            photo = savedInstanceState.getString("mPhoto");
            video = savedInstanceState.getString("mVideo");
            videoThumbnail = savedInstanceState.getString("mVideoThumbnail");
            text = savedInstanceState.getString("mText");
        }
        else if (mPost != null) {
            // Empty strings from the post are left as null, so the view model receives a single
            // form for "no media".
            if (!TextUtils.isEmpty(mPost.getPhotoFile())) {
                photo = mPost.getPhotoFile();
            }
            if (!TextUtils.isEmpty(mPost.getVideoFile())) {
                video = mPost.getVideoFile();
            }
            if (!TextUtils.isEmpty(mPost.getThumbnail())) {
                videoThumbnail = mPost.getThumbnail();
            }
            text = mPost.getText();
        }

        // From here on the view model owns the media paths; the fragment reads them back in
        // onSaveInstanceState and createPost.
        mViewModel = new CreatePostFragmentViewModel(mApplication, photo, video, videoThumbnail);
        mViewModel.attach(this);

        // The text is set after attach, and it may be null both for a fresh post and when nothing
        // was saved.
        mViewModel.mText.set(text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentCreatePostBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_create_post, container, false);
        View rootView = binding.getRoot();

        // The layout's remove button reaches onClick through this listener binding.
        binding.setViewModel(mViewModel);
        binding.setClickListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The strip of recent device media, whose rows come from the cursor built in
        // onCreateLoader.
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mThumbnailAdapter = new ThumbnailAdapter(this);
        mRecyclerView.setAdapter(mThumbnailAdapter);

        // Hidden until the loader returns at least one row, and hidden again on reset.
        mRecyclerView.setVisibility(View.GONE);

        UsersAutoCompleteTextView textView = rootView.findViewById(R.id.txt_post_text);
        // Suggestions start after three typed characters, and SpaceTokenizer makes each
        // space-separated word complete on its own, using users fetched through the injected API.
        textView.setThreshold(3);
        textView.setTokenizer(new SpaceTokenizer());
        textView.setAdapter(new UsersAutoCompleteAdapter(getContext(), mUsersApi));

        BottomNavigationView bottomNavigationView = rootView.findViewById(R.id.bottom_navigation);
        // Setting a listener replaces the view's own inset handling, so the bar applies no
        // system-inset padding and the insets pass on untouched.
        ViewCompat.setOnApplyWindowInsetsListener(bottomNavigationView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                // Pass the insets through unchanged
                return insets;
            }
        });

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.add_image:
                        // When this returns false no editor is opened here;
                        // onRequestPermissionsResult launches it later under the same code if the
                        // permission is granted.
                        if (PermissionUtils.mayRequestCameraAndExternalStorage(CAMERA_PREVIEW_RESULT, CreatePostFragment.this)) {
                            createPhotoPost();
                        }
                        break;
                    case R.id.add_video:
                        // The video path checks permissions only after the user chooses a source
                        // in the dialog, because camera and gallery need different permissions.
                        captureVideo();
                        break;
                }

                // Returning true for every item, handled or not, lets the bar mark it as selected.
                return true;
            }
        });

        // Loader id 0 feeds the thumbnail strip; without permission, the same initLoader call is
        // made from onRequestPermissionsResult under CAMERA_ROLL_RESULT.
        if (PermissionUtils.mayRequestCameraAndExternalStorage(CAMERA_ROLL_RESULT, this)) {
            LoaderManager.getInstance(this).initLoader(0, null, this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The keys here must match the ones read in onCreate, or restored posts lose their media
        // or text.
        outState.putParcelable("mVideoCaptureUri", mVideoCaptureUri);
        outState.putString("mPhoto", mViewModel.getPhoto());
        outState.putString("mVideo", mViewModel.getVideo());
        outState.putString("mVideoThumbnail", mViewModel.getVideoThumbnail());
        outState.putString("mText", mViewModel.mText.get());
    }

    @Override
    public void onResume() {
        super.onResume();

        reportScreen("newPost");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.create_post, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.create);
        // The create item follows the view model's mCanSend flag; invalidateOptionsMenu below
        // causes this method to run again.
        item.setEnabled(mViewModel.mCanSend);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.create) {
            createPost();
        }

        // The superclass result is returned even when create was handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Create post with data
     */
    public void createPost() {
        // An update keeps the existing post id and does not pass the event id, which only applies
        // to new posts.
        if (mPost == null) {
            PostingService.createPost(getContext(), mViewModel.getPhoto(), mViewModel.getVideo(),
                    mViewModel.getVideoThumbnail(), mViewModel.mText.get(), mEvent);
        }
        else {
            PostingService.updatePost(getContext(), mPost.getId(), mViewModel.getPhoto(), mViewModel.getVideo(),
                    mViewModel.getVideoThumbnail(), mViewModel.mText.get());
        }

        // Sending is requested after both create and update, so queued posts go out in either
        // case.
        PostingService.sendPosts(getContext());

        // The host is notified as soon as sendPosts returns, without waiting for the upload to
        // finish.
        mListener.onCreatePost();
    }

    /**
     * Should refresh options menu
     */
    @Override
    public void invalidateOptionsMenu() {
        // getActivity is null when the fragment is not attached, and in that case there is no menu
        // to refresh.
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // Casting here makes a host that lacks OnListener fail as soon as it attaches, before
            // any post can be created.
            mListener = (OnListener) context;
        }
        catch (ClassCastException exception) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // Only the remove button is handled; it asks the view model to drop the attached photo or
        // video.
        if (v.getId() == R.id.remove_button) {
            mViewModel.removeMedia();
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // DATA holds the file path, and rows are turned into URIs for onImageSelected and
        // onVideoSelected.
        String[] projection = { MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.TITLE };

        // Restricts the files table to rows whose media type is image or video, leaving out audio
        // and other files.
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
                " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

        Uri queryUri = MediaStore.Files.getContentUri("external");

        // Queries the external volume with the newest items first, using DATE_ADDED in descending
        // order.
        return new CursorLoader(getContext(), queryUri, projection, selection, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, @Nullable Cursor data) {
        if (data != null) {
            // With an empty cursor the strip stays hidden; a null cursor leaves both the strip and
            // the adapter as they were.
            mRecyclerView.setVisibility(data.getCount() > 0 ? View.VISIBLE : View.GONE);
            mThumbnailAdapter.setCursor(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // The adapter drops its cursor here so it stops reading rows from a cursor the loader is
        // about to close.
        mThumbnailAdapter.setCursor(null);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onImageSelected(Uri imageUri) {
        // Converts the content URI into a file path; when the path cannot be resolved, the
        // selection is ignored.
        String imagePath = ImageFilePath.getPath(getContext(), imageUri);

        if (imagePath != null) {
            mViewModel.setPhoto(imagePath);
        }
    }

    @Override
    public void onVideoSelected(Uri videoUri) {
        String imagePath = ImageFilePath.getPath(getContext(), videoUri);

        if (imagePath != null) {
            mViewModel.setVideo(imagePath);
        }
    }

    @Override
    public void permissionGranted() {

    }

    @Override
    public void permissionDenied() {

    }

    /**
     * Launch camera screen for photo mode
     */
    private void createPhotoPost() {
        // Both the raw camera capture and the edited result are written to DCIM/secondscreen, told
        // apart by the camera_ and result_ prefixes.
        SettingsList settingsList = new SettingsList();
        settingsList.getSettingsModel(CameraSettings.class)
                .setExportDir(Directory.DCIM, "secondscreen")
                .setExportPrefix("camera_")
                .getSettingsModel(EditorSaveSettings.class)
                .setExportDir(Directory.DCIM, "secondscreen")
                .setExportPrefix("result_")
                .setSavePolicy(EditorSaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT);

        // Loads the basic filter, font, frame and overlay packs into the editor.
        settingsList.getSettingsModel(UiConfigFilter.class).setFilterList(
                FilterPackBasic.getFilterPack());
        settingsList.getSettingsModel(UiConfigText.class).setFontList(
                FontPackBasic.getFontPack());
        settingsList.getSettingsModel(UiConfigFrame.class).setFrameList(
                FramePackBasic.getFramePack());
        settingsList.getSettingsModel(UiConfigOverlay.class).setOverlayList(
                OverlayPackBasic.getOverlayPack());

        // Favourite sticker URLs come from the "stickers" string set in the default preferences.
        // Each URL becomes a picker item with a thumbnail fetched at size 200 through
        // adjustImageUrl, plus an asset loaded from the full URL, and both are keyed by that URL.
        // The extra category is added after emoticons and shapes; with no favourites only those
        // two categories appear.
        Set<String> favoriteStickers = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getStringSet("stickers", new HashSet<String>());
        if (!favoriteStickers.isEmpty()) {
            AssetConfig assetConfig = settingsList.getConfig();
            ArrayList<ImageStickerItem> imageStickerItems = new ArrayList<>();
            for (String url : favoriteStickers) {
                imageStickerItems.add(new ImageStickerItem(url, R.string.app_name, ImageSource.create(
                        Uri.parse(ImageUrlUtils.adjustImageUrl(url, 200)))));
                assetConfig.addAsset(new ImageStickerAsset(url, ImageSource.create(Uri.parse(url))));
            }
            settingsList.getSettingsModel(UiConfigSticker.class).setStickerLists(
                    StickerPackEmoticons.getStickerCategory(),
                    StickerPackShapes.getStickerCategory(),
                    new StickerCategoryItem("com.example.postapp", R.string.app_name,
                            ImageSource.create(R.mipmap.ic_launcher), imageStickerItems));
        }
        else {
            settingsList.getSettingsModel(UiConfigSticker.class).setStickerLists(
                    StickerPackEmoticons.getStickerCategory(),
                    StickerPackShapes.getStickerCategory());
        }

        // The builder writes the settings into this intent, and the editor's answer comes back to
        // onActivityResult under CAMERA_PREVIEW_RESULT.
        Intent intent = new Intent(getContext(), CameraPreviewActivity.class);
        CameraPreviewBuilder intentBuilder = new CameraPreviewBuilder(intent);
        intentBuilder.setSettingsList(settingsList);
        startActivityForResult(intent, CAMERA_PREVIEW_RESULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the original capture and the edited result are sent to the media scanner so the
        // device gallery indexes them, but only the result becomes the post's photo. On cancel,
        // the scans still run when extras are present, so files already written are indexed, but
        // no photo is set.
        if (requestCode == CAMERA_PREVIEW_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = data.getParcelableExtra(ImgLyIntent.RESULT_IMAGE_URI);
                Uri sourceUri = data.getParcelableExtra(ImgLyIntent.SOURCE_IMAGE_URI);

                if (sourceUri != null && getContext() != null) {
                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            .setData(sourceUri));
                }

                if (resultUri != null && getContext() != null) {
                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            .setData(resultUri));
                }

                if (resultUri != null) {
                    mViewModel.setPhoto(resultUri.getPath());
                }
            } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                Uri resultUri = data.getParcelableExtra(ImgLyIntent.RESULT_IMAGE_URI);
                Uri sourceUri = data.getParcelableExtra(ImgLyIntent.SOURCE_IMAGE_URI);

                if (sourceUri != null && getContext() != null) {
                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            .setData(sourceUri));
                }

                if (resultUri != null && getContext() != null) {
                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            .setData(resultUri));
                }
            }
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == VIDEO_PREVIEW_RESULT) {
            // The camera app wrote into the file passed as EXTRA_OUTPUT, so the path comes from
            // the stored URI rather than from data, and the URI is then cleared.
            mViewModel.setVideo(mVideoCaptureUri.getPath());
            mVideoCaptureUri = null;
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == VIDEO_GALLERY_RESULT) {
            // The gallery returns a content URI, which has to be resolved to a file path; when it
            // cannot be resolved, nothing is set.
            Uri imageUri = data.getData();
            String imagePath = ImageFilePath.getPath(getContext(), imageUri);

            if (imagePath != null) {
                mViewModel.setVideo(imagePath);
            }
        }
        else {
            // Non-OK video results and unknown codes fall through to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Create an alert dialog to select video source */
    public void captureVideo() {

        DialogInterface.OnClickListener videoSourceListener = new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        // The index follows the order of entries in R.array.video_source: 0 is the
                        // camera and 1 is the gallery.
                        switch (index) {
                            case 0: // Launch the camera to shoot a video
                                if (PermissionUtils.mayRequestCameraAndExternalStorage(VIDEO_PREVIEW_RESULT, CreatePostFragment.this)) {
                                    captureVideoFromCamera();
                                }
                                break;
                            case 1: // Use the gallery to select a video
                                // The gallery only needs storage access, while the camera path
                                // needs camera and storage permissions.
                                if (PermissionUtils.mayRequestExternalStorage(VIDEO_GALLERY_RESULT, CreatePostFragment.this)) {
                                    captureVideoFromGallery();
                                }
                                break;
                        }
                    }
                };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.select_video_source);
        builder.setItems(R.array.video_source, videoSourceListener);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /** Launch the camera to shoot a video */
    public void captureVideoFromCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // The result of mkdirs is ignored; if the directory cannot be created, createTempFile
        // throws, and a toast shows the error.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "com.example.postapp");
        mediaStorageDir.mkdirs();

        File videoFile;
        try {
            // The name is video_ plus the current milliseconds plus a random part added by
            // createTempFile, ending in .mp4.
            String timeStamp = String.valueOf(new Date().getTime());
            videoFile = File.createTempFile("video_" + timeStamp, ".mp4", mediaStorageDir);
        }
        catch (IOException e) {
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        // The plain file URI is kept for reading the path back later, whichever URI is actually
        // handed to the camera.
        mVideoCaptureUri = Uri.fromFile(videoFile);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                    "com.example.postapp.provider", videoFile));
        }
        else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mVideoCaptureUri);
        }

        // Recording is capped at 60 seconds.
        captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
        captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(captureIntent, VIDEO_PREVIEW_RESULT);
    }

    /** Use the gallery to select a video */
    public void captureVideoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, VIDEO_GALLERY_RESULT);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // The result is forwarded to the photo editor's PermissionRequest first, and then
        // PermissionUtils decides whether the grant succeeded.
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (PermissionUtils.onRequestPermissionsResult(requestCode, grantResults)) {
            // After a grant, the action matching the request code is run again on a Handler 100 ms
            // later, so the user does not have to tap a second time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (requestCode == CAMERA_PREVIEW_RESULT) {
                        createPhotoPost();
                    } else if (requestCode == VIDEO_PREVIEW_RESULT) {
                        captureVideoFromCamera();
                    } else if (requestCode == VIDEO_GALLERY_RESULT) {
                        captureVideoFromGallery();
                    } else if (requestCode == CAMERA_ROLL_RESULT) {
                        LoaderManager.getInstance(CreatePostFragment.this).initLoader(0, null, CreatePostFragment.this);
                    }
                }
            }, 100);
        }
        else {
            // On denial the user only sees a toast, and the action is not retried.
            Toast.makeText(getContext(), R.string.permissions_denied, Toast.LENGTH_LONG).show();
        }
    }
}

// Stand-in for the editor SDK's camera + editor screen. The SDK's camera and GL editor are not rebuilt: this
// activity lets the user take a photo with the device's camera app or pick one (a system chooser), then "exports"
// it the way the editor would without edits: decoded (EXIF orientation applied, size bounded), the unlicensed
// watermark drawn over it (the licence stand-in grants no watermark-free export), written as JPEG to the output
// path of the session's EditorSaveSettings (or, if that folder can't be written, to the app's external files),
// and finished with the editor's result contract (EditorSDKResult, file:// Uris). The app sets the save policy
// RETURN_ALWAYS_ONLY_OUTPUT, so only the output is returned and the source file is deleted.
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.EditorSDKResult;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.SaveSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public class CameraPreviewActivity extends Activity {
    private static final String TAG = "PESDK";
    private static final int REQUEST_SOURCE = 1;
    private static final String STATE_CAPTURE_FILE = "ly.img.android.CAPTURE_FILE";
    /** Longest side of the exported image; larger photos are decoded downsampled. */
    private static final int MAX_SIDE = 2560;
    private static final int WATERMARK_SIZE = 512;
    /** The app's FileProvider (manifest), whose paths share the cache dir as "cache". */
    private static final String FILE_PROVIDER_AUTHORITY = "com.example.postapp.provider";

    private ImgLyIntent imgLyIntent;
    /** Where the camera app is asked to write the photo (in the cache dir). */
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgLyIntent = ImgLyIntent.create(getIntent(), getClass());

        FrameLayout root = new FrameLayout(this);
        ProgressBar progress = new ProgressBar(this);
        root.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setContentView(root);

        if (savedInstanceState != null) {
            // Recreated while the camera or picker was in front: its result is still to come.
            String path = savedInstanceState.getString(STATE_CAPTURE_FILE);
            captureFile = path != null ? new File(path) : null;
            return;
        }
        startSourceChooser();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) outState.putString(STATE_CAPTURE_FILE, captureFile.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) imgLyIntent.releaseSettingsList();
        super.onDestroy();
    }

    private SettingsList getSettingsList() {
        return imgLyIntent.internal_getSettingsList();
    }

    private void startSourceChooser() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, null);
        Intent capture = createCaptureIntent();
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        try {
            startActivityForResult(chooser, REQUEST_SOURCE);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No app to take or pick a photo", e);
            finishCanceled();
        }
    }

    /** The camera intent, writing full size into captureFile through the app's FileProvider. CreatePostFragment
     * starts this activity only once the CAMERA permission is held. */
    private Intent createCaptureIntent() {
        captureFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, captureFile);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
        capture.setClipData(ClipData.newRawUri("", output));
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return capture;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SOURCE) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode != RESULT_OK) {
            deleteCaptureFile();
            finishCanceled();
            return;
        }
        try {
            File source = obtainSource(data);
            if (source == null) {
                finishCanceled();
                return;
            }
            export(source);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Could not export the photo", e);
            deleteCaptureFile();
            finishCanceled();
        }
    }

    /** The photo as a file of this app: the camera's output, a copy of the picked image, or the camera thumbnail. */
    private File obtainSource(Intent data) throws IOException {
        if (captureFile != null && captureFile.length() > 0) return captureFile;
        Uri picked = data != null ? data.getData() : null;
        if (picked != null) {
            File copy = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(picked);
                 OutputStream out = new FileOutputStream(copy)) {
                if (in == null) throw new IOException("Can't read " + picked);
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            deleteCaptureFile();
            return copy;
        }
        Object thumbnail = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
        if (thumbnail instanceof Bitmap && captureFile != null) {
            try (OutputStream out = new FileOutputStream(captureFile)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            return captureFile;
        }
        return null;
    }

    private void deleteCaptureFile() {
        if (captureFile != null && captureFile.exists() && !captureFile.delete()) {
            Log.w(TAG, "Could not delete " + captureFile);
        }
    }

    private void export(File source) throws IOException {
        SettingsList settingsList = getSettingsList();
        // The photo becomes the editor's source. It is this activity's own file (the camera's output or a copy of
        // the picked image), so it is not delete-protected and RETURN_ALWAYS_ONLY_OUTPUT removes it.
        settingsList.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(source), false);
        SaveSettings saveSettings = settingsList.getSettingsModel(EditorSaveSettings.class);

        Bitmap image = decode(source);
        drawWatermark(image);
        File output = write(image, saveSettings);
        image.recycle();

        EditorSDKResult.Builder result = new EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_DONE);
        // RETURN_ALWAYS_ONLY_OUTPUT: only the output is returned and the source file is deleted.
        result.setResultUri(Uri.fromFile(output));
        if (!source.delete()) Log.w(TAG, "Could not delete the source " + source);
        deliver(result);
    }

    private Bitmap decode(File source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("Not an image: " + source);

        int rotation = 0;
        boolean flip = false;
        try {
            switch (new ExifInterface(source.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: rotation = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: rotation = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: rotation = 270; break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: flip = true; break;
                default: break;
            }
        } catch (IOException e) {
            Log.w(TAG, "No EXIF orientation in " + source, e);
        }
        if (rotation != 0 || flip || !bitmap.isMutable()) {
            Matrix matrix = new Matrix();
            if (flip) matrix.postScale(-1f, 1f);
            matrix.postRotate(rotation);
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Bitmap mutable = turned.isMutable() ? turned : turned.copy(Bitmap.Config.ARGB_8888, true);
            if (turned != bitmap && turned != mutable) turned.recycle();
            if (mutable != bitmap) bitmap.recycle();
            bitmap = mutable;
        }
        return bitmap;
    }

    /** The unlicensed watermark, as the editor's watermark layer draws it: a square fitted into the image, centred. */
    private void drawWatermark(Bitmap image) {
        Bitmap watermark = PESDK.checkFitting(
                Bitmap.createBitmap(WATERMARK_SIZE, WATERMARK_SIZE, Bitmap.Config.ARGB_8888),
                new RectF(0, 0, WATERMARK_SIZE, WATERMARK_SIZE), 0f, 0f);
        float side = Math.min(image.getWidth(), image.getHeight());
        float left = (image.getWidth() - side) / 2f;
        float top = (image.getHeight() - side) / 2f;
        new Canvas(image).drawBitmap(watermark, null, new RectF(left, top, left + side, top + side),
                new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        watermark.recycle();
    }

    /** Writes the JPEG to the save settings' output path, or to the app's external files if that can't be written. */
    private File write(Bitmap image, SaveSettings saveSettings) throws IOException {
        String name = "img_" + System.currentTimeMillis() + ".jpg";
        try {
            File output = new File(saveSettings.generateOutputFilePath());
            name = output.getName();
            if (compress(image, output, saveSettings.getJpegQuality())) return output;
        } catch (RuntimeException e) {
            Log.w(TAG, "No output path from the save settings", e);
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        File fallback = new File(dir, name);
        if (!compress(image, fallback, saveSettings.getJpegQuality())) throw new IOException("Can't write " + fallback);
        return fallback;
    }

    private static boolean compress(Bitmap image, File file, int quality) {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return false;
        try (OutputStream out = new FileOutputStream(file)) {
            if (image.compress(Bitmap.CompressFormat.JPEG, quality, out)) return true;
        } catch (IOException e) {
            Log.w(TAG, "Can't write " + file, e);
        }
        if (file.exists() && !file.delete()) Log.w(TAG, "Could not delete " + file);
        return false;
    }

    private void finishCanceled() {
        deliver(new EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED));
    }

    /** As the editor does: a broadcast when one was asked for, otherwise the activity result. */
    private void deliver(EditorSDKResult.Builder result) {
        String broadcast = imgLyIntent.getBroadcastName();
        if (broadcast != null) {
            Intent intent = result.getIntent();
            intent.setAction(broadcast);
            sendBroadcast(intent, imgLyIntent.getBroadcastPermissionName());
        } else {
            setResult(result.getStatus() == EditorSDKResult.Status.CANCELED ? RESULT_CANCELED : RESULT_OK,
                    result.getIntent());
        }
        finish();
    }
}

/*
 * STAND-IN for the image cropper library's activity (see CropImage): picks an image, crops its
 * centre to the requested aspect ratio, scales it to the requested size and returns a file Uri.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Picks an image through the system picker, crops the largest centred region with the requested
 * aspect ratio, scales it when both requested sizes are positive, and returns a cached JPEG's file
 * Uri. Unlike the library's activity, which shows a crop window the user can move and resize, this
 * stub shows no crop screen at all.
 */
public class CropImageActivity extends Activity {

    static final String EXTRA_ASPECT = "CROP_IMAGE_EXTRA_ASPECT";
    static final String EXTRA_SIZE = "CROP_IMAGE_EXTRA_SIZE";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                Uri cropped = crop(data.getData());
                setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, new CropImage.ActivityResult(cropped, null)));
            } catch (Exception e) {
                setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                        new Intent().putExtra(CropImage.EXTRA_RESULT, new CropImage.ActivityResult(null, e)));
            }
        }
        finish();
    }

    private Uri crop(Uri source) throws Exception {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IllegalArgumentException("Not an image: " + source);
        int[] aspect = getIntent().getIntArrayExtra(EXTRA_ASPECT);
        int[] size = getIntent().getIntArrayExtra(EXTRA_SIZE);
        int width = bitmap.getWidth();
        int height = width * aspect[1] / aspect[0];
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = height * aspect[0] / aspect[1];
        }
        Bitmap out = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        if (size[0] > 0 && size[1] > 0) out = Bitmap.createScaledBitmap(out, size[0], size[1], true);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        return Uri.fromFile(file);
    }
}

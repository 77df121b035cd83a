/*
 * STAND-IN for the image cropper library (com.theartofdev.edmodo:android-image-cropper), which no
 * registry serves here. Only what the app calls: CropImage.activity() with an aspect ratio and a
 * requested size, started for a fragment's result, and the result read back from its Intent.
 * CropImageActivity lets the user pick an image, crops its centre to the ratio and scales it.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : (ActivityResult) data.getSerializableExtra(EXTRA_RESULT);
    }

    public static final class ActivityBuilder {
        private int mAspectX = 1;
        private int mAspectY = 1;
        private int mWidth;
        private int mHeight;

        public ActivityBuilder setAspectRatio(int x, int y) {
            mAspectX = x;
            mAspectY = y;
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(new Intent(context, CropImageActivity.class)
                    .putExtra(CropImageActivity.EXTRA_ASPECT, new int[]{mAspectX, mAspectY})
                    .putExtra(CropImageActivity.EXTRA_SIZE, new int[]{mWidth, mHeight}),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult implements java.io.Serializable {
        private final String mUri;
        private final Exception mError;

        ActivityResult(Uri uri, Exception error) {
            mUri = uri == null ? null : uri.toString();
            mError = error;
        }

        public Uri getUri() {
            return mUri == null ? null : Uri.parse(mUri);
        }

        public Exception getError() {
            return mError;
        }
    }
}

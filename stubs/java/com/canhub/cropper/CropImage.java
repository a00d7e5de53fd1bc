/*
 * Stand-in for the CanHub image cropper (com.canhub.cropper, not served in the form called):
 * CropImage. CropImage.activity(uri)...start(context, fragment) starts CropImageActivity for
 * result with request code 203; CropImage.getActivityResult reads the Intent it returns.
 */
package com.canhub.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * The flags given to setAllowRotation and setAllowFlipping are dropped, whereas in the library
 * they decide whether the crop screen lets the user rotate or flip the picture.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /** Result code of a crop that failed. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "com.canhub.cropper.SOURCE";
    static final String EXTRA_SHAPE = "com.canhub.cropper.SHAPE";
    static final String EXTRA_ASPECT_X = "com.canhub.cropper.ASPECT_X";
    static final String EXTRA_ASPECT_Y = "com.canhub.cropper.ASPECT_Y";
    static final String EXTRA_RESULT = "com.canhub.cropper.RESULT";

    private CropImage() {
    }

    /** A crop request for the image at the given Uri. */
    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The result in the Intent CropImageActivity returned, null without one. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_RESULT)) {
            return null;
        }
        return new ActivityResult(data.<Uri>getParcelableExtra(EXTRA_RESULT));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
        private int aspectRatioX;
        private int aspectRatioY;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }

        /** Fixes the crop to this width:height ratio. */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        /** The crop screen has nothing to rotate or flip: these change nothing. */
        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            return this;
        }

        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            return this;
        }

        /** Starts the crop screen; its result comes to the fragment's onActivityResult. */
        public void start(Context context, Fragment fragment) {
            Intent intent = new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_SHAPE, cropShape.name())
                    .putExtra(EXTRA_ASPECT_X, aspectRatioX)
                    .putExtra(EXTRA_ASPECT_Y, aspectRatioY);
            fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The path of the cropped image file. */
        public String getUriFilePath(Context context) {
            return uri == null ? null : uri.getPath();
        }
    }
}

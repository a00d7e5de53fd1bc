/*
 * Stand-in for the CanHub image cropper (com.canhub.cropper, not served in the form called):
 * CropImageActivity. It crops without asking: the largest centred part of the picture with the
 * requested aspect ratio (a square for an OVAL crop with none given, the whole picture for a
 * RECTANGLE), writes it as a JPEG file in the app's cache directory and finishes with RESULT_OK and
 * the file's Uri, or with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE when the picture can't be read or
 * written. It has no crop frame to move, so there is nothing for the user to rotate or flip.
 */
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This activity never finishes with RESULT_CANCELED, which the library's activity returns when the
 * user backs out. A failed crop comes back with no Intent, so CropImage.getActivityResult gives
 * null, whereas the library's error result carries the exception.
 */
public class CropImageActivity extends Activity {
    private static final String TAG = "CropImageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(CropImage.EXTRA_SOURCE);
        CropImageView.CropShape shape = CropImageView.CropShape.valueOf(request.getStringExtra(CropImage.EXTRA_SHAPE));
        int aspectX = request.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        if ((aspectX <= 0 || aspectY <= 0) && shape == CropImageView.CropShape.OVAL) {
            aspectX = 1;
            aspectY = 1;
        }
        try {
            Uri cropped = crop(source, aspectX, aspectY);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, cropped));
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Crop of " + source + " failed", e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }

    private Uri crop(Uri source, int aspectX, int aspectY) throws IOException {
        Bitmap picture;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IOException("Not a picture: " + source);
        }
        Rect area = centredArea(picture.getWidth(), picture.getHeight(), aspectX, aspectY);
        Bitmap cropped = Bitmap.createBitmap(picture, area.left, area.top, area.width(), area.height());
        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not write " + file);
            }
        }
        return Uri.fromFile(file);
    }

    /** The largest centred rectangle of width:height = aspectX:aspectY; the whole picture without a ratio. */
    static Rect centredArea(int width, int height, int aspectX, int aspectY) {
        if (aspectX <= 0 || aspectY <= 0) {
            return new Rect(0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        cropWidth = Math.max(1, cropWidth);
        cropHeight = Math.max(1, cropHeight);
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }
}

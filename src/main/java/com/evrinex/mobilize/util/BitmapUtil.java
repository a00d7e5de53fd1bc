package com.evrinex.mobilize.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers for gallery picks and the camera pictures folder.
 */
public class BitmapUtil {

    private static final String imageFileName = "gallery_img.jpg";

    /**
     * Method getImageFile will return file object for the path passed in parameter.
     * @param context of Activity
     * @param targetFileName of target file
     * @return File
     */
    public static File getImageFile(Context context, String targetFileName) {
        // Returns null when external storage is not mounted; callers must check.
        File file;

        if (isExternalStorageAvailable()) {
            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Camera");
            if (!directory.exists()) {
                boolean result = directory.mkdir();
                // If the directory cannot be created, the user sees a toast, but the file object
                // is still returned.
                if (!result)
                    Toast.makeText(context, "Failed to create dir.", Toast.LENGTH_SHORT).show();
            }

            file = new File(directory.getPath() + File.separator + targetFileName);

        } else {
            file = null;
        }

        return file;
    }

    /**
     * Method isExternalStorageAvailable will check whether external storage is available or not.
     * @return true or false
     */
    private static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Method getThumbnailBitmapFromGallery will return bitmap of scaled image which is taken from gallery.
     * @param context of Activity
     * @param imageUri from device
     * @return will return scaled bitmap
     */
    public static Bitmap getThumbnailBitmapFromGallery(Context context, Uri imageUri) {
        String path = getRealPathFromURI(context, imageUri);
        if (path == null) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions and does not allocate pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int size = options.outHeight > options.outWidth ? options.outHeight : options.outWidth; // choose the larger size
        // Scales the longer side to about 50 px, e.g. 4000 px / 50 gives a sample of 80; sizes
        // under 100 give 0 or 1, which both decode at full size.
        int sample = size / 50;
        options = new BitmapFactory.Options();
        // The decoder rounds the sample down to a power of two, so 80 behaves as 64.
        options.inSampleSize = sample; // 1/sample size of original
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        if (bitmap == null) {
            bitmap = getCompressedImage(context, imageUri);
            if (bitmap == null) {
                return null;
            }
            // The fallback bitmap is 256x256, and the crop below takes only its top-left 200x200.
            options.outWidth = 200;
            options.outHeight = 200;
        }

        ExifInterface ei = null;
        try {
            ei = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the ExifInterface constructor failed, ei is still null at this point.
        String orientation = ei != null ? ei.getAttribute(ExifInterface.TAG_ORIENTATION) : null;

        // A missing orientation tag is treated as no rotation.
        int orientationInt = orientation != null ? Integer.parseInt(orientation) : ExifInterface.ORIENTATION_NORMAL;

        int rotationAngle = 0;
        if (orientationInt == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
        if (orientationInt == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
        if (orientationInt == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;

        Matrix matrix = new Matrix();
        matrix.setRotate(rotationAngle, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        // The crop uses the dimensions from the second decode's options, so they match the decoded
        // bitmap and not the original file.
        return Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, matrix, true);
    }

    /**
     * Method getCompressedImage will return compressed image and save it into the external pictures directory
     * @param context of Activity
     * @param dataUri from gallery
     * @return Bitmap
     */
    public static Bitmap getCompressedImage(Context context, Uri dataUri) {
        InputStream instream = null;
        Bitmap bitmap = null;
        try {
            instream = context.getContentResolver().openInputStream(dataUri);
            bitmap = BitmapFactory.decodeStream(instream);
            if (bitmap == null) {
                return null;
            }
            // Forces a 256x256 square whatever the source aspect ratio.
            bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, true);  // 256, 256 is desired thumbnail size
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + imageFileName);
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Method getRealPathFromURI will return valid path for file taken from device gallery
     * @param context of Activity
     * @param contentUri from gallery
     * @return String
     */
    private static String getRealPathFromURI(Context context, Uri contentUri) {
        // Any failure, including a null cursor or a missing column, yields null rather than an
        // exception.
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // On an empty cursor, getString fails and the catch returns null.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Method getBitmap will return bitmap of image
     * @param context of Activity
     * @param dataUri from gallery
     * @return Bitmap
     */
    public static Bitmap getBitmap(Context context, Uri dataUri) {
        InputStream instream = null;
        Bitmap bitmap = null;
        try {
            instream = context.getContentResolver().openInputStream(dataUri);
            bitmap = BitmapFactory.decodeStream(instream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return bitmap;
    }
}

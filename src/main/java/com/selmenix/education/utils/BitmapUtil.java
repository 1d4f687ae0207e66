package com.selmenix.education.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picked and taken photos: decoding, turning upright, scaling and saving.
 */
public class BitmapUtil {

    /** Longest side, in pixels, of the copy createScaledImage makes when given 0. */
    private static final int DEFAULT_MAX_SIDE = 1280;

    /** The file name of a path or a file:// uri. */
    public static String putFilePath(String pathOrUri) {
        return new FilesConvert().putFilePath(pathOrUri);
    }

    /** The bitmap of a local file, or null when it can't be decoded. */
    public static Bitmap getLoacalBitmap(String path) {
        return decodeFile(path, null);
    }

    public static Bitmap decodeUriAsBitmap(Activity activity, Uri uri) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /** The bitmap turned as the EXIF orientation of the file at path says (null stays null). */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String path) throws IOException {
        int degree;
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            default:
                return bitmap;
        }
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Saves the bitmap into the app's image cache and gives the file's path ("" if that fails). */
    public static String getImageLocalPath(Activity activity, Bitmap bitmap) {
        File file = PathUtil.createnNewFile(CommonUtils.getAppCacheImageDirPath() + System.currentTimeMillis() + ".jpg");
        try {
            PathUtil.saveMyBitmap(file, bitmap);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The path of a smaller copy when the image's longest side exceeds maxSide (0 = 1280 px),
     * otherwise (or when it can't be decoded or saved) the path itself.
     */
    public static String createScaledImage(String path, int maxSide) {
        int limit = maxSide > 0 ? maxSide : DEFAULT_MAX_SIDE;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > limit) {
            sample *= 2;
        }
        if (sample == 1) {
            return path;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        String saved = getImageLocalPath(null, bitmap);
        bitmap.recycle();
        return saved.isEmpty() ? path : saved;
    }

    /** BitmapFactory.decodeFile, through a stream of our own (null when the file can't be read). */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}

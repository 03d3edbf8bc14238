// Stand-in for the maker's media picker library, which is not served: the gallery's MediaStore.
package com.quexin.pickmedialib.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import com.quexin.pickmedialib.model.MediaModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MediaUtils {

    /** Tells the gallery of a new or changed file. */
    public static void refreshGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Removes the gallery's entries of the file at path, if it has any. */
    public static void deleteFromGallery(Context context, String path) {
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                resolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)), null, null);
            }
        }
    }

    /** Reads the device's images, newest first, off the UI thread and hands them on on it. */
    public static void loadImages(Activity activity, Function1<ArrayList<MediaModel>, Unit> callback) {
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
            try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    list.add(new MediaModel(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
                }
            }
            activity.runOnUiThread(() -> callback.invoke(list));
        }).start();
    }
}

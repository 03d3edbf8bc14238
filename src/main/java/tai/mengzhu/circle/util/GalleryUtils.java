/*
 * Publishes a file into the shared image collection through the ContentResolver: it inserts a
 * MediaStore row named after the file, then streams the file's bytes into that row.
 */
package tai.mengzhu.circle.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GalleryUtils {
    /**
     * Inserts a copy of the image into MediaStore's pictures, a copy of its own that outlives the
     * file at path.
     */
    public static void saveToGallery(Context context, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The MIME subtype comes from the extension, lower-cased, with jpg mapped to jpeg: "a.JPG"
        // becomes image/jpeg and "b.png" becomes image/png.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + FileUtils.getExtension(path).toLowerCase().replace("jpg", "jpeg"));
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            FileUtils.copy(in, out);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy deletes the inserted row, so no empty entry is left in the gallery.
            resolver.delete(uri, null, null);
        }
    }
}

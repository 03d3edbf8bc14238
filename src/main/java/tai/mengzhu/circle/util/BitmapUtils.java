package tai.mengzhu.circle.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class BitmapUtils {
    private static final AtomicInteger counter = new AtomicInteger();

    /**
     * The decoded image, or null for a file that is missing or not an image.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the bitmap as a JPEG under a new name in dir and returns its path, or null if it
     * cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap, String dir) {
        String path = dir + "/" + createFileName();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new image file name from the current time, with a counter so that two names asked for in
     * the same millisecond differ.
     */
    public static String createFileName() {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
        return "IMG_" + time + "_" + counter.incrementAndGet() + ".jpg";
    }
}

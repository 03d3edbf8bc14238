/*
 * Small static file helpers built on java.io. readBytes(), copyFile() and DownloadHelper all
 * stream through copy(). The other helpers report failure as null or false, while copy() itself
 * throws.
 */
package tai.mengzhu.circle.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The file's bytes, or null if it cannot be read.
     */
    public static byte[] readBytes(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static long getFileLength(String path) {
        return new File(path).length();
    }

    /**
     * Copies src to dst, creating dst's folder; false if the copy failed.
     */
    public static boolean copyFile(String src, String dst) {
        File target = new File(dst);
        // dst must name a folder as well as a file, since getParentFile() is dereferenced here.
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partial copy, so a failed call leaves no file at dst.
            target.delete();
            return false;
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads in 8 KB chunks until read() returns -1. Neither stream is closed here; the caller
        // owns both.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /**
     * The text after the file name's last ".", or "" if it has none.
     */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // For "a/photo.JPG" this gives "JPG". A dot in a folder name is ignored, because only the
        // name part is searched.
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}

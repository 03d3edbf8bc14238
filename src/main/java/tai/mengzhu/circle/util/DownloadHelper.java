/*
 * A single shared instance downloads a URL over HttpURLConnection into a new file in the app's img
 * folder. download() shows the activity's loading dialog, runs fetch() on a new thread, and
 * reports the path or the failure to the listener back on the UI thread.
 */
package tai.mengzhu.circle.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.base.BaseActivity;

/**
 * Fetches a URL into the app's img folder.
 */
public final class DownloadHelper {
    public static final DownloadHelper INSTANCE = new DownloadHelper();

    private DownloadHelper() {
    }

    /**
     * Shows loading, fetches off the UI thread, then calls the listener on the UI thread. A failed
     * fetch leaves no file.
     */
    public void download(BaseActivity activity, String url, DownloadListener listener) {
        // Nothing in this class hides the dialog again, so the listener has to call hideLoading().
        activity.showLoading("正在下载...");
        new Thread(() -> {
            // Each call gets its own name from createFileName(), so parallel downloads never write
            // into the same file.
            File file = new File(App.getContext().getImgPath(), BitmapUtils.createFileName());
            boolean ok = fetch(url, file);
            activity.runOnUiThread(() -> {
                if (ok) {
                    listener.onSuccess(file.getPath());
                } else {
                    listener.onFailure();
                }
            });
        }).start();
    }

    private boolean fetch(String url, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status other than 200 fails here, before the file is created.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    FileUtils.copy(in, out);
                }
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
    }
}

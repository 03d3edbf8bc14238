/*
 * Reports a download's outcome: the saved file's path, or a failure without details.
 */
package tai.mengzhu.circle.util;

public interface DownloadListener {
    void onSuccess(String filePath);

    void onFailure();
}

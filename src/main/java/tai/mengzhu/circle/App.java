package tai.mengzhu.circle;

import android.app.Application;

import java.io.File;

/**
 * The application. Its folders live in the app's own storage and are created when asked for.
 */
public class App extends Application {
    private static App context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static App getContext() {
        return context;
    }

    /**
     * The album folder, ending in "/" so that a file name can be appended directly.
     */
    public static String getAlbumPath() {
        return context.folder("album") + "/";
    }

    public String getImgPath() {
        return folder("img");
    }

    public String getSavePath() {
        return folder("save");
    }

    public String getTempPath() {
        return folder("temp");
    }

    private String folder(String name) {
        File dir = new File(getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir.getPath();
    }
}

package tai.mengzhu.circle.ai;

import android.util.Base64;

public class DataEncoder {
    /**
     * Base64 with no line breaks.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

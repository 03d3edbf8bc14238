/*
 * Reads a whole text file from the app's assets into a single string and returns whatever it
 * managed to read.
 */
package tai.mengzhu.circle.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import tai.mengzhu.circle.App;

public class AssetTextReader {
    public static String readAssetText(String assetName) {
        StringBuffer stringBuffer = new StringBuffer();
        // 获取 assets 目录下的 text asset
        try (InputStream inputStream = App.getContext().getAssets().open(assetName);
             InputStreamReader isr = new InputStreamReader(inputStream);
             BufferedReader br = new BufferedReader(isr)) {
            String str = null;
            while ((str = br.readLine()) != null) {
                // readLine strips line terminators and nothing is appended between lines, so
                // "a\nb" becomes "ab".
                stringBuffer.append(str);
            }
        } catch (Exception e) {
            // Any failure is printed, including a missing asset. The partial text read so far is
            // still returned, and it may be an empty string.
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }
}

package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The image addresses of the material that ships in the app's assets, a folder per category.
 */
public class SuCaiMomdel {

    public static List<String> getData1() {
        return load("sucai1");
    }

    public static List<String> getData2() {
        return load("sucai2");
    }

    public static List<String> getData3() {
        return load("sucai3");
    }

    /**
     * A new list on every call: 1.png to 6.png of the folder.
     */
    private static List<String> load(String folder) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            list.add("file:///android_asset/" + folder + "/" + i + ".png");
        }
        return list;
    }
}

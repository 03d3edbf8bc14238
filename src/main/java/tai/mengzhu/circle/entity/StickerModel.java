/*
 * Provides sticker catalogs as lists of pairs of resource ids. The static methods on StickerModel
 * forward to a Companion singleton. The mask-shape and sticker-type lists are built fresh on each
 * call. The four numbered sticker sets are built once by looking up resource names at runtime
 * through App.getContext. They are then cached in static lists, so every caller receives the same
 * list object and any change a caller makes stays visible to all others.
 */
package tai.mengzhu.circle.entity;

import android.app.Application;
import android.content.res.Resources;

import com.hweryh.seygj.sdeth.R;

import java.util.ArrayList;
import java.util.Arrays;

import tai.mengzhu.circle.App;

public final class StickerModel {
    public static final Companion Companion = new Companion();
    /**
     * Each cache starts empty and is filled on the first call to its matching getter. Emptiness is
     * the only sign that a set has not been loaded yet, so clearing a list makes the next call
     * load it again.
     */
    private static final ArrayList<StickerModel> stickerModel1 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel2 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel3 = new ArrayList<>();
    private static final ArrayList<StickerModel> stickerModel4 = new ArrayList<>();
    /**
     * The kind of resource in checkIcon depends on the list. It is a large mask mipmap for mask
     * shapes, a variant mipmap for sticker types, and a raw resource id for the numbered sets.
     */
    private final int checkIcon;
    private final int icon;

    public StickerModel(int icon, int checkIcon) {
        this.icon = icon;
        this.checkIcon = checkIcon;
    }

    public final int getCheckIcon() {
        return this.checkIcon;
    }

    public final int getIcon() {
        return this.icon;
    }

    public static final ArrayList<StickerModel> getMaskShapeModel() {
        return Companion.getMaskShapeModel();
    }

    public static final ArrayList<StickerModel> getStickerModel1() {
        return Companion.getStickerModel1();
    }

    public static final ArrayList<StickerModel> getStickerModel2() {
        return Companion.getStickerModel2();
    }

    public static final ArrayList<StickerModel> getStickerModel3() {
        return Companion.getStickerModel3();
    }

    public static final ArrayList<StickerModel> getStickerModel4() {
        return Companion.getStickerModel4();
    }

    public static final ArrayList<StickerModel> getStickerTypeModel() {
        return Companion.getStickerTypeModel();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a new list of six masks on each call. Each small mask icon is paired with its
         * large counterpart.
         */
        public final ArrayList<StickerModel> getMaskShapeModel() {
            ArrayList<StickerModel> arrayList = new ArrayList<>();
            arrayList.add(new StickerModel(R.mipmap.ic_mask01, R.mipmap.ic_mask_big01));
            arrayList.add(new StickerModel(R.mipmap.ic_mask02, R.mipmap.ic_mask_big02));
            arrayList.add(new StickerModel(R.mipmap.ic_mask03, R.mipmap.ic_mask_big03));
            arrayList.add(new StickerModel(R.mipmap.ic_mask04, R.mipmap.ic_mask_big04));
            arrayList.add(new StickerModel(R.mipmap.ic_mask05, R.mipmap.ic_mask_big05));
            arrayList.add(new StickerModel(R.mipmap.ic_mask06, R.mipmap.ic_mask_big06));
            return arrayList;
        }

        /**
         * Loops i from 1 to 39 and pads each number to two digits. For example, i = 7 gives
         * tzhmxiao07, looked up as a mipmap, and tzhmda07, looked up as a raw resource.
         * getIdentifier returns 0 when no resource has that name, so a missing file becomes an
         * entry with id 0 rather than an error. App.getContext() must return a non-null
         * Application here, or the loop fails on getResources.
         */
        public final ArrayList<StickerModel> getStickerModel1() {
            if (StickerModel.stickerModel1.isEmpty()) {
                for (int i = 1; i <= 39; i++) {
                    Application application = App.getContext();
                    Resources resources = application.getResources();
                    // Arrays.copyOf only wraps i in a one-element varargs array, so the result is
                    // the same as String.format("tzhmxiao%02d", i).
                    String format = String.format("tzhmxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    int identifier = resources.getIdentifier(format, "mipmap", application.getPackageName());
                    String format2 = String.format("tzhmda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    StickerModel.stickerModel1.add(new StickerModel(identifier, resources.getIdentifier(format2, "raw", application.getPackageName())));
                }
            }
            return StickerModel.stickerModel1;
        }

        /**
         * Uses the same naming scheme with the tzwx prefixes and 37 entries. For example, i = 37
         * gives tzwxxiao37 and tzwxda37.
         */
        public final ArrayList<StickerModel> getStickerModel2() {
            if (StickerModel.stickerModel2.isEmpty()) {
                for (int i = 1; i <= 37; i++) {
                    Application application = App.getContext();
                    Resources resources = application.getResources();
                    String format = String.format("tzwxxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    int identifier = resources.getIdentifier(format, "mipmap", application.getPackageName());
                    String format2 = String.format("tzwxda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    StickerModel.stickerModel2.add(new StickerModel(identifier, resources.getIdentifier(format2, "raw", application.getPackageName())));
                }
            }
            return StickerModel.stickerModel2;
        }

        /**
         * Uses the same scheme with the tzss prefixes and 23 entries, cached in the third list.
         */
        public final ArrayList<StickerModel> getStickerModel3() {
            if (StickerModel.stickerModel3.isEmpty()) {
                for (int i = 1; i <= 23; i++) {
                    Application application = App.getContext();
                    Resources resources = application.getResources();
                    String format = String.format("tzssxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    int identifier = resources.getIdentifier(format, "mipmap", application.getPackageName());
                    String format2 = String.format("tzssda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    StickerModel.stickerModel3.add(new StickerModel(identifier, resources.getIdentifier(format2, "raw", application.getPackageName())));
                }
            }
            return StickerModel.stickerModel3;
        }

        /**
         * Uses the same scheme with the tzzx prefixes and 28 entries, cached in the fourth list.
         */
        public final ArrayList<StickerModel> getStickerModel4() {
            if (StickerModel.stickerModel4.isEmpty()) {
                for (int i = 1; i <= 28; i++) {
                    Application application = App.getContext();
                    Resources resources = application.getResources();
                    String format = String.format("tzzxxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    int identifier = resources.getIdentifier(format, "mipmap", application.getPackageName());
                    String format2 = String.format("tzzxda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    StickerModel.stickerModel4.add(new StickerModel(identifier, resources.getIdentifier(format2, "raw", application.getPackageName())));
                }
            }
            return StickerModel.stickerModel4;
        }

        /**
         * Builds a new list of four sticker types on each call. Each type icon is paired with its
         * variant whose name ends in _1.
         */
        public final ArrayList<StickerModel> getStickerTypeModel() {
            ArrayList<StickerModel> arrayList = new ArrayList<>();
            arrayList.add(new StickerModel(R.mipmap.ic_sticker_type1, R.mipmap.ic_sticker_type1_1));
            arrayList.add(new StickerModel(R.mipmap.ic_sticker_type2, R.mipmap.ic_sticker_type2_1));
            arrayList.add(new StickerModel(R.mipmap.ic_sticker_type3, R.mipmap.ic_sticker_type3_1));
            arrayList.add(new StickerModel(R.mipmap.ic_sticker_type4, R.mipmap.ic_sticker_type4_1));
            return arrayList;
        }
    }
}

/*
 * Supplies the fixed set of seven picture-edit options. Each option pairs a mipmap id for the
 * normal look with one for the selected look. The static loadData forwards to the Companion
 * singleton, which builds a new list on every call, so callers never share one list.
 */
package tai.mengzhu.circle.entity;

import com.hweryh.seygj.sdeth.R;

import java.util.ArrayList;

public final class PictureEditModel {
    public static final Companion Companion = new Companion();
    /**
     * norRes is the mipmap id drawn in the normal state, and selRes is the one drawn when the
     * option is selected.
     */
    private final int norRes;
    private final int selRes;

    public PictureEditModel(int norRes, int selRes) {
        this.norRes = norRes;
        this.selRes = selRes;
    }

    public final int getNorRes() {
        return this.norRes;
    }

    public final int getSelRes() {
        return this.selRes;
    }

    public static final ArrayList<PictureEditModel> loadData() {
        return Companion.loadData();
    }

    public static final class Companion {
        private Companion() {
        }

        public final ArrayList<PictureEditModel> loadData() {
            ArrayList<PictureEditModel> arrayList = new ArrayList<>();
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit1, R.mipmap.ic_picture_edit1_sel));
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit2, R.mipmap.ic_picture_edit2_sel));
            // The third and fifth options pass the same resource for both states, so selecting
            // them changes nothing visible.
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit3, R.mipmap.ic_picture_edit3));
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit4, R.mipmap.ic_picture_edit4_sel));
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit5, R.mipmap.ic_picture_edit5));
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit6, R.mipmap.ic_picture_edit6_sel));
            arrayList.add(new PictureEditModel(R.mipmap.ic_picture_edit7, R.mipmap.ic_picture_edit7_sel));
            return arrayList;
        }
    }
}

package tai.mengzhu.circle.entity;

import android.os.Binder;

import java.util.ArrayList;

/**
 * Carries a list inside a Bundle as a Binder, past the size limit of a parcel.
 */
public class BigBinder extends Binder {
    private final ArrayList<String> data;

    public BigBinder(ArrayList<String> data) {
        this.data = data;
    }

    public ArrayList<String> getData() {
        return data;
    }
}

// Stand-in for the maker's media picker library, which is not served: the answer of a pick.
package com.quexin.pickmedialib.bean;

import com.quexin.pickmedialib.model.MediaModel;

import java.util.ArrayList;

public class MediaPickerResult {
    private final int requestCode;
    private final ArrayList<MediaModel> mediaList;

    public MediaPickerResult(int requestCode, ArrayList<MediaModel> mediaList) {
        this.requestCode = requestCode;
        this.mediaList = mediaList;
    }

    public boolean isPicked() {
        return !mediaList.isEmpty();
    }

    public MediaModel getFirst() {
        return mediaList.get(0);
    }

    public ArrayList<MediaModel> getMediaList() {
        return mediaList;
    }

    public int getRequestCode() {
        return requestCode;
    }
}

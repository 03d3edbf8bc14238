// Stand-in for the maker's media picker library, which is not served: what to pick.
package com.quexin.pickmedialib.model;

public class MediaPickerParameter {
    private boolean video;
    private int max = 1;
    private int requestCode;
    private int backIcon;
    private int statusBarColor;
    private int titleBarColor;

    public MediaPickerParameter image() {
        video = false;
        return this;
    }

    public MediaPickerParameter video() {
        video = true;
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** The picker's look; the system picker that stands in here has its own. */
    public MediaPickerParameter backIcon(int backIcon) {
        this.backIcon = backIcon;
        return this;
    }

    public MediaPickerParameter statusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public MediaPickerParameter titleBarColor(int titleBarColor) {
        this.titleBarColor = titleBarColor;
        return this;
    }

    public boolean isVideo() {
        return video;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }
}

// Stand-in for the maker's media picker library, which is not served: a picked file.
package com.quexin.pickmedialib.model;

public class MediaModel {
    private final String path;
    private final String name;
    private final int width;
    private final int height;

    public MediaModel(String path, String name, int width, int height) {
        this.path = path;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

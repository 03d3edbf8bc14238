/*
 * A plain mutable holder filled through setters. url holds the file path, size is in bytes and
 * createTime is in epoch milliseconds; showCreateTime tells the album adapter whether to print the
 * time.
 */
package tai.mengzhu.circle.entity;

/**
 * A file of the album: its path, name, size and time.
 */
public class LocalVideoInfo {
    /**
     * False by default, so a row shows no time unless the setter turns it on.
     */
    private boolean showCreateTime;
    private String url;
    private String name;
    private long size;
    private long createTime;

    public boolean isShowCreateTime() {
        return showCreateTime;
    }

    public void setShowCreateTime(boolean showCreateTime) {
        this.showCreateTime = showCreateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

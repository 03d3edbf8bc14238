package tai.mengzhu.circle.baidu.entity;

/**
 * An answer of Baidu's image-processing API, under the API's JSON names.
 */
public class BaiduApiModel {
    public String foreground;
    public String image;
    public String result;
    public String error_msg;
    public int error_code;
    public long log_id;
}

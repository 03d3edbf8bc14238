/*
 * Maps the English error_msg text of an API answer to a Chinese message through a fixed table,
 * filled once in a static block. errorMsg() is the only way in, and it turns an unknown or null
 * key into an empty string.
 */
package tai.mengzhu.circle.baidu.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Chinese text for the error messages that Baidu's API is known to return.
 */
public class BaiduApiCode {
    /**
     * Keyed by the exact message text, case and spelling included, so a message that differs by
     * one character finds nothing.
     */
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("Unknown error", "服务器内部错误，请再次请求");
        MESSAGES.put("Service temporarily unavailable", "服务暂不可用，请再次请求");
        MESSAGES.put("Unsupported openapi method", "调用的API不存在");
        MESSAGES.put("Open api request limit reached", "集群超限额");
        MESSAGES.put("No permission to access data", "无权限访问该用户数据");
        MESSAGES.put("Get service token failed", "获取token失败");
        MESSAGES.put("IAM Certification failed", "IAM鉴权失败");
        MESSAGES.put("app not exsits or create failed", "应用不存在或者创建失败");
        MESSAGES.put("Open api daily request limit reached", "每天请求量超限额");
        MESSAGES.put("Open api qps request limit reached", "QPS超限额");
        MESSAGES.put("Open api total request limit reached", "请求总量超限额");
        MESSAGES.put("Invalid parameter", "无效的access_token参数");
        MESSAGES.put("Access token invalid or no longer valid", "Access Token失效");
        MESSAGES.put("Access token expired", "access_token过期");
        MESSAGES.put("image format error", "上传的图片格式错误");
        MESSAGES.put("image size error", "上传的图片大小错误");
    }

    /**
     * The Chinese text for a known message, or "" for any other.
     */
    public static String errorMsg(String message) {
        String text = MESSAGES.get(message);
        // Returning an empty string rather than null lets callers concatenate or test for
        // emptiness without a null check.
        return text == null ? "" : text;
    }
}

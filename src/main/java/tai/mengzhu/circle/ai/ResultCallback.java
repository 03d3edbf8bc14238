/*
 * Delivers either a typed result or a failure message for one asynchronous call.
 */
package tai.mengzhu.circle.ai;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String message);
}

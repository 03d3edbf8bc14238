/*
 * Sends an image file to Baidu's image-processing REST API and returns the parsed reply through a
 * ResultCallback. colorize first gets an access token, from the store if it has more than 10
 * seconds left or else from the OAuth endpoint. postImageRequest then compresses the file on an io
 * thread, encodes its bytes and posts them with the token and any extra params. Replies reach the
 * callback on the main thread, and an error reply clears the stored token so the next call fetches
 * a new one. Every call shares the same static CompositeDisposable and the same weakly held token
 * store.
 */
package tai.mengzhu.circle.ai;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import f.f.i.r;
import f.f.i.s;
import f.f.i.t;
import f.f.i.u;
import f.f.i.v;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.baidu.entity.BaiduApiCode;
import tai.mengzhu.circle.baidu.entity.BaiduApiModel;
import tai.mengzhu.circle.util.BitmapUtils;
import tai.mengzhu.circle.util.FileUtils;
import tai.mengzhu.circle.util.PreferenceStore;

public class BaiduImageProcessor {

    /**
     * Holds the compress-and-encode subscription of the latest request, and each new request
     * clears it first.
     */
    private static final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts empty; getTokenStore fills it and builds a new store whenever the referent has been
     * cleared.
     */
    private static WeakReference<PreferenceStore> tokenStoreRef = new WeakReference<>(null);

    private static void postImageRequest(final String url, final String accessToken, final String filePath, final long minLength, final long maxLength, final long maxSize, final Map<String, Object> params, final ResultCallback<BaiduApiModel> callback) {
        // With no callback, nothing is compressed or sent.
        if (callback == null) return;
        // Clearing disposes any earlier request's compress-and-encode stage still pending; the
        // network subscription made later is never added here.
        disposables.clear();
        Disposable disposable = Observable.<String>create(emitter -> {
            String compressedPath = compressImage(filePath, minLength, maxLength, maxSize);
            byte[] data = FileUtils.readBytes(compressedPath);
            // A null or empty read emits an empty string, which the subscriber below reports as a
            // bad image instead of sending it.
            if (data == null || data.length == 0) {
                emitter.onNext("");
            } else {
                emitter.onNext(DataEncoder.encode(data));
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(imgData -> {
            if (TextUtils.isEmpty(imgData)) {
                callback.onFailure("请检查图片是否有误");
                return;
            }

            DisposableObserver<BaiduApiModel> observer = new DisposableObserver<BaiduApiModel>() {
                @Override
                public void onNext(BaiduApiModel model) {
                    // A reply counts as a success when any one of foreground, image or result is
                    // non-empty, whatever the error fields hold.
                    if (TextUtils.isEmpty(model.foreground) && TextUtils.isEmpty(model.image) && TextUtils.isEmpty(model.result)) {
                        if (TextUtils.isEmpty(model.error_msg)) {
                            callback.onFailure("未知错误！");
                        } else {
                            // Any reply carrying an error message drops the stored token, so the
                            // next request goes back to the token endpoint.
                            clearToken();
                            String errorMsg = BaiduApiCode.errorMsg(model.error_msg);
                            if (TextUtils.isEmpty(errorMsg)) {
                                // When BaiduApiCode has no text for the message, error_code 110
                                // with error_msg "x" becomes "110: x".
                                errorMsg = model.error_code + ": " + model.error_msg;
                            }
                            // The log id is appended on a new line only when it is non-zero.
                            if (model.log_id != 0) {
                                errorMsg += "\n" + "log_id: " + model.log_id;
                            }
                            callback.onFailure(errorMsg);
                        }
                    } else {
                        callback.onSuccess(model);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    callback.onFailure(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            };

            s post;
            // the inpainting endpoint takes the token in the query string
            if ("https://aip.baidubce.com/rest/2.0/image-process/v1/inpainting".equals(url)) {
                post = (u) r.q(url + "?access_token=" + accessToken);
                post.f("image", imgData);
                for (String key : params.keySet()) {
                    post.f(key, params.get(key));
                }
            } else {
                // Every other URL, colourize included, has the token passed through f under the
                // key access_token, next to the image.
                post = (t) r.p(url);
                post.f("access_token", accessToken);
                post.f("image", imgData);
                for (String key : params.keySet()) {
                    post.f(key, params.get(key));
                }
            }

            // The reply is parsed into BaiduApiModel and handed to the observer above on the main
            // thread.
            post.b(BaiduApiModel.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }, throwable -> {
            // A file that does not decode to an image fails in compressImage and ends here.
            callback.onFailure("请检查图片是否有误");
        });
        // Adding to a composite that has been disposed would dispose the new subscription at once,
        // so it is added only while the composite is still live.
        if (!disposables.isDisposed()) {
            disposables.add(disposable);
        }
    }

    private static void requestAccessToken(final ResultCallback<String> callback) {
        // A stored token is returned at once on the caller's thread; only the network path comes
        // back through the main thread.
        final String accessToken = getCachedToken();
        if (!TextUtils.isEmpty(accessToken)) {
            callback.onSuccess(accessToken);
        } else {
            v tokenRequest = (v) r.l("https://aip.baidubce.com/oauth/2.0/token");
            tokenRequest.f("grant_type", "client_credentials");
            tokenRequest.f("client_id", "YOUR_CLIENT_ID");
            tokenRequest.f("client_secret", "YOUR_CLIENT_SECRET");
            tokenRequest.e()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<String>() {
                        @Override
                        public void onNext(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A reply without expires_in or access_token throws here and is
                                // reported as a failure through the catch below.
                                long expiresIn = jsonObject.getLong("expires_in");
                                String accessToken = jsonObject.getString("access_token");
                                PreferenceStore tokenStore = getTokenStore();
                                // expiresIn is in seconds, so 2592000 stores now plus
                                // 2,592,000,000 ms.
                                tokenStore.putLong("expiration_time", System.currentTimeMillis() + expiresIn * 1000);
                                tokenStore.putString("access_token", accessToken);
                                callback.onSuccess(accessToken);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFailure("accessToken is null");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            callback.onFailure("request accessToken error");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public static void colorize(final String filePath, final ResultCallback<BaiduApiModel> callback) {
        requestAccessToken(new ResultCallback<String>() {
            @Override
            public void onSuccess(String token) {
                Map<String, Object> params = new HashMap<>();
                // Colourize requires the shorter side to be at least 10 px and the longer side at
                // most 5000 px, with a size limit of 10 * 1024 * 1024 = 10,485,760.
                postImageRequest("https://aip.baidubce.com/rest/2.0/image-process/v1/colourize", token, filePath, 10, 5000, 10 * 1024 * 1024, params, callback);
            }

            @Override
            public void onFailure(String msg) {
                // The token error's own message is replaced by a fixed one.
                callback.onFailure("request AccessToken error");
            }
        });
    }

    @NonNull
    private static PreferenceStore getTokenStore() {
        PreferenceStore tokenStore = BaiduImageProcessor.tokenStoreRef.get();
        if (tokenStore == null) {
            tokenStore = new PreferenceStore(App.getContext(), "BaiduAiToken");
            BaiduImageProcessor.tokenStoreRef = new WeakReference<>(tokenStore);
        }
        return tokenStore;
    }

    private static String getCachedToken() {
        PreferenceStore store = getTokenStore();
        // A missing expiry defaults to now, which leaves 0 ms and so counts as expired.
        long expiresTime = store.getLong("expiration_time", System.currentTimeMillis());
        long realExpiresTime = expiresTime - System.currentTimeMillis();
        // a cached token is only used while it stays valid for more than 10 seconds
        if (realExpiresTime > 10000L) {
            return store.getString("access_token", "");
        } else {
            return "";
        }
    }

    private static void clearToken() {
        PreferenceStore tokenStore = getTokenStore();
        // An expiry of 0 lies in the past, so getCachedToken returns "" until a new token is
        // stored.
        tokenStore.putLong("expiration_time", 0L);
        tokenStore.putString("access_token", "");
    }

    private static String compressImage(String imagePath, long minSide, long maxSide, long maxSize) {
        // Starts as the caller's file; each step below deletes only temporary files it wrote,
        // never this original.
        String compressPath = imagePath;
        int quality = 80;
        Bitmap bitmap = BitmapUtils.loadBitmap(imagePath);
        // Upscales so the shorter side reaches minSide: a 5 x 20 bitmap with minSide 10 gets ratio
        // 10 / 5 = 2 and becomes 10 x 40.
        if (bitmap.getWidth() < minSide || bitmap.getHeight() < minSide) {
            float minRatio = minSide * 1.0f / Math.min(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(minRatio, minRatio);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            compressPath = BitmapUtils.saveBitmap(bitmap, App.getContext().getTempPath());
        }
        // Downscales so the longer side fits maxSide: 8000 x 4000 with maxSide 5000 gets ratio
        // 0.625 and becomes 5000 x 2500.
        if (bitmap.getWidth() > maxSide || bitmap.getHeight() > maxSide) {
            float maxRatio = maxSide * 1.0f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(maxRatio, maxRatio);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (!compressPath.equals(imagePath)) {
                FileUtils.deleteFile(compressPath);
            }
            compressPath = BitmapUtils.saveBitmap(bitmap, App.getContext().getTempPath());
        }
        // For a 9,000,000-byte file, 9,000,000 / 3 * 4 = 12,000,000 exceeds 10,485,760, so the
        // loops below run.
        long fileLength = FileUtils.getFileLength(compressPath);
        try {
            int compressCount = 0;
            float sizeRatio = 0.9f;
            // first re-encode as JPEG, then shrink the bitmap, at most five times each,
            // until the estimated encoded size fits
            while (fileLength / 3 * 4 > maxSize && compressCount < 5) {
                if (!compressPath.equals(imagePath)) {
                    FileUtils.deleteFile(compressPath);
                }
                compressPath = App.getContext().getTempPath() + "/" + BitmapUtils.createFileName();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality stays 80 in every pass, and each pass re-encodes the bitmap reloaded
                // from the previous pass's JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                FileOutputStream fos = new FileOutputStream(compressPath);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
                fileLength = FileUtils.getFileLength(compressPath);
                bitmap = BitmapUtils.loadBitmap(compressPath);
                compressCount++;
                System.out.println("compress quality: " + compressCount + ", fileLength: " + fileLength);
            }
            compressCount = 0;
            // Each pass scales both sides by 0.9, so five passes shrink a side to about 0.59 of
            // its starting length.
            while (fileLength / 3 * 4 > maxSize && compressCount < 5) {
                if (!compressPath.equals(imagePath)) {
                    FileUtils.deleteFile(compressPath);
                }
                Matrix matrix = new Matrix();
                matrix.postScale(sizeRatio, sizeRatio);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                compressPath = BitmapUtils.saveBitmap(bitmap, App.getContext().getTempPath());
                fileLength = FileUtils.getFileLength(compressPath);
                bitmap = BitmapUtils.loadBitmap(compressPath);
                compressCount++;
                System.out.println("compress size: " + compressCount + ", fileLength: " + fileLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An image already within every limit comes back as the original path with no file
        // written.
        return compressPath;
    }
}

package tai.mengzhu.circle.base;

import android.util.Base64;
import android.view.View;

import com.quexin.pickmedialib.model.MediaModel;

import java.io.FileOutputStream;
import java.io.IOException;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.activty.PreviewSaveActivity;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.ai.ResultCallback;
import tai.mengzhu.circle.baidu.entity.BaiduApiModel;
import tai.mengzhu.circle.util.BitmapUtils;

/**
 * A screen that sends a picked image to an image-processing API and previews the result.
 */
public abstract class BaseImageProcessActivity extends AdActivity {
    private MediaModel media;
    private ResultCallback<BaiduApiModel> processListener;

    protected MediaModel getMedia() {
        return media;
    }

    protected void setMedia(MediaModel media) {
        this.media = media;
    }

    /**
     * True with no media, or with a file that does not decode to an image.
     */
    protected boolean isImageInvalid() {
        return media == null || BitmapUtils.loadBitmap(media.getPath()) == null;
    }

    protected void setProcessing(boolean processing) {
        if (processing) {
            showLoading("正在处理...");
        } else {
            hideLoading();
        }
    }

    protected ResultCallback<BaiduApiModel> getProcessListener() {
        return processListener;
    }

    /**
     * Builds the callback: a returned image is written under the temp path and opened in
     * PreviewSaveActivity; a failure shows its message.
     */
    protected void initProcess() {
        processListener = new ResultCallback<BaiduApiModel>() {
            @Override
            public void onSuccess(BaiduApiModel result) {
                setProcessing(false);
                String path = App.getContext().getTempPath() + "/" + BitmapUtils.createFileName();
                try (FileOutputStream out = new FileOutputStream(path)) {
                    out.write(Base64.decode(result.image, Base64.DEFAULT));
                } catch (IOException e) {
                    showMessage(findViewById(android.R.id.content), "保存失败");
                    return;
                }
                startActivity(PreviewSaveActivity.companion.createIntent(mContext, "处理结果", path));
            }

            @Override
            public void onFailure(String message) {
                setProcessing(false);
                showMessage(findViewById(android.R.id.content), message);
            }
        };
    }
}

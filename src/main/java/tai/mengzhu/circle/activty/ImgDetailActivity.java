/*
 * Shows one image loaded from a URL passed in the launch intent, with banner ads and a download
 * button. start stores the URL under "img", and initView reads it into imageUrl and loads it with
 * a placeholder. The download handler later reuses the same field: it first asks for external
 * storage write permission, then hands imageUrl to DownloadHelper.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.utils.MediaUtils;
import com.quexin.pickmedialib.utils.permission.PermissionUtils;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.DownloadHelper;
import tai.mengzhu.circle.util.DownloadListener;

public class ImgDetailActivity extends AdActivity {

    @BindView(R.id.rvImage)
    ImageView rvImage;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.ivDownload)
    QMUIAlphaImageButton ivDownload;

    public static void start(Context context, String imgUrl) {
        Intent intent = new Intent(context, ImgDetailActivity.class);
        intent.putExtra("img", imgUrl);
        context.startActivity(intent);
    }

    private String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img;
    }

    @Override
    protected void initView() {
        // The two banner containers are looked up directly by id, not through the bound fields.
        showBannerAd(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
        back.setOnClickListener(view -> onBackClick(view));
        imageUrl = getIntent().getStringExtra("img");
        Glide.with(mContext).load(imageUrl).placeholder(R.mipmap.img_default).into(rvImage);
        //获取权限
        ivDownload.setOnClickListener(view -> onDownloadClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onDownloadClick(View view) {
        PermissionUtils.requestPermissions(mActivity, "保存壁纸和表情包", new PermissionUtils.PermissionCallback() {
            // A denied permission ends the flow silently, with no download and no message.
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                // Both outcomes call hideLoading. Only success refreshes the gallery with the
                // saved file path and shows a toast.
                DownloadHelper.INSTANCE.download(mActivity, imageUrl, new DownloadListener() {
                    @Override
                    public void onSuccess(String filePath) {
                        hideLoading();
                        MediaUtils.refreshGallery(mActivity, filePath);
                        Toast.makeText(mActivity, "下载成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure() {
                        hideLoading();
                    }
                });
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


}

/*
 * Lets the user pick one image, previews it, and sends its path to BaiduImageProcessor.colorize
 * when the next button is pressed. The next button stays disabled until the picker returns a
 * picked image. The picked media is held through the base class's setMedia and getMedia, and the
 * outcome goes to the base class's process listener. A counter in a preference store named "sp"
 * caps how many runs happen before it resets.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.bean.MediaPickerResult;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;

import java.util.HashMap;

import com.bumptech.glide.Glide;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ai.BaiduImageProcessor;
import tai.mengzhu.circle.base.BaseImageProcessActivity;
import tai.mengzhu.circle.util.PreferenceStore;

public final class ImageProcessActivity extends BaseImageProcessActivity {

  private ActivityResultLauncher<MediaPickerParameter> pickLauncher;

  /**
   * Cache for getView, keyed by boxed view id and created on the first lookup.
   */
  private HashMap viewCache;

  @Override
  protected int getLayoutId() {
    // The layout comes from the com.hweryh.seygj.sdeth R class, while the view ids below come from
    // the imported tai.mengzhu.circle R class.
    return com.hweryh.seygj.sdeth.R.layout.activity_tools_image_process;
  }

  @Override
  protected void initView() {
    ((QMUITopBarLayout)getView(R.id.topBar)).setTitle("老照片修复");
    ((QMUITopBarLayout)getView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            finish();
          }
        });
    QMUIAlphaImageButton qib_next = (QMUIAlphaImageButton)this.getView(R.id.qib_next);
    qib_next.setEnabled(false);
    this.pickLauncher = registerForActivityResult(new MediaPickerContract(),
        new ActivityResultCallback<MediaPickerResult>()
    {
      @Override
      public final void onActivityResult(MediaPickerResult result) {
        // Only a result with isPicked true updates the media, the preview and the button. A
        // cancelled pick leaves the previous image and button state in place.
        if (result.isPicked()) {
          setMedia(result.getFirst());
          Glide.with(mContext).load(getMedia().getPath()).into((ImageView)getView(R.id.iv_image));

          QMUIAlphaImageButton qib_next = (QMUIAlphaImageButton)getView(R.id.qib_next);
          qib_next.setEnabled(true);
        }

      }
    });
    ((ImageView)getView(R.id.iv_pick))
        .setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        ActivityResultLauncher launcher = ImageProcessActivity.this.pickLauncher;
        if (launcher != null) {
          MediaPickerParameter parameter = new MediaPickerParameter();
          parameter.image();
          launcher.launch(parameter);
        }

      }
    });
    ((ImageView)getView(R.id.iv_image))
        .setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        ActivityResultLauncher launcher = pickLauncher;
        if (launcher != null) {
          MediaPickerParameter parameter = new MediaPickerParameter();
          parameter.image();
          launcher.launch(parameter);
        }

      }
    });

    initProcess();

    ((QMUIAlphaImageButton)getView(R.id.qib_next)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View it) {

        if (ImageProcessActivity.this.isImageInvalid()) {

          ImageProcessActivity.this.showMessage((QMUITopBarLayout)ImageProcessActivity.this.
              getView(R.id.topBar), "图片异常");
          return;
        }

        PreferenceStore sp = new PreferenceStore(mActivity, "sp");
        // With no stored value, the read gives 1, so 2 is stored and the image is processed. Each
        // later click increments the count until 30 is stored. The next click then clears the
        // store instead of processing, and after that the default of 1 applies again.
        if (sp.getInt("times", 1) >= 30) {

          sp.clear();
        } else {

          sp.putInt("times", sp.getInt("times", 1) + 1);
          processImage();
        }
      }
    });
  }


  
  private final void processImage() {
    this.setProcessing(true);

    BaiduImageProcessor.colorize(getMedia().getPath(), getProcessListener());
  }

  public View getView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    // A null lookup result is stored too, but it reads the same as an absent entry, so a missing
    // id is searched again on every call.
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }
}

package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class ImgDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public ImgDetailActivity_ViewBinding(ImgDetailActivity target, View source) {
    target.rvImage = c_2.c(source, R.id.rvImage, "field 'rvImage'", ImageView.class);
    target.back = c_2.c(source, R.id.back, "field 'back'", ImageView.class);
    target.ivDownload = c_2.c(source, R.id.ivDownload, "field 'ivDownload'", QMUIAlphaImageButton.class);
  }
}

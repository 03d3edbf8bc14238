/*
 * Pages horizontally through a list of image file paths, one image per screen, and lets the user
 * save a copy of the image in view or delete it. The Companion builds the launch intent, and
 * initView checks it, finishing early when the path list can't be read or is empty. Saving happens
 * in two steps: the download click records currentPath and, once permission is granted, shows a
 * video ad; onContentReady later copies that file. Copies are tracked in addedPaths and removed
 * again in onDestroy.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.utils.MediaUtils;
import com.quexin.pickmedialib.utils.permission.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.ImgPreviewAdapter;
import tai.mengzhu.circle.entity.BigBinder;
import tai.mengzhu.circle.util.FileUtils;
import tai.mengzhu.circle.util.GalleryUtils;

public final class ImgPreviewActivity extends AdActivity {

  public static final Companion Companion = new Companion();
  private ImgPreviewAdapter adapter;
  private String currentPath = "";
  /**
   * Holds the paths of copies that onContentReady confirmed on disk; onDestroy removes each one.
   */
  private final ArrayList<String> addedPaths = new ArrayList<>();

  public static final class Companion {
    private Companion() {
    }

    /**
     * The list is wrapped in a BigBinder and stored with putBinder under "Paths", beside the start
     * index under "Position". initView accepts only that binder type.
     */
    public final Intent createIntent(Context context, ArrayList<String> paths, int position) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(paths, "paths");
      Intent intent = new Intent(context, ImgPreviewActivity.class);
      Bundle bundle = new Bundle();
      bundle.putBinder("Paths", new BigBinder(paths));
      bundle.putInt("Position", position);
      intent.putExtras(bundle);
      return intent;
    }
  }

  private HashMap viewCache;

  @Override
  protected int getLayoutId() {
    return com.hweryh.seygj.sdeth.R.layout.activity_img_preview;
  }

  @Override
  protected void initView() {
    Bundle extras = this.getIntent().getExtras();
    if (extras == null) {
      this.finish();
    } else {
      IBinder binder = extras.getBinder("Paths");
      if (!(binder instanceof BigBinder)) {
        this.finish();
      } else {
        BigBinder bigBinder = (BigBinder)binder;
        boolean empty;
        // A null list and an empty list are treated alike: either one finishes the activity before
        // any view is set up.
        if (bigBinder.getData() != null && !bigBinder.getData().isEmpty()) {
          empty = false;
        } else {
          empty = true;
        }

        if (empty) {
          this.finish();
        } else {
          ((QMUITopBarLayout) getView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              ImgPreviewActivity.this.finish();
            }
          });
          this.adapter = new ImgPreviewAdapter();
          LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false);
          RecyclerView recycler = (RecyclerView) getView(R.id.recycler_img_preview);
          recycler.setAdapter(this.adapter);
          recycler.setLayoutManager(layoutManager);
          (new PagerSnapHelper()).attachToRecyclerView(recycler);
          this.adapter.setList(bigBinder.getData());
          int position = extras.getInt("Position", 0);
          // Position 0 needs no scroll, and a negative or too-large position is ignored, so the
          // list opens at its start. For example, with 5 paths, position 5 is ignored.
          if (position > 0 && position < bigBinder.getData().size()) {
            recycler.scrollToPosition(position);
          }

          ((QMUIAlphaImageButton)this.getView(R.id.qib_download)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              // The path is captured at click time, before the permission and ad steps, so the
              // copy uses the image that was shown when the button was tapped.
              currentPath = adapter.getItem(layoutManager.findFirstCompletelyVisibleItemPosition());
              PermissionUtils.requestPermissions(mActivity, "用于保存图片", new PermissionUtils.PermissionCallback() {
                @Override
                public void onDenied() {
                  PermissionUtils.PermissionCallback.DefaultImpls.onDenied(this);
                }

                @Override
                public void onGranted() {
                  // The copy itself happens in onContentReady, once the video ad closes.
                  showVideoAd();
                }
              }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
          });
          ((QMUIAlphaImageButton)this.getView(R.id.qib_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
              builder.setMessage("确定删除此图片？");
              builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public final void onClick(QMUIDialog dialog, int index) {
                  dialog.dismiss();
                }
              });
              builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public final void onClick(QMUIDialog dialog, int index) {
                  dialog.dismiss();
                  // The item is looked up again at confirm time. The file is removed from disk and
                  // from the gallery before the adapter drops it.
                  String item = adapter.getItem(layoutManager.findFirstCompletelyVisibleItemPosition());
                  FileUtils.deleteFile(item);
                  MediaUtils.deleteFromGallery(mContext, item);
                  adapter.remove(item);
                  // RESULT_OK tells the caller that at least one image was deleted, and removing
                  // the last image closes the screen.
                  ImgPreviewActivity.this.setResult(RESULT_OK);
                  if (adapter.getItemCount() == 0) {
                    ImgPreviewActivity.this.finish();
                  }
                }
              });
              builder.show();
            }
          });
        }
      }
    }
  }

  @Override
  protected void onContentReady() {
    super.onContentReady();
    if (this.currentPath.length() != 0) {
      ((QMUITopBarLayout) getView(R.id.topBar)).post(new Runnable() {
        @Override
        public final void run() {
          // The file name is taken from just after the last "/" of the path, and the copy goes
          // under app.getImgPath().
          CharSequence path = currentPath;
          App app = App.getContext();
          // For example, a currentPath of /a/b/pic.jpg has its last slash at index 4, so the name
          // is pic.jpg and newPath ends in /pic.jpg. A path with no slash gives index -1, so the
          // whole path becomes the name.
          String newPath = app.getImgPath() + "/"
              + path.subSequence(path.toString().lastIndexOf("/") + 1, path.length()).toString();
          Log.d("-----", "newPath: " + newPath);
          FileUtils.copyFile(currentPath, newPath);
          // Only a copy that exists afterwards is recorded and added to the gallery, so a failed
          // copy leaves addedPaths unchanged.
          if ((new File(newPath)).exists()) {
            addedPaths.add(newPath);
            MediaUtils.refreshGallery(mContext, newPath);
            GalleryUtils.saveToGallery(mContext, newPath);
          }

        }
      });
    }

  }

  public View getView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  protected void onDestroy() {
    // Every confirmed copy is deleted from disk and from the gallery before the base class tears
    // down, so saved copies last only while this screen exists.
    for (String path : this.addedPaths) {
      FileUtils.deleteFile(path);
      MediaUtils.deleteFromGallery(this.mContext, path);
    }

    super.onDestroy();
  }
}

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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.ImgPreviewAdapter;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.BigBinder;
import tai.mengzhu.circle.util.FileUtils;
import tai.mengzhu.circle.util.GalleryUtils;

/**
 * Horizontal, page-snapping preview of file paths with download and delete. Copies made by
 * download are listed in addedPaths and removed again in onDestroy.
 */
public final class ImgPreviewActivity extends AdActivity {

  public static final Companion Companion = new Companion(null);
  private ImgPreviewAdapter adapter;
  private String currentPath = "";
  private final ArrayList<String> addedPaths = new ArrayList<>();

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Paths travel as a BigBinder inside the bundle. From another process the binder would arrive
     * as a proxy, fail the instanceof check in initView, and the screen would close. Position is
     * optional and defaults to 0.
     */
    public final Intent createIntent(Context context, ArrayList<String> paths, int position) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(paths, "paths");
      Intent intent = new Intent(context, ImgPreviewActivity.class);
      Bundle bundle = new Bundle();
      bundle.putBinder("Paths", (IBinder)(new BigBinder(paths)));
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
    Intent intent = this.getIntent();
    Intrinsics.checkNotNullExpressionValue(intent, "intent");
    Bundle extras = intent.getExtras();
    // Each guard finishes without building any views: no extras, a binder of the wrong type, or a
    // null or empty list.
    if (extras == null) {
      this.finish();
    } else {
      IBinder binder = extras.getBinder("Paths");
      if (!(binder instanceof BigBinder)) {
        this.finish();
      } else {
        BigBinder bigBinder = (BigBinder)binder;
        boolean empty;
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
          // Orientation 0 is horizontal and not reversed. Together with PagerSnapHelper, scrolling
          // settles on one image at a time.
          LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext, 0, false);
          RecyclerView recycler = (RecyclerView) getView(R.id.recycler_img_preview);
          Intrinsics.checkNotNullExpressionValue(recycler, "recycler_img_preview");
          recycler.setAdapter(this.adapter);
          recycler = (RecyclerView) getView(R.id.recycler_img_preview);
          Intrinsics.checkNotNullExpressionValue(recycler, "recycler_img_preview");
          recycler.setLayoutManager(layoutManager);
          (new PagerSnapHelper()).attachToRecyclerView((RecyclerView) getView(R.id.recycler_img_preview));
          ImgPreviewAdapter currentAdapter = this.adapter;
          if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          }

          currentAdapter.setList(bigBinder.getData());
          // Position 0 is already the start, so no scroll is needed; positions past the list end
          // are ignored.
          int position = extras.getInt("Position", 0);
          if (position > 0 && position < bigBinder.getData().size()) {
            ((RecyclerView) getView(R.id.recycler_img_preview)).scrollToPosition(position);
          }

          ((QMUIAlphaImageButton)this.getView(R.id.qib_download)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              // The image to save is the first completely visible item, stored in currentPath for
              // onContentReady.
              access$setCurrentPath$p(ImgPreviewActivity.this,
                  access$getAdapter$p(ImgPreviewActivity.this).getItem(layoutManager.findFirstCompletelyVisibleItemPosition()));
              BaseActivity activity = access$getActivity$p(ImgPreviewActivity.this);
              Intrinsics.checkNotNullExpressionValue(activity, "activity");
              PermissionUtils.requestPermissions(activity, "用于保存图片", new PermissionUtils.PermissionCallback() {
                @Override
                public void onDenied() {
                  PermissionUtils.PermissionCallback.DefaultImpls.onDenied(this);
                }

                @Override
                public void onGranted() {
                  // Despite its name, this call only runs showVideoAd(); the copy itself happens
                  // in onContentReady once currentPath is non-empty.
                  access$saveCurrentImage(ImgPreviewActivity.this);
                }
              }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
          });
          ((QMUIAlphaImageButton)this.getView(R.id.qib_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(access$getContext$p(ImgPreviewActivity.this));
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
                  // Deletes the file, removes it from the gallery and from the adapter, then
                  // reports RESULT_OK (-1). The screen closes once no items are left.
                  dialog.dismiss();
                  String item = access$getAdapter$p(ImgPreviewActivity.this)
                      .getItem(layoutManager.findFirstCompletelyVisibleItemPosition());
                  FileUtils.deleteFile(item);
                  MediaUtils.deleteFromGallery(access$getContext$p(ImgPreviewActivity.this), item);
                  access$getAdapter$p(ImgPreviewActivity.this).remove(item);
                  ImgPreviewActivity.this.setResult(-1);
                  if (access$getAdapter$p(ImgPreviewActivity.this).getItemCount() == 0) {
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
    // An empty currentPath means no image was chosen for download, so nothing is copied.
    if (this.currentPath.length() != 0) {
      ((QMUITopBarLayout) getView(R.id.topBar)).post(new Runnable() {
        @Override
        public final void run() {
          // The file name is taken from just after the last "/" of the path, and the copy goes
          // under app.getImgPath().
          CharSequence path = access$getCurrentPath$p(ImgPreviewActivity.this);
          App app = App.getContext();
          Intrinsics.checkNotNullExpressionValue(app, "App.getContext()");
          String newPath = app.getImgPath() + "/"
              + path.subSequence(path.toString().lastIndexOf("/") + 1, path.length()).toString();
          Log.d("-----", "newPath: " + newPath);
          FileUtils.copyFile(access$getCurrentPath$p(ImgPreviewActivity.this), newPath);
          // Only a copy that exists on disk is recorded and sent to the gallery, so onDestroy
          // deletes only files this screen created.
          if ((new File(newPath)).exists()) {
            access$getAddedPaths$p(ImgPreviewActivity.this).add(newPath);
            MediaUtils.refreshGallery(access$getContext$p(ImgPreviewActivity.this), newPath);
            GalleryUtils.saveToGallery(access$getContext$p(ImgPreviewActivity.this), newPath);
          }

        }
      });
    }

  }

  /**
   * View cache keyed by id, with the map created on first use. A missing view is stored as null
   * and looked up again on every later call.
   */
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
    // Every copy made during this visit is removed from disk and from the gallery, so downloaded
    // images do not outlive the screen.
    for (String path : this.addedPaths) {
      FileUtils.deleteFile(path);
      MediaUtils.deleteFromGallery(this.mContext, path);
    }

    super.onDestroy();
  }

  public static final BaseActivity access$getActivity$p(ImgPreviewActivity $this) {
    return $this.mActivity;
  }

  /**
   * adapter is set only after initView passes its guards. Before that, this reaches throw null and
   * never returns null.
   */
  public static final ImgPreviewAdapter access$getAdapter$p(ImgPreviewActivity $this) {
    ImgPreviewAdapter currentAdapter = $this.adapter;
    if (currentAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      throw null;
    }

    return currentAdapter;
  }

  public static final Context access$getContext$p(ImgPreviewActivity $this) {
    return $this.mContext;
  }

  public static final String access$getCurrentPath$p(ImgPreviewActivity $this) {
    return $this.currentPath;
  }

  public static final ArrayList access$getAddedPaths$p(ImgPreviewActivity $this) {
    return $this.addedPaths;
  }

  public static final void access$setCurrentPath$p(ImgPreviewActivity $this, String path) {
    $this.currentPath = path;
  }

  public static final void access$saveCurrentImage(ImgPreviewActivity $this) {
    $this.showVideoAd();
  }
}

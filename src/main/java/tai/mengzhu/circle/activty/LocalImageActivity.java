/*
 * Shows the device's images in a three-column grid and opens a tapped one through SimplePlayer
 * with its name and path. initView either loads images at once or shows an empty view whose button
 * leads to a confirm dialog and then a storage permission request. The grant path of that request
 * shows a loading state and then loads. Loading hands an ImageLoadCallback to
 * MediaUtils.loadImages, and the callback fills the adapter created in initView, so initView must
 * run before any load.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.c.a.h0;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.utils.MediaUtils;
import com.quexin.pickmedialib.utils.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.LocalImageAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;

public final class LocalImageActivity extends AdActivity {
    /**
     * Created on first use and filled by getView, mapping a view id to the view found for it.
     */
    private HashMap viewCache;
    /**
     * Created in initView, then read by both the item click listener and the load callback.
     */
    private LocalImageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return com.hweryh.seygj.sdeth.R.layout.activity_local_image;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) getView(R.id.localTopBar)).setTitle("\u6211\u7684\u76f8\u518c");
        ((QMUITopBarLayout) getView(R.id.localTopBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LocalImageActivity.this.finish();
            }
        });
        RecyclerView list = (RecyclerView) getView(R.id.list);
        // Three columns, the same count given to the decoration below so that its spacing lines up
        // with the grid.
        list.setLayoutManager(new GridLayoutManager(this.mActivity, 3));
        // The gaps are given in dp and converted to pixels for the current screen; at density 3,
        // for example, 19dp becomes 57px and 12dp becomes 36px.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(this.mContext, 19), QMUIDisplayHelper.dp2px(this.mContext, 12)));
        this.adapter = new LocalImageAdapter();
        list.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Looks the item up twice by the tapped position and passes its name and path to
                // SimplePlayer.start.
                SimplePlayer.start(LocalImageActivity.this.mActivity, LocalImageActivity.this.adapter.getItem(position).getName(), LocalImageActivity.this.adapter.getItem(position).getPath());
            }
        });
        // If either call returns true for these two permission names, images load straight away;
        // the prompt appears only when both return false.
        if (h0.f(this, "android.permission.MANAGE_EXTERNAL_STORAGE") || h0.f(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadLocalImages();
        } else {
            ((QMUIEmptyView) getView(R.id.emptyView)).show(false, "\u672a\u6388\u4e88\u8bbf\u95ee\u5b58\u50a8\u6743\u9650\uff0c\u65e0\u6cd5\u8bbf\u95ee\u672c\u5730\u56fe\u7247", "", "\u53bb\u6388\u6743", new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A second confirmation step: cancel just closes the dialog, while confirm
                    // closes it and then asks for storage permission.
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(LocalImageActivity.this.mContext);
                    builder.setMessage("\u662f\u5426\u53bb\u8bf7\u6c42\u6388\u6743");
                    builder.addAction("\u53d6\u6d88", (dialog, index) -> dialog.dismiss());
                    builder.addAction("\u786e\u5b9a", new QMUIDialogAction.ActionListener() {
                        @Override
                        public final void onClick(QMUIDialog it, int i) {
                            it.dismiss();
                            // Only WRITE_EXTERNAL_STORAGE is requested here, and onDenied does
                            // nothing, so after a refusal the empty view with its button stays as
                            // it was.
                            PermissionUtils.requestPermissions(LocalImageActivity.this.mActivity, "\u9700\u8981\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u56fe\u7247\u3001\u97f3\u89c6\u9891\u7684\u83b7\u53d6\u548c\u4fdd\u5b58\uff0c\u5b9e\u73b0\u529f\u80fd", new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onDenied() {
                                }

                                @Override
                                public void onGranted() {
                                    ((QMUIEmptyView) LocalImageActivity.this.getView(R.id.emptyView)).show(true, "\u6b63\u5728\u52a0\u8f7d...", null, null, null);
                                    // The loading state shown just above is hidden again by
                                    // loadLocalImages before the query starts.
                                    LocalImageActivity.this.loadLocalImages();
                                }
                            }, "android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    });
                    builder.show();
                }
            });
        }
        // Reached on both branches, so the banner containers are set up whether or not images are
        // loaded.
        showBannerAd((FrameLayout) getView(R.id.adContainer), (FrameLayout) getView(R.id.secondAdContainer));
    }

    /**
     * Hides the empty view and starts the query; the results come back through ImageLoadCallback.
     */
    private final void loadLocalImages() {
        ((QMUIEmptyView) getView(R.id.emptyView)).hide();
        MediaUtils.loadImages(this.mActivity, new ImageLoadCallback());
    }

    // Looks a view up once and caches it by id
    public View getView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A stored null reads the same as a miss, so an id with no matching view is searched again
        // on every call.
        if (view == null) {
            View found = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), found);
            return found;
        }
        return view;
    }

    /**
     * Adapts the load result to the one-argument Kotlin function type that MediaUtils.loadImages
     * takes; super(1) records that arity.
     */
    private final class ImageLoadCallback extends Lambda<Unit> implements Function1<ArrayList<MediaModel>, Unit> {
        ImageLoadCallback() {
            super(1);
        }

        @Override
        public Unit invoke(ArrayList<MediaModel> arrayList) {
            onImagesLoaded(arrayList);
            return Unit.INSTANCE;
        }

        public final void onImagesLoaded(ArrayList<MediaModel> it) {
            LocalImageActivity.this.hideLoading();
            // Replaces the adapter's whole list with the loaded models.
            LocalImageActivity.this.adapter.setList(it);
        }
    }
}

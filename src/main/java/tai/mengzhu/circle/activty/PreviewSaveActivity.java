/*
 * Previews one image file and lets the user copy it into the app's save folder. Callers build the
 * launching Intent with Companion.createIntent, and initView reads its title and path extras. A
 * missing or empty path finishes the activity before any view is set up. Saving shows a loading
 * dialog and copies the file on a new thread through SaveCallback. It then passes the copy to
 * MediaUtils.refreshGallery and returns to the UI thread to dismiss the dialog, show a toast and
 * close.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.utils.MediaUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.FileUtils;
import tai.mengzhu.circle.util.BitmapUtils;
import tai.mengzhu.circle.view.LoadingDialog;

public final class PreviewSaveActivity extends AdActivity {
    /**
     * Shared holder for createIntent; its private constructor makes this field the only instance.
     */
    public static final Companion companion = new Companion();
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The extra keys must match the "title" and "path" keys that initView reads back.
         */
        public final Intent createIntent(Context context, String title, String path) {
            Intent intent = new Intent(context, PreviewSaveActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("path", path);
            return intent;
        }
    }

    /**
     * Set in initView only after the empty check, then read by the save thread.
     */
    private String path;

    @Override
    protected int getLayoutId() {
        return com.hweryh.seygj.sdeth.R.layout.activity_preview_save;
    }

    @Override
    protected void initView() {
        String path = getIntent().getStringExtra("path");
        boolean isEmpty = true;
        // Null and empty both count as no path; an Intent built without the extra, for example,
        // yields null and ends the activity here.
        if (path != null && path.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            finish();
            return;
        }
        this.path = path;
        ((QMUITopBarLayout) getView(R.id.previewTopBar)).setTitle(getIntent().getStringExtra("title"));
        ((QMUITopBarLayout) getView(R.id.previewTopBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PreviewSaveActivity.this.finish();
            }
        });
        Glide.with(this.mContext).load(this.path).into((ImageView) getView(R.id.previewImage));
        ((ConstraintLayout) getView(R.id.saveButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PreviewSaveActivity.this.saveImage();
            }
        });
    }

    // Looks a view up once and caches it by id
    public View getView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View found = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), found);
            return found;
        }
        return view;
    }

    /**
     * The dialog is shown before the thread starts so that it stays visible during the copy;
     * SaveCallback dismisses it afterwards.
     */
    private final void saveImage() {
        LoadingDialog dialog = new LoadingDialog(this.mContext, "正在保存···");
        dialog.show();
        // Starts a background thread with default settings that copies the image
        ThreadsKt.thread(true, false, null, null, -1, new SaveCallback(dialog));
    }

    private final class SaveCallback extends Lambda<Unit> implements Function0<Unit> {
        /**
         * Kept so that the UI-thread step can dismiss the same dialog that saveImage showed.
         */
        private final LoadingDialog dialog;

        public SaveCallback(LoadingDialog dialog) {
            // Arity zero, matching Function0.
            super(0);
            this.dialog = dialog;
        }

        @Override
        public Unit invoke() {
            save();
            return Unit.INSTANCE;
        }

        public final void save() {
            App app = App.getContext();
            // The destination is the app's save folder and a generated file name, joined with a
            // slash.
            String savePath = app.getSavePath() + "/" + BitmapUtils.createFileName();
            FileUtils.copyFile(PreviewSaveActivity.this.path, savePath);
            // Called after the copy, so it receives the path of the finished file.
            MediaUtils.refreshGallery(PreviewSaveActivity.this.mContext, savePath);
            // The dialog, the toast and finish all touch the UI, so they are posted to the main
            // thread instead of running on this worker thread.
            PreviewSaveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    SaveCallback.this.dialog.dismiss();
                    Toast.makeText(PreviewSaveActivity.this.mContext, "已成功保存到手机", Toast.LENGTH_SHORT).show();
                    PreviewSaveActivity.this.finish();
                }
            });
        }
    }
}

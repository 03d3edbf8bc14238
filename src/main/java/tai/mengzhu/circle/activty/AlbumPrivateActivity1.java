/*
 * Lists the files in the app's album folder, newest first, and copies videos picked by the user
 * into that folder. initView builds the top bar, the adapter over the videos list and the picker
 * launcher, then starts a background load. The first load and each import both run on a new thread
 * and rescan the folder through loadLocalVideos. Each then posts a UI-thread step that hides the
 * loading dialog and notifies the adapter. Tapping a row plays that file through SimplePlayer.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.bean.MediaPickerResult;
import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.AlbumAdapter1;
import tai.mengzhu.circle.entity.LocalVideoInfo;
import tai.mengzhu.circle.util.FileUtils;

public class AlbumPrivateActivity1 extends AdActivity {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Handed to the adapter once in initView and afterwards refilled in place by loadLocalVideos,
     * never reassigned.
     */
    private List<LocalVideoInfo> videos;
    private AlbumAdapter1 adapter;
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_private1;
    }

    @Override
    protected void initView() {
        topBar.setTitle("视频私密箱");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.addRightTextButton("添加", R.id.topbar_right_btn).setOnClickListener(this::openPicker);

        list.setLayoutManager(new LinearLayoutManager(this));
        // The list is created only if nothing has set it before initView runs.
        if (videos == null)
            videos = new ArrayList<>();
        adapter = new AlbumAdapter1(videos);
        list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setOnItemClickListener(this::onItemClick);
        // Kept so openPicker can launch the picker; each result is delivered to onPickerResult.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), this::onPickerResult);
        // The folder scan is not done here; startLoading shows a dialog and runs it on a worker
        // thread.
        startLoading();
    }


    /**
     * Runs on a worker thread and posts the refill of the adapter's list to the UI thread; the
     * callers post the adapter's notify after it.
     */
    private void loadLocalVideos() {
        File file = new File(App.getAlbumPath());
        File[] files = file.listFiles();
        List<File> fileList = new ArrayList<>();
        for (File file1 : files) {
            fileList.add(file1);
        }

        // newest first
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                if (o1.lastModified() < o2.lastModified()) {
                    return 1;
                } else if (o1.lastModified() == o2.lastModified()) {
                    return 0;
                } else {
                    return -1;
                }

            }
        });
        // The new entries are collected off the UI thread and swapped in only inside
        // runOnUiThread, so the adapter's list is never changed from the worker.
        List<LocalVideoInfo> loaded = new ArrayList<>();
        for (File file1 : fileList) {
            LocalVideoInfo localVideoInfo = new LocalVideoInfo();
            // Every entry gets its name, path, byte size and modification time from the file
            // itself.
            localVideoInfo.setShowCreateTime(true);
            localVideoInfo.setUrl(file1.getPath());
            localVideoInfo.setName(file1.getName());
            localVideoInfo.setSize(file1.length());
            localVideoInfo.setCreateTime(file1.lastModified());
            loaded.add(localVideoInfo);
        }
        // The caller posts its notify from the same worker thread after this call, so the UI queue
        // runs this refill first and the notify sees the new contents.
        runOnUiThread(() -> {
            videos.clear();
            videos.addAll(loaded);
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void openPicker(View view) {
        MediaPickerParameter parameter = new MediaPickerParameter();
        parameter.backIcon(R.mipmap.media_picker_back);
        parameter.statusBarColor(R.color.black);
        parameter.titleBarColor(R.color.black);
        // Allows up to 9 picks, videos only; request code 0 is the value onPickerResult checks
        // for.
        parameter.max(9);
        parameter.video();
        parameter.requestCode(0);
        pickerLauncher.launch(parameter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter named adapter shadows the field, so the item is read through this.adapter.
        LocalVideoInfo localVideoInfo = this.adapter.getItem(position);
        SimplePlayer.start(mActivity, localVideoInfo.getName(), localVideoInfo.getUrl());
    }

    private void refreshList() {
        hideLoading();
        adapter.notifyDataSetChanged();
    }

    private void importPickedMedia(MediaPickerResult result) {
        for (MediaModel info : result.getMediaList()) {
            String url = info.getPath();
            // Each copy is named with the current time in milliseconds plus the source's
            // extension, for example 12345.mp4, joined straight onto the album path with no
            // separator added.
            String save = App.getAlbumPath() + System.currentTimeMillis() + "." + FileUtils.getExtension(url);
            FileUtils.copyFile(url, save);
        }
        // Rescans the whole folder rather than appending, so the new copies appear at the top by
        // modification time.
        loadLocalVideos();
        runOnUiThread(this::refreshList);
    }

    private void onPickerResult(MediaPickerResult result) {
        // A cancelled pick, or a result with any other request code, does nothing and shows no
        // dialog.
        if (result.isPicked() && result.getRequestCode() == 0) {
            showLoading("正在导入...");
            // Copying runs on a new thread; importPickedMedia posts refreshList back to the UI
            // thread when it ends.
            new Thread(() -> importPickedMedia(result)).start();
        }
    }

    private void refreshAfterLoad() {
        hideLoading();
        adapter.notifyDataSetChanged();
    }

    private void loadVideosInBackground() {
        loadLocalVideos();
        runOnUiThread(this::refreshAfterLoad);
    }

    private void startLoading() {
        showLoading("加载中...");
        new Thread(this::loadVideosInBackground).start();
    }
}

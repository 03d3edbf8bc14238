/*
 * Opens ImgPreviewActivity on three PNGs of one colour each, using the intent from
 * Companion.createIntent with a start index. The download test checks three things: the page on
 * screen is copied into the img folder under its own name, and it is inserted into MediaStore with
 * the same bytes. When the activity is destroyed, the img copy disappears but the MediaStore row
 * stays. The delete test removes pages one at a time through the confirm dialog and checks the
 * result code, closing and the files on disk. An empty list closes at once.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hweryh.seygj.sdeth.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.activty.ImgPreviewActivity;

/** The preview pager downloads the page on screen and deletes pages. */
@RunWith(RobolectricTestRunner.class)
public class ImgPreviewActivityTest {

    @Test
    public void downloadCopiesPageOnScreenUntilScreenCloses() throws Exception {
        ArrayList<String> paths = images();
        // Permission is granted before setup, so the screen already holds it when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<ImgPreviewActivity> controller = Robolectric.buildActivity(ImgPreviewActivity.class,
                ImgPreviewActivity.Companion.createIntent(context, paths, 1)).setup();
        // Start index 1 puts the second page, b.png, fully on screen.
        assertEquals(1, pager(controller.get()).findFirstCompletelyVisibleItemPosition());

        controller.get().findViewById(R.id.qib_download).performClick();
        // The copy keeps the name of its source file.
        File copy = new File(App.getContext().getImgPath(), "b.png");
        Ui.waitUntil(copy::exists);
        byte[] bytes = Files.readAllBytes(new File(paths.get(1)).toPath());
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        // Destroying the screen removes the img folder copy. The MediaStore row queried below must
        // still hold the same bytes.
        controller.destroy();
        assertFalse(copy.exists());
        // Finds the MediaStore row by display name and reads its content back through the content
        // resolver.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{"b.png"}, null)) {
            assertTrue(cursor.moveToFirst());
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                assertArrayEquals(bytes, in.readAllBytes());
            }
        }
    }

    @Test
    public void deleteRemovesFilesAndClosesWhenNoPageIsLeft() throws Exception {
        ArrayList<String> paths = images();
        // The intent gets a copy of the list, so paths still names all three files for the check
        // at the end.
        ImgPreviewActivity activity = Robolectric.buildActivity(ImgPreviewActivity.class,
                ImgPreviewActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(paths), 0)).setup().get();
        delete(activity);
        delete(activity);
        // After two deletes one page is left. RESULT_OK is already set, yet the screen stays open.
        assertEquals(1, pager(activity).getItemCount());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());
        // The third delete leaves no page, so the screen finishes. All three files must then be
        // gone from disk.
        delete(activity);
        assertTrue(activity.isFinishing());
        for (String path : paths) {
            assertFalse(path, new File(path).exists());
        }
    }

    @Test
    public void emptyListCloses() {
        assertTrue(Robolectric.buildActivity(ImgPreviewActivity.class, ImgPreviewActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), new ArrayList<>(), 0)).setup().get().isFinishing());
    }

    /**
     * Waits until some page is fully visible, then deletes it and confirms "确定" in the latest
     * dialog. The wait covers the re-layout after a previous delete.
     */
    private static void delete(ImgPreviewActivity activity) {
        Ui.waitUntil(() -> pager(activity).findFirstCompletelyVisibleItemPosition() >= 0);
        activity.findViewById(R.id.qib_delete).performClick();
        Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /**
     * The pager's LinearLayoutManager reports which position is fully visible, that is, which page
     * is on screen.
     */
    private static LinearLayoutManager pager(ImgPreviewActivity activity) {
        return (LinearLayoutManager) ((RecyclerView) activity.findViewById(R.id.recycler_img_preview)).getLayoutManager();
    }

    /**
     * Writes a.png, b.png and c.png in red, green and blue, in that order, into the temp pages
     * folder.
     */
    private static ArrayList<String> images() throws Exception {
        String dir = App.getContext().getTempPath() + "/pages/";
        return new ArrayList<>(Arrays.asList(Images.write(dir + "a.png", 0xff0000),
                Images.write(dir + "b.png", 0x00ff00), Images.write(dir + "c.png", 0x0000ff)));
    }
}

/*
 * Inserts three PNG rows into MediaStore before each test, then builds LocalImageActivity with or
 * without write storage permission. With permission, the list must show exactly the three inserted
 * names and both ad containers must hold a view. Tapping an item must then start SimplePlayer with
 * that item's name and path as the name and url extras. Without permission, the empty view shows,
 * and its button opens a dialog whose confirm requests the permission. Granting it through
 * onRequestPermissionsResult must fill the list with three items.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.quexin.pickmedialib.model.MediaModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.activty.LocalImageActivity;
import tai.mengzhu.circle.activty.SimplePlayer;
import tai.mengzhu.circle.adapter.LocalImageAdapter;

/** The device album shows MediaStore's images once storage permission is held. */
@RunWith(RobolectricTestRunner.class)
public class LocalImageActivityTest {

    @Before
    public void addImages() {
        // Each row gets only a display name and a MIME type; no file content is written.
        for (String name : new String[]{"one.png", "two.png", "three.png"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    @Test
    public void withPermissionShowsImagesAndPlaysTappedOne() {
        // Permission is granted before setup, so the screen loads images as it is created instead
        // of showing the empty view.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocalImageActivity activity = Robolectric.buildActivity(LocalImageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        LocalImageAdapter adapter = (LocalImageAdapter) list.getAdapter();
        // The list fills after setup, so the test waits for the third row before counting and
        // tapping.
        Ui.waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adContainer)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.secondAdContainer)).getChildCount());

        // The extras are compared with the adapter's own third item, and the names are compared as
        // a set, so the order of the MediaStore rows does not matter.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), started.getComponent().getClassName());
        assertEquals(adapter.getItem(2).getName(), started.getStringExtra("name"));
        assertEquals(adapter.getItem(2).getPath(), started.getStringExtra("url"));
        Set<String> names = new HashSet<>();
        for (MediaModel image : adapter.getData()) {
            names.add(image.getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("one.png", "two.png", "three.png")), names);
    }

    @Test
    public void withoutPermissionTheEmptyViewAsksForIt() {
        LocalImageActivity activity = Robolectric.buildActivity(LocalImageActivity.class).setup().get();
        QMUIEmptyView empty = activity.findViewById(R.id.emptyView);
        assertTrue(empty.isShowing());
        // Even without permission, the first ad container holds one view.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adContainer)).getChildCount());
        Ui.clickText(empty, "去授权");
        Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The grant is set before the result is delivered, so any check made inside the callback
        // already sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The request is answered by calling the callback directly with the request's own code and
        // permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView list = activity.findViewById(R.id.list);
        Ui.waitUntil(() -> list.getAdapter().getItemCount() == 3);
    }
}

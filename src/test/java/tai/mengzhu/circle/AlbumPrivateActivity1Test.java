/*
 * A Robolectric test that drives AlbumPrivateActivity1 end to end. It seeds the album with two
 * dated files and checks their order, then cancels a video pick and completes another. It compares
 * the imported copies byte for byte, and finally clicks the last row, expecting SimplePlayer to
 * start with that row's name and an existing file.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.hweryh.seygj.sdeth.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tai.mengzhu.circle.activty.AlbumPrivateActivity1;
import tai.mengzhu.circle.activty.SimplePlayer;
import tai.mengzhu.circle.adapter.AlbumAdapter1;

/** The private video box lists its folder newest first and imports picked videos. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPrivateActivity1Test {

    @Test
    public void listsNewestFirstImportsPickedVideosAndPlaysOne() throws Exception {
        // old.mp4 gets the earlier timestamp (1,000,000 ms against 2,000,000 ms), so newest first
        // puts new.mp4 at index 0 and old.mp4 at index 1.
        File old = write(App.getAlbumPath() + "old.mp4", 10, 1_000_000L);
        write(App.getAlbumPath() + "new.mp4", 20, 2_000_000L);
        AlbumPrivateActivity1 activity = Robolectric.buildActivity(AlbumPrivateActivity1.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        AlbumAdapter1 adapter = (AlbumAdapter1) list.getAdapter();
        // The list fills asynchronously, so the test waits for both entries before reading them.
        Ui.waitUntil(() -> adapter.getData().size() == 2);
        assertEquals("new.mp4", adapter.getItem(0).getName());
        assertEquals(old.getPath(), adapter.getItem(1).getUrl());

        // a cancelled pick changes nothing
        ShadowActivity.IntentForResult pick = openPicker(activity);
        assertEquals("video/*", pick.intent.getType());
        // A RESULT_CANCELED with no data must leave the album with exactly its two seeded files.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, new File(App.getAlbumPath()).list().length);

        // two picked videos are copied in as <millis>.mp4 and listed
        File a = write(App.getContext().getTempPath() + "/a.mp4", 8 << 20, 0);
        // Like a, b is 8 << 20 bytes (8 MiB). Since write() seeds Random with the size, both files
        // hold the same bytes.
        File b = write(App.getContext().getTempPath() + "/b.mp4", 8 << 20, 0);
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        data.setClipData(clip);
        pick = openPicker(activity);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, data);
        Ui.waitUntil(() -> adapter.getData().size() == 4);
        // Imported copies are named by 13 digits plus .mp4, the width of a current
        // epoch-millisecond time; the seeded old.mp4 and new.mp4 do not match.
        File[] copies = new File(App.getAlbumPath()).listFiles((dir, name) -> name.matches("\\d{13}\\.mp4"));
        assertEquals(2, copies.length);
        // Sorting puts the millisecond names in time order before the byte comparison.
        Arrays.sort(copies);
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(copies[0].toPath()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(copies[1].toPath()));

        // Position 3 is the last row, and it must be laid out before its view can be clicked.
        Ui.waitUntil(() -> list.findViewHolderForAdapterPosition(3) != null);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), started.getComponent().getClassName());
        assertEquals(adapter.getItem(3).getName(), started.getStringExtra("name"));
        assertTrue(new File(started.getStringExtra("url")).isFile());
    }

    private static ShadowActivity.IntentForResult openPicker(AlbumPrivateActivity1 activity) {
        // The top bar's right button opens the picker. Robolectric records the started intent
        // instead of running it.
        activity.findViewById(R.id.topbar_right_btn).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static File write(String path, int size, long time) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding with the size makes the content repeatable, so the same size always yields the
        // same bytes.
        new Random(size).nextBytes(bytes);
        File file = new File(path);
        Files.write(file.toPath(), bytes);
        if (time > 0) {
            file.setLastModified(time);
        }
        return file;
    }
}

/*
 * Builds PreviewSaveActivity from companion.createIntent with a title and an image path. Saving
 * must copy the image byte for byte as the only file in the save folder, request a media scan of
 * it, show the saved toast and finish. An empty path finishes the screen during setup.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hweryh.seygj.sdeth.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.PreviewSaveActivity;

/** Preview and save copies the image into the save folder. */
@RunWith(RobolectricTestRunner.class)
public class PreviewSaveActivityTest {

    @Test
    public void saveCopiesImageTellsGalleryAndCloses() throws Exception {
        // The source lives in the temp folder, outside the save folder, so the one saved file can
        // only be the copy.
        String image = Images.write(App.getContext().getTempPath() + "/made.png", 0x3366cc);
        PreviewSaveActivity activity = Robolectric.buildActivity(PreviewSaveActivity.class,
                PreviewSaveActivity.companion.createIntent(RuntimeEnvironment.getApplication(), "预览", image)).setup().get();
        activity.findViewById(R.id.saveButton).performClick();
        // Finishing marks the end of the save, so the file and toast checks run after it.
        Ui.waitUntil(activity::isFinishing);
        File[] saved = new File(App.getContext().getSavePath()).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File(image).toPath()), Files.readAllBytes(saved[0].toPath()));
        assertEquals(saved[0].getPath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals("已成功保存到手机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPathClosesAtOnce() {
        // With an empty path there is nothing to preview, so the screen must finish while it is
        // being set up.
        PreviewSaveActivity activity = Robolectric.buildActivity(PreviewSaveActivity.class,
                PreviewSaveActivity.companion.createIntent(RuntimeEnvironment.getApplication(), "预览", "")).setup().get();
        assertTrue(activity.isFinishing());
    }
}

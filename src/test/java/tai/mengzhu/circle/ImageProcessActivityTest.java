package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.hweryh.seygj.sdeth.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import tai.mengzhu.circle.activty.ImageProcessActivity;
import tai.mengzhu.circle.activty.PreviewSaveActivity;
import tai.mengzhu.circle.util.PreferenceStore;

/** Old-photo repair sends the picked image to the colourize endpoint and previews the answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageProcessActivityTest {
    /**
     * Each test gets a fresh local server and an empty processor token store.
     */
    @Rule
    public final BaiduStandIn baidu = new BaiduStandIn();
    private ImageProcessActivity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(ImageProcessActivity.class).setup().get();
    }

    @Test
    public void pickedImageComesBackRecolouredInPreview() throws Exception {
        // Next stays disabled until an image has been picked.
        assertFalse(activity.findViewById(R.id.qib_next).isEnabled());
        pick(Images.write(App.getContext().getTempPath() + "/old.png", 0x808080));
        assertTrue(activity.findViewById(R.id.qib_next).isEnabled());

        activity.findViewById(R.id.qib_next).performClick();
        Ui.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewSaveActivity.class.getName(), preview.getComponent().getClassName());
        // The preview file holds the image that came back from the server. Its first pixel must
        // differ from the grey that was sent and match the expected recoloured value.
        assertEquals(0xA08060, Images.pixel(preview.getStringExtra("path")));
        // The counter must read 2 after this one use. The default of 1 is only what an absent key
        // would return.
        assertEquals(2, new PreferenceStore(activity, "sp").getInt("times", 1));
    }

    @Test
    public void imageThatDoesNotDecodeShowsMessage() throws Exception {
        // The file has a .png name but holds text, so only decoding can reject it.
        File text = new File(App.getContext().getTempPath(), "note.png");
        Files.write(text.toPath(), "not an image".getBytes());
        pick(text.getPath());
        activity.findViewById(R.id.qib_next).performClick();
        Ui.waitUntil(() -> true);
        // The failure appears as clickable text in the activity's window, and no preview screen
        // may start.
        Ui.clickText(activity.getWindow().getDecorView(), "图片异常");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void thirtiethUseClearsCounterWithoutProcessing() throws Exception {
        pick(Images.write(App.getContext().getTempPath() + "/old.png", 0x808080));
        // With 30 uses stored, the click clears the counter and the stored token expiry instead of
        // processing. The -1 defaults show that both keys are gone.
        new PreferenceStore(activity, "sp").putInt("times", 30);
        activity.findViewById(R.id.qib_next).performClick();
        assertEquals(-1, new PreferenceStore(activity, "sp").getInt("times", -1));
        assertEquals(-1L, new PreferenceStore(activity, "BaiduAiToken").getLong("expiration_time", -1));
    }

    private void pick(String path) {
        activity.findViewById(R.id.iv_pick).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("image/*", request.intent.getType());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        shadowOf(activity).clearNextStartedActivities();
    }
}

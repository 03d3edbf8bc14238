/*
 * Checks how BaiduImageProcessor.colorize handles its access token, using the server that the
 * BaiduStandIn rule starts. The token and its expiry are read straight from the BaiduAiToken
 * preference store. Each test writes a small PNG and may seed the store through storeToken. It
 * then calls colorize through a helper that turns the callback into one string: "ok", "empty" or
 * the failure message.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

import tai.mengzhu.circle.ai.BaiduImageProcessor;
import tai.mengzhu.circle.ai.ResultCallback;
import tai.mengzhu.circle.baidu.entity.BaiduApiModel;
import tai.mengzhu.circle.util.PreferenceStore;

/** The access token rules of colorize: reuse, renewal and clearing on an API error. */
@RunWith(RobolectricTestRunner.class)
public class BaiduImageProcessorTest {
    /**
     * Before each test the rule clears BaiduImageProcessor's static token store reference and
     * points rxhttp.domain at a fresh local BaiduAiServer. After each test it clears the property
     * and stops the server.
     */
    @Rule
    public final BaiduStandIn baidu = new BaiduStandIn();
    private PreferenceStore store;
    private String image;

    @Before
    public void start() throws Exception {
        // The test seeds and reads the processor's token through this file, under the keys
        // access_token and expiration_time.
        store = new PreferenceStore(App.getContext(), "BaiduAiToken");
        // A 16x16 PNG of one colour from Images.write; it is the image sent for colourising in the
        // token tests.
        image = Images.write(App.getContext().getTempPath() + "/in.png", 0x404040);
    }

    @Test
    public void storedTokenIsReusedAndRejectedOneIsClearedThenRenewed() {
        // The first call fetches and stores a token. The second call must reuse it, so the stored
        // value stays unchanged.
        assertEquals("ok", colorize());
        String token = store.getString("access_token", "");
        assertEquals("ok", colorize());
        assertEquals(token, store.getString("access_token", ""));

        // This token still has an hour left, so the only reason for the failure is the server
        // rejecting it. The message must carry the error text and a numeric log_id.
        storeToken("revoked", 3600_000);
        assertTrue(colorize().matches("Access Token失效\nlog_id: \\d+"));
        // The null default shows that the key is kept but emptied, not removed.
        assertEquals("", store.getString("access_token", null));
        // Once the token is cleared, the next call fetches a new one and succeeds.
        assertEquals("ok", colorize());
        assertNotEquals("", store.getString("access_token", ""));
    }

    @Test
    public void tokenValidForTenSecondsOrLessIsRenewed() {
        // Five seconds of validity lies inside the ten-second margin, so colorize must fetch a new
        // token instead of sending "ending".
        storeToken("ending", 5_000);
        assertEquals("ok", colorize());
        assertNotEquals("ending", store.getString("access_token", ""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fileThatIsNoImageFailsThroughTheCallback() throws Exception {
        // A text file that cannot decode as an image must be reported through onFailure with the
        // image-check message.
        image = App.getContext().getTempPath() + "/in.txt";
        Files.write(Paths.get(image), "text".getBytes());
        assertEquals("请检查图片是否有误", colorize());
    }

    /**
     * Seeds the store the way the processor reads it: the token, plus an absolute expiry in epoch
     * milliseconds equal to now plus validFor.
     */
    private void storeToken(String token, long validFor) {
        store.putString("access_token", token);
        store.putLong("expiration_time", System.currentTimeMillis() + validFor);
    }

    /** "ok" for an answer with an image, else the failure message. */
    private String colorize() {
        // One-slot array so the anonymous callback can hand its result back. Null means no
        // callback has run yet.
        String[] result = new String[1];
        BaiduImageProcessor.colorize(image, new ResultCallback<BaiduApiModel>() {
            @Override
            public void onSuccess(BaiduApiModel model) {
                // Success counts as "ok" only when the answer carries image data.
                result[0] = model.image.isEmpty() ? "empty" : "ok";
            }

            @Override
            public void onFailure(String message) {
                result[0] = message;
            }
        });
        // colorize may deliver its result after it returns, so the slot is read only once a
        // callback has set it.
        Ui.waitUntil(() -> result[0] != null);
        return result[0];
    }
}

/*
 * Serves fixed bytes from a loopback HttpServer, points ImgDetailActivity's img extra at it and
 * presses the download button. For a path that exists there must be one file in the img folder
 * holding exactly the served bytes, a success toast and a media scan of that file. For a 404 the
 * folder must stay empty with no toast once the dialog closes. Write storage permission is granted
 * before each test.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import com.hweryh.seygj.sdeth.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.ImgDetailActivity;

/** The image detail screen downloads its image into the img folder and tells the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ImgDetailActivityTest {
    /**
     * The fixed bytes the server returns for /pic.png; saved files are compared with them byte for
     * byte.
     */
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, which download reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Only /pic.png is found. Any other path gets a 404 with length -1, which means no
            // body.
            boolean found = exchange.getRequestURI().getPath().equals("/pic.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? PICTURE.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                // The body stream is opened and closed even for a 404, so the exchange completes.
                out.write(found ? PICTURE : new byte[0]);
            }
        });
        server.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void downloadSavesServedBytesAndTellsGallery() throws Exception {
        ImgDetailActivity activity = download("/pic.png");
        Ui.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // Exactly one file must be saved. Only its content is checked, not its name.
        File[] files = new File(App.getContext().getImgPath()).listFiles();
        assertEquals(1, files.length);
        assertArrayEquals(PICTURE, Files.readAllBytes(files[0].toPath()));
        assertEquals(files[0].getPath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        // Each banner container must hold exactly one child view after the download.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bannerView2)).getChildCount());
    }

    @Test
    public void failedFetchLeavesNoFileAndNoToast() {
        download("/missing.png");
        // The dialog shown during the download closing is what marks the end of the failed fetch.
        Ui.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, new File(App.getContext().getImgPath()).list().length);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the screen for a URL on the local server and clicks download. Clicking must not close
     * the screen.
     */
    private ImgDetailActivity download(String path) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgDetailActivity.class).putExtra("img", url);
        ImgDetailActivity activity = Robolectric.buildActivity(ImgDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.ivDownload).performClick();
        assertFalse(activity.isFinishing());
        return activity;
    }
}

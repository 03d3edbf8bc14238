package tai.mengzhu.circle;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

import baidu.BaiduAiServer;
import tai.mengzhu.circle.ai.BaiduImageProcessor;

/**
 * Runs the Baidu stand-in server for a test, with rxhttp.domain pointed at it. Each test has an
 * App of its own, as a new process would, so the token store that BaiduImageProcessor keeps in a
 * static field is dropped too.
 */
public class BaiduStandIn extends ExternalResource {
    private BaiduAiServer server;

    @Override
    protected void before() throws Exception {
        Field store = BaiduImageProcessor.class.getDeclaredField("tokenStoreRef");
        store.setAccessible(true);
        store.set(null, new WeakReference<>(null));
        server = BaiduAiServer.start(0);
        System.setProperty("rxhttp.domain", "http://127.0.0.1:" + server.getPort());
    }

    @Override
    protected void after() {
        System.clearProperty("rxhttp.domain");
        server.stop();
    }
}

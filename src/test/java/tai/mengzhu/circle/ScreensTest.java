package tai.mengzhu.circle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.activty.AlbumPrivateActivity1;
import tai.mengzhu.circle.activty.ArticleDetailActivity;
import tai.mengzhu.circle.activty.DrawActivity;
import tai.mengzhu.circle.activty.HomeActivity;
import tai.mengzhu.circle.activty.ImageProcessActivity;
import tai.mengzhu.circle.activty.ImgDetailActivity;
import tai.mengzhu.circle.activty.ImgPreviewActivity;
import tai.mengzhu.circle.activty.LocalImageActivity;
import tai.mengzhu.circle.activty.MoreActivity;
import tai.mengzhu.circle.activty.PreviewSaveActivity;
import tai.mengzhu.circle.activty.SimplePlayer;
import tai.mengzhu.circle.entity.ArticleModel;

/** Every screen of the manifest starts from the intent that its callers build. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenStartsFromItsCallersIntent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity context = Robolectric.buildActivity(MoreActivity.class).setup().get();
        String image = Images.write(App.getContext().getTempPath() + "/a.png", 0x808080);
        Intent[] intents = {
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                launched(context, () -> HomeActivity.start(context, "2")),
                launched(context, () -> DrawActivity.Companion.start(context, "file:///android_asset/sucai1/1.png", "2")),
                launched(context, () -> ArticleDetailActivity.start(context, ArticleModel.getData().get(0))),
                new Intent(context, AlbumPrivateActivity1.class),
                launched(context, () -> SimplePlayer.start(context, "a.mp4", image)),
                launched(context, () -> ImgDetailActivity.start(context, "file://" + image)),
                ImgPreviewActivity.Companion.createIntent(context, new ArrayList<>(Arrays.asList(image)), 0),
                PreviewSaveActivity.companion.createIntent(context, "t", image),
                new Intent(context, ImageProcessActivity.class),
                new Intent(context, LocalImageActivity.class),
        };
        for (Intent intent : intents) {
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            assertFalse(intent.toString(), activity.isFinishing());
        }
        assertTrue(intents[0].getComponent().getClassName().equals(MoreActivity.class.getName()));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    static Intent launched(Activity from, Runnable start) {
        start.run();
        return shadowOf(from).getNextStartedActivity();
    }
}

/*
 * Starts screens through the intents their callers build and checks that none finishes during
 * setup. The launcher test follows the package's launch intent to MainActivity, whose container
 * holds one button per label, in order. Each click must start the listed screen, with a type extra
 * on the first three buttons only. The second test builds the remaining screens through their own
 * start helpers or createIntent factories. launched captures the intent that a start call records
 * on the calling activity.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hweryh.seygj.sdeth.R;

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
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.MoreActivity;
import tai.mengzhu.circle.activty.PreviewSaveActivity;
import tai.mengzhu.circle.activty.SimplePlayer;
import tai.mengzhu.circle.entity.ArticleModel;

/** Every screen of the manifest starts: from the launcher's buttons, or from the intent that its callers build. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void launcherButtonsStartTheirScreens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry must resolve to MainActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ViewGroup buttons = main.findViewById(R.id.container);
        // labels and screens are parallel arrays: button i must read labels[i] and open
        // screens[i].
        String[] labels = {"绘画捏图", "素描绘画", "图像临摹", "更多模板", "视频私密箱", "老照片修复", "\u6211\u7684\u76f8\u518c"};
        Class<?>[] screens = {HomeActivity.class, HomeActivity.class, HomeActivity.class, MoreActivity.class,
                AlbumPrivateActivity1.class, ImageProcessActivity.class, LocalImageActivity.class};
        assertEquals(labels.length, buttons.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            TextView button = (TextView) buttons.getChildAt(i);
            assertEquals(labels[i], button.getText().toString());
            Intent intent = launched(main, button::performClick);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Example: button 0 sends type "2" and button 2 sends "4". From button 3 on, no type
            // is sent, so the extra is null.
            assertEquals(i < 3 ? String.valueOf(i + 2) : null, intent.getStringExtra("type"));
            // Each screen is built from the very intent its button sent.
            assertFalse(Robolectric.buildActivity(activityClass(intent), intent).setup().get().isFinishing());
        }
    }

    @Test
    public void everyOtherScreenStartsFromItsCallersIntent() throws Exception {
        // Any started activity can act as the caller; MainActivity is used here.
        Activity context = Robolectric.buildActivity(MainActivity.class).setup().get();
        String image = Images.write(App.getContext().getTempPath() + "/a.png", 0x808080);
        // The first four intents come from start helpers, caught through launched. The last two
        // are built directly by the factories.
        Intent[] intents = {
                launched(context, () -> DrawActivity.Companion.start(context, "file:///android_asset/sucai1/1.png", "2")),
                launched(context, () -> ArticleDetailActivity.start(context, ArticleModel.getData().get(0))),
                launched(context, () -> SimplePlayer.start(context, "a.mp4", image)),
                launched(context, () -> ImgDetailActivity.start(context, "file://" + image)),
                ImgPreviewActivity.Companion.createIntent(context, new ArrayList<>(Arrays.asList(image)), 0),
                PreviewSaveActivity.companion.createIntent(context, "t", image),
        };
        for (Intent intent : intents) {
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            assertFalse(intent.toString(), activity.isFinishing());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Runs a start call and returns the next intent recorded for from, or null if nothing was
     * started.
     */
    static Intent launched(Activity from, Runnable start) {
        start.run();
        return shadowOf(from).getNextStartedActivity();
    }
}

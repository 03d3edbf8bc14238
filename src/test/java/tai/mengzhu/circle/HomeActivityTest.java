/*
 * Starts HomeActivity with type "3" and checks its title. It checks that the grid lists every
 * entry of SuCaiMomdel.getData2. Tapping the draw button of the second item must start
 * DrawActivity with that item and the type. The test then builds DrawActivity from that intent and
 * waits for its image to load. Finally it presses back on both screens, and each must finish.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.activty.DrawActivity;
import tai.mengzhu.circle.activty.HomeActivity;
import tai.mengzhu.circle.entity.SuCaiMomdel;

/** The category grid opens the drawing screen of the tapped item. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void gridOfTypeThreeOpensDrawingOfTappedItem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("type", "3");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertEquals("素描绘画", ((QMUITopBarLayout) home.findViewById(R.id.topBar)).getTopBar().getTitle().toString());
        RecyclerView rv = home.findViewById(R.id.rv);
        // The grid fills after setup, so the test waits for the second row before counting or
        // clicking it.
        Ui.waitUntil(() -> rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals(SuCaiMomdel.getData2().size(), rv.getAdapter().getItemCount());

        // Position 1 is tapped rather than 0, so the item sent can only match if it is the tapped
        // one and not simply the first.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.draw_btn).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), started.getComponent().getClassName());
        // The item extra is the string entry of getData2 at the tapped position.
        assertEquals(SuCaiMomdel.getData2().get(1), started.getStringExtra("item"));
        assertEquals("3", started.getStringExtra("type"));

        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class, started).setup().get();
        ImageView image = draw.findViewById(R.id.image);
        Ui.waitUntil(() -> image.getDrawable() != null);

        // The left back button of each top bar must finish its own screen.
        draw.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        home.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(draw.isFinishing() && home.isFinishing());
    }
}

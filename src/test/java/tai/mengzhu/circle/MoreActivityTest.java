/*
 * Checks the tutorial screens. MoreActivity shows six cards, and tapping the second must start
 * ArticleDetailActivity with that article's title and the body read from the assets. The set from
 * ArticleModel.getData2 must hold six different single-line bodies, and the first must have a
 * known text.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hweryh.seygj.sdeth.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.activty.ArticleDetailActivity;
import tai.mengzhu.circle.activty.MoreActivity;
import tai.mengzhu.circle.entity.ArticleModel;

/** The tutorials: cards that open their article, with bodies read from the assets. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    /**
     * The expected body of the second card. It is compared whole, so any change to its text fails
     * the test.
     */
    private static final String BODY_1 = "准备红色、白色和黑色的超轻粘土。先搓出圆脸，再压出发髻。最后贴上红色的混天绫，哪吒就完成了。";

    @Test
    public void secondCardOpensItsArticle() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        RecyclerView rv = more.findViewById(R.id.rv);
        // Rows appear after setup, so the test waits for the second row before counting and
        // tapping.
        Ui.waitUntil(() -> rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals(6, rv.getAdapter().getItemCount());

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(more).getNextStartedActivity();
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, started).setup().get();
        assertEquals("哪吒粘土教程：简单几步搞定！", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals(BODY_1, ((TextView) detail.findViewById(R.id.content)).getText().toString());

        // The back button of each top bar must finish its own screen.
        detail.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        more.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(detail.isFinishing() && more.isFinishing());
    }

    @Test
    public void secondSetReadsSixBodiesOfItsOwnFolder() {
        List<ArticleModel> articles = ArticleModel.getData2();
        Set<String> bodies = new HashSet<>();
        for (ArticleModel article : articles) {
            // Each body must be non-empty and have no newline; the title labels the failure.
            assertTrue(article.title, !article.content.isEmpty() && !article.content.contains("\n"));
            bodies.add(article.content);
        }
        // Six entries in the set means no two articles share a body.
        assertEquals(6, bodies.size());
        assertEquals("把肤色粘土搓成鸡蛋形。用拇指压出眼窝，再捏出鼻梁。最后用工具划出嘴巴。", articles.get(0).content);
    }
}

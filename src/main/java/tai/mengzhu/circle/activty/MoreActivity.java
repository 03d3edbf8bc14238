package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.g.f_2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.HomeAdapter1;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.ArticleModel;

/**
 * 全部模板
 */
public class MoreActivity extends AdActivity {
    /**
     * MoreActivity_ViewBinding fills these fields. init uses them directly, so binding must happen
     * before it.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private HomeAdapter1 adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more;
    }

    @Override
    protected void init() {
        topBar.r("更多模板");
        topBar.i().setOnClickListener(this::onBackClicked);
        // The span count of 2 must match the two columns given to GridSpaceItemDecoration.
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        rv.addItemDecoration(new GridSpaceItemDecoration(2, f_2.a(context, 12), f_2.a(context, 17)));
        adapter = new HomeAdapter1();
        rv.setAdapter(adapter);
        adapter.Z(ArticleModel.getData());
        adapter.e0(this::onItemClicked);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // This cast holds because the adapter is only filled from ArticleModel.getData().
        ArticleModel article = (ArticleModel) adapter.getItem(position);
        ArticleDetailActivity.start(context, article);
    }

    private void onBackClicked(View v) {
        finish();
    }
}

/*
 * Shows the template list from ArticleModel.getData() in a two-column grid and opens
 * ArticleDetailActivity for the tapped article. The generated MoreActivity_ViewBinding fills
 * topBar and rv from the @BindView ids. initView uses both fields, so binding has to happen before
 * it runs.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.HomeAdapter1;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.ArticleModel;

/**
 * 全部模板
 */
public class MoreActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private HomeAdapter1 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        topBar.setTitle("更多模板");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        // Two columns, matching the count passed to the decoration; the 12dp and 17dp gaps are
        // converted to pixels for the current screen.
        rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 12), QMUIDisplayHelper.dp2px(mContext, 17)));
        adapter = new HomeAdapter1();
        rv.setAdapter(adapter);
        adapter.setList(ArticleModel.getData());
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because, in this class, the adapter is filled only from
        // ArticleModel.getData().
        ArticleModel article = (ArticleModel) adapter.getItem(position);
        ArticleDetailActivity.start(mContext, article);
    }

    private void onBackClicked(View v) {
        finish();
    }
}

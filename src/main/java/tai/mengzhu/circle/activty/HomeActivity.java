/*
 * Shows a three-column grid of string items chosen by a type code passed in the launch intent, and
 * opens DrawActivity for the item whose draw button is tapped. start packs the type into the
 * intent, initView reads it back to pick the list and title, and the item handler passes the same
 * type on.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.HomeAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.SuCaiMomdel;

public class HomeActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.rv)
    RecyclerView rv;

    private String type;
    private HomeAdapter adapter;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mContext, 16), QMUIDisplayHelper.dp2px(mContext, 8)));
        // The adapter starts with getData1, and the switch below replaces the list for codes "3"
        // and "4". Any code other than "2", "3" or "4" keeps this list and leaves the title unset.
        adapter = new HomeAdapter(SuCaiMomdel.getData1());
        rv.setAdapter(adapter);
        // Only taps on an item's draw_btn child reach onItemClick; taps elsewhere on a cell do
        // nothing.
        adapter.addChildClickViewIds(R.id.draw_btn);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // type must be non-null here, because switching on a null String throws
        // NullPointerException.
        switch (type) {
            case "2":
                topBar.setTitle("绘画捏图");
                adapter.setList(SuCaiMomdel.getData1());
                break;
            case "3":
                topBar.setTitle("素描绘画");
                adapter.setList(SuCaiMomdel.getData2());
                break;
            case "4":
                topBar.setTitle("图像临摹");
                adapter.setList(SuCaiMomdel.getData3());
                break;
            default:
                break;
        }
        topBar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
    }


    private String selectedItem;

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This reads through the field, because the lambda's adapter parameter shadows it. The
        // tapped item and the current type both go to DrawActivity.
        selectedItem = this.adapter.getItem(position);
        DrawActivity.Companion.start(mContext, selectedItem, type);
    }

    private void onBackClick(View view) {
        finish();
    }


}

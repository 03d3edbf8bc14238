/*
 * Binds each ArticleModel to an item_article row: sets its title text and loads its img through
 * Glide, with a default picture until the load finishes. The adapter starts empty and is given its
 * data later.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hweryh.seygj.sdeth.R;

import tai.mengzhu.circle.entity.ArticleModel;

/**
 * Article cards: image and title.
 */
public class HomeAdapter1 extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public HomeAdapter1() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleModel item) {
        holder.setText(R.id.title, item.title);
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.img_default).into((ImageView) holder.getView(R.id.image));
    }
}

/*
 * Binds each string of the list to the image view of an item_home row by handing it to Glide, so
 * an entry may be any address Glide can load, such as an asset file URL.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hweryh.seygj.sdeth.R;

import java.util.List;

/**
 * Image addresses, each with a draw button.
 */
public class HomeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeAdapter(List<String> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        Glide.with(getContext()).load(item).into((ImageView) holder.getView(R.id.image));
    }
}

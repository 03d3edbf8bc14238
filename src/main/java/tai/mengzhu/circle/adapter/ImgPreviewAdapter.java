/*
 * Binds each file path string to the image view of an item_img_preview row by loading it through
 * Glide. The adapter starts with no data, which its owner supplies later.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hweryh.seygj.sdeth.R;

/**
 * Image files, one page each.
 */
public class ImgPreviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImgPreviewAdapter() {
        super(R.layout.item_img_preview);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        Glide.with(getContext()).load(item).into((ImageView) holder.getView(R.id.image));
    }
}

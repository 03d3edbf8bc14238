/*
 * Binds each MediaModel from the pick-media library to an item_local_image row by loading its path
 * through Glide. The adapter starts empty and the caller supplies the list later.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hweryh.seygj.sdeth.R;
import com.quexin.pickmedialib.model.MediaModel;

/**
 * The device's images.
 */
public class LocalImageAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public LocalImageAdapter() {
        super(R.layout.item_local_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        Glide.with(getContext()).load(item.getPath()).into((ImageView) holder.getView(R.id.image));
    }
}

/*
 * Each row's size goes through Android's Formatter, so 2048 bytes reads as about 2 kB. The time
 * uses a minute-precision pattern.
 */
package tai.mengzhu.circle.adapter;

import android.text.format.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hweryh.seygj.sdeth.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.entity.LocalVideoInfo;

/**
 * Album files: name, size and, where asked for, the time.
 */
public class AlbumAdapter1 extends BaseQuickAdapter<LocalVideoInfo, BaseViewHolder> {

    public AlbumAdapter1(List<LocalVideoInfo> data) {
        super(R.layout.item_album, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalVideoInfo item) {
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.size, Formatter.formatFileSize(getContext(), item.getSize()));
        // Items without the flag get an empty string, so a recycled row never keeps an earlier
        // row's time. createTime is read as epoch milliseconds in the default time zone.
        holder.setText(R.id.time, item.isShowCreateTime()
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(item.getCreateTime())) : "");
    }
}

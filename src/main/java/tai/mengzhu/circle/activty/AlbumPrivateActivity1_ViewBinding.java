/*
 * Binds the activity's topBar and list fields to the views with ids topBar and list inside source,
 * and findRequiredViewAsType throws if either view is missing or has another type; unbind does
 * nothing.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AlbumPrivateActivity1_ViewBinding implements Unbinder {
    @UiThread
    public AlbumPrivateActivity1_ViewBinding(AlbumPrivateActivity1 target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}

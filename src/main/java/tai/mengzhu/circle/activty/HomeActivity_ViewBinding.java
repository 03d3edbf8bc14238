/*
 * Binds HomeActivity's topBar and rv fields by id from a given root view. findRequiredViewAsType
 * fails at once if either id is missing or the view has another type, and unbind releases nothing.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

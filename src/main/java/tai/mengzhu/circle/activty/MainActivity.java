/*
 * Builds the start screen in code. initView() titles the top bar with the app name, then calls
 * addEntry() once per target; each call adds a Button to the container layout whose click runs the
 * given Runnable. Three entries open HomeActivity with the category strings "2", "3" and "4", and
 * the rest start their activities with plain intents.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * The launcher: one button per screen that the app opens from its start.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewById(R.id.topBar)).setTitle(getString(R.string.app_name));
        addEntry("绘画捏图", () -> HomeActivity.start(mContext, "2"));
        addEntry("素描绘画", () -> HomeActivity.start(mContext, "3"));
        addEntry("图像临摹", () -> HomeActivity.start(mContext, "4"));
        addEntry("更多模板", () -> startActivity(new Intent(mContext, MoreActivity.class)));
        addEntry("视频私密箱", () -> startActivity(new Intent(mContext, AlbumPrivateActivity1.class)));
        addEntry("老照片修复", () -> startActivity(new Intent(mContext, ImageProcessActivity.class)));
        addEntry("\u6211\u7684\u76f8\u518c", () -> startActivity(new Intent(mContext, LocalImageActivity.class)));
    }

    /**
     * Buttons are appended in call order, so the order of addEntry() calls in initView() is the
     * order on screen.
     */
    private void addEntry(String label, Runnable start) {
        Button button = new Button(mContext);
        button.setText(label);
        button.setOnClickListener(v -> start.run());
        ((LinearLayout) findViewById(R.id.container)).addView(button);
    }
}

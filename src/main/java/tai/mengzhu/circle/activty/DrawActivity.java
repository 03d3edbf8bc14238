/*
 * Opened through Companion.start(), which puts an item string and a type string into the intent.
 * initView() uses only the item string: it loads it through Glide into the image view and wires
 * the top bar's back button to finish().
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * Shows the image of one item of a category.
 */
public final class DrawActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The item is passed straight to Glide, so it must be an address Glide can load, such as
         * an asset file URL.
         */
        public final void start(Context context, String item, String type) {
            Intent intent = new Intent(context, DrawActivity.class);
            intent.putExtra("item", item);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        Glide.with(mContext).load(getIntent().getStringExtra("item")).into((ImageView) findViewById(R.id.image));
    }
}

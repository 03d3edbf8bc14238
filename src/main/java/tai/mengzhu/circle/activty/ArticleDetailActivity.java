/*
 * Reads back the ArticleModel that start() put into the intent. Once BaseActivity has set the
 * layout, initView() fills the top bar, heading, body text and image from that one object. The
 * picture shows a default image until Glide finishes loading it.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hweryh.seygj.sdeth.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.ArticleModel;

/**
 * Shows an article's title, image and body.
 */
public class ArticleDetailActivity extends BaseActivity {

    /**
     * The model travels as a Serializable under the key "article", and initView() reads it back
     * with the same key, so the two strings must stay identical.
     */
    public static void start(Context context, ArticleModel article) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("article", article);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initView() {
        ArticleModel article = (ArticleModel) getIntent().getSerializableExtra("article");
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(article.title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(article.title);
        ((TextView) findViewById(R.id.content)).setText(article.content);
        Glide.with(mContext).load(article.img).placeholder(R.mipmap.img_default).into((ImageView) findViewById(R.id.image));
    }
}

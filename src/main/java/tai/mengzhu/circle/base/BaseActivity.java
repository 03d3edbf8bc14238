/*
 * Template for the app's screens. onCreate() sets the subclass's layout, binds ButterKnife fields
 * and stores the activity in mContext and mActivity, and only then calls initView(), so subclasses
 * can use views and both fields there. At most one LoadingDialog is held at a time.
 */
package tai.mengzhu.circle.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import tai.mengzhu.circle.view.LoadingDialog;

/**
 * Sets the layout of getLayoutId(), binds the views and then calls initView().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected BaseActivity mActivity;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        initView();
    }

    public void showLoading(String message) {
        // Dismissing first means a second call replaces the dialog instead of leaving an earlier
        // one on screen with no reference left to close it.
        hideLoading();
        loadingDialog = new LoadingDialog(this, message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}

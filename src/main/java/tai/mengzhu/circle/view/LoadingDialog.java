/*
 * Builds its content from dialog_loading and shows the constructor's message. Because
 * setCancelable(false) is set, back presses and outside taps cannot close it; only dismiss() can.
 */
package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.hweryh.seygj.sdeth.R;

/**
 * A dialog with a progress bar and a message.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        ((TextView) findViewById(R.id.loading_message)).setText(message);
    }
}

package ad;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK, which is not rebuilt here: a banner is a plain placeholder view, and a
 * reward video closes at once.
 */
public final class AdSdk {
    private AdSdk() {
    }

    public static void showBanner(ViewGroup container) {
        TextView banner = new TextView(container.getContext());
        banner.setText("AD");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        container.removeAllViews();
        container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void showRewardVideo(Runnable onClose) {
        onClose.run();
    }
}

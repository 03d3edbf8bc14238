package tai.mengzhu.circle.ad;

import android.view.ViewGroup;

import ad.AdSdk;
import tai.mengzhu.circle.base.BaseActivity;

/**
 * An activity that shows ads through the ad SDK.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showBannerAd(ViewGroup... containers) {
        for (ViewGroup container : containers) {
            AdSdk.showBanner(container);
        }
    }

    /**
     * Plays a reward video; onContentReady() runs when it closes.
     */
    protected void showVideoAd() {
        AdSdk.showRewardVideo(this::onContentReady);
    }

    /**
     * Runs when the reward video closes.
     */
    protected void onContentReady() {
    }
}

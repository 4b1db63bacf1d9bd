// Stand-in for the ad mediation SDK's ads, one class for every format (the real SDK is an ad
// service: not rebuilt). Any non-empty ad unit id loads; a shown ad plays through at once.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Loads any ad with a non-empty unit id on the main looper; showing a loaded ad then fires the
 * show, complete, reward-verified and closed hooks in one turn. The ad view is a plain grey View,
 * and the eCPM is always "0".
 */
public class GMAd {
    public interface LoadCallback {
        void onAdLoad();

        void onAdLoadFail(int code, String message);
    }

    public abstract static class AdListener {
        public void onAdShow() {
        }

        public void onAdShowFail(int code, String message) {
        }

        public void onVideoComplete() {
        }

        public void onRewardVerify(boolean verified) {
        }

        public void onAdClosed() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adUnitId;
    private AdListener listener;
    private boolean ready;

    public GMAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(final LoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onAdLoadFail(-1, "ad unit id is empty");
                    return;
                }
                ready = true;
                callback.onAdLoad();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    ready = false;
                } else if (!ready) {
                    listener.onAdShowFail(-2, "ad is not ready");
                } else {
                    ready = false;
                    listener.onAdShow();
                    listener.onVideoComplete();
                    listener.onRewardVerify(true);
                    listener.onAdClosed();
                }
            }
        });
    }

    public View getAdView() {
        View adView = new View(context);
        adView.setBackgroundColor(Color.LTGRAY);
        return adView;
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }

    public String getPreEcpm() {
        return "0";
    }
}

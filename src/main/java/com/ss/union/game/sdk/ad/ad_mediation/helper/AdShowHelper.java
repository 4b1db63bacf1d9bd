/*
 * Runs a show action on the main thread, and only while the Activity is still usable.
 */
package com.ss.union.game.sdk.ad.ad_mediation.helper;

import android.app.Activity;
import android.os.Looper;

import com.ss.union.game.sdk.common.util.MainThreadExecutor;
import com.ss.union.game.sdk.common.util.logger.LogUtils;

public class AdShowHelper {
    public static void show(final Activity activity, final Runnable show) {
        // Off the main thread the method posts itself again, so the Activity check and the show
        // always run on the main looper.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    show(activity, show);
                }
            });
            return;
        }
        // A null, finishing or destroyed Activity drops the show: one log line, no callback to the
        // game and no retry.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogUtils.log("Ad_Mediation 广告", "show dropped, activity is not available: " + activity);
            return;
        }
        show.run();
    }
}

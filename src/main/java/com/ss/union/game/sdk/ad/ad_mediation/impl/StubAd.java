/*
 * Base for the test-mode stub ads: it holds the game's callback, which each subclass's show plays
 * through, and gives fixed answers for readiness and getPreEcpm.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

/** Test-mode ad: always ready, a show plays it through its callback at once. */
abstract class StubAd<C> {
    C callback;

    StubAd(C callback) {
        this.callback = callback;
    }

    public void setInteractionCallback(C callback) {
        this.callback = callback;
    }

    public boolean isReady() {
        return true;
    }

    /**
     * Clearing the callback makes any later show on a subclass do nothing.
     */
    public void destroy() {
        callback = null;
    }

    public String getPreEcpm() {
        return "0";
    }
}

/*
 * Subclasses supply loadAd for a single id and show; the base decides which id comes next. load()
 * chooses the start index and calls loadAd. On failure a subclass calls loadNext, which moves to
 * the following id or schedules a retry on a main-thread Handler. mIsLoading and mIsReady together
 * allow one outstanding request at a time, so a subclass must clear mIsLoading whenever a load
 * ends. onDestroy cancels any pending retry.
 */
package com.lanroza.common.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lanroza.common.listener.IAdListener;

/**
 * One ad slot of a channel. It loads its AdUnit's ids in order, one load at a time, and reports
 * to mListener.
 */
public abstract class AdUnitBase {
    protected Activity mActivity;
    protected AdUnit mAdUnit;
    protected IAdListener mListener;
    protected boolean mIsReady = false;
    protected boolean mIsLoading = false;
    /**
     * The wait before starting over after every id has failed: 10,000 ms.
     */
    protected long mReloadInterval = 10 * 1000L;
    /**
     * Set by show(scene) and passed with each show, click and close event that follows.
     */
    protected String displayScene = "";

    /**
     * Kept between loads: when firstPriority is false, the next load starts at the id that last
     * loaded or was last tried.
     */
    private int mIdIndex = 0;
    /**
     * Starts false, so the first enable() call that finds the unit on does not count as being
     * switched back on.
     */
    private boolean mWasOff = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel a queued retry.
     */
    private final Runnable mLoadTask = this::load;

    public AdUnitBase(Activity act, AdUnit unit, IAdListener listener) {
        mActivity = act;
        mAdUnit = unit;
        mListener = listener;
    }

    /**
     * The scene is stored before show so callbacks fired during or after it carry it.
     */
    public void show(String scene) {
        displayScene = scene;
        show();
    }

    public abstract void show();

    public void remove() {
    }

    public boolean isReady() {
        return mIsReady;
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void load() {
        // With firstPriority true every load starts at ids[0]; with false it continues from
        // mIdIndex.
        load(mAdUnit.firstPriority);
    }

    // enable() comes first: its onEnable() hook may start the load itself, and the checks after
    // it then keep this call from starting a second one.
    private void load(boolean fromFirst) {
        if (!enable() || mIsLoading || mIsReady) return;
        // This also guards an index past the end, for example mIdIndex 2 after the config shrank
        // ids to two entries, which restarts at 0.
        if (fromFirst || mIdIndex >= mAdUnit.ids.length) mIdIndex = 0;
        // Set before loadAd so any load() reached while the request runs returns early.
        mIsLoading = true;
        loadAd(mAdUnit.ids[mIdIndex]);
    }

    protected void loadAd(String unitId) {
    }

    /**
     * After a failed load: the next id at once, or after the last one the first again once
     * mReloadInterval has passed.
     */
    protected void loadNext() {
        // With ids {a, b, c}, a failure on a tries b at once; a failure on c makes the index 3,
        // which is not below 3, so the list restarts after mReloadInterval.
        if (++mIdIndex < mAdUnit.ids.length) {
            load(false);
        } else {
            mIdIndex = 0;
            // The index is already 0, so the delayed load() starts from the first id whatever
            // firstPriority is.
            reload();
        }
    }

    protected void reload() {
        // A retry already queued is removed first, so at most one is waiting.
        mHandler.removeCallbacks(mLoadTask);
        mHandler.postDelayed(mLoadTask, mReloadInterval);
    }

    protected boolean enable() {
        // A unit counts as on only if it is enabled and has at least one id.
        boolean on = mAdUnit.enable && mAdUnit.ids != null && mAdUnit.ids.length > 0;
        boolean wasOff = mWasOff;
        // Updated on every call, so onEnable fires only on the call where the unit goes from off
        // to on.
        mWasOff = !on;
        if (on && wasOff) onEnable();
        return on;
    }

    protected void onEnable() {
    }
}

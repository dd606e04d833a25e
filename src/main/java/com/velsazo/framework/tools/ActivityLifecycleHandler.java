/*
 * Turns per-activity lifecycle callbacks into app-wide ones by counting the activities between
 * start and stop, and between resume and pause. The listener hears onApplicationStarted when the
 * started count goes from 0 to 1, and onApplicationStopped when it falls back to 0. The resumed
 * count does the same for resumed and paused.
 */
package com.velsazo.framework.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started and resumed activities, so that the listener hears when the app as a
 * whole starts, stops, pauses or resumes, not each activity.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    public interface LifecycleListener {
        void onApplicationStopped();

        void onApplicationStarted();

        void onApplicationPaused();

        void onApplicationResumed();
    }

    private final LifecycleListener listener;
    /**
     * Each start must be matched by one stop. When A opens B, B starts before A stops, so started
     * goes 1, 2, 1 and no app stop is reported.
     */
    private int started;
    /**
     * A pauses before B resumes, so resumed goes 1, 0, 1 and a switch reports a pause followed by
     * a resume.
     */
    private int resumed;

    public ActivityLifecycleHandler(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            listener.onApplicationStarted();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (resumed++ == 0) {
            listener.onApplicationResumed();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (--resumed == 0) {
            listener.onApplicationPaused();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            listener.onApplicationStopped();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

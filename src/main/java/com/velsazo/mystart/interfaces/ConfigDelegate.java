/*
 * Callback pair that reports whether configuration loading succeeded or failed.
 */
package com.velsazo.mystart.interfaces;

public interface ConfigDelegate {
    void onConfigLoaded();

    void onConfigError();
}

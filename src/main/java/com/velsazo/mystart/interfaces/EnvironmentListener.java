/*
 * Notified with an integer code when the selected environment changes.
 */
package com.velsazo.mystart.interfaces;

public interface EnvironmentListener {
    void onEnvironmentChange(int environmentCode);
}

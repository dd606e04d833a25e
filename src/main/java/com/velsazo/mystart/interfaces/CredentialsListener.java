/*
 * Receives a replacement TestingCredentials object whenever the credentials are updated.
 */
package com.velsazo.mystart.interfaces;

import com.velsazo.mystart.model.TestingCredentials;

public interface CredentialsListener {
    void updateCredentials(TestingCredentials credentials);
}

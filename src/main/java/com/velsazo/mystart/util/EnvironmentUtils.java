package com.velsazo.mystart.util;

import android.content.res.Resources;

import com.velsazo.mystart.R;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.constants.EnvironmentConstants;
import com.velsazo.mystart.model.TestingCredentials;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.storage.Storage;

/**
 * Utility to help with determining and switching between acceptance, testing and production environment.
 */
public class EnvironmentUtils {

    /**
     * Keeps the Resources from the first getInstance call; later arguments are ignored.
     */
    private static EnvironmentUtils mInstance;
    private Resources mResources;


    /**
     * Get the EnvironmentUtils singleton instance.
     * @param resources Resources... Resources that can be stored as it is a constant.
     * @return EnvironmentUtils... The instance of the EnvironmentUtils.
     */
    public static synchronized EnvironmentUtils getInstance(Resources resources) {
        return mInstance != null ? mInstance : (mInstance = new EnvironmentUtils(resources));
    }
    private EnvironmentUtils(Resources resources) {
        this.mResources = resources;
    }

    /**
     * Check which environment the app is currently running on.
     * @return int... The environment (0 = Testing, 1 = Acceptance, 2 = Production)
     */
    public int getEnvironment() {
        // The build resource decides the environment. Only a value of 0 lets the stored test
        // environment take over, so other builds cannot switch at runtime.
        int environment = mResources.getInteger(R.integer.development_type);
        if (environment == 0) {
            environment = getTestEnvironment();
        }
        return environment;
    }

    /**
     * Store the test environment and start the client with a new clienttoken and endpoint.
     * @param environment int... The selected environment. (0 = Testing, 1 = Acceptance, 2 = Production)
     */
    public void setTestEnvironment(int environment) {
        // Stored first because the ApiHelper lookups below read it back through getEnvironment().
        // That only happens when development_type is 0.
        Storage.getInstance().storeTestEnvironment(environment);

        API.setEnvironment(ApiHelper.getExplorerClientToken(mResources), ApiHelper.getTerraClientToken(mResources), ApiHelper.getExplorerUrl(mResources), ApiHelper.getTerraUrl(mResources));
        // Reinitialized after setEnvironment so the client picks up the new tokens and URLs.
        API.initialize();
        // The tracker is switched too, with the arguments the start gives it.
        Analytics.getInstance().changeEnvironment(MyStartApplication.getContext(), ApiHelper.getTerraUrl(mResources), ApiHelper.getTerraClientToken(mResources), getEnvironmentName(getEnvironment()));
    }

    /**
     * Get the test environment.
     * @return int... The set test environment. (0 = Testing, 1 = Acceptance, 2 = Production)
     */
    private int getTestEnvironment() {
        return Storage.getInstance().getTestEnvironment();
    }

    /**
     * Returns the username and password to login with for testing purposes.
     * @return TestingCredentials... The class containing login information.
     */
    public TestingCredentials getTestCredentials() {
        TestingCredentials testingCredentials = new TestingCredentials();

        // Reads the stored value directly and ignores the build resource. Any value other than 0
        // or 1 gives the production credentials.
        switch (getTestEnvironment()) {
            case EnvironmentConstants.ENVIRONMENT_TEST:
                testingCredentials.setAccessToken(mResources.getString(R.string.test_access_token));
                testingCredentials.setUsername(mResources.getString(R.string.test_username));
                testingCredentials.setPassword(mResources.getString(R.string.test_password));
                break;
            case EnvironmentConstants.ENVIRONMENT_ACCEPTANCE:
                testingCredentials.setAccessToken(mResources.getString(R.string.acc_access_token));
                testingCredentials.setUsername(mResources.getString(R.string.acc_username));
                testingCredentials.setPassword(mResources.getString(R.string.acc_password));
                break;
            case EnvironmentConstants.ENVIRONMENT_PRODUCTION:
            default:
                testingCredentials.setAccessToken(mResources.getString(R.string.prod_access_token));
                testingCredentials.setUsername(mResources.getString(R.string.prod_username));
                testingCredentials.setPassword(mResources.getString(R.string.prod_password));
                break;
        }

        return testingCredentials;
    }

    /**
     * Returns the name of the provided environment.
     * @param environment int... The environment (0 = Testing, 1 = Acceptance, 2 = Production).
     * @return String.. The name of the environment.
     */
    public String getEnvironmentName(int environment) {
        // Unknown values are named "test", whereas ApiHelper maps them to production.
        switch (environment) {
            case EnvironmentConstants.ENVIRONMENT_TEST:
                return "test";
            case EnvironmentConstants.ENVIRONMENT_ACCEPTANCE:
                return "acceptatie";
            case EnvironmentConstants.ENVIRONMENT_PRODUCTION:
                return "productie";
            default:
                return "test";
        }
    }
}

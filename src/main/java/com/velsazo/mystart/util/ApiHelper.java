/*
 * Picks the explorer and terra base URLs and client tokens from string resources for the
 * environment that EnvironmentUtils reports. All four methods run the same switch: test and
 * acceptance map to their own resources, while production and any other value use the production
 * resource. The EnvironmentUtils singleton is created with the given Resources on first use.
 * EnvironmentUtils.setTestEnvironment stores the new choice before it calls these methods, so they
 * read that new environment.
 */
package com.velsazo.mystart.util;

import android.content.res.Resources;

import com.velsazo.mystart.R;
import com.velsazo.mystart.constants.EnvironmentConstants;

public class ApiHelper {

    // Environments: 0 = Testing, 1 = Acceptance, 2 = Production

    public static String getExplorerUrl(Resources mResources) {
        EnvironmentUtils environmentUtils = EnvironmentUtils.getInstance(mResources);
        // The empty start value is never returned, because every branch, default included, assigns
        // a resource.
        String explorerUrl = "";

        // getEnvironment returns the build resource value. When that value is 0, it returns the
        // stored test choice instead, so the result can change at runtime.
        switch (environmentUtils.getEnvironment()) {
            case EnvironmentConstants.ENVIRONMENT_TEST:
                explorerUrl = mResources.getString(R.string.explorer_url_test);
                break;
            case EnvironmentConstants.ENVIRONMENT_ACCEPTANCE:
                explorerUrl = mResources.getString(R.string.explorer_url_acceptance);
                break;
            case EnvironmentConstants.ENVIRONMENT_PRODUCTION:
                explorerUrl = mResources.getString(R.string.explorer_url_production);
                break;
            // An unknown value such as 5 falls back to the production URL.
            default:
                explorerUrl = mResources.getString(R.string.explorer_url_production);
        }

        return explorerUrl;
    }

    /**
     * Uses the same switch as getExplorerUrl, so the token always belongs to the environment of
     * that URL.
     */
    public static String getExplorerClientToken(Resources mResources) {
        EnvironmentUtils environmentUtils = EnvironmentUtils.getInstance(mResources);
        String clientToken = "";

        switch (environmentUtils.getEnvironment()) {
            case EnvironmentConstants.ENVIRONMENT_TEST:
                clientToken = mResources.getString(R.string.explorer_test_token);
                break;
            case EnvironmentConstants.ENVIRONMENT_ACCEPTANCE:
                clientToken = mResources.getString(R.string.explorer_acceptance_token);
                break;
            case EnvironmentConstants.ENVIRONMENT_PRODUCTION:
                clientToken = mResources.getString(R.string.explorer_production_token);
                break;
            // Unknown environments fall back to the production token, matching the URL fallback.
            default:
                clientToken = mResources.getString(R.string.explorer_production_token);
        }

        return clientToken;
    }

    /**
     * Terra counterpart of getExplorerUrl, with the same environment rules and the same production
     * fallback.
     */
    public static String getTerraUrl(Resources mResources) {
        EnvironmentUtils environmentUtils = EnvironmentUtils.getInstance(mResources);
        String terraUrl = "";

        switch (environmentUtils.getEnvironment()) {
            case EnvironmentConstants.ENVIRONMENT_TEST:
                terraUrl = mResources.getString(R.string.terra_url_test);
                break;
            case EnvironmentConstants.ENVIRONMENT_ACCEPTANCE:
                terraUrl = mResources.getString(R.string.terra_url_acceptance);
                break;
            case EnvironmentConstants.ENVIRONMENT_PRODUCTION:
                terraUrl = mResources.getString(R.string.terra_url_production);
                break;
            default:
                terraUrl = mResources.getString(R.string.terra_url_production);
        }

        return terraUrl;
    }

    /**
     * Terra token lookup. It pairs with getTerraUrl through the identical switch.
     */
    public static String getTerraClientToken(Resources mResources) {
        EnvironmentUtils environmentUtils = EnvironmentUtils.getInstance(mResources);
        String clientToken = "";

        switch (environmentUtils.getEnvironment()) {
            case EnvironmentConstants.ENVIRONMENT_TEST:
                clientToken = mResources.getString(R.string.terra_test_token);
                break;
            case EnvironmentConstants.ENVIRONMENT_ACCEPTANCE:
                clientToken = mResources.getString(R.string.terra_acceptance_token);
                break;
            case EnvironmentConstants.ENVIRONMENT_PRODUCTION:
                clientToken = mResources.getString(R.string.terra_production_token);
                break;
            default:
                clientToken = mResources.getString(R.string.terra_production_token);
        }

        return clientToken;
    }
}

package com.velsazo.mystart.util;

import android.content.res.Resources;

import com.velsazo.mystart.R;

/**
 * Maps the current environment (0, 1 or 2) to the matching URL or token resource.
 */
public class ApiHelper {

    // Environments: 0 = Testing, 1 = Acceptance, 2 = Production

    public static String getExplorerUrl(Resources mResources) {
        // EnvironmentUtils keeps the Resources from its first call, so the environment is read
        // through those, not through this argument.
        EnvironmentUtils environmentUtils = EnvironmentUtils.getInstance(mResources);
        String explorerUrl = "";

        // Any value other than 0, 1 or 2 falls back to the production URL.
        switch (environmentUtils.getEnvironment()) {
            case 0:
                explorerUrl = mResources.getString(R.string.explorer_url_test);
                break;
            case 1:
                explorerUrl = mResources.getString(R.string.explorer_url_acceptance);
                break;
            case 2:
                explorerUrl = mResources.getString(R.string.explorer_url_production);
                break;
            default:
                explorerUrl = mResources.getString(R.string.explorer_url_production);
        }

        return explorerUrl;
    }

    public static String getExplorerClientToken(Resources mResources) {
        EnvironmentUtils environmentUtils = EnvironmentUtils.getInstance(mResources);
        String clientToken = "";

        // Same mapping as getExplorerUrl; unknown values use the production token.
        switch (environmentUtils.getEnvironment()) {
            case 0:
                clientToken = mResources.getString(R.string.explorer_test_token);
                break;
            case 1:
                clientToken = mResources.getString(R.string.explorer_acceptance_token);
                break;
            case 2:
                clientToken = mResources.getString(R.string.explorer_production_token);
                break;
            default:
                clientToken = mResources.getString(R.string.explorer_production_token);
        }

        return clientToken;
    }

    public static String getTerraUrl(Resources mResources) {
        EnvironmentUtils environmentUtils = EnvironmentUtils.getInstance(mResources);
        String terraUrl = "";

        // Same mapping; unknown values use the production URL.
        switch (environmentUtils.getEnvironment()) {
            case 0:
                terraUrl = mResources.getString(R.string.terra_url_test);
                break;
            case 1:
                terraUrl = mResources.getString(R.string.terra_url_acceptance);
                break;
            case 2:
                terraUrl = mResources.getString(R.string.terra_url_production);
                break;
            default:
                terraUrl = mResources.getString(R.string.terra_url_production);
        }

        return terraUrl;
    }

    public static String getTerraClientToken(Resources mResources) {
        EnvironmentUtils environmentUtils = EnvironmentUtils.getInstance(mResources);
        String clientToken = "";

        // Same mapping; unknown values use the production token.
        switch (environmentUtils.getEnvironment()) {
            case 0:
                clientToken = mResources.getString(R.string.terra_test_token);
                break;
            case 1:
                clientToken = mResources.getString(R.string.terra_acceptance_token);
                break;
            case 2:
                clientToken = mResources.getString(R.string.terra_production_token);
                break;
            default:
                clientToken = mResources.getString(R.string.terra_production_token);
        }

        return clientToken;
    }
}

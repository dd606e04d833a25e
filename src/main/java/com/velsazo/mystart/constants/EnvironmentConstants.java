/*
 * Environment codes 0 to 2, each paired with a name string for the test, acceptance and production
 * environments.
 */
package com.velsazo.mystart.constants;

public class EnvironmentConstants {
	public final static int ENVIRONMENT_TEST = 0;
	public final static String ENVIRONMENT_TEST_NAME = "test";

	public final static int ENVIRONMENT_ACCEPTANCE = 1;
	public final static String ENVIRONMENT_ACCEPTANCE_NAME = "acceptatie";

	public final static int ENVIRONMENT_PRODUCTION = 2;
	public final static String ENVIRONMENT_PRODUCTION_NAME = "productie";
}

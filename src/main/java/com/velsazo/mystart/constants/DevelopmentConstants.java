/*
 * Two int codes for development mode: internal is 0 and external is 1.
 */
package com.velsazo.mystart.constants;

public class DevelopmentConstants {
	public final static int DEVELOPMENT_INTERNAL = 0;
	public final static int DEVELOPMENT_EXTERNAL = 1;
}

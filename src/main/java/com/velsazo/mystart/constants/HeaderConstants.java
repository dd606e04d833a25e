/*
 * Names of request headers, including the standard HTTP Accept-Language header.
 */
package com.velsazo.mystart.constants;

public class HeaderConstants {
	// General
	public static final String CLIENT_TOKEN = "clientToken";
	public static final String ACCEPT_LANGUAGE = "Accept-Language";
	public static final String ACCESS_TOKEN = "accessToken";
}

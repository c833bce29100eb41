package com.playhaven.src.common;

/** Stand-in for the PlayHaven ad SDK's PHConfig (stubs/): the publisher's token and secret. */
public class PHConfig {

	public static String token;
	public static String secret;
}

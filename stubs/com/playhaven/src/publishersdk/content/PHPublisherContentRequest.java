package com.playhaven.src.publishersdk.content;

import android.app.Activity;

/** Stand-in for the PlayHaven ad SDK's content request (stubs/): it sends and shows nothing. */
public class PHPublisherContentRequest {

	public PHPublisherContentRequest(Activity activity, String placement) {
	}

	public void send() {
	}
}

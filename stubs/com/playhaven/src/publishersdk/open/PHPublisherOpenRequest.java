package com.playhaven.src.publishersdk.open;

import android.content.Context;

/** Stand-in for the PlayHaven ad SDK's open request (stubs/): it sends nothing. */
public class PHPublisherOpenRequest {

	public PHPublisherOpenRequest(Context context) {
	}

	public void send() {
	}
}

package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the crash-reporting SDK, which no registry serves: starting it does nothing here.
 */
public class Fabric {
	public static Fabric with(Context context, Object... kits) {
		return new Fabric();
	}
}

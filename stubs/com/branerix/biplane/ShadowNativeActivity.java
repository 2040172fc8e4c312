// Stand-in for the native game library, which is not rebuilt: android.app.NativeActivity loads
// that library in onCreate and starts the engine there. This shadow skips the load and runs
// Activity.onCreate alone, so that the activity can be created under Robolectric.
package com.branerix.biplane;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity
{
	@RealObject
	private NativeActivity realNativeActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState)
	{
		// NativeActivity's surface, input queue and content view setup are skipped as well, so no
		// surface or input events reach anything.
		reflector(ActivityReflector.class, realNativeActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityReflector
	{
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}

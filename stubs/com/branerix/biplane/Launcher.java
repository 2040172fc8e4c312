// Stand-in for the phone's launcher and installer, around the native game library, which is not
// rebuilt: runs BPActivity in Robolectric through its whole life and prints the log.
// mvn -q -B test -Dtest=Launcher [-Durl=...]
package com.branerix.biplane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void launch()
	{
		ShadowLog.stream = System.out;
		installNativeLibraryDir();
		String url = System.getProperty("url");
		Intent intent = url == null
				? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				: new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The lifecycle steps run back to back, unlike a device launch, where the activity stays
		// resumed until the user leaves it.
		Robolectric.buildActivity(BPActivity.class, intent)
				.create().start().resume().pause().stop().destroy();
	}

	/** Gives the installed package a native library folder, as Android's installer does. */
	static String installNativeLibraryDir()
	{
		Application app = RuntimeEnvironment.getApplication();
		File dir = new File(app.getFilesDir().getParentFile(), "lib");
		dir.mkdirs();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.nativeLibraryDir = dir.getAbsolutePath();
		return dir.getAbsolutePath();
	}
}

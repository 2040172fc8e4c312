// Stand-in for the native game library, which is not rebuilt: it takes BPActivity's native
// calls, keeps what each is handed on this shadow and logs it, one line each.
package com.branerix.biplane;

import android.content.Intent;
import android.content.res.AssetManager;
import android.util.Log;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(BPActivity.class)
public class ShadowBPActivity extends ShadowNativeActivity
{
	private static final String TAG = "biplane";

	String libsPath;
	String filesPath;
	AssetManager assetManager;
	String url;
	BPActivity resultActivity;
	int requestCode;
	int responseCode;
	Intent resultIntent;

	/**
	 * Each native call here only keeps and logs what it is handed, and no game engine receives it,
	 * unlike the native library.
	 */
	@Implementation
	protected void setLibsPath(String path)
	{
		Log.i(TAG, "setLibsPath " + path);
		libsPath = path;
	}

	@Implementation
	protected void setFilesPath(String path)
	{
		Log.i(TAG, "setFilesPath " + path);
		filesPath = path;
	}

	@Implementation
	protected void setAssetManager(AssetManager manager)
	{
		Log.i(TAG, "setAssetManager " + manager);
		assetManager = manager;
	}

	@Implementation
	protected void seturl(String str)
	{
		Log.i(TAG, "seturl " + str);
		url = str;
	}

	@Implementation
	protected static void nativeOnActivityResult(BPActivity thiz, int requestCode, int responseCode, Intent intent)
	{
		Log.i(TAG, "nativeOnActivityResult " + requestCode + " " + responseCode + " " + intent);
		ShadowBPActivity shadow = Shadow.extract(thiz);
		shadow.resultActivity = thiz;
		shadow.requestCode = requestCode;
		shadow.responseCode = responseCode;
		shadow.resultIntent = intent;
	}
}

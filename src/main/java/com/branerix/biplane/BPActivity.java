/*
 * A NativeActivity that loads the "biplane" native library and, in onCreate, hands the native side
 * the app's files directory, native library directory and AssetManager. onStart passes any URI in
 * the launching intent to seturl. Activity results are forwarded to nativeOnActivityResult.
 * showToastAlert and launchURL let callers show a short toast on the UI thread or open a URL with
 * an ACTION_VIEW intent.
 */
package com.branerix.biplane;

import android.app.NativeActivity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

public class BPActivity extends android.app.NativeActivity 
{   
	final static int RC_REQUEST = 2323;
	final static int PAYLOAD = 88;

	private static AssetManager mgr;
	private static final String TAG = "BPActivity";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Log.d(TAG,"onActivityResult("+requestCode+","+resultCode+","+data);
		nativeOnActivityResult(this, requestCode, resultCode, data);
	}

	static 
	{
		// The static block runs when the class is initialized, so the native methods are bound
		// before onCreate calls setFilesPath.
		System.loadLibrary("biplane");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Log.v(TAG,"onCreate");

		String path = getApplicationContext().getFilesDir().getAbsolutePath();
		// The files path is passed before the package lookup, so native code receives it even if
		// that lookup fails and onCreate returns early.
		setFilesPath(path);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);

		PackageInfo pinfo;
		ApplicationInfo ainfo;

		try
		{
			pinfo = getApplicationContext().getPackageManager().getPackageInfo("com.branerix.biplane", 0);
			ainfo = getApplicationContext().getPackageManager().getApplicationInfo("com.branerix.biplane", PackageManager.GET_SHARED_LIBRARY_FILES);
		} 
		catch(PackageManager.NameNotFoundException e) 
		{
			Log.e(TAG,e.toString());
			// Returning here skips setLibsPath and setAssetManager, so native code gets neither
			// the library directory nor the AssetManager.
			return;
		}

		Log.v(TAG,"sourceDir "+pinfo.applicationInfo.sourceDir); 
		Log.v(TAG,"native library dir "+ainfo.nativeLibraryDir); 

		setLibsPath(ainfo.nativeLibraryDir);
		mgr = getApplicationContext().getResources().getAssets();
		setAssetManager(mgr);
	}

	protected void onStart() 
	{
		super.onStart();
		Intent intent = getIntent();
		Log.v(TAG, intent.toString());
		Uri uri = intent.getData();
		// getData is null when the intent carries no URI, and in that case seturl is not called.
		if( uri!= null )
			seturl(uri.toString());
      else
			Log.v(TAG, "No auto start URL available.");
	}

	protected void onStop() 
	{
		super.onStop();
	}

	protected void onDestroy() 
	{
		super.onDestroy();
	}

	// Call from the NativeActivity threads, needs to run on UI thread.
	public void showToastAlert(String s_text) 
	{
		// runOnUiThread runs the Runnable at once if already on the UI thread, and otherwise posts
		// it there.
		runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				Toast.makeText(BPActivity.this.getApplicationContext(),
						s_text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void launchURL(String url)
	{
		Uri uri = Uri.parse(url);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		// If no activity can handle the URI, startActivity's ActivityNotFoundException propagates
		// to the caller.
		startActivity(i);
	}

	public native void setLibsPath(String path);
	public native void setFilesPath(String path);
	public native void setAssetManager(AssetManager manager);
	public native void seturl(String str);

	public native boolean snr(String url);

	private static native void nativeOnActivityResult(BPActivity thiz, int requestCode, int responseCode, Intent intent);

}

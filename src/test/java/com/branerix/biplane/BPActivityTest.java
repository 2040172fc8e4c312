package com.branerix.biplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BPActivityTest
{
	/**
	 * setup runs create, start, postCreate, resume and visible, so each test sees the activity as
	 * it is after a full launch.
	 */
	private static BPActivity launch(Intent intent)
	{
		return Robolectric.buildActivity(BPActivity.class, intent).setup().get();
	}

	private static ShadowBPActivity engine(BPActivity activity)
	{
		return Shadow.extract(activity);
	}

	@Test
	public void launchHandsPathsAndAssetsToTheEngine()
	{
		String libsDir = Launcher.installNativeLibraryDir();
		BPActivity activity = launch(new Intent(Intent.ACTION_MAIN));

		ShadowBPActivity engine = engine(activity);
		assertEquals(activity.getFilesDir().getAbsolutePath(), engine.filesPath);
		assertEquals(libsDir, engine.libsPath);
		assertSame(RuntimeEnvironment.getApplication().getAssets(), engine.assetManager);
		// Masking with FLAG_FULLSCREEN leaves a nonzero value only if the activity set that flag
		// on its window.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
	}

	@Test
	public void launchWithoutThePackageHandsOnlyTheFilesPath()
	{
		Launcher.installNativeLibraryDir();
		// buildActivity registers the package again, so it is removed after that.
		ActivityController<BPActivity> controller = Robolectric.buildActivity(BPActivity.class);
		// With the package gone, the checks below expect no libs path and no asset manager, while
		// the files path still arrives.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.branerix.biplane");
		// Only create runs here, so the engine holds just what the activity handed over during
		// onCreate.
		BPActivity activity = controller.create().get();

		ShadowBPActivity engine = engine(activity);
		assertEquals(activity.getFilesDir().getAbsolutePath(), engine.filesPath);
		assertNull(engine.libsPath);
		assertNull(engine.assetManager);
	}

	@Test
	public void autoStartUrlReachesTheEngineOnlyWhenGiven()
	{
		assertEquals("biplane://join/42",
				engine(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("biplane://join/42")))).url);
		assertNull(engine(launch(new Intent(Intent.ACTION_MAIN))).url);
	}

	@Test
	public void activityResultReachesTheEngine()
	{
		BPActivity activity = launch(new Intent(Intent.ACTION_MAIN));
		Intent request = new Intent("com.branerix.biplane.REQUEST");
		activity.startActivityForResult(request, BPActivity.RC_REQUEST);
		Intent data = new Intent().putExtra("payload", BPActivity.PAYLOAD);
		// receiveResult delivers the result to the activity's onActivityResult, which must pass
		// the activity, both codes and this same Intent to nativeOnActivityResult.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);

		ShadowBPActivity engine = engine(activity);
		assertSame(activity, engine.resultActivity);
		assertEquals(BPActivity.RC_REQUEST, engine.requestCode);
		assertEquals(Activity.RESULT_OK, engine.responseCode);
		assertSame(data, engine.resultIntent);
	}

	@Test
	public void showToastAlertFromAnotherThreadShowsTheText() throws InterruptedException
	{
		BPActivity activity = launch(new Intent(Intent.ACTION_MAIN));
		Thread engineThread = new Thread(() -> activity.showToastAlert("Round won"));
		engineThread.start();
		engineThread.join();
		// Idling the main looper runs whatever the background thread posted there, so the toast
		// exists before its text is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Round won", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void launchUrlStartsAViewIntent()
	{
		BPActivity activity = launch(new Intent(Intent.ACTION_MAIN));
		activity.launchURL("https://example.org/scores");

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.org/scores"), started.getData());
	}
}

/*
 * Robolectric tests that drive the SpaceCityLite service and its engine, then check what reached
 * Unity by reading the stub player's log lines under the tag "Unity". Each test writes preferences
 * into the shared file, builds the service, feeds in engine callbacks or touch events, and
 * compares the filtered messages in order.
 */
package com.evdavik.spacecitylite;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.*;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import com.android.internal.view.BaseSurfaceHolder;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class SpaceCityLiteTest {

	/**
	 * Shadow for the double-tap test: gives a WallpaperInfo built from the first service in this
	 * package that answers the wallpaper-service intent, with its metadata.
	 */
	@Implements(WallpaperManager.class)
	public static class ShadowWallpaperManagerWithInfo {
		@Implementation
		protected WallpaperInfo getWallpaperInfo() throws Exception {
			Context context = RuntimeEnvironment.getApplication();
			Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
			return new WallpaperInfo(context, context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA).get(0));
		}
	}

	/**
	 * JUnit makes a new test instance for each test, so every test gets a fresh service
	 * controller.
	 */
	private final ServiceController<SpaceCityLite> service = Robolectric.buildService(SpaceCityLite.class);

	/**
	 * Uses the same file name as the service and the settings screen; callers must commit before
	 * the change is visible.
	 */
	private static SharedPreferences.Editor prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(SpaceCityLite.SHARED_PREFS_NAME, 0).edit();
	}

	/**
	 * create() runs the service's onCreate before the engine is made, so preferences committed
	 * before this call are already stored.
	 */
	private WallpaperService.Engine start() {
		return service.create().get().onCreateEngine();
	}

	/**
	 * String.matches must match the whole message, so a partial pattern needs .* on both sides.
	 */
	private static List<String> unity(String regex) {
		return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).filter(msg -> msg.matches(regex))
				.collect(Collectors.toList());
	}

	/**
	 * Single pointer: downTime is 0 and eventTime is time, at (x, 340.5). The y value is what
	 * touchReachesUnityAsXY expects back.
	 */
	private static void touch(WallpaperService.Engine engine, int action, float x, long time) {
		engine.onTouchEvent(obtain(0, time, action, x, 340.5f, 0));
	}

	@Test
	public void storedSettingsReachUnityWhenTheEngineIsCreated() {
		prefs().putString("currentColor", "blue").putString("currentTraffic", "high").commit();
		start();
		// Order matters. The free-pan and glow messages come from keys this test doesn't write.
		assertEquals(List.of("Main Camera.changeTrafficStat(high)", "Main Camera.SetFreePan(no)",
				"Main Camera.ChangeColorTheme(blue)", "Main Camera.showHideGlow(false)"), unity(".*"));
	}

	@Test
	public void surfaceCreatedAndShownReachesTheGLThread() {
		WallpaperService.Engine engine = start();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onSurfaceCreated(holder);
		// The GLSurfaceView added itself as a holder callback when the renderer was set; its
		// surfaceCreated is then called by hand.
		SurfaceHolder.Callback glThread = ((BaseSurfaceHolder) holder).getCallbacks()[0];
		assertTrue(glThread instanceof GLSurfaceView);
		glThread.surfaceCreated(holder);
		engine.onVisibilityChanged(true);
		assertEquals(List.of("pause", "resume"), unity("pause|resume"));
	}

	@Test
	public void settingChangedInTheSettingsScreenReachesUnity() {
		start();
		SpaceCityLiteSettings settings = Robolectric.buildActivity(SpaceCityLiteSettings.class).setup().get();
		((ListPreference) settings.findPreference("currentColor")).setValue("red");
		assertEquals(List.of("Main Camera.ChangeColorTheme(red)"), unity(".*red.*"));
	}

	@Test
	@Config(shadows = ShadowWallpaperManagerWithInfo.class)
	public void doubleTapOpensTheSettingsUnlessSwitchedOff() {
		WallpaperService.Engine engine = start();
		// Each pass is two taps 100 ms apart, each held 50 ms. With the setting on, the settings
		// activity must start; with it off, nothing may start.
		for (boolean doubleTap : new boolean[] { true, false }) {
			prefs().putBoolean("doubleTap", doubleTap).commit();
			for (long time : new long[] { 0, 100 }) {
				touch(engine, ACTION_DOWN, 50f, time);
				touch(engine, ACTION_UP, 50f, time + 50);
			}
			// getNextStartedActivity consumes the intent, so the second pass sees only what it
			// started itself.
			Intent started = shadowOf(service.get()).getNextStartedActivity();
			assertEquals(doubleTap ? new ComponentName(service.get(), SpaceCityLiteSettings.class) : null,
					started == null ? null : started.getComponent());
		}
	}

	@Test
	public void touchReachesUnityAsXY() {
		touch(start(), ACTION_DOWN, 120f, 0);
		// x and y are joined by a comma in float format.
		assertEquals(List.of("Main Camera.SendTouchXY(120.0,340.5)"), unity(".*SendTouchXY.*"));
	}

	@Test
	public void launcherOffsetsReachUnityOnlyWithoutSwipeEmulationOrPreview() throws Exception {
		prefs().putBoolean("swipeEmul", false).commit();
		WallpaperService.Engine engine = start();
		// The system attaches the engine.
		Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		Object attached = ((Unsafe) unsafe.get(null)).allocateInstance(
				Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
		ReflectionHelpers.setField(engine, "mIWallpaperEngine", attached);
		// The preview pass sends 0.25 and the non-preview pass sends 0.5; with swipe emulation
		// back on, 0.75 is sent. Only 0.5 may reach Unity.
		for (boolean preview : new boolean[] { true, false }) {
			ReflectionHelpers.setField(attached, "mIsPreview", preview);
			engine.onOffsetsChanged(preview ? 0.25f : 0.5f, 0f, 0.25f, 0f, 0, 0);
		}
		prefs().putBoolean("swipeEmul", true).commit();
		engine.onOffsetsChanged(0.75f, 0f, 0.25f, 0f, 0, 0);
		assertEquals(List.of("Main Camera.SetCamOffset(0.5)"), unity(".*SetCamOffset.*"));
	}

	@Test
	public void swipeEmulationTurnsDragsIntoOffsetsBetweenZeroAndOne() {
		WallpaperService.Engine engine = start();
		// With w the width: the move to 0 gives distanceX 300, so 0.5+300/w clamps to 1.0 when w
		// is at most 600; the move to 900 gives -900, which clamps to 0.0; half a width back gives
		// +0.5, so 0.5. The false pass must log nothing.
		float halfWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2f;
		for (boolean swipeEmul : new boolean[] { true, false }) {
			prefs().putBoolean("swipeEmul", swipeEmul).commit();
			touch(engine, ACTION_DOWN, 300f, 0);
			touch(engine, ACTION_MOVE, 0f, 10);
			touch(engine, ACTION_MOVE, 900f, 20);
			touch(engine, ACTION_MOVE, 900f - halfWidth, 30);
			touch(engine, ACTION_UP, 900f - halfWidth, 40);
		}
		assertEquals(List.of("Main Camera.SetCamOffset(1.0)", "Main Camera.SetCamOffset(0.0)",
				"Main Camera.SetCamOffset(0.5)"), unity(".*SetCamOffset.*"));
	}

	@Test
	public void visibilityPausesAndResumesPlayerAndDestroyQuitsIt() {
		WallpaperService.Engine engine = start();
		// Read by reflection to check that a second onCreateEngine reuses the same player.
		Object player = ReflectionHelpers.getField(service.get(), "player");
		service.get().onCreateEngine();
		assertSame(player, ReflectionHelpers.getField(service.get(), "player"));
		engine.onVisibilityChanged(true);
		engine.onVisibilityChanged(false);
		// Runs onDestroy, which must quit the player; exactly one resume, one pause and one quit
		// are expected.
		service.destroy();
		assertEquals(List.of("resume", "pause", "quit"), unity("pause|resume|quit"));
	}
}

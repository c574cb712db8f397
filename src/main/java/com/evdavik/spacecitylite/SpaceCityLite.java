/*
 * Runs a Unity scene as an Android live wallpaper. The service keeps one UnityPlayer, and each
 * engine it creates draws that player through a GL ES renderer and passes it touches, launcher
 * scroll offsets and visibility. Settings live in a private SharedPreferences file; getInitPref
 * reads them all and pushes them to the "Main Camera" object through UnitySendMessage, both on
 * every preference change and once per new engine. A GestureDetector drives swipe emulation and a
 * double tap that opens the settings activity. onCreate runs before any engine is built, which
 * matters because the engine constructor uses simulateSwipe and prefs.
 */
package com.evdavik.spacecitylite;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.mirage.livewallpaper.glLibrary.ConfigChooser;
import com.mirage.livewallpaper.glLibrary.ContextFactory;
import com.mirage.livewallpaper.glLibrary.GLES20Unity;
import com.mirage.livewallpaper.glLibrary.GLWallpaperService;
import com.unity3d.player.UnityPlayer;

public class SpaceCityLite extends GLWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	public static final String SHARED_PREFS_NAME = "SpaceCityLiteLWSettings";
	private GLES20Unity renderer;
	private int glesVersion = 2;
	private UnityPlayer player;
	/**
	 * Cached settings that getInitPref overwrites and that the engine's gesture and offset
	 * handlers read.
	 */
	private boolean enableDoubleTap = true, swipeEmul = true;
	/**
	 * Each new engine replaces this detector, so touches from every engine go to the detector of
	 * the most recently built one.
	 */
	private GestureDetector gd;
	private GestureLstr simulateSwipe;
	private boolean _isPan = false;
	private String _cityColor = "green";
	private boolean _showGlow = true;
	private String traffic = "low";
	private SharedPreferences prefs;


	@Override
	public void onCreate() {
		super.onCreate();
		simulateSwipe = new GestureLstr();
		prefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onDestroy() {
		// The player exists only once onCreateEngine has run, so the service can be destroyed
		// without one.
		if (player != null) {
			player.quit();
		}
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		// Engines share one player, each gets a fresh renderer, and the engine constructor reads
		// glesVersion and renderer, so this order must hold.
		if (player == null) {
			player = new UnityPlayer(this);
		}
		// Falls back to GL ES 2 when the player's settings hold no "gles_mode" value.
		glesVersion = player.getSettings().getInt("gles_mode", 2);
		renderer = new GLES20Unity(player, glesVersion);
		WallpaperEngine myEngine = new WallpaperEngine(this);
		myEngine.setTouchEventsEnabled(true);
		return myEngine;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// The key is ignored, so changing any one setting re-reads and resends all of them.
		getInitPref();
	}

	private void getInitPref() {
		enableDoubleTap = prefs.getBoolean("doubleTap", true);
		swipeEmul = prefs.getBoolean("swipeEmul", true);
		simulateSwipe.setEnabled(swipeEmul);
		traffic = prefs.getString("currentTraffic", "low");
		UnityPlayer.UnitySendMessage("Main Camera", "changeTrafficStat", traffic);
		_isPan = prefs.getBoolean("freeCameraPan", false);
		// Unity receives strings only, so this setting is sent as "yes" or "no", and glow below as
		// "true" or "false".
		if(_isPan) {
			UnityPlayer.UnitySendMessage("Main Camera", "SetFreePan", "yes");
		} else {
			UnityPlayer.UnitySendMessage("Main Camera", "SetFreePan", "no");
		}
		_cityColor = prefs.getString("currentColor", "green");
		UnityPlayer.UnitySendMessage("Main Camera", "ChangeColorTheme", _cityColor);
		_showGlow = prefs.getBoolean("showGlowValue", false);
		if(_showGlow) {
			UnityPlayer.UnitySendMessage("Main Camera", "showHideGlow", "true");
		} else {
			UnityPlayer.UnitySendMessage("Main Camera", "showHideGlow", "false");
		}
	}

	class WallpaperEngine extends GLEngine {

		public WallpaperEngine(GLWallpaperService wps) {
			super(wps);
			setEGLContextFactory(new ContextFactory(glesVersion));
			setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 16, 0));
			setRenderer(renderer);
			setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			gd = new GestureDetector(wps, simulateSwipe);
			gd.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					if (enableDoubleTap) {
						openSettings();
					}
					// Returning false leaves the event unconsumed even when settings are opened.
					return false;
				}

				@Override
				public boolean onDoubleTapEvent(MotionEvent e) {
					return false;
				}

				@Override
				public boolean onSingleTapConfirmed(MotionEvent e) {
					return false;
				}

			});
			// Pushes the current settings to the player as soon as the engine exists, without
			// waiting for a preference change.
			getInitPref();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (player != null) {
				if (visible) {
					player.resume();
				} else {
					player.pause();
				}
			}
			super.onVisibilityChanged(visible);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			if (player != null) {
				// Brings the shared player into line with this engine's visibility before the
				// superclass sets up the new surface.
				if (isVisible()) {
					player.resume();
				} else {
					player.pause();
				}
			}
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
			// Offsets reach the camera only outside preview and only with swipe emulation off.
			// xOffset is the launcher scroll fraction from 0 to 1, so the middle of three pages
			// sends "0.5".
			if (player != null && !isPreview()) {
				if (!swipeEmul) {
					UnityPlayer.UnitySendMessage("Main Camera", "SetCamOffset", String.valueOf(xOffset));
				}
			}

		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if (player != null) {
				// Coordinates go as one "x,y" string such as "120.0,340.5". The gesture detector
				// below gets every event even when there is no player.
				UnityPlayer.UnitySendMessage("Main Camera", "SendTouchXY", event.getX()+","+event.getY());
			}
			gd.onTouchEvent(event);
		}
	}

	public void openSettings() {
		WallpaperManager wM = (WallpaperManager) getSystemService(Context.WALLPAPER_SERVICE);
		WallpaperInfo wI = wM.getWallpaperInfo();
		// Wallpaper info is null when the active wallpaper is not a live one, and nothing opens
		// unless a settings activity is declared.
		if (wI != null) {
			String activityClass = wI.getSettingsActivity();
			if (activityClass != null) {
				String packageName = wI.getPackageName();
				Intent intent = new Intent();
				ComponentName cmpName = new ComponentName(packageName,
						activityClass);
				intent.setComponent(cmpName);
				// Needed because the activity is started from a service context, which has no task
				// of its own.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
	}

}

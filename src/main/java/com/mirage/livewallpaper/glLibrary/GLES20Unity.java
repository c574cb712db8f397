/*
 * Renderer that passes GLSurfaceView's GL-thread callbacks to a UnityPlayer. Surface creation
 * initialises the player with the ES version, size changes resize it, and every frame is drawn by
 * nativeRender.
 */
package com.mirage.livewallpaper.glLibrary;

import android.opengl.GLSurfaceView;

import com.unity3d.player.UnityPlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLES20Unity implements GLSurfaceView.Renderer {

	private final UnityPlayer player;
	private final int glesVersion;

	public GLES20Unity(UnityPlayer player, int glesVersion) {
		this.player = player;
		this.glesVersion = glesVersion;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// GLSurfaceView calls this again after the EGL context is lost, so init can run more than
		// once.
		player.init(glesVersion);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		player.nativeResize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		player.nativeRender();
	}
}

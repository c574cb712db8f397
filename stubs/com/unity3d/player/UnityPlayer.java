// Stand-in for Unity's player, which no registry serves: logs each call under "Unity", draws no scene.
package com.unity3d.player;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayer {

	private final Bundle settings = new Bundle();

	public UnityPlayer(Context context) {
	}

	public Bundle getSettings() {
		return settings;
	}

	/**
	 * Unity calls the named method on the named GameObject; this stub calls nothing.
	 */
	public static void UnitySendMessage(String object, String method, String arg) {
		Log.i("Unity", object + "." + method + "(" + arg + ")");
	}

	public void init(int glesVersion) {
	}

	public void nativeResize(int width, int height) {
	}

	public void nativeRender() {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
	}

	public void pause() {
		Log.i("Unity", "pause");
	}

	public void resume() {
		Log.i("Unity", "resume");
	}

	public void quit() {
		Log.i("Unity", "quit");
	}
}

/*
 * Chooses an EGL config for OpenGL ES 2 rendering. The constructor builds a key/value attribute
 * list from the requested sizes. chooseConfig asks EGL for every config that matches the list,
 * then returns the first one whose red, green, blue and alpha sizes equal the request exactly.
 */
package com.mirage.livewallpaper.glLibrary;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {

	private static final int EGL_OPENGL_ES2_BIT = 4;
	private final int[] sizes;

	public ConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
		sizes = new int[] { EGL10.EGL_RED_SIZE, red, EGL10.EGL_GREEN_SIZE, green, EGL10.EGL_BLUE_SIZE, blue,
				EGL10.EGL_ALPHA_SIZE, alpha, EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_STENCIL_SIZE, stencil,
				EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE };
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		// Colour sizes exact, the rest at least.
		int[] count = new int[1];
		// The first call passes a null array, so it only counts the matches; the second call fills
		// an array of exactly that size.
		egl.eglChooseConfig(display, sizes, null, 0, count);
		EGLConfig[] configs = new EGLConfig[count[0]];
		egl.eglChooseConfig(display, sizes, configs, count[0], count);
		int[] value = new int[1];
		for (EGLConfig config : configs) {
			int i = 0;
			// The loop stops at the first attribute that can't be read or doesn't match, so i
			// reaches 8 only when all four leading pairs match.
			while (i < 8 && egl.eglGetConfigAttrib(display, config, sizes[i], value) && value[0] == sizes[i + 1]) {
				i += 2;
			}
			if (i == 8) {
				return config;
			}
		}
		// Also reached when EGL matched nothing at all, because the loop then runs zero times.
		throw new IllegalArgumentException("No EGL config");
	}
}

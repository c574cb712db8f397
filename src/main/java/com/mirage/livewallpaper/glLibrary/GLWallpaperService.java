/*
 * Lets a wallpaper engine render with a GLSurfaceView. Each GLEngine owns a view whose holder is
 * the engine's own surface holder, so the view's GL thread draws on the wallpaper surface. The
 * setters pass straight through to the view and follow its rules: the context factory and config
 * chooser before setRenderer, setRenderMode after it.
 */
package com.mirage.livewallpaper.glLibrary;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends Engine {

		// Android's GL thread: it draws on getHolder() and takes its surface events as a callback.
		private class EngineGLSurfaceView extends GLSurfaceView {

			EngineGLSurfaceView(Context context) {
				super(context);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			void destroy() {
				// The view is never added to a window, so its detach hook is called directly; this
				// is what stops the GL thread.
				onDetachedFromWindow();
			}
		}

		private final EngineGLSurfaceView view;

		public GLEngine(GLWallpaperService service) {
			// The service is the view's Context; no layout or window is involved.
			view = new EngineGLSurfaceView(service);
		}

		public void setEGLContextFactory(GLSurfaceView.EGLContextFactory factory) {
			view.setEGLContextFactory(factory);
		}

		public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser chooser) {
			view.setEGLConfigChooser(chooser);
		}

		public void setRenderer(GLSurfaceView.Renderer renderer) {
			view.setRenderer(renderer);
		}

		public void setRenderMode(int renderMode) {
			view.setRenderMode(renderMode);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) {
				// While the wallpaper is hidden, the GL thread is paused and stops rendering; it
				// resumes when the wallpaper is shown.
				view.onResume();
			} else {
				view.onPause();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			view.destroy();
		}
	}
}

/*
 * Turns mostly horizontal scroll gestures into a camera offset kept between 0 and 1, and sends it
 * to Unity's "Main Camera" through SetCamOffset. setEnabled turns this on or off. The offset
 * starts at 0.5 and carries over from one gesture to the next.
 */
package com.evdavik.spacecitylite;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;

public class GestureLstr extends GestureDetector.SimpleOnGestureListener {

	private boolean enabled;
	private float offset = 0.5f;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (!enabled || Math.abs(distanceX) <= Math.abs(distanceY)) {
			return false;
		}
		// On the launcher's xOffset scale: one screen width of drag moves it by 1.
		float width = Resources.getSystem().getDisplayMetrics().widthPixels;
		// Clamped at both ends: from 0.9, a drag of half a width (+0.5) gives 1.4, which is stored
		// as 1.
		offset = Math.max(0f, Math.min(1f, offset + distanceX / width));
		UnityPlayer.UnitySendMessage("Main Camera", "SetCamOffset", String.valueOf(offset));
		return true;
	}
}

/*
 * Settings screen that points the preference manager at the wallpaper's shared-preferences file
 * before inflating the XML, so the edits are stored in that file.
 */
package com.evdavik.spacecitylite;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SpaceCityLiteSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(SpaceCityLite.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.wallpaper_settings);
	}
}

package com.mirabex.tunekast3.ui;

import android.graphics.Color;
import android.graphics.Typeface;

import com.mirabex.tunekast3.controllers.StationProfile;

/**
 * Gives the station's fonts and colours
 */
public class UiManager {

	private final StationProfile stationProfile;

	public UiManager(StationProfile stationProfile) {
		this.stationProfile = stationProfile;
	}

	/**
	 * @param index The index of the font in the station's fonts
	 * @return The font, of a family that the machine has
	 */
	public Typeface getCustomFont(int index) {
		return Typeface.create(stationProfile.getProfile().optJSONArray("fonts").optString(index), Typeface.NORMAL);
	}

	/**
	 * @param id The id of the station's colour
	 * @return The colour
	 */
	public int asColor(int id) {
		return Color.parseColor(stationProfile.getProfile().optJSONObject("colors").optString(String.valueOf(id)));
	}
}

package com.mirabex.tunekast3.controllers;

import android.content.Context;

import com.mirabex.tunekast3.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * The station's data, read from res/raw/station.json. Its live item is what the radio plays.
 */
public class StationProfile implements CurrentMasterFactory.CurrentPlayingDisplayableItem {

	/**
	 * The whole station data
	 */
	private final JSONObject json;

	/**
	 * The station's profile: urls, fonts and colours
	 */
	private final JSONObject profile;

	/**
	 * The item the radio plays
	 */
	private final JSONObject live;

	public StationProfile(Context context) {
		try (Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.station), "UTF-8")) {
			json = new JSONObject(scanner.useDelimiter("\\A").next());
		} catch (JSONException e) {
			throw new IllegalStateException("Bad station data", e);
		}
		profile = json.optJSONObject("profile");
		live = json.optJSONObject("live");
	}

	/**
	 * @return The whole station data
	 */
	public JSONObject getJson() {
		return json;
	}

	/**
	 * @return The station's profile: urls, fonts and colours
	 */
	public JSONObject getProfile() {
		return profile;
	}

	public String getWeatherUrl() {
		return profile.optString("weatherUrl");
	}

	public String getTrafficUrl() {
		return profile.optString("trafficUrl");
	}

	@Override
	public String playDisplayableGetCellActionType() {
		return live.optString("actionType");
	}

	@Override
	public String playDisplayableGetCellActionUrl() {
		return live.optString("actionUrl");
	}

	@Override
	public String playDisplayableGetTitle() {
		return live.optString("title");
	}

	@Override
	public String playDisplayableGetDescription() {
		return live.optString("description");
	}

	@Override
	public String playDisplayableGetCellImageUrl() {
		return live.optString("imageUrl");
	}

	@Override
	public String playDisplayableGetCellImageMd5() {
		return live.optString("imageMd5");
	}
}

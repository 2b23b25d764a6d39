package com.mirabex.tunekast3.verticalui;

import org.json.JSONObject;

/**
 * The carousel block's items and settings, and which audio a click on one of its cells paused
 */
public class CarouselBlockData {

	/**
	 * The block as read from the station data
	 */
	private final JSONObject block;

	/**
	 * Whether a click paused the radio
	 */
	private boolean radioWasPaused = false;

	/**
	 * Whether a click paused the episode
	 */
	private boolean episodeWasPaused = false;

	public CarouselBlockData(JSONObject block) {
		this.block = block;
	}

	/**
	 * @return The block's items and settings
	 */
	public JSONObject getBlock() {
		return block;
	}

	public void setRadioWasPaused(boolean radioWasPaused) {
		this.radioWasPaused = radioWasPaused;
	}

	public boolean wasRadioPaused() {
		return radioWasPaused;
	}

	public void setEpisodeWasPaused(boolean episodeWasPaused) {
		this.episodeWasPaused = episodeWasPaused;
	}

	public boolean wasEpisodePaused() {
		return episodeWasPaused;
	}
}

package com.mirabex.tunekast3.controllers;

/**
 * The app's side of the audio service: what plays, the radio or an episode, one at a time.
 * Sound output is a device and is not rebuilt here; this keeps only the playing state.
 */
public class AudioServiceController {

	private boolean radioPlaying = false;

	private boolean episodePlaying = false;

	public boolean isRadioPlaying() {
		return radioPlaying;
	}

	/**
	 * Plays the radio, stopping the episode
	 */
	public void playRadio() {
		episodePlaying = false;
		radioPlaying = true;
	}

	public void pauseRadio() {
		radioPlaying = false;
	}

	public boolean isEpisodePlaying() {
		return episodePlaying;
	}

	/**
	 * Plays an episode, stopping the radio
	 */
	public void playEpisode() {
		radioPlaying = false;
		episodePlaying = true;
	}

	public void pauseEpisode() {
		episodePlaying = false;
	}
}

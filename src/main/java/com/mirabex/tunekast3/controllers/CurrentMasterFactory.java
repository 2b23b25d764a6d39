package com.mirabex.tunekast3.controllers;

/**
 * Holds what the current playing cell shows
 */
public class CurrentMasterFactory {

	/**
	 * An item the current playing cell can show and send with its click
	 */
	public interface CurrentPlayingDisplayableItem {

		String playDisplayableGetCellActionType();

		String playDisplayableGetCellActionUrl();

		String playDisplayableGetTitle();

		String playDisplayableGetDescription();

		String playDisplayableGetCellImageUrl();

		String playDisplayableGetCellImageMd5();
	}
}

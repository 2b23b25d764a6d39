package com.mirabex.tunekast3.activities;

import android.app.Activity;
import android.os.Bundle;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.controllers.StationProfile;
import com.mirabex.tunekast3.verticalui.BlockFactory;
import com.mirabex.tunekast3.verticalui.VerticalUiController;

/**
 * The launcher activity: shows the vertical UI built from the station data
 */
public class MainActivity extends Activity {

	private StationProfile stationProfile;

	private AudioServiceController audioServiceController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		//Read the station data and start the controllers
		stationProfile = new StationProfile(this);
		audioServiceController = new AudioServiceController();
		VerticalUiController verticalUiController = new VerticalUiController(this);

		//Build the cells into the column
		new BlockFactory(this, verticalUiController).build(findViewById(R.id.vertical_ui));
	}

	public AudioServiceController getAudioServiceController() {
		return audioServiceController;
	}

	public StationProfile getStationProfile() {
		return stationProfile;
	}
}

package com.mirabex.tunekast3.ui;

/**
 * Names of the menu actions and of their analytics events
 */
public class MenuActions {

	public static final String WEATHER_MENU_NAME = "weather";

	public static final String EVENT_WEATHER = "menu_weather";

	public static final String TRAFFIC_NAME = "traffic";

	public static final String EVENT_TRAFFIC = "menu_traffic";
}

package com.mirabex.tunekast3.analytics;

import android.text.TextUtils;

/**
 * An analytics event sent with a click
 */
public class AnalyticsEvent {

	private final String analyticsEventName;

	public AnalyticsEvent(String analyticsEventName) {
		this.analyticsEventName = analyticsEventName;
	}

	/**
	 * @return Whether the event has a name to send
	 */
	public boolean supported() {
		return !TextUtils.isEmpty(analyticsEventName);
	}

	public String getAnalyticsEventName() {
		return analyticsEventName;
	}
}

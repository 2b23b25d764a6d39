package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mirabex.tunekast3.analytics.AnalyticsEvent;

/**
 * Base of the cells of the vertical UI. The block factory sets the controller, the data and the
 * analytics event, then calls initialize.
 */
public class VerticalItemView extends RelativeLayout {

	/**
	 * The controller of the vertical UI
	 */
	protected VerticalUiController controller = null;

	/**
	 * The analytics event sent with a click, if any
	 */
	protected AnalyticsEvent analyticsEvent = null;

	/**
	 * The item this cell shows
	 */
	protected VerticalItemData data = null;

	public VerticalItemView(Context context) {
		super(context);
	}

	public VerticalItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Sets up the UI of the cell. The cells extend it
	 */
	public void initialize() {
	}

	/**
	 * Called to reset the cell before it is recycled: drops the data and the analytics event
	 */
	public void clearBlockData() {
		data = null;
		analyticsEvent = null;
	}

	/**
	 * @return The item this cell shows
	 */
	public VerticalItemData getData() {
		return data;
	}
}

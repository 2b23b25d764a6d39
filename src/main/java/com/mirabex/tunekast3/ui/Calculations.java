package com.mirabex.tunekast3.ui;

import android.content.Context;

/**
 * Turns dimension resources into pixels
 */
public class Calculations {

	private final Context context;

	public Calculations(Context context) {
		this.context = context;
	}

	/**
	 * @return The dimension in pixels
	 */
	public float dimen(int resId) {
		return context.getResources().getDimension(resId);
	}

	/**
	 * @return The dimension in whole pixels
	 */
	public int dimenInPixels(int resId) {
		return context.getResources().getDimensionPixelSize(resId);
	}
}

package com.mirabex.tunekast3.activities.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds coloured drawables
 */
public class ColorChanger {

	/**
	 * Builds a drawable of one colour with the enabled corners rounded
	 *
	 * @param context The context the drawable is for
	 * @param radius  The corner radius in pixels
	 * @param color   The colour of the drawable
	 * @return The drawable
	 */
	public static Drawable buildRoundedDrawable(Context context, float radius, int color,
			boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadii(cornerRadii(radius, topLeft, topRight, bottomRight, bottomLeft));
		return drawable;
	}

	/**
	 * @return The x and y radius of each corner, clockwise from the top left; 0 for a corner not enabled
	 */
	public static float[] cornerRadii(float radius, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
		float tl = topLeft ? radius : 0, tr = topRight ? radius : 0, br = bottomRight ? radius : 0, bl = bottomLeft ? radius : 0;
		return new float[] {tl, tl, tr, tr, br, br, bl, bl};
	}
}

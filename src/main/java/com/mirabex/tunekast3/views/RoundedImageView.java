/*
 * Clips the ImageView's drawing to a rectangle with only the enabled corners rounded, using the
 * same per-corner radii array as ColorChanger's rounded drawables. Both setters invalidate, so the
 * next onDraw rebuilds the clip path; until setCornersEnabled is called no corner is enabled, and
 * a zero radius leaves the plain rectangle.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mirabex.tunekast3.activities.utils.ColorChanger;

/**
 * An ImageView that draws its image clipped to a rectangle with the enabled corners rounded
 */
public class RoundedImageView extends ImageView {

	private float radius = 0;

	private boolean topLeft, topRight, bottomRight, bottomLeft;

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	public void setCornersEnabled(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
		this.topLeft = topLeft;
		this.topRight = topRight;
		this.bottomRight = bottomRight;
		this.bottomLeft = bottomLeft;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		//Clip to the rounded rectangle, then draw the image
		Path path = new Path();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
				ColorChanger.cornerRadii(radius, topLeft, topRight, bottomRight, bottomLeft), Path.Direction.CW);
		// Saving first and restoring to that count after drawing keeps the clip off whatever the
		// canvas draws after this view.
		int saved = canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restoreToCount(saved);
	}
}

/*
 * Starts MainActivity under Robolectric and walks the vertical UI it builds, printing each cell's
 * class name and visible texts, then clicking the cell and printing the broadcast that click
 * sends, with every extra. The receiver is registered on both click actions before the walk
 * starts. Idling the main looper after each click runs what the click posted there, so its
 * broadcast line comes out under that cell's line and before the next cell's.
 */
package com.mirabex.tunekast3;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.verticalui.VerticalItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): Robolectric does the host's part, starting MainActivity; this prints each
 * cell the screen shows, clicks it and prints the broadcast that the click sends.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
		IntentFilter filter = new IntentFilter("com.mirabex.KTCKAM.sliderOrCurrentMasterItemClicked");
		filter.addAction("com.mirabex.KTCKAM.menuItemClicked");
		broadcasts.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle extras = intent.getExtras();
				StringBuilder line = new StringBuilder("    click -> " + intent.getAction());
				// Each extra goes on its own indented line under the action name.
				for (String key : extras.keySet()) {
					line.append("\n      ").append(key).append(" = ").append(extras.get(key));
				}
				System.out.println(line);
			}
		}, filter);
		show(activity.findViewById(R.id.vertical_ui));
	}

	/**
	 * Prints each cell below the view with its texts, then clicks it
	 */
	private void show(View view) {
		// A cell is printed and clicked as a whole and the walk does not go inside it; other view
		// groups, such as a carousel's scroll view and row, are walked in child order.
		if (view instanceof VerticalItemView) {
			VerticalItemView cell = (VerticalItemView) view;
			StringBuilder line = new StringBuilder(cell.getClass().getSimpleName());
			texts(cell, line);
			System.out.println(line);
			cell.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private void texts(View view, StringBuilder line) {
		// Only the TextView's own visibility is checked, so a visible TextView inside a gone
		// parent is still listed.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			line.append(" [").append(((TextView) view).getText()).append("]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), line);
			}
		}
	}
}

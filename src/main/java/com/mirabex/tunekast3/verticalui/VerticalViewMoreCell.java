package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.MenuActions;

import java.io.Serializable;

/**
 * A cell that opens its next screen by broadcasting a menu item click
 */
public class VerticalViewMoreCell extends VerticalItemView {

	/**
	 * The url of the content in the target view type
	 * 
	 */
	private String url = "";

	/**
	 * The source url passed with the click
	 */
	private String srcUrl = "";
	/**
	 * The destination type passed with the click
	 * 
	 */
	private String destType = "";

	/**
	 * The line1 string to pass to the next screen
	 * 
	 */
	private String line1 = "";
	
	/**
	 * The line2 string
	 */
	private String line2 = "";

	/**
	 * The text to set as the next screen title after click
	 */
	private String nextScreenTitle = "";

	/**
	 * The img url
	 * 
	 */
	private String imgUrl = "";
	
	/**
	 * The img md5
	 * 
	 */
	private String imgMd5 = "";

	/**
	 * Clicks are ignored until the cell is marked ready
	 */
	private boolean isReady = false;



	/**
	 * The extended data object  
	 */
	private Serializable extendedData;

	/**
	 * Creates a new VerticalViewMoreCell with the passed in context
	 * 
	 * @param context    The context the we have to inflate for and use resources for
	 */
	public VerticalViewMoreCell(Context context) {
		super(context);
	}

	/**
	 * Creates a new VerticalViewMoreCell with the passed in context and attribute set
	 * 
	 * @param context		The context that will be used to get resources
	 * @param attrs			The attribute set that will be applied to the layout as it is inflated
	 */
	public VerticalViewMoreCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Creates a new VerticalViewMoreCell with the passed in context
	 * 
	 * @param context		The context that will be used to get resources
	 * @param attrs			The attribute set that will be applied to the layout as it is inflated
	 * @param defStyle      The default style to use as it is used with the passed in layout
	 */
	public VerticalViewMoreCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Sets up the UI and layout of the cell
	 */
	public void initialize() {
		
		//invoke a call to the base class
		super.initialize();

		// The cell is clickable from the start, but the listener ignores clicks until
		// setReady(true). clearBlockData sets isReady back to false, so each reuse of the cell
		// needs setReady again.
		setClickable(true);
		
		//Create the on click listener
		final OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				
				//Check to see if we are ready
				if(isReady) {

					//Check if this is a weather cell (item type 12)
					if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 12) {

						//Create the intent to send
						Intent intent = new Intent();
						// Weather type: the target url is read from the station profile at click
						// time rather than from the cell url, and nextScreenTitle is used as the
						// title.
						intent.setAction("com.mirabex.KTCKAM.menuItemClicked");
						intent.putExtra("com.mirabex.KTCKAM.USE_NAME", true);
						intent.putExtra("com.mirabex.KTCKAM.menuItemExtras", MenuActions.WEATHER_MENU_NAME);
						intent.putExtra("com.mirabex.KTCKAM.EXTRA_APP_REF_NAME", MenuActions.EVENT_WEATHER);
						intent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getWeatherUrl());
						intent.putExtra("nxt_scrn_title", nextScreenTitle);

						//Check to see if the analytics event exists and if so add to the intent
						if (null != analyticsEvent && analyticsEvent.supported()) {
							intent.putExtra("com.mirabex.KTCKAM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
						}
						//Send the actual local broadcast
						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

					}

					//Else check if this is a traffic cell (item type 13)
					else if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 13) {


						//Create the intent to send to the main activity
						Intent intent = new Intent();
						// Traffic type: built like the weather branch, but with the traffic url
						// and the traffic names.
						intent.setAction("com.mirabex.KTCKAM.menuItemClicked");
						intent.putExtra("com.mirabex.KTCKAM.USE_NAME", true);
						intent.putExtra("com.mirabex.KTCKAM.menuItemExtras", MenuActions.TRAFFIC_NAME);
						intent.putExtra("com.mirabex.KTCKAM.EXTRA_APP_REF_NAME", MenuActions.EVENT_TRAFFIC);
						intent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getTrafficUrl());
						intent.putExtra("nxt_scrn_title", nextScreenTitle);

						//Check to see if the analytics event exists and if so add to the intent
						if (null != analyticsEvent && analyticsEvent.supported()) {
							intent.putExtra("com.mirabex.KTCKAM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
						}

						//Send the actual local broadcast
						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

					}


					//Else this is another cell like more type
					else {

						//Create the intent to send to the main activity
						Intent intent = new Intent();
						// Any other type, including a null data: destType fills both the menu
						// extras and the app ref name, line1 becomes the next screen title, and
						// url is sent as both nxt_scrn_url and view_type.
						intent.setAction("com.mirabex.KTCKAM.menuItemClicked");
						intent.putExtra("com.mirabex.KTCKAM.USE_NAME", true);
						intent.putExtra("com.mirabex.KTCKAM.menuItemExtras", destType);
						intent.putExtra("com.mirabex.KTCKAM.EXTRA_APP_REF_NAME", destType);
						intent.putExtra("nxt_scrn_url", url);
						intent.putExtra("src_url", srcUrl);
						intent.putExtra("nxt_scrn_title", line1);
						intent.putExtra("view_type", url);

						//Check to see if the analytics event exists and if so add to the intent
						if (null != analyticsEvent && analyticsEvent.supported()) {
							intent.putExtra("com.mirabex.KTCKAM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
						}

						//Add the extended data if it exists
						if (null != extendedData) {
							// Only added when set, so a receiver must allow this extra to be
							// absent.
							intent.putExtra("EXTENDED_DATA", extendedData);
						}

						//Send the actual local broadcast
						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

					}

				}
			}
		};


		//Put the click listener on the view
		this.setOnClickListener(onClickListener);

		
		//Get the custom font
		controller.getUiManager().getCustomFont(0);
		
		//Get the size of the text
		getResources().getDimension(R.dimen.vui_item_more_text_size);

		//Get the color for id 100
		int blackColor = controller.getUiManager().asColor(100);

		//Create a color drawable with that color
		new ColorDrawable(blackColor);
	}

	/**
	 * Sets the extended data object
	 * 
	 * @param data The data to set
	 */
	public void setExtendedData(Serializable data) {
		this.extendedData = data;
	}

	/**
	 * Retrieves the extended data object 
	 * 
	 * @return The extended data object
	 */
	public Serializable getExtendedData() {
		return extendedData;
	}
	
	
	/**
	 * Gets the URL
	 * 
	 * @return The URL this cell navigates to
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets the ready state. If the view is ready the user may click on the cell. If not nothing will occur
	 * 
	 *  @param isReady True if the cell is ready
	 */
	public void setReady(boolean isReady) {
		this.isReady = isReady;
	}

	/**
	 * Sets the title of the next screen
	 * 
	 * @param textToDisplay The title of the next screen
	 */
	public void setNextScreenTitle(String textToDisplay) {
		// Only the weather and traffic branches read this; other cells send line1 as the title.
		this.nextScreenTitle = textToDisplay;
	}

	/**
	 * Sets the links src URL
	 * 
	 * @param srcUrl The src url
	 */
	public void setSrcUrl(String srcUrl) {
		this.srcUrl = srcUrl;
	}


	/**
	 * Sets the URL this cell navigates to
	 * 
	 * @param url The url of the cell to navigate to
	 */
	public void setUrl(String url) {
		this.url = url;
	}


	
	public String getDestType() {
		return destType;
	}


	public void setDestType(String destType) {
		this.destType = destType;
	}


	
	public String getLine1() {
		return line1;
	}


	public void setLine1(String line1) {
		this.line1 = line1;
	}


	
	public String getLine2() {
		return line2;
	}


	public void setLine2(String line2) {
		this.line2 = line2;
	}


	
	public String getImgMd5() {
		return imgMd5;
	}


	public void setImgMd5(String imgMd5) {
		this.imgMd5 = imgMd5;
	}


	
	public String getImgUrl() {
		return imgUrl;
	}


	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	/**
	 * An over-ridden cleanup method. Called to reset the cell view before its recycled
	 */
	public void clearBlockData() {
		// nextScreenTitle is not cleared here, so a reused cell keeps the previous title until
		// setNextScreenTitle is called again. Unlike the carousel cell, an empty title gets no
		// default.
		super.clearBlockData();
		this.isReady = false;
		this.url = "";
		this.srcUrl = "";
		this.destType = "";
		this.line1 = "";
		this.line2 = "";
		this.imgUrl = "";
		this.imgMd5 = "";
		this.extendedData = null;
	}

}

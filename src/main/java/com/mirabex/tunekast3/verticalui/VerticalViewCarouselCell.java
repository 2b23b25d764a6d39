package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.ColorChanger;
import com.mirabex.tunekast3.views.RoundedImageView;
import com.axhive.logging.LogFactory;
import com.bumptech.glide.Glide;

/**
 * Carousel cell with an image, a title and a counter. A click sends a local broadcast built from
 * the values set through the setters.
 */
public class VerticalViewCarouselCell extends VerticalItemView {


	/**
	 * The title view of the cell
	 */
	private TextView titleView = null;

	/**
	 * The view showing the position of the cell in the carousel
	 */
	private TextView counterView = null;


	/**
	 * The image View for this cell. Uses a rounded ImageView with all corners rounded
	 */
	private RoundedImageView imageView = null;


	/**
	 * The text box layout that contains the title of the cell
	 */
	private LinearLayout textBoxLayout = null;

	/**
	 * The url of the content in the target view type
	 */
	private String url = "";

	/**
	 * Whether playing audio is paused when the cell is clicked
	 */
	private boolean pauseAudio = false;

	/**
	 * The destination type sent with the click
	 */
	private String destType = "";


	/**
	 * The text to set as the next title after click
	 */
	private String nextScreenTitle = "";

	/**
	 * The line1 string to pass to the next screen
	 */
	private String line1 = "";


	/**
	 * The url that will be loaded into the ImageView
	 */
	private String imgUrl = "";

	/**
	 * The md5 value that will be loaded into the ImageView
	 */
	private String imgMd5 = "";

	/**
	 * The logical name of the cell image
	 */
	private String imageLogicalName = "";

	private CarouselBlockController carouselController = null;


	public VerticalViewCarouselCell(Context context) {
		super(context);
	}

	public VerticalViewCarouselCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalViewCarouselCell(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Sets up the UI and layout for the Cell
	 */
	public void initialize() {
		//Invoke a call to the base class
		super.initialize();

		//Get the corner radius
		float layoutRadius = controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);

		//Rounded background drawable for the text box
		Drawable backgroundDrawable = ColorChanger.buildRoundedDrawable(getContext(),
						layoutRadius,
						Color.WHITE, //white background
						true,
						true,
						true,
						true);

		//Get the title view
		titleView = findViewById(R.id.vertical_view_carousel_title);

		//Add left padding to the the title view
		titleView.setPadding(controller.getCalculations().dimenInPixels(R.dimen.n_vertical_cell_image_radius) / 4, 0, 0, 0);

		//Get the counter view
		counterView = findViewById(R.id.vertical_view_carousel_counter);

		//Get the text box layout and then set the background
		textBoxLayout = findViewById(R.id.vertical_view_carousel_text_box);
		textBoxLayout.setBackgroundDrawable(backgroundDrawable);

		//Grab the imageview and set the layout radius. Explicitly turn on all the rounding
		imageView = findViewById(R.id.vertical_view_carousel_image);
		// The image uses the same radius as the text box background so that their corners match.
		imageView.setRadius(layoutRadius);
		imageView.setCornersEnabled(true, true, true, true);


		//Clear out the title text
		clearText();

		//Make the view clickable
		setClickable(true);
		// The listener reads the fields when a click happens, not when it is created, so setters
		// called after initialize still take effect. When pauseAudio is set, radio is checked
		// before episode, so at most one of them is paused. The matching flag is stored on the
		// block data only when that data exists.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				//Create the intent to send
				Intent intent = new Intent();
				// VerticalViewCurrentPlayingCell sends the same action, so one receiver handles
				// both kinds of cell.
				intent.setAction("com.mirabex.KTCKAM.sliderOrCurrentMasterItemClicked");
				intent.putExtra("action_type", destType);
				intent.putExtra("action_url", url);

				//Check to see if the analytics event exists and if so add to the intent
				if (null != analyticsEvent && analyticsEvent.supported()) {
					intent.putExtra("com.mirabex.KTCKAM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
				}

				//Check to see if we need to pause any playing stations or episodes
				if (null != carouselController && pauseAudio) {

					//Check to see if the station is playing
					if (carouselController.getFactory().getMainActivity().getAudioServiceController().isRadioPlaying()) {

						//Pause the radio
						carouselController.getFactory().getMainActivity().getAudioServiceController().pauseRadio();

						//Check if we need to set the pause flag
						if (null != getData() && null != getData().getData()) {
							((CarouselBlockData) getData().getData()).setRadioWasPaused(true);
						}
					}

					//Else check to see if the episode is playing
					else if (carouselController.getFactory().getMainActivity().getAudioServiceController().isEpisodePlaying()) {

						//Pause the episode
						carouselController.getFactory().getMainActivity().getAudioServiceController().pauseEpisode();

						//Check if we need to set the pause flag
						if (null != getData() && null != getData().getData()) {
							((CarouselBlockData) getData().getData()).setEpisodeWasPaused(true);
						}
					}
				}

				//Add the extras to the intent
				intent.putExtra("line2", line1);
				// line1 is sent under "line2" and the next screen title under "line3". The current
				// playing cell sends its title and description under the same keys, so a receiver
				// reads the same extras from either cell.
				intent.putExtra("line3", nextScreenTitle);
				intent.putExtra("img_url", imgUrl);
				intent.putExtra("img_md5", imgMd5);

				//Send the actual local broadcast
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
			}


		});
	}



	/**
	 *
	 * @param nameText The title text of the cell
	 */
	public void setTitleText(String nameText) {
		// initialize must have run first; titleView is null before that.
		titleView.setText(nameText);
	}

	/**
	 *
	 * @param indexValue the index to display in left to right order i.e. 1 then 2. etc.
	 * @param maxValue the max value of the count
	 */
	public void setCounterText(int indexValue, int maxValue) {
		// There is no range check. For example (3, 10) shows "3 / 10", and an index above the max
		// is shown as given.
		counterView.setText(indexValue + " / " + maxValue);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getCounterView() { return counterView; }

	public LinearLayout getTextBoxLayout() {
		return textBoxLayout;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDestType(String destType) {
		this.destType = destType;
	}



	public void setLine1(String line1) {
		this.line1 = line1;
	}


	public void setNextScreenTitle(String nextScreenTitle) {
		// A null or empty title falls back to the default string resource, so after this call a
		// click never sends an empty "line3". clearBlockData sets the field back to "" directly,
		// without the fallback.
		if(TextUtils.isEmpty(nextScreenTitle)) {
			this.nextScreenTitle = getContext().getString(R.string.default_title_for_web_view_cell);
		}
		else {
			this.nextScreenTitle = nextScreenTitle;
		}
	}

	public void setImgMd5(String md5) {
		this.imgMd5 = md5;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setImageSize(int width, int height) {
		if (null != imageView) {
			// The cast assumes the image sits in a RelativeLayout. Called before initialize this
			// does nothing, because imageView is still null.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

			//Set the  layout parameters
			lp.width = width;
			lp.height = height;

			// Setting the params again, rather than only changing their fields, makes the view
			// request a new layout.
			imageView.setLayoutParams(lp);
		}
	}

	public void setPauseAudio(boolean pauseAudio) { this.pauseAudio = pauseAudio; }

	/**
	 * An over-ridden cleanup method. Called to reset the cell before its recycled
	 */
	public void clearBlockData() {
		super.clearBlockData();
		titleView.setText("");
		counterView.setText("");
		url = "";
		destType = "";
		line1 = "";
		imgUrl = "";
		nextScreenTitle = "";
		imgMd5 = "";
		// Reset so a reused cell does not pause audio unless setPauseAudio(true) is called again.
		// imageLogicalName and the carousel controller are not reset, so loadImageFromCache on a
		// reused cell loads the old name until a new one is set.
		pauseAudio = false;
		//Cancel any pending Glide request for the image view
		Glide.with(VerticalViewCarouselCell.this).clear(imageView);
	}


	/**
	 * Clear out the text in the title view
	 */
	public void clearText() {
		titleView.setText("");
	}

	/**
	 * Sets the carousel controller
	 */
	public void setCarouselController(CarouselBlockController controller) { this.carouselController = controller; }

	/**
	 * Sets the logical name of the cell image. Needed to load from the cache
	 * @param logicalName    The logical name of the cell image
	 */
	public void setImageLogicalName(String logicalName) { this.imageLogicalName = logicalName; }


	/**
	 * Called to load the image for this cell from the cache
	 */
	public void loadImageFromCache() {
		// Does nothing without a carousel controller or a logical name. imgUrl and imgMd5 are
		// passed to the loader, so set them before calling this.
		if (null != carouselController && !TextUtils.isEmpty(imageLogicalName)) {

			//Get the vertical UI controller from the factory
			VerticalUiController uiController = carouselController.getFactory().verticalUi();

			//Debug statement to make sure the images loading in the carousel in the order they are intended
			LogFactory.get().i(VerticalViewCarouselCell.class, "CAROUSEL: loading = " + imageLogicalName);

			//Load the image using the carousel master atlas cache
			uiController.checkAndLoadImage(imageLogicalName, imgUrl, imgMd5, imageView,
							uiController.getCarouselMasterAtlasCache(), null, null, true);
		}
	}


	/**
	 * Shows or hides the caption text box
	 */
	public void showCaptions(boolean showCaptions) {

		//Check if we are to show the captions
		if (showCaptions) {

			//Update the captions visibility
			textBoxLayout.setVisibility(VISIBLE);
		}
		else {

			//update the captions visibility
			textBoxLayout.setVisibility(GONE);
		}
	}
}

package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;
import com.mirabex.tunekast3.views.RoundedImageView;

/**
 * Cell for the item now playing. Its click sends the same broadcast as the carousel cell, with
 * every extra read from the displayable item at the time of the click.
 */
public class VerticalViewCurrentPlayingCell extends VerticalItemView {

  private CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem;
  private RoundedImageView imageView;

  public VerticalViewCurrentPlayingCell(Context context) {
    super(context);
  }

  public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setDisplayableItem(CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem) {
    this.displayableItem = displayableItem;
  }

  public void initialize() {

    super.initialize();
    imageView = findViewById(R.id.currentMasterImageView);

    //Make the image view clickable
    imageView.setClickable(true);

    // Uses the same radius resource as the carousel cells, so the rounded images match.
    imageView.setRadius(controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius));
    imageView.setCornersEnabled(true, true, true, true);

    setClickable(true);
    OnClickListener onClickListener = new OnClickListener() {
      @Override
      public void onClick(View view)
      {
        // With no item set, including after clearBlockData, a click sends nothing.
        if (null != displayableItem) {

          //Send the local broadcast that shows the view
          Intent intent = new Intent();
          intent.setAction("com.mirabex.KTCKAM.sliderOrCurrentMasterItemClicked");
          intent.putExtra("action_type", displayableItem.playDisplayableGetCellActionType());
          intent.putExtra("action_url", displayableItem.playDisplayableGetCellActionUrl());

          //Drop the item details into the intent
          intent.putExtra("line2", displayableItem.playDisplayableGetTitle());
          intent.putExtra("line3", displayableItem.playDisplayableGetDescription());
          intent.putExtra("img_url", displayableItem.playDisplayableGetCellImageUrl());
          intent.putExtra("img_md5", displayableItem.playDisplayableGetCellImageMd5());

          //Check to see if the analytics event exists and if so add to the intent
          if (null != analyticsEvent && analyticsEvent.supported()) {
            intent.putExtra("com.mirabex.KTCKAM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
          }

          //Send the local broadcast
          LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
      }
    };

    setOnClickListener(onClickListener);
    // The image view is made clickable, so it takes taps over its own area. Giving it the same
    // listener makes a tap anywhere on the cell act the same way.
    imageView.setOnClickListener(onClickListener);

  }

  public ImageView getImageView() {
    return imageView;
  }


  /**
   * An over-ridden cleanup method. Called to reset the cell view before its recycled
   */
  public void clearBlockData() {
    super.clearBlockData();

    //Drop the reference to the item
    displayableItem = null;
  }

}

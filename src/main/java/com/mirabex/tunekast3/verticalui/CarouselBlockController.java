package com.mirabex.tunekast3.verticalui;

import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mirabex.tunekast3.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the carousel cells of a carousel block, in a row that scrolls sideways
 */
public class CarouselBlockController {

	private final BlockFactory factory;

	/**
	 * The block's items and settings
	 */
	private final CarouselBlockData blockData;

	public CarouselBlockController(BlockFactory factory, CarouselBlockData blockData) {
		this.factory = factory;
		this.blockData = blockData;
	}

	public BlockFactory getFactory() {
		return factory;
	}

	/**
	 * Adds the carousel row to the column and fills a cell for each item
	 *
	 * @param column  The column of the vertical UI
	 * @param localId The local id of the block's items
	 */
	public void build(ViewGroup column, int localId) {

		//Create the row that scrolls sideways
		HorizontalScrollView scroll = new HorizontalScrollView(column.getContext());
		LinearLayout row = new LinearLayout(column.getContext());
		scroll.addView(row);
		column.addView(scroll);

		//Fill a cell for each item
		JSONObject block = blockData.getBlock();
		JSONArray items = block.optJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			VerticalViewCarouselCell cell = (VerticalViewCarouselCell) factory.addCell(row, R.layout.vertical_view_carousel_cell,
					localId, blockData, item.optString("event"));
			cell.setTitleText(item.optString("title"));
			cell.setCounterText(i + 1, items.length());
			cell.setUrl(item.optString("url"));
			cell.setDestType(item.optString("destType"));
			cell.setLine1(item.optString("line1"));
			cell.setNextScreenTitle(item.optString("nextScreenTitle"));
			cell.setImgUrl(item.optString("imageUrl"));
			cell.setImgMd5(item.optString("imageMd5"));
			cell.setImageLogicalName(item.optString("logicalName"));
			cell.setImageSize(block.optInt("imageWidth"), block.optInt("imageHeight"));
			cell.setPauseAudio(block.optBoolean("pauseAudio"));
			cell.showCaptions(block.optBoolean("showCaptions"));
			cell.setCarouselController(this);
			cell.loadImageFromCache();
		}
	}
}

package com.mirabex.tunekast3.verticalui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.analytics.AnalyticsEvent;
import com.mirabex.tunekast3.controllers.StationProfile;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the cells of the vertical UI from the station data's blocks
 */
public class BlockFactory {

	/**
	 * Item type of a carousel block
	 */
	public static final int TYPE_CAROUSEL = 10;

	/**
	 * Item type of the current playing cell
	 */
	public static final int TYPE_CURRENT_PLAYING = 11;

	private final MainActivity mainActivity;

	private final VerticalUiController verticalUiController;

	public BlockFactory(MainActivity mainActivity, VerticalUiController verticalUiController) {
		this.mainActivity = mainActivity;
		this.verticalUiController = verticalUiController;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public VerticalUiController verticalUi() {
		return verticalUiController;
	}

	/**
	 * @param localId The block's position times 100 plus the item type
	 * @return The item type
	 */
	public static int getItemTypeFromLocalId(int localId) {
		return localId % 100;
	}

	/**
	 * Builds every block of the station data into the column
	 */
	public void build(ViewGroup column) {
		StationProfile profile = mainActivity.getStationProfile();
		JSONArray blocks = profile.getJson().optJSONArray("blocks");
		for (int position = 0; position < blocks.length(); position++) {
			JSONObject block = blocks.optJSONObject(position);
			int type = block.optInt("type");

			//A carousel block builds its own cells
			if (type == TYPE_CAROUSEL) {
				new CarouselBlockController(this, new CarouselBlockData(block)).build(column, position * 100 + type);
			}

			//The current playing cell shows the station's live item
			else if (type == TYPE_CURRENT_PLAYING) {
				VerticalViewCurrentPlayingCell cell = (VerticalViewCurrentPlayingCell) addCell(column,
						R.layout.vertical_view_current_playing_cell, position * 100 + type, block, block.optString("event"));
				cell.setDisplayableItem(profile);
				verticalUiController.checkAndLoadImage("current_master", profile.playDisplayableGetCellImageUrl(),
						profile.playDisplayableGetCellImageMd5(), cell.getImageView(), verticalUiController.getCarouselMasterAtlasCache(), null, null, false);
			}

			//Else each item is a more cell
			else {
				JSONArray items = block.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					VerticalViewMoreCell cell = (VerticalViewMoreCell) addCell(column, R.layout.vertical_view_more_cell,
							position * 100 + item.optInt("type"), block, item.optString("event"));
					((TextView) cell.findViewById(R.id.vertical_view_more_label)).setText(item.optString("title"));
					cell.setNextScreenTitle(item.optString("nextScreenTitle"));
					cell.setDestType(item.optString("destType"));
					cell.setUrl(item.optString("url"));
					cell.setSrcUrl(item.optString("srcUrl"));
					cell.setLine1(item.optString("line1"));
					cell.setReady(true);
				}
			}
		}
	}

	/**
	 * Inflates a cell, hands it the controller, its data and analytics event, initializes it and adds it to the parent
	 *
	 * @param parent    The view the cell is added to
	 * @param layout    The layout whose root is the cell
	 * @param localId   The local id of the item
	 * @param blockData The data object of the block
	 * @param eventName The analytics event name, empty when the item has none
	 * @return The cell
	 */
	VerticalItemView addCell(ViewGroup parent, int layout, int localId, Object blockData, String eventName) {
		VerticalItemView cell = (VerticalItemView) LayoutInflater.from(mainActivity).inflate(layout, parent, false);
		cell.controller = verticalUiController;
		cell.data = new VerticalItemData(localId, blockData);
		cell.analyticsEvent = new AnalyticsEvent(eventName);
		cell.initialize();
		parent.addView(cell);
		return cell;
	}
}

package com.mirabex.tunekast3.verticalui;

/**
 * An item of the vertical UI: its local id and the data of the block it belongs to
 */
public class VerticalItemData {

	/**
	 * The local id: the block's position times 100 plus the item type
	 */
	private final int type;

	/**
	 * The data object of the block the item belongs to
	 */
	private final Object data;

	public VerticalItemData(int type, Object data) {
		this.type = type;
		this.data = data;
	}

	/**
	 * @return The local id of the item
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return The data object of the block the item belongs to
	 */
	public Object getData() {
		return data;
	}
}

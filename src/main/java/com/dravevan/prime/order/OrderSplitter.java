package com.dravevan.prime.order;

/**
 * Ties one row of an order list to what it shows: the row type (0 order detail, 1 cart item or
 * dish, 2 bill), the index of its order in the adapter's list and, for item rows, the index of the
 * item in the cart.
 */
public class OrderSplitter {

	private int type;
	private int orderIndex;
	/**
	 * -1 for detail and bill rows, which show no single item.
	 */
	private int itemIndex = -1;

	public OrderSplitter(int type, int orderIndex) {
		this.type = type;
		this.orderIndex = orderIndex;
	}

	public OrderSplitter(int type, int orderIndex, int itemIndex) {
		this(type, orderIndex);
		this.itemIndex = itemIndex;
	}

	public int getType() {
		return type;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	/**
	 * Moves the row to another order index, as when an earlier order leaves the list.
	 */
	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	public int getItemIndex() {
		return itemIndex;
	}
}

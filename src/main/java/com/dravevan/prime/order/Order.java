/*
 * Parses one order from server JSON into mutable fields. The constructor reads the same object for
 * the order's own fields and for the user. It then parses the restaurant, cart_with_dish_info and
 * order_payment fields, each JSON text, into their own objects; a JSONException reaching its catch
 * is rethrown. updateFrom later copies a fresh order's server fields into an existing instance,
 * while rank and placedTimeMillis change only through their setters. The nested VEG_TYPE enum is
 * shared with OrderDish and OrderItem.
 */
package com.dravevan.prime.order;

import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.order.enums.OrderActivity;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class Order {
	
	private String id;
	private DraveVanAppUser user;
	private Restaurant restaurant;
	private Cart cart;
	private OrderPayment payment;
	private Timestamp deliveryTime;
	private Timestamp timeToOrder;
	private int counter;
	private String deliveryType;
	private String orderStatus;
	private String orderActivity;
	private String orderTab;
	private Timestamp placedAt;
    private long placedTimeMillis;
	private String bringChangeOf;
    private boolean threePl;
    private String partnerName;
    /**
     * -1 marks an unranked order; hasRank treats 0 and above as ranked.
     */
    private int rank = -1;

	public Order(JSONObject order) throws JSONException {
		try {
			setId(order.getString("id"));
			// The user fields sit at the top level of the order JSON, so the whole object is
			// passed.
			setUser(new DraveVanAppUser(order));
			JSONObject restaurantJson = new JSONObject(order.getString("restaurant"));
			setRestaurant(new Restaurant(restaurantJson));
			JSONObject cartJson = new JSONObject(order.getString("cart_with_dish_info"));
			setCart(new Cart(cartJson));
			JSONObject orderPaymentJson = new JSONObject(order.getString("order_payment"));
			setPayment(new OrderPayment(orderPaymentJson));
			// Server times are epoch seconds. Multiplying by 1000L widens to long before the
			// product, e.g. 90 becomes 90000 ms with no int overflow.
			long deliveryTimeMilliSeconds = order.getInt("delivery_time") * 1000L;
			setDeliveryTime(new Timestamp(deliveryTimeMilliSeconds));
			long timeToOrderMilliSeconds = order.getInt("time_to_order") * 1000L;
			setTimeToOrder(new Timestamp(timeToOrderMilliSeconds));
			long placedAtMilliSeconds = order.getInt("placed_at") * 1000L;
			setPlacedAt(new Timestamp(placedAtMilliSeconds));
			setCounter(order.getInt("counter"));
			setDeliveryType(order.getString("delivery_type"));
			setOrderStatus(order.getString("order_status"));
			String orderActivityStr;
			try{
				orderActivityStr = order.getString("order_activity");
			}catch(JSONException e) {
				// A missing order_activity does not fail the order; it falls back to DEFAULT.
				orderActivityStr = OrderActivity.DEFAULT.toString();
			}
			// An empty value is treated like a missing one, so it ends up as DEFAULT too.
			orderActivityStr = orderActivityStr.equals("") ? OrderActivity.DEFAULT.toString() : orderActivityStr;
			setOrderActivity(orderActivityStr);
			setOrderTab(order.getString("order_tab"));
			String bringChangeOf = order.getString("bring_change_of");
			// The text "null" for bring_change_of is stored as "0".
			bringChangeOf = "null".equals(bringChangeOf) ? "0" : bringChangeOf;
			setBringChangeOf(bringChangeOf);
			setThreePl(order.getBoolean("is_3pl"));
			setPartnerName(order.getString("partner_name"));
		} catch (JSONException e) {
			e.printStackTrace();
			// The response fails with it: a half-built order would break later on a null field.
			throw e;
		}
	}

	public boolean isThreePl() {
		return threePl;
	}

	public void setThreePl(boolean threePl) {
		this.threePl = threePl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public DraveVanAppUser getUser() {
		return user;
	}

	public void setUser(DraveVanAppUser user) {
		this.user = user;
	}

	public Cart getCart() {
		return cart;
	}

	public void setCart(Cart cart) {
		this.cart = cart;
	}

	public OrderPayment getPayment() {
		return payment;
	}

	public void setPayment(OrderPayment payment) {
		this.payment = payment;
	}

	public Timestamp getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(Timestamp deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public Restaurant getRestaurant() {
		return restaurant;
	}

	public void setRestaurant(Restaurant restaurant) {
		this.restaurant = restaurant;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public boolean hasRank(){
		return rank > -1;
	}

	/**
	 * Formats in 12-hour time with an AM/PM marker in the default time zone and locale, e.g. "
	 * (07:30 PM)"; the leading space and brackets are part of the result.
	 */
	public String formatDeliveryTime() {
		return " ("
				+ new SimpleDateFormat("hh:mm a").format(getDeliveryTime())
				+ ")";
	}

	public Timestamp getTimeToOrder() {
		return timeToOrder;
	}

	public void setTimeToOrder(Timestamp timeToOrder) {
		this.timeToOrder = timeToOrder;
	}

	public int getCounter() {
		return counter;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public Timestamp getPlacedAt() {
		return placedAt;
	}

	public void setPlacedAt(Timestamp placedAt) {
		this.placedAt = placedAt;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getOrderActivity() {
		return orderActivity;
	}

	public void setOrderActivity(String orderActivity) {
		this.orderActivity = orderActivity;
	}

	public String getOrderTab() {
		return orderTab;
	}

	public void setOrderTab(String orderTab) {
		this.orderTab = orderTab;
	}

	public String getBringChangeOf() {
		return bringChangeOf;
	}

	public void setBringChangeOf(String bringChangeOf) {
		this.bringChangeOf = bringChangeOf;
	}

	/**
	 * Dispatch is of no use once the order is dispatched; no server field says more than that.
	 */
	public boolean isDispatchDisabled() {
		return OrderActivity.POS_DISPATCHED.toString().equalsIgnoreCase(orderActivity);
	}

	/**
	 * The server keeps no dispatch time, and dispatch is confirmed the moment it answers, so the
	 * current time is the dispatch time.
	 */
	public Timestamp getDispatchedTime() {
		return Utility.getCurrentTimestamp();
	}

	public void setPlacedTimeMillis(long millis) {
		placedTimeMillis = millis;
	}

	public long getSecondsSincePlaced() {
		// Uses placedAt from the server; integer division truncates, so 90500 ms elapsed gives 90.
		return (Utility.getCurrentTimeMillis() - placedAt.getTime()) / 1000L;
	}

	public long getMinutesSincePlaced() {
		// Depends on setPlacedTimeMillis having been called, since neither the constructor nor
		// updateFrom sets placedTimeMillis; e.g. 150000 ms elapsed gives 2.
		return (Utility.getCurrentTimeMillis() - placedTimeMillis) / 60000L;
	}

	/**
	 * Copies the server fields in place and returns this, so callers keep the same instance. Rank,
	 * threePl, partnerName and placedTimeMillis are left unchanged. Objects such as user and cart
	 * are shared with updatingOrder by reference, not copied.
	 */
	public Order updateFrom(Order updatingOrder) {
		setId(updatingOrder.getId());
		setUser(updatingOrder.getUser());
		setRestaurant(updatingOrder.getRestaurant());
		setCart(updatingOrder.getCart());
		setPayment(updatingOrder.getPayment());
		setDeliveryTime(updatingOrder.getDeliveryTime());
		setTimeToOrder(updatingOrder.getTimeToOrder());
		setPlacedAt(updatingOrder.getPlacedAt());
		setCounter(updatingOrder.getCounter());
		setDeliveryType(updatingOrder.getDeliveryType());
		setOrderStatus(updatingOrder.getOrderStatus());
		setOrderActivity(updatingOrder.getOrderActivity());	
		setOrderTab(updatingOrder.getOrderTab());
		setBringChangeOf(updatingOrder.getBringChangeOf());				
		return this;
	}

	public enum VEG_TYPE {
		VEG, EGG, NEUTRAL, NON_VEG, JAIN;
	}
}

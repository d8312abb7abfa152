package com.dravevan.prime.today.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.R;
import com.dravevan.prime.helpers.FontsHelper;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.order.Order;
import com.dravevan.prime.order.OrderDish;
import com.dravevan.prime.order.OrderDishItem;
import com.dravevan.prime.order.OrderItem;
import com.dravevan.prime.order.OrderSplitter;
import com.dravevan.prime.order.enums.OrderActivity;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * An adapter class to display orders as cards in a {@link RecyclerView}.
 * Each order is shown as a detail row, followed by one row per cart item or dish,
 * followed by the bill row. {@link OrderSplitter} associates each row
 * in the adapter with its row type and the position of the order it shows.
 * Row types: 0 = order detail, 1 = order item, 2 = order bill.
 * {@code BaseOrderViewHolder} (and subclasses) hold the views of a row
 * and bind the order data to them.
 */
public class BaseOrderAdapter extends RecyclerView.Adapter<BaseOrderAdapter.BaseOrderViewHolder> {

    Context context;
    public ArrayList<Order> orders;
    /**
     * One entry per adapter row. Each splitter holds the row type (0 detail, 1 item, 2 bill), the
     * order's index in orders and, for items, the cart index.
     */
    public LinkedHashMap<Integer, OrderSplitter> splitters;
    Typeface regularFont, boldFont;
    private int lastSplitterIndex;
    private int startKey;

    /**
     * Constructor
     * @param orders    The initial data set for the adapter
     * @param context    Activity context making the adapter
     * @param splitterStart    Key of the first splitter entry
     */
    public BaseOrderAdapter(ArrayList<Order> orders, Context context, int splitterStart) {
        this.orders = new ArrayList<Order>();
        // The caller's list is kept by reference and must not be null; rebuildSplitters calls
        // size() on it.
        this.orders = orders;
        this.startKey = splitterStart;
        this.rebuildSplitters(splitterStart);
        this.context = context;
        // Fonts are loaded once here and shared by every bill holder.
        this.boldFont = FontsHelper.getQuaternaryTypeface(this.context);
        this.regularFont = FontsHelper.getPrimaryTypeface(this.context);
    }

    /**
     * Set the adapter's data set to the passed order list and rebuild splitters
     * @param orders    New data set for the adapter
     */
    public void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
        this.rebuildSplitters(startKey);
    }

    /**
     * Builds the splitter map for the entire adapter
     */
    private void rebuildSplitters(int splitterStart) {
        int counter = splitterStart;
        this.splitters = new LinkedHashMap<Integer, OrderSplitter>();
        for(int i=0; i<orders.size(); i++) {
            Order o = orders.get(i);
            splitters.put(counter++, new OrderSplitter(0, i));
            // Dishes win over items whenever the cart has any; onBindViewHolder reads from the
            // same list, so the item index stays within the list it was counted from.
            int m = o.getCart().hasDishes() ? o.getCart().getOrderDishes().size(): o.getCart().getOrderItems().size();
            for(int j=0; j<m; j++) {
                splitters.put(counter++, new OrderSplitter(1, i, j));
            }
            splitters.put(counter++, new OrderSplitter(2, i));
        }
        // With no orders this is splitterStart - 1.
        this.lastSplitterIndex = counter-1;
    }

    /**
     * Performs incremental rebuilding of splitters for insert of new order
     */
    private void appendSplitters(Order o, int lastIndex) {
        int counter = splitters.size();
        splitters.put(counter++, new OrderSplitter(0, lastIndex));
        int m = o.getCart().hasDishes() ? o.getCart().getOrderDishes().size(): o.getCart().getOrderItems().size();
        for(int j=0; j<m; j++) {
            splitters.put(counter++, new OrderSplitter(1, lastIndex, j));
        }
        splitters.put(counter++, new OrderSplitter(2, lastIndex));
        this.lastSplitterIndex = counter-1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is used directly as the splitter key, so keys must cover 0 to
        // getItemCount() - 1.
        return splitters.get(position).getType();
    }

    @Override
    public BaseOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseOrderViewHolder vh = null;
        View v = null;
        // viewType is the splitter type; a value outside 0–2 returns null.
        switch (viewType) {
            case 1:
                v = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.recycler_row_order_item, parent, false);
                vh = new OrderItemsViewHolder(this, v);
                break;
            case 0:
                v = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.recycler_row_order_detail, parent, false);
                vh = new OrderDetailViewHolder(this, v);
                break;
            case 2:
                v = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.recycler_row_order_billing, parent, false);
                vh = new OrderBillViewHolder(this, v);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseOrderViewHolder holder, int i) {
        switch(holder.getItemViewType()) {
            case 1:
                OrderItemsViewHolder orderItemsHolder = (OrderItemsViewHolder) holder;
                OrderSplitter splitter = splitters.get(i);
                Order o = orders.get(splitter.getOrderIndex());
                // POS_ADDED and POS_TIMED_OUT orders get the accent colour; the detail row uses
                // the same test so the whole card is tinted. Both branches set a colour because
                // holders are reused across orders.
                if(o.getOrderActivity().equals(OrderActivity.POS_ADDED.toString())
                        || o.getOrderActivity().equals(OrderActivity.POS_TIMED_OUT.toString())) {
                    orderItemsHolder.rowOrderItem.setBackgroundColor(context.getResources().
                            getColor(R.color.colorAccent));
                } else {
                    orderItemsHolder.rowOrderItem.setBackgroundColor(context.getResources().
                            getColor(R.color.colorWhite));

                }
                if(o.isThreePl()) {
                    orderItemsHolder.rowOrderItemBackground.setBackgroundColor(context.getResources().
                            getColor(R.color.colorThreePl));
                } else {
                    orderItemsHolder.rowOrderItemBackground.setBackgroundColor(context.getResources().
                            getColor(R.color.colorManageOrderBg));
                }
                if(!o.getCart().hasDishes()) {
                    orderItemsHolder.bindItem(o.getCart().getOrderItems().get(splitter.getItemIndex()));
                } else {
                    orderItemsHolder.bindDish(o.getCart().getOrderDishes().get(splitter.getItemIndex()));
                }
                break;
            case 0:
                OrderDetailViewHolder orderDetailHolder = (OrderDetailViewHolder) holder;
                orderDetailHolder.bindOrder(orders.get(splitters.get(i).getOrderIndex()));
                break;
            case 2:
                OrderBillViewHolder orderBillHolder = (OrderBillViewHolder) holder;
                orderBillHolder.bindBill(orders.get(splitters.get(i).getOrderIndex()));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return (splitters == null) ? 0: splitters.size();
    }

    /**
     * Inserts a new order at the end of the order list for the adapter
     * @param order   New order
     */
    public void addOrder(Order order) {
        // A duplicate ID is ignored, so adding the same order twice shows it once.
        if(!containsOrder(order.getId())) {
            this.orders.add(order);
            appendSplitters(order, orders.size() - 1);
            notifyDataSetChanged();
        }
    }

    /**
     * Updates data inside the order in-place in the adapter
     * @param order     New version of the order (with same inner order ID)
     */
    public void updateOrder(Order order) {
        // Orders are matched by ID only.
        int position = indexOfOrder(order);
        if(position >= 0) {
            Order oldOrder = orders.get(position);
            orders.set(position, oldOrder.updateFrom(order));
            // findOrderRange runs after the set and matches by ID, so the stored order must keep
            // the same ID. The new rows are counted from the passed order's cart, not the stored
            // one.
            int[] bounds = findOrderRange(order.getId());
            replaceOrderRange(bounds, order, position);
        }
    }

    /**
     * Removes the order from the adapter. Same order ID is used to search the order
     * @param order    Order to remove
     * @return true if order was present and removed
     */
    public boolean removeOrder(Order order) {
        boolean remove = false;
        int position = indexOfOrder(order);
        if(position >= 0) {
            // The range must be found before the order leaves the list, because findOrderRange
            // reads each row's order ID through orders.
            int bounds[] = findOrderRange(order.getId());
            this.orders.remove(position);
            // A null order makes replaceOrderRange shift the order index of every later row.
            replaceOrderRange(bounds, null, 0);
            remove = true;
        }
        return remove;
    }

    /**
     * Removes an order from the adapter given its ID
     * @param orderId    Inner order ID of the order to remove
     */
    public void removeOrderById(String orderId) {
        int order = indexOfOrderById(orderId);
        if(order>=0) {
            // Found before the removal for the same reason: the lookup reads IDs through orders.
            int[] bounds = findOrderRange(orderId);
            this.orders.remove(order);
            replaceOrderRange(bounds, null, 0);
        }
    }

    /**
     * Get the adapter position where the given order starts
     * @param order    Order to search for
     * @return the position in the splitters map or -1 if order isn't found
     */
    public int findOrderStartIndex(Order order) {
        // Scans keys from 0 and checks only detail rows, which mark where an order starts.
        String orderId = order.getId();
        for(int i=0; i<splitters.size(); i++) {
            OrderSplitter s = splitters.get(i);
            if(s.getType() == 0
                    && orders.get(s.getOrderIndex()).getId().equals(orderId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get the index within the orders list where the order exists
     * @param order    Order to search for
     * @return index in the orders list where the order exists or -1 if order doesn't exist
     */
    public int indexOfOrder(Order order) {
        // position is advanced before the comparison, so a match returns its zero-based index.
        int position = -1;
        String orderId = order.getId();
        for(Order o: orders) {
            position++;
            if(o.getId().equals(orderId)) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Get the index within the orders list where the order exists here given an order id
     * @param orderId   orderId to search for
     * @return index in the orders list where the order exists or -1 if order doesn't exist
     */
    private int indexOfOrderById(String orderId) {
        int position = -1;
        for(Order o: orders) {
            position++;
            if(o.getId().equals(orderId)) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Replaces the given range of the adapter where an order exists with a new order,
     * with indexes adjusted accordingly in the splitter list
     * @param orderRange     Range of adapter where current order is placed
     * @param newOrder       Order to replace the range with
     * @param position       Adapter index position for order list where new order is placed
     */
    private void replaceOrderRange(int[] orderRange, Order newOrder, int position) {

        //Backup all splitter entries after the order being removed
        ArrayList<OrderSplitter> tempSplitters = new ArrayList<>();
        // The copy must be taken before the removal loop below, because that loop also deletes
        // these keys.
        for(int i=orderRange[1]+1; i<splitters.size(); i++) {
            tempSplitters.add(splitters.get(i));
        }

        //Remove lastIndex-orderRangeStart splitters
        for(int i=orderRange[0]; i<=lastSplitterIndex; i++) {
            splitters.remove(i);
        }

        //Append (or not append) splitters if there is a new order, and replace back up
        //of old splitter entries after the order append or deletion
        if(newOrder == null) {
            int i=orderRange[0];
            for(OrderSplitter splitter: tempSplitters) {
                // Every later order moved up one place in the list, so its rows' order index drops
                // by one. The splitter objects themselves are changed, not copies.
                splitter.setOrderIndex(splitter.getOrderIndex()-1);
                splitters.put(i, splitter);
                i++;
            }
            lastSplitterIndex = i-1;
        } else {
            // After the removal the map size is the old range start when keys begin at 0, so the
            // new rows land where the old ones were. Later rows keep their order index because the
            // list length is unchanged.
            appendSplitters(newOrder, position);
            int i=splitters.size();
            for(OrderSplitter splitter: tempSplitters) {
                splitters.put(i, splitter);
                i++;
            }
            lastSplitterIndex = i-1;
        }
        notifyDataSetChanged();
    }

    /**
     * Get the adapter range within the splitter map where the order exists
     * @param orderId    InnerId of the order whose range is to be found
     * @return an integer array containing start and end adapter position respectively
     */
    private int[] findOrderRange(String orderId) {
        // The end is the first bill row at or after the begin; each order has exactly one bill
        // row, so begin to end inclusive covers all its rows.
        int begin=-1, end=-1;
        for(int i=0; i<splitters.size(); i++) {
            OrderSplitter splitter = splitters.get(i);
            if(splitter.getType() == 0
                    && orders.get(splitter.getOrderIndex()).getId().equals(orderId)) {
                begin = i;
                break;
            }
        }
        for(int i=begin; i<splitters.size(); i++) {
            if(splitters.get(i).getType() == 2) {
                end = i;
                break;
            }
        }
        return new int[] {begin, end};
    }

    /**
     * Finds index of first new order on the adapter
     * @return index of the first new order, or if there is none, first timed out
     *         order, or if there is none either, returns 0 i.e. begins at scratch
     */
    public int findPriorityIndex() {
        // Two full passes, so a POS_ADDED order anywhere wins over a POS_TIMED_OUT order that
        // comes before it.
        int position = -1;
        for(int i=0; i<this.splitters.size(); i++) {
            OrderSplitter splitter = splitters.get(i);
            if(splitter.getType() == 0
                    && orders.get(splitter.getOrderIndex()).getOrderActivity().
                    equals(OrderActivity.POS_ADDED.toString())) {
                position = i;
                break;
            }
        }
        if(position == -1) {
            for (int i = 0; i < this.splitters.size(); i++) {
                OrderSplitter splitter = splitters.get(i);
                if (splitter.getType() == 0
                        && orders.get(splitter.getOrderIndex()).getOrderActivity().
                        equals(OrderActivity.POS_TIMED_OUT.toString())) {
                    position = i;
                    break;
                }
            }
        }

        // 0 is returned both when the first row qualifies and when no order does.
        return (position != -1) ? position: 0;
    }

    /**
     * Checks if adapter contains a certain order given its order ID
     * @param orderId   inner order ID of order to search for
     * @return true if order exists on adapter, false otherwise
     */
    public boolean containsOrder(String orderId) {
        for(Order o: orders) {
            if(o.getId().equals(orderId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if adapter is empty (no data set)
     * @return true if adapter is empty else false
     */
    public boolean isEmpty() {
        // A list size cannot be negative, so this is true only for null or zero orders.
        return orders == null || orders.size() <= 0;
    }

    /**
     * Common base for the detail, item and bill row holders; keeps the adapter that created it.
     */
    public static class BaseOrderViewHolder extends RecyclerView.ViewHolder {

        final BaseOrderAdapter adapter;

        public BaseOrderViewHolder(BaseOrderAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }

    }

    /**
     * Holds the detail row at the top of an order card.
     */
    public static class OrderDetailViewHolder extends BaseOrderViewHolder {

        final BaseOrderAdapter adapter;

        public OrderDetailViewHolder(BaseOrderAdapter adapter, View view) {
            super(adapter, view);
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }

        protected void bindOrder(Order order) {
            // Counters that are multiples of 100, including 0, get 17sp text instead of 15sp.
            if (order.getCounter() % 100 == 0) {
                counterTodayOrder.setTextSize(17f);
            } else {
                counterTodayOrder.setTextSize(15f);
            }
            counterTodayOrder.setText(String.valueOf(order.getCounter()));

            orderIdTodayOrder.setText("Order ID: " + order.getId());
            userNameTodayOrder.setText(order.getUser().getUserName());
            userNumberTodayOrder.setText(order.getUser().getContactNumber());

            String addr = order.getUser().getAddressDetails();
            if (!order.getUser().getLandmark().equals("")) {
                addr += (", " + order.getUser().getLandmark());
            }
            addressDetailsTodayOrder.setText(addr + ", " + order.getUser().getLocalityName());
            localityNameTodayOrder.setText(order.getRestaurant().getLocality());

            Timestamp ts = order.getPlacedAt();
            Date date = new Date(ts.getTime());
            // hh gives the hour as 1–12, so half past noon shows as 12:30 PM. The pattern uses the
            // device's default locale.
            timeTodayOrder.setText(new SimpleDateFormat("hh:mm a").format(date));

            // Same accent rule as the item rows, so the detail and item rows of one order share a
            // tint.
            if(order.getOrderActivity().equals(OrderActivity.POS_ADDED.toString()) ||
                    order.getOrderActivity().equals(OrderActivity.POS_TIMED_OUT.toString())) {
                rowOrderDetail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorAccent));
            } else {
                rowOrderDetail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorWhite));
            }

            if (order.isThreePl()) {
                rowOrderDetailBackground.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorThreePl));
                deliveryTypeText.setText(adapter.context.getResources().getString(R.string.three_pl));
            } else {
                rowOrderDetailBackground.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorManageOrderBg));
                deliveryTypeText.setText(adapter.context.getResources().getString(R.string.fv_delivery));
            }
        }

        //Items for the Header
        public LinearLayout rowOrderDetail;
        public LinearLayout rowOrderDetailBackground;
        public TextView deliveryTypeText;
        public RelativeLayout userDetailsLayoutTodayOrder;
        /**
         * Shows the order counter
         */
        public TextView counterTodayOrder;
        /**
         * Shows the order ID
         */
        public TextView orderIdTodayOrder;
        /**
         * Shows the user's name
         */
        public TextView userNameTodayOrder;
        /**
         * Shows the user's number
         */
        public TextView userNumberTodayOrder;
        /**
         * Shows the time the order was placed
         */
        public TextView timeTodayOrder;
        /**
         * Shows the user's address
         */
        public TextView addressDetailsTodayOrder;
        /**
         * Shows the restaurant's name
         */
        public TextView localityNameTodayOrder;
    }

    /**
     * Holds bindable views for order item
     */
    public static class OrderItemsViewHolder extends BaseOrderViewHolder {

        final BaseOrderAdapter adapter;

        //Items for entire Row
        public LinearLayout rowOrderItemBackground;
        public LinearLayout rowOrderItem;
        /**
         * Shows the veg type of the item
         */
        public ImageView iconVegNonVegTodayOrder;
        /**
         * Shows the quantity of the item
         */
        public TextView itemQuantityTodayOrder;
        /**
         * Shows the name of the item
         */
        public TextView itemNameTodayOrder;
        /**
         * Shows the choices of the item
         */
        public TextView itemChoicesTodayOrder;
        /**
         * Bind this view to indian rupee symbol
         */
        public TextView itemRupeeSymbolTodayOrder;
        /**
         * Shows the price of the item times its quantity
         */
        public TextView itemPriceTodayOrder;

        public OrderItemsViewHolder(BaseOrderAdapter adapter, View view) {
            super(adapter, view);
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }

        /**
         * Bind this view to an item inside the order with some business logic
         *
         * @param item New order item for viewHolder
         */
        protected void bindItem(OrderItem item) {
            setVegIcon(item.getVegType());
            String size = "";
            String name = item.getName();
            // Size "NONE" adds no suffix; any other size follows the name after " - ".
            if (!item.getSize().equals("NONE")) {
                size = " - " + item.getSize();
            }

            itemQuantityTodayOrder.setText(String.valueOf(item.getQuantity()));
            itemNameTodayOrder.setText(name + size);
            // The choices line is hidden when empty; GONE frees its space so the row shrinks.
            if (!item.describeChoices().equals("")) {
                itemChoicesTodayOrder.setVisibility(View.VISIBLE);
                itemChoicesTodayOrder.setText(item.describeChoices());
            } else {
                itemChoicesTodayOrder.setVisibility(View.GONE);
            }
            itemRupeeSymbolTodayOrder.setText(Utility.getCurrencySymbol());
            // Shows total price times quantity; e.g. 120 with quantity 2 shows 240.
            itemPriceTodayOrder.setText(String.valueOf(item.getTotalPrice() * item.getQuantity()));
        }

        public void bindDish(OrderDish item) {
            setVegIcon(item.getVegType());
            String name = item.getName();
            itemNameTodayOrder.setText(name);
            // Dish choices are always visible, one line per dish item, each ending in a newline.
            // Example: "2x " + name + " (" + symbol + "10)".
            itemChoicesTodayOrder.setVisibility(View.VISIBLE);

            String choices = "";
            for (OrderDishItem dishItem : item.getOrderDishItems()) {
                choices += dishItem.getQuantity() + "x " + dishItem.getName() +
                        " (" + Utility.getCurrencySymbol() +
                        dishItem.getPrice() + ")\n";
            }
            itemChoicesTodayOrder.setText(choices);
            itemQuantityTodayOrder.setText(String.valueOf(item.getQuantity()));
            itemRupeeSymbolTodayOrder.setText(Utility.getCurrencySymbol());
            // Shows dish price times quantity, as for items.
            itemPriceTodayOrder.setText(String.valueOf(item.getPrice()* item.getQuantity()));
        }

        /**
         * Sets the veg icon on the order item depending on veg type
         *
         * @param type Veg type of the order item
         */
        private void setVegIcon(Order.VEG_TYPE type) {
            // Any type other than NEUTRAL, NON_VEG or EGG gets the veg icon. INVISIBLE keeps the
            // icon's space in the layout; every other branch sets VISIBLE because the holder may have
            // been neutral before.
            if (type == Order.VEG_TYPE.NEUTRAL) {
                //Neutral food to be shown as invisible
                iconVegNonVegTodayOrder.setVisibility(View.INVISIBLE);
            } else if (type == Order.VEG_TYPE.NON_VEG) {
                //Non-veg food
                iconVegNonVegTodayOrder.setVisibility(View.VISIBLE);
                iconVegNonVegTodayOrder.setImageResource(R.drawable.nonveg);
            } else if (type == Order.VEG_TYPE.EGG) {
                //Egg food to be shown as an egg icon
                iconVegNonVegTodayOrder.setVisibility(View.VISIBLE);
                iconVegNonVegTodayOrder.setImageResource(R.drawable.egg);
            } else {
                //Veg food
                iconVegNonVegTodayOrder.setVisibility(View.VISIBLE);
                iconVegNonVegTodayOrder.setImageResource(R.drawable.veg);
            }
        }
    }

    /**
     * Holds the bill row of an order card and fills its seven payment lines on each bind.
     */
    public static class OrderBillViewHolder extends BaseOrderViewHolder {

        final BaseOrderAdapter orderAdapter;
        public TextView dispatchButtonTextTodayOrder;
        public LinearLayout orderActivityTodayOrder;
        public TextView orderActivityTextTodayOrder;
        public TextView bringChangeOfTodayOrder;

        public RelativeLayout paymentOne, paymentTwo, paymentThree, paymentFour;
        public RelativeLayout paymentFive, paymentSix, paymentSeven;
        protected RadioButton deliveryTime1, deliveryTime2, deliveryTime3, deliveryTime4;

        public OrderBillViewHolder(BaseOrderAdapter adapter, View view) {
            super(adapter, view);
            this.orderAdapter = adapter;
            // inject must run first, because the payment holders below are built on the containers it
            // sets.
            ButterKnife.inject(this, view);

            // The container order fixes the line order: paymentOne is the sub total, paymentSeven the
            // platform share.
            this.subTotalPayment = new PaymentViewHolder(this, paymentOne);
            this.cessPayment = new PaymentViewHolder(this, paymentTwo);
            this.taxesPayment = new PaymentViewHolder(this, paymentThree);
            this.deliveryChargesPayment = new PaymentViewHolder(this, paymentFour);
            this.packagingChargesPayment = new PaymentViewHolder(this, paymentFive);
            this.grandTotalPayment = new PaymentViewHolder(this, paymentSix);
            this.platformPaysPayment = new PaymentViewHolder(this, paymentSeven);
        }

        public PaymentViewHolder subTotalPayment, cessPayment, taxesPayment, deliveryChargesPayment,
                 packagingChargesPayment, grandTotalPayment, platformPaysPayment;

        public LinearLayout rowOrderBilling;
        public LinearLayout rowOrderBillingBackground;
        public View paymentBottomTodayOrder;
        public LinearLayout lineDeclinedTodayOrder;
        public LinearLayout rowOrderBillingContainer;
        public RelativeLayout collectFromUserDetailsTodayOrder;
        public View separator;
        public TextView collectFromUserTextTodayOrder;
        /**
         * Shows the amount to collect from the user
         */
        public TextView collectFromUserAmountTodayOrder;

        public TextView selectTimeTitleTodayOrder;
        public LinearLayout deliveryTimesTodayOrder;
        public RadioGroup deliveryTimesRadioButtonTodayOrder;
        public LinearLayout actionButtonsTodayOrder;
        public LinearLayout declineButtonTodayOrder;
        public LinearLayout acceptButtonTodayOrder;
        public LinearLayout dispatchButtonTodayOrder;


        /**
         * Bind this view to the bill of the order
         *
         * @param order Order to bind the bill to
         */
        protected void bindBill(Order order) {
            if (order.isThreePl()) {
                rowOrderBillingBackground.setBackgroundColor(orderAdapter.context.getResources().getColor(R.color.colorThreePl));
            } else {
                rowOrderBillingBackground.setBackgroundColor(orderAdapter.context.getResources().getColor(R.color.colorManageOrderBg));
            }

            collectFromUserTextTodayOrder.setVisibility(View.VISIBLE);
            collectFromUserAmountTodayOrder.setVisibility(View.VISIBLE);
            // Only index 0 of the span, the first character of the currency symbol, is drawn at 90%
            // size. Example: a one-character symbol followed by 250 shrinks the symbol alone.
            SpannableString span = new SpannableString(Utility.getCurrencySymbol() + order.getPayment().getPaidByCodRounded());
            span.setSpan(new RelativeSizeSpan(0.9f), 0, 1, 0); // set size
            collectFromUserAmountTodayOrder.setText(span);

            // Compared as text, so only exactly "0" hides the line; any other string, such as "0.0",
            // shows it.
            if (!order.getBringChangeOf().equals("0")) {
                bringChangeOfTodayOrder.setText("Get change of " + Utility.getCurrencySymbol() + order.getBringChangeOf());
                bringChangeOfTodayOrder.setVisibility(View.VISIBLE);
            } else {
                bringChangeOfTodayOrder.setVisibility(View.GONE);
            }

            // The declined line is hidden and the separator shown on every bind.
            lineDeclinedTodayOrder.setVisibility(View.GONE);
            separator.setVisibility(View.VISIBLE);
            collectFromUserTextTodayOrder.setText("Collect from user ");

            // "Sub Total
            subTotalPayment.entityTypeText.setText("Sub Total");
            subTotalPayment.rupeeSymbol.setText(Utility.getCurrencySymbol());
            // Sub total, delivery and packaging charges are rounded to whole units (149.5 shows 150);
            // cess, taxes and grand total are shown exactly as given.
            subTotalPayment.entityAmount.setText(String.valueOf(Math.round(order.getCart().getAmount())));
            subTotalPayment.entityTypeText.setTypeface(orderAdapter.regularFont);
            subTotalPayment.rupeeSymbol.setTypeface(orderAdapter.regularFont);
            subTotalPayment.entityAmount.setTypeface(orderAdapter.regularFont);
            // One colour lookup serves sub total, cess, taxes and delivery; the packaging line looks
            // up the same colour again.
            int subTotalColor = orderAdapter.context.getResources().getColor(R.color.colorBillingText);
            subTotalPayment.entityTypeText.setTextColor(subTotalColor);
            subTotalPayment.entityAmount.setTextColor(subTotalColor);
            subTotalPayment.rupeeSymbol.setTextColor(subTotalColor);

            // "cess
            cessPayment.entityTypeText.setText("Swachh Bharat Cess");
            cessPayment.rupeeSymbol.setText(Utility.getCurrencySymbol());
            cessPayment.entityAmount.setText(order.getPayment().getSwachhBharatCessFormatted());
            cessPayment.entityTypeText.setTypeface(orderAdapter.regularFont);
            cessPayment.rupeeSymbol.setTypeface(orderAdapter.regularFont);
            cessPayment.entityAmount.setTypeface(orderAdapter.regularFont);
            cessPayment.entityTypeText.setTextColor(subTotalColor);
            cessPayment.entityAmount.setTextColor(subTotalColor);
            cessPayment.rupeeSymbol.setTextColor(subTotalColor);

            // "Taxes"
            taxesPayment.entityTypeText.setText("Taxes");
            taxesPayment.rupeeSymbol.setText(Utility.getCurrencySymbol());
            taxesPayment.entityAmount.setText(order.getPayment().getTotalTaxFormatted());
            taxesPayment.entityTypeText.setTypeface(orderAdapter.regularFont);
            taxesPayment.rupeeSymbol.setTypeface(orderAdapter.regularFont);
            taxesPayment.entityAmount.setTypeface(orderAdapter.regularFont);
            taxesPayment.entityTypeText.setTextColor(subTotalColor);
            taxesPayment.entityAmount.setTextColor(subTotalColor);
            taxesPayment.rupeeSymbol.setTextColor(subTotalColor);

            // "Delivery Charges"
            deliveryChargesPayment.entityTypeText.setText("Delivery Charges");
            deliveryChargesPayment.rupeeSymbol.setText(Utility.getCurrencySymbol());
            deliveryChargesPayment.entityAmount.setText(String.valueOf(Math.round(order.getPayment().getDeliveryCharges())));
            deliveryChargesPayment.entityTypeText.setTypeface(orderAdapter.regularFont);
            deliveryChargesPayment.rupeeSymbol.setTypeface(orderAdapter.regularFont);
            deliveryChargesPayment.entityAmount.setTypeface(orderAdapter.regularFont);
            deliveryChargesPayment.entityTypeText.setTextColor(subTotalColor);
            deliveryChargesPayment.entityAmount.setTextColor(subTotalColor);
            deliveryChargesPayment.rupeeSymbol.setTextColor(subTotalColor);

            //"Packaging Charges"
            packagingChargesPayment.entityTypeText.setText("Packaging Charges");
            packagingChargesPayment.rupeeSymbol.setText(Utility.getCurrencySymbol());
            packagingChargesPayment.entityAmount.setText(String.valueOf(Math.round(order.getPayment().getPackagingCharges())));
            packagingChargesPayment.entityTypeText.setTypeface(orderAdapter.regularFont);
            packagingChargesPayment.rupeeSymbol.setTypeface(orderAdapter.regularFont);
            packagingChargesPayment.entityAmount.setTypeface(orderAdapter.regularFont);
            packagingChargesPayment.entityTypeText.setTextColor(orderAdapter.context.
                    getResources().getColor(R.color.colorBillingText));
            packagingChargesPayment.entityAmount.setTextColor(orderAdapter.context.
                    getResources().getColor(R.color.colorBillingText));
            packagingChargesPayment.rupeeSymbol.setTextColor(orderAdapter.context.
                    getResources().getColor(R.color.colorBillingText));

            // "Grand Total"
            grandTotalPayment.entityTypeText.setText("Grand Total");
            grandTotalPayment.rupeeSymbol.setText(Utility.getCurrencySymbol());
            grandTotalPayment.entityAmount.setText(order.getPayment().getActualAmountPaid());
            // Grand total and platform share use the bold font and dark colour so they stand apart
            // from the lines above.
            grandTotalPayment.entityTypeText.setTypeface(orderAdapter.boldFont);
            grandTotalPayment.rupeeSymbol.setTypeface(orderAdapter.boldFont);
            grandTotalPayment.entityAmount.setTypeface(orderAdapter.boldFont);
            int grandTotalColor = orderAdapter.context.getResources().getColor(R.color.colorBillingTextDark);
            grandTotalPayment.entityTypeText.setTextColor(grandTotalColor);
            grandTotalPayment.entityAmount.setTextColor(grandTotalColor);
            grandTotalPayment.rupeeSymbol.setTextColor(grandTotalColor);

            // "Acme Pays"
            platformPaysPayment.entityTypeText.setText("Acme Pays");
            platformPaysPayment.rupeeSymbol.setText(Utility.getCurrencySymbol());
            // String.valueOf turns the platform share into text as given, without rounding.
            platformPaysPayment.entityAmount.setText(String.valueOf(order.getPayment().getDravevanPaysInt()));
            platformPaysPayment.entityTypeText.setTypeface(orderAdapter.boldFont);
            platformPaysPayment.rupeeSymbol.setTypeface(orderAdapter.boldFont);
            platformPaysPayment.entityAmount.setTypeface(orderAdapter.boldFont);
            platformPaysPayment.entityTypeText.setTextColor(grandTotalColor);
            platformPaysPayment.entityAmount.setTextColor(grandTotalColor);
            platformPaysPayment.rupeeSymbol.setTextColor(grandTotalColor);
        }

        /**
         * Wraps one payment line; each bill holder builds seven, one per payment container.
         */
        public static class PaymentViewHolder {
            final OrderBillViewHolder billHolder;
            public TextView entityTypeText;
            public TextView entityAmount;
            public TextView rupeeSymbol;

            public PaymentViewHolder(OrderBillViewHolder viewHolder, View view) {
                this.billHolder = viewHolder;
                ButterKnife.inject(this, view);
            }
        }
    }
}

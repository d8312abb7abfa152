package com.dravevan.prime.today.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravevan.prime.R;
import com.dravevan.prime.helpers.FontsHelper;
import com.dravevan.prime.order.Order;
import com.dravevan.prime.order.OrderSplitter;
import com.dravevan.prime.order.enums.OrderActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An adapter class to display orders as cards in a {@link RecyclerView}.
 * Each order is shown as a detail row, followed by one row per cart item or dish,
 * followed by the bill row. {@link OrderSplitter} associates each row
 * in the adapter with its row type and the position of the order it shows.
 * Row types: 0 = order detail, 1 = order item, 2 = order bill.
 * {@code BaseOrderAdapter$BaseOrderViewHolder} (and subclasses) hold the views of a row
 * and bind the order data to them.
 */
public class BaseOrderAdapter extends RecyclerView.Adapter<BaseOrderAdapter$BaseOrderViewHolder> {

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
    public BaseOrderAdapter$BaseOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseOrderAdapter$BaseOrderViewHolder vh = null;
        View v = null;
        // viewType is the splitter type; a value outside 0–2 returns null.
        switch (viewType) {
            case 1:
                v = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.recycler_row_order_item, parent, false);
                vh = new BaseOrderAdapter$OrderItemsViewHolder(this, v);
                break;
            case 0:
                v = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.recycler_row_order_detail, parent, false);
                vh = new BaseOrderAdapter$OrderDetailViewHolder(this, v);
                break;
            case 2:
                v = LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.recycler_row_order_billing, parent, false);
                vh = new BaseOrderAdapter$OrderBillViewHolder(this, v);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(BaseOrderAdapter$BaseOrderViewHolder holder, int i) {
        switch(holder.getItemViewType()) {
            case 1:
                BaseOrderAdapter$OrderItemsViewHolder orderItemsHolder = (BaseOrderAdapter$OrderItemsViewHolder) holder;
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
                BaseOrderAdapter$OrderDetailViewHolder orderDetailHolder = (BaseOrderAdapter$OrderDetailViewHolder) holder;
                orderDetailHolder.bindOrder(orders.get(splitters.get(i).getOrderIndex()));
                break;
            case 2:
                BaseOrderAdapter$OrderBillViewHolder orderBillHolder = (BaseOrderAdapter$OrderBillViewHolder) holder;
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
}

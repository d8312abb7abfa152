package com.dravevan.prime.today.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.R;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.order.Order;
import com.dravevan.prime.order.OrderDish;
import com.dravevan.prime.order.OrderDishItem;
import com.dravevan.prime.order.OrderItem;

/**
 * Holds bindable views for order item
 */
public class BaseOrderAdapter$OrderItemsViewHolder extends BaseOrderAdapter$BaseOrderViewHolder {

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

    public BaseOrderAdapter$OrderItemsViewHolder(BaseOrderAdapter adapter, View view) {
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

package com.dravevan.prime.today.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.R;
import com.dravevan.prime.order.Order;
import com.dravevan.prime.order.enums.OrderActivity;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the detail row at the top of an order card.
 */
public class BaseOrderAdapter$OrderDetailViewHolder extends BaseOrderAdapter$BaseOrderViewHolder {

    final BaseOrderAdapter adapter;

    public BaseOrderAdapter$OrderDetailViewHolder(BaseOrderAdapter adapter, View view) {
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

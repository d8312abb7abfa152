package com.dravevan.prime.today.adapter;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.R;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.order.Order;

/**
 * Holds the bill row of an order card and fills its seven payment lines on each bind.
 */
public class BaseOrderAdapter$OrderBillViewHolder extends BaseOrderAdapter$BaseOrderViewHolder {

    final BaseOrderAdapter orderAdapter;
    public TextView dispatchButtonTextTodayOrder;
    public LinearLayout orderActivityTodayOrder;
    public TextView orderActivityTextTodayOrder;
    public TextView bringChangeOfTodayOrder;

    public RelativeLayout paymentOne, paymentTwo, paymentThree, paymentFour;
    public RelativeLayout paymentFive, paymentSix, paymentSeven;
    protected RadioButton deliveryTime1, deliveryTime2, deliveryTime3, deliveryTime4;

    public BaseOrderAdapter$OrderBillViewHolder(BaseOrderAdapter adapter, View view) {
        super(adapter, view);
        this.orderAdapter = adapter;
        // inject must run first, because the payment holders below are built on the containers it
        // sets.
        ButterKnife.inject(this, view);

        // The container order fixes the line order: paymentOne is the sub total, paymentSeven the
        // platform share.
        this.subTotalPayment = new BaseOrderAdapter$OrderBillViewHolder$PaymentViewHolder(this, paymentOne);
        this.cessPayment = new BaseOrderAdapter$OrderBillViewHolder$PaymentViewHolder(this, paymentTwo);
        this.taxesPayment = new BaseOrderAdapter$OrderBillViewHolder$PaymentViewHolder(this, paymentThree);
        this.deliveryChargesPayment = new BaseOrderAdapter$OrderBillViewHolder$PaymentViewHolder(this, paymentFour);
        this.packagingChargesPayment = new BaseOrderAdapter$OrderBillViewHolder$PaymentViewHolder(this, paymentFive);
        this.grandTotalPayment = new BaseOrderAdapter$OrderBillViewHolder$PaymentViewHolder(this, paymentSix);
        this.platformPaysPayment = new BaseOrderAdapter$OrderBillViewHolder$PaymentViewHolder(this, paymentSeven);
    }

    public BaseOrderAdapter$OrderBillViewHolder$PaymentViewHolder subTotalPayment, cessPayment, taxesPayment, deliveryChargesPayment,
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
}

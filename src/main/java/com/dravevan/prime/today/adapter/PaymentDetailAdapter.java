/*
 * Shows an order's payment breakdown as six fixed rows in a RecyclerView, or as no rows when the
 * order has no payment object. Every row uses the same layout and a ButterKnife-bound holder with
 * label, currency symbol and amount views. bindDetail picks the text, font and colour from the row
 * position alone. The payment object is fetched once in the constructor, while the item total is
 * read from the order's cart each time row 0 is bound.
 */
package com.dravevan.prime.today.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.R;
import com.dravevan.prime.helpers.FontsHelper;
import com.dravevan.prime.helpers.Utility;
import com.dravevan.prime.order.Order;
import com.dravevan.prime.order.OrderPayment;

public class PaymentDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private int layoutResId;
    private Order order;
    private OrderPayment orderPayment;

    /**
     * Both fonts are fetched once per adapter instead of on every bind.
     */
    private Typeface amountTypeface;
    private Typeface titleTypeface;

    /**
     * The rows are inflated from layoutResId and show the order's payment; the fonts are the ones
     * the order cards use for their lines and totals.
     */
    public PaymentDetailAdapter(Context context, int layoutResId, Order order) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.order = order;
        // The payment may be null; getItemCount then returns zero, so bindDetail never reads it.
        this.orderPayment = order.getPayment();
        this.amountTypeface = FontsHelper.getPrimaryTypeface(context);
        this.titleTypeface = FontsHelper.getQuaternaryTypeface(context);
    }

    /**
     * The view type is ignored because every row uses the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder holder = createDetailViewHolder(viewGroup, i);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        bindDetail(holder, position);


    }

    public ViewHolder createDetailViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, while attachToRoot is false because the RecyclerView
        // attaches the row itself.
        View item = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    public void bindDetail(ViewHolder holder, int position) {
        // Row order is fixed: 0 item total, 1 tax, 2 delivery, 3 packaging, 4 paid by customer, 5
        // dravevan pays. Rows 0 to 3 use the amount typeface and payment color; rows 4 and 5 use
        // the title typeface in black.
        switch(position) {
            case 0:
                holder.entityTypeText.setText(context.getString(R.string.item_total));
                holder.rupeeSymbolText.setText(Utility.getCurrencySymbol());
                // The item total is rounded to whole units: 249.6 shows as 250 and 249.4 as 249.
                holder.entityAmountText.setText(String.valueOf(Math.round(order.getCart().getAmount())));
                holder.entityTypeText.setTypeface(amountTypeface);
                holder.rupeeSymbolText.setTypeface(amountTypeface);
                holder.entityAmountText.setTypeface(amountTypeface);
                holder.entityTypeText.setTextColor(context.getResources().getColor(R.color.rest_payment_color));
                holder.entityAmountText.setTextColor(context.getResources().getColor(R.color.rest_payment_color));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.rest_payment_color));
                break;

            case 1:
                holder.entityTypeText.setText(context.getString(R.string.tax_total));
                holder.rupeeSymbolText.setText(Utility.getCurrencySymbol());
                // Tax comes already formatted from the payment and is not rounded here.
                holder.entityAmountText.setText(orderPayment.getTotalTaxFormatted());
                holder.entityTypeText.setTypeface(amountTypeface);
                holder.rupeeSymbolText.setTypeface(amountTypeface);
                holder.entityAmountText.setTypeface(amountTypeface);
                holder.entityTypeText.setTextColor(context.getResources().getColor(R.color.rest_payment_color));
                holder.entityAmountText.setTextColor(context.getResources().getColor(R.color.rest_payment_color));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.rest_payment_color));
                break;

            case 2:
                holder.entityTypeText.setText(context.getString(R.string.delivery_charges));
                holder.rupeeSymbolText.setText(Utility.getCurrencySymbol());
                // Delivery charges are rounded to whole units the same way as the item total.
                holder.entityAmountText.setText(String.valueOf
                        (Math.round(orderPayment.getDeliveryCharges())));
                holder.entityTypeText.setTypeface(amountTypeface);
                holder.rupeeSymbolText.setTypeface(amountTypeface);
                holder.entityAmountText.setTypeface(amountTypeface);
                holder.entityTypeText.setTextColor(context.getResources().getColor(R.color.rest_payment_color));
                holder.entityAmountText.setTextColor(context.getResources().getColor(R.color.rest_payment_color));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.rest_payment_color));
                break;

            case 3:
                holder.entityTypeText.setText(context.getString(R.string.packaging_charges));
                holder.rupeeSymbolText.setText(Utility.getCurrencySymbol());
                holder.entityAmountText.setText(String.valueOf
                        (Math.round(orderPayment.getPackagingCharges())));
                holder.entityTypeText.setTypeface(amountTypeface);
                holder.rupeeSymbolText.setTypeface(amountTypeface);
                holder.entityAmountText.setTypeface(amountTypeface);
                holder.entityTypeText.setTextColor(context.getResources().getColor(R.color.rest_payment_color));
                holder.entityAmountText.setTextColor(context.getResources().getColor(R.color.rest_payment_color));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.rest_payment_color));
                break;

            case 4:
                holder.entityTypeText.setText(context.getString(R.string.amount_paid_by_customer));
                holder.rupeeSymbolText.setText(Utility.getCurrencySymbol());
                // The amount paid is shown as the string the payment returns, without rounding.
                holder.entityAmountText.setText(orderPayment.getActualAmountPaid());
                holder.entityTypeText.setTypeface(titleTypeface);
                holder.rupeeSymbolText.setTypeface(titleTypeface);
                holder.entityAmountText.setTypeface(titleTypeface);
                holder.entityTypeText.setTextColor(context.getResources().getColor(R.color.rest_black));
                holder.entityAmountText.setTextColor(context.getResources().getColor(R.color.rest_black));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.rest_black));
                break;

            case 5:
                holder.entityTypeText.setText(context.getString(R.string.dravevan_pays));
                holder.rupeeSymbolText.setText(Utility.getCurrencySymbol());
                // This row shows an integer amount taken straight from the payment.
                holder.entityAmountText.setText(String.valueOf(orderPayment.getDravevanPaysInt()));
                holder.entityTypeText.setTypeface(titleTypeface);
                holder.rupeeSymbolText.setTypeface(titleTypeface);
                holder.entityAmountText.setTypeface(titleTypeface);
                holder.entityTypeText.setTextColor(context.getResources().getColor(R.color.rest_black));
                holder.entityAmountText.setTextColor(context.getResources().getColor(R.color.rest_black));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.rest_black));
                break;

        }

    }

    @Override
    public int getItemCount() {
        // The count must match the cases in bindDetail; a seventh position would be bound with no
        // text at all.
        return orderPayment == null ? 0 : 6;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView entityTypeText;
        public TextView entityAmountText;
        public TextView rupeeSymbolText;

        public ViewHolder(View paymentDetailView) {
            super(paymentDetailView);
            // Injection runs against the row view passed in, so each holder has its three views
            // before the first bind.
            ButterKnife.inject(this, paymentDetailView);

        }
    }
}

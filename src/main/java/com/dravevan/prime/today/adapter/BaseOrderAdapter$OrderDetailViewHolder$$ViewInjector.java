/*
 * Fills the header-row fields of an OrderDetailViewHolder from the inflated detail row: the row
 * containers, delivery type label, counter, order ID, user name and number, placed time, address
 * and locality text. reset clears these fields again. The holder constructor calls inject before
 * bindOrder writes text and colours into these fields, so each one must resolve or construction of
 * the holder fails.
 */
package com.dravevan.prime.today.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dravevan.prime.R;

public class BaseOrderAdapter$OrderDetailViewHolder$$ViewInjector<T extends BaseOrderAdapter.OrderDetailViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // rowOrderDetail and rowOrderDetailBackground are the two layers that bindOrder colours: the
    // inner one by order activity, the outer one by isThreePl.
    view = finder.castView(finder.findRequiredView(source, R.id.rowOrderDetail, "field 'rowOrderDetail'"), R.id.rowOrderDetail, "field 'rowOrderDetail'");
    target.rowOrderDetail = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.rowOrderDetailBackground, "field 'rowOrderDetailBackground'"), R.id.rowOrderDetailBackground, "field 'rowOrderDetailBackground'");
    target.rowOrderDetailBackground = (LinearLayout) view;
    // From here on, the layout IDs are short names such as deliveryType, counter and orderId that
    // differ from the field names. The description strings use the field names, so a missing-view
    // error points at the Java field, not at the XML ID.
    view = finder.castView(finder.findRequiredView(source, R.id.deliveryType, "field 'deliveryTypeText'"), R.id.deliveryType, "field 'deliveryTypeText'");
    target.deliveryTypeText = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.userDetailsLayoutTodayOrder, "field 'userDetailsLayoutTodayOrder'"), R.id.userDetailsLayoutTodayOrder, "field 'userDetailsLayoutTodayOrder'");
    target.userDetailsLayoutTodayOrder = (RelativeLayout) view;
    // counterTodayOrder must be a TextView because bindOrder sets its text size: 17 for a counter
    // divisible by 100, such as 200, and 15 for any other counter.
    view = finder.castView(finder.findRequiredView(source, R.id.counter, "field 'counterTodayOrder'"), R.id.counter, "field 'counterTodayOrder'");
    target.counterTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.orderId, "field 'orderIdTodayOrder'"), R.id.orderId, "field 'orderIdTodayOrder'");
    target.orderIdTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.userName, "field 'userNameTodayOrder'"), R.id.userName, "field 'userNameTodayOrder'");
    target.userNameTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.userNumber, "field 'userNumberTodayOrder'"), R.id.userNumber, "field 'userNumberTodayOrder'");
    target.userNumberTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.time, "field 'timeTodayOrder'"), R.id.time, "field 'timeTodayOrder'");
    target.timeTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.addressDetails, "field 'addressDetailsTodayOrder'"), R.id.addressDetails, "field 'addressDetailsTodayOrder'");
    target.addressDetailsTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.localityName, "field 'localityNameTodayOrder'"), R.id.localityName, "field 'localityNameTodayOrder'");
    target.localityNameTodayOrder = (TextView) view;
  }

  /**
   * Sets each field that inject assigns back to null.
   */
  @Override public void reset(T target) {
    target.rowOrderDetail = null;
    target.rowOrderDetailBackground = null;
    target.deliveryTypeText = null;
    target.userDetailsLayoutTodayOrder = null;
    target.counterTodayOrder = null;
    target.orderIdTodayOrder = null;
    target.userNameTodayOrder = null;
    target.userNumberTodayOrder = null;
    target.timeTodayOrder = null;
    target.addressDetailsTodayOrder = null;
    target.localityNameTodayOrder = null;
  }
}

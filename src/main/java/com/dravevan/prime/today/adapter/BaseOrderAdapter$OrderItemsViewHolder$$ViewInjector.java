/*
 * Fills the fields of an OrderItemsViewHolder, the row used for one cart item or dish, from the
 * inflated item row; reset clears them. The holder's constructor runs inject, and afterwards
 * bindItem or bindDish set the icon, quantity, name, choices and price through these fields.
 */
package com.dravevan.prime.today.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dravevan.prime.R;

public class BaseOrderAdapter$OrderItemsViewHolder$$ViewInjector<T extends BaseOrderAdapter.OrderItemsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // rowOrderItemBackground takes the isThreePl colour and rowOrderItem takes the order-activity
    // colour in onBindViewHolder. The two lookups are independent, so their order only decides
    // which missing view is reported first.
    view = finder.castView(finder.findRequiredView(source, R.id.rowOrderItemBackground, "field 'rowOrderItemBackground'"), R.id.rowOrderItemBackground, "field 'rowOrderItemBackground'");
    target.rowOrderItemBackground = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.rowOrderItem, "field 'rowOrderItem'"), R.id.rowOrderItem, "field 'rowOrderItem'");
    target.rowOrderItem = (LinearLayout) view;
    // An ImageView is required because setVegIcon swaps its drawable or hides it. For the NEUTRAL
    // veg type the icon is made INVISIBLE rather than GONE, so the row keeps its space.
    view = finder.castView(finder.findRequiredView(source, R.id.iconVegNonVeg, "field 'iconVegNonVegTodayOrder'"), R.id.iconVegNonVeg, "field 'iconVegNonVegTodayOrder'");
    target.iconVegNonVegTodayOrder = (ImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.itemQuantity, "field 'itemQuantityTodayOrder'"), R.id.itemQuantity, "field 'itemQuantityTodayOrder'");
    target.itemQuantityTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.itemName, "field 'itemNameTodayOrder'"), R.id.itemName, "field 'itemNameTodayOrder'");
    target.itemNameTodayOrder = (TextView) view;
    // bindItem shows itemChoicesTodayOrder only when the item's choices are non-empty; bindDish
    // always shows it.
    view = finder.castView(finder.findRequiredView(source, R.id.itemChoices, "field 'itemChoicesTodayOrder'"), R.id.itemChoices, "field 'itemChoicesTodayOrder'");
    target.itemChoicesTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.itemPrice, "field 'itemPriceTodayOrder'"), R.id.itemPrice, "field 'itemPriceTodayOrder'");
    target.itemPriceTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.itemRupeeSymbol, "field 'itemRupeeSymbolTodayOrder'"), R.id.itemRupeeSymbol, "field 'itemRupeeSymbolTodayOrder'");
    target.itemRupeeSymbolTodayOrder = (TextView) view;
  }

  @Override public void reset(T target) {
    target.rowOrderItemBackground = null;
    target.rowOrderItem = null;
    target.iconVegNonVegTodayOrder = null;
    target.itemQuantityTodayOrder = null;
    target.itemNameTodayOrder = null;
    target.itemChoicesTodayOrder = null;
    target.itemPriceTodayOrder = null;
    target.itemRupeeSymbolTodayOrder = null;
  }
}

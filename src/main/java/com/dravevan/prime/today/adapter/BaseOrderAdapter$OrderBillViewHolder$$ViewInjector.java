/*
 * Looks up each view of an order bill row inside a given source view by its resource ID and stores
 * it in the matching field of an OrderBillViewHolder; reset then clears those fields again. The
 * holder's constructor runs inject through ButterKnife.inject, and inject must finish before that
 * constructor wraps paymentOne through paymentSeven in PaymentViewHolder objects, because those
 * wrappers search inside the containers filled here. reset sets every field that inject assigns
 * back to null, so the holder stops referencing the row's views. Every lookup is required, so a
 * layout missing one of these IDs makes inject fail instead of leaving a field null.
 */
package com.dravevan.prime.today.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dravevan.prime.R;

/**
 * T is bounded by OrderBillViewHolder, so this injector serves that holder or any subclass. The
 * fields it writes must not be private, because this class assigns them directly from the same
 * package; that is why the protected deliveryTime fields still bind.
 */
public class BaseOrderAdapter$OrderBillViewHolder$$ViewInjector<T extends BaseOrderAdapter.OrderBillViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated billing row passed in by the holder constructor, and finder decides how
   * IDs are resolved against it. Lookups run in field order, and the first missing or mistyped
   * view stops the method, which leaves the later fields unset.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the description string when no view has
    // this ID. castView fails the same way when the found view can't be cast to the field's type,
    // so a layout change surfaces naming the field.
    view = finder.castView(finder.findRequiredView(source, R.id.rowOrderBilling, "field 'rowOrderBilling'"), R.id.rowOrderBilling, "field 'rowOrderBilling'");
    target.rowOrderBilling = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.rowOrderBillingBackground, "field 'rowOrderBillingBackground'"), R.id.rowOrderBillingBackground, "field 'rowOrderBillingBackground'");
    target.rowOrderBillingBackground = (LinearLayout) view;
    // There is no castView here because the field is declared as a plain View, so any widget type
    // under this ID is accepted; separator below is handled the same way.
    view = finder.findRequiredView(source, R.id.paymentBottomTodayOrder, "field 'paymentBottomTodayOrder'");
    target.paymentBottomTodayOrder = view;
    view = finder.castView(finder.findRequiredView(source, R.id.lineDeclinedTodayOrder, "field 'lineDeclinedTodayOrder'"), R.id.lineDeclinedTodayOrder, "field 'lineDeclinedTodayOrder'");
    target.lineDeclinedTodayOrder = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.rowOrderBillingContainer, "field 'rowOrderBillingContainer'"), R.id.rowOrderBillingContainer, "field 'rowOrderBillingContainer'");
    target.rowOrderBillingContainer = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.collectFromUserDetailsTodayOrder, "field 'collectFromUserDetailsTodayOrder'"), R.id.collectFromUserDetailsTodayOrder, "field 'collectFromUserDetailsTodayOrder'");
    target.collectFromUserDetailsTodayOrder = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.separator, "field 'separator'");
    target.separator = view;
    view = finder.castView(finder.findRequiredView(source, R.id.collectFromUserTextTodayOrder, "field 'collectFromUserTextTodayOrder'"), R.id.collectFromUserTextTodayOrder, "field 'collectFromUserTextTodayOrder'");
    target.collectFromUserTextTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.collectFromUserAmountTodayOrder, "field 'collectFromUserAmountTodayOrder'"), R.id.collectFromUserAmountTodayOrder, "field 'collectFromUserAmountTodayOrder'");
    target.collectFromUserAmountTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.selectTimeTitleTodayOrder, "field 'selectTimeTitleTodayOrder'"), R.id.selectTimeTitleTodayOrder, "field 'selectTimeTitleTodayOrder'");
    target.selectTimeTitleTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.deliveryTimesTodayOrder, "field 'deliveryTimesTodayOrder'"), R.id.deliveryTimesTodayOrder, "field 'deliveryTimesTodayOrder'");
    target.deliveryTimesTodayOrder = (LinearLayout) view;
    // This ID must resolve to a RadioGroup; a single RadioButton under this ID would fail the
    // cast.
    view = finder.castView(finder.findRequiredView(source, R.id.deliveryTimesRadioButtonTodayOrder, "field 'deliveryTimesRadioButtonTodayOrder'"), R.id.deliveryTimesRadioButtonTodayOrder, "field 'deliveryTimesRadioButtonTodayOrder'");
    target.deliveryTimesRadioButtonTodayOrder = (RadioGroup) view;
    view = finder.castView(finder.findRequiredView(source, R.id.actionButtonsTodayOrder, "field 'actionButtonsTodayOrder'"), R.id.actionButtonsTodayOrder, "field 'actionButtonsTodayOrder'");
    target.actionButtonsTodayOrder = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.declineButtonTodayOrder, "field 'declineButtonTodayOrder'"), R.id.declineButtonTodayOrder, "field 'declineButtonTodayOrder'");
    target.declineButtonTodayOrder = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.acceptButtonTodayOrder, "field 'acceptButtonTodayOrder'"), R.id.acceptButtonTodayOrder, "field 'acceptButtonTodayOrder'");
    target.acceptButtonTodayOrder = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.dispatchButtonTodayOrder, "field 'dispatchButtonTodayOrder'"), R.id.dispatchButtonTodayOrder, "field 'dispatchButtonTodayOrder'");
    target.dispatchButtonTodayOrder = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.dispatchButtonTextTodayOrder, "field 'dispatchButtonTextTodayOrder'"), R.id.dispatchButtonTextTodayOrder, "field 'dispatchButtonTextTodayOrder'");
    target.dispatchButtonTextTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.orderActivityTodayOrder, "field 'orderActivityTodayOrder'"), R.id.orderActivityTodayOrder, "field 'orderActivityTodayOrder'");
    target.orderActivityTodayOrder = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.orderActivityTextTodayOrder, "field 'orderActivityTextTodayOrder'"), R.id.orderActivityTextTodayOrder, "field 'orderActivityTextTodayOrder'");
    target.orderActivityTextTodayOrder = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.bringChangeOfTodayOrder, "field 'bringChangeOfTodayOrder'"), R.id.bringChangeOfTodayOrder, "field 'bringChangeOfTodayOrder'");
    target.bringChangeOfTodayOrder = (TextView) view;
    // The seven payment containers are bound as RelativeLayouts. The holder constructor maps them
    // in order to sub total, cess, taxes, delivery charges, packaging charges, grand total and the
    // platform pays line, so swapping IDs here changes which bill line each container shows.
    view = finder.castView(finder.findRequiredView(source, R.id.paymentOne, "field 'paymentOne'"), R.id.paymentOne, "field 'paymentOne'");
    target.paymentOne = (RelativeLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.paymentTwo, "field 'paymentTwo'"), R.id.paymentTwo, "field 'paymentTwo'");
    target.paymentTwo = (RelativeLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.paymentThree, "field 'paymentThree'"), R.id.paymentThree, "field 'paymentThree'");
    target.paymentThree = (RelativeLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.paymentFour, "field 'paymentFour'"), R.id.paymentFour, "field 'paymentFour'");
    target.paymentFour = (RelativeLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.paymentFive, "field 'paymentFive'"), R.id.paymentFive, "field 'paymentFive'");
    target.paymentFive = (RelativeLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.paymentSix, "field 'paymentSix'"), R.id.paymentSix, "field 'paymentSix'");
    target.paymentSix = (RelativeLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.paymentSeven, "field 'paymentSeven'"), R.id.paymentSeven, "field 'paymentSeven'");
    target.paymentSeven = (RelativeLayout) view;
    // deliveryTime1 to deliveryTime4 are looked up across the whole row, not only inside
    // deliveryTimesRadioButtonTodayOrder, so they only need to exist somewhere under source.
    view = finder.castView(finder.findRequiredView(source, R.id.deliveryTime1, "field 'deliveryTime1'"), R.id.deliveryTime1, "field 'deliveryTime1'");
    target.deliveryTime1 = (RadioButton) view;
    view = finder.castView(finder.findRequiredView(source, R.id.deliveryTime2, "field 'deliveryTime2'"), R.id.deliveryTime2, "field 'deliveryTime2'");
    target.deliveryTime2 = (RadioButton) view;
    view = finder.castView(finder.findRequiredView(source, R.id.deliveryTime3, "field 'deliveryTime3'"), R.id.deliveryTime3, "field 'deliveryTime3'");
    target.deliveryTime3 = (RadioButton) view;
    view = finder.castView(finder.findRequiredView(source, R.id.deliveryTime4, "field 'deliveryTime4'"), R.id.deliveryTime4, "field 'deliveryTime4'");
    target.deliveryTime4 = (RadioButton) view;
  }

  /**
   * Nulls the same fields inject assigns, in the same order, including the seven payment
   * containers. The PaymentViewHolder objects built from those containers are separate fields of
   * the holder and are not touched here.
   */
  @Override public void reset(T target) {
    target.rowOrderBilling = null;
    target.rowOrderBillingBackground = null;
    target.paymentBottomTodayOrder = null;
    target.lineDeclinedTodayOrder = null;
    target.rowOrderBillingContainer = null;
    target.collectFromUserDetailsTodayOrder = null;
    target.separator = null;
    target.collectFromUserTextTodayOrder = null;
    target.collectFromUserAmountTodayOrder = null;
    target.selectTimeTitleTodayOrder = null;
    target.deliveryTimesTodayOrder = null;
    target.deliveryTimesRadioButtonTodayOrder = null;
    target.actionButtonsTodayOrder = null;
    target.declineButtonTodayOrder = null;
    target.acceptButtonTodayOrder = null;
    target.dispatchButtonTodayOrder = null;
    target.dispatchButtonTextTodayOrder = null;
    target.orderActivityTodayOrder = null;
    target.orderActivityTextTodayOrder = null;
    target.bringChangeOfTodayOrder = null;
    target.paymentOne = null;
    target.paymentTwo = null;
    target.paymentThree = null;
    target.paymentFour = null;
    target.paymentFive = null;
    target.paymentSix = null;
    target.paymentSeven = null;
    target.deliveryTime1 = null;
    target.deliveryTime2 = null;
    target.deliveryTime3 = null;
    target.deliveryTime4 = null;
  }
}

/*
 * A page's single check, answered before the wizard moves forward.
 */
package com.dravevan.prime.offers.binding;

public interface ValidationListener {

    boolean validate();
}

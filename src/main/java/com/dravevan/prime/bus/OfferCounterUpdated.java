/*
 * An empty class; as a bus event, only its type carries meaning.
 */
package com.dravevan.prime.bus;

public class OfferCounterUpdated {

}

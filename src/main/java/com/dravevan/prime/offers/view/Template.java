/*
 * Base for classes that fill a string template with values to give styled text.
 */
package com.dravevan.prime.offers.view;

import android.text.SpannedString;

public abstract class Template {
    abstract public SpannedString format(String... strings);
    abstract public SpannedString formatSingle(String... strings);
    abstract public SpannedString formatAt(int index, String... strings);
}

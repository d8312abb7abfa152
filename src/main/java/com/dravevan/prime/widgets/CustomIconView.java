/*
 * An ImageButton subclass that adds no behaviour; its three constructors pass their arguments
 * straight to ImageButton, so it can be named in layouts.
 */
package com.dravevan.prime.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class CustomIconView extends ImageButton {

    public CustomIconView(Context context) {
        super(context);
    }

    public CustomIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

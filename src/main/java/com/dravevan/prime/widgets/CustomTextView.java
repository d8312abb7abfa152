/*
 * A TextView whose XML attributes can underline the text, force its case and pick one of four
 * FontsHelper typefaces. Only the two-argument constructor, used for layout inflation, reads these
 * attributes, and it skips them in the layout editor; the one-argument constructor keeps plain
 * TextView behaviour. Each reader obtains and recycles its own TypedArray. The case mode is stored
 * in transformMode and applied on every setText, so later text changes are transformed too.
 */
package com.dravevan.prime.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dravevan.prime.R;
import com.dravevan.prime.helpers.FontsHelper;
import com.dravevan.prime.helpers.Utility;

public class CustomTextView extends TextView {

    /**
     * 0 leaves text as given, 1 is title case, 2 lower case and 3 upper case; set once from
     * customCase.
     */
    private int transformMode = 0;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyPaintFlags(context, attrs);
            // The superclass constructor set the XML text while transformMode was still 0, so this
            // reads the mode first and then passes that text through setText again.
            loadTransformMode(context, attrs);
            applyFontStyle(context, attrs);
        }
    }

    private void applyPaintFlags(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CustomTextView, 0, 0);
        int lineMode;
        try {
            // customLine defaults to 10. An absent attribute therefore adds no underline, and only
            // the value 0 does.
            lineMode = typedArray.getInteger(R.styleable.CustomTextView_customLine, 10);
        } finally {
            typedArray.recycle();
        }

        switch (lineMode) {
            case 0:
                // ORs the flag in, so any paint flags already set are kept.
                setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;
        }
    }



    private void applyFontStyle(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CustomTextView, 0, 0);
        int style;
        try {
            // customStyle defaults to 0, the normal font. Values outside 0 to 3 keep the typeface
            // the superclass set.
            style = typedArray.getInteger(R.styleable.CustomTextView_customStyle, 0);
        } finally {
            typedArray.recycle();
        }

        // Style 2 maps to the medium font and 3 to bold, following the getters below rather than
        // FontsHelper's ordinal names.
        switch (style) {
            case 0:
                setTypeface(getNormalFont());
                break;
            case 1:
                setTypeface(getItalicFont());
                break;
            case 2:
                setTypeface(getMediumFont());
                break;
            case 3:
                setTypeface(getBoldFont());
                break;
        }
    }

    private void loadTransformMode(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CustomTextView, 0, 0);
        try {
            transformMode = typedArray.getInteger(R.styleable.CustomTextView_customCase, 0);
        } finally {
            typedArray.recycle();
        }

        // Call setText so that it edits according to transformation mode
        setText(getText(), BufferType.SPANNABLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Transformed modes pass text.toString(), so any spans in the given text are lost.
        // toLowerCase and toUpperCase use the default locale. Null is taken as empty text, as
        // TextView does.
        if (text == null) {
            text = "";
        }
        // With mode 3, "Sign in" becomes "SIGN IN"; with mode 2 it becomes "sign in".
        switch (transformMode) {
            case 0:
                super.setText(text, type);
                break;

            case 1:
                super.setText(Utility.toTitleCase(text.toString()), type);
                break;

            case 2:
                super.setText(text.toString().toLowerCase(), type);
                break;

            case 3:
                super.setText(text.toString().toUpperCase(), type);
                break;

            default:
                break;
        }
    }

    /**
     * The four getters map styles to FontsHelper typefaces: normal is primary, bold secondary,
     * italic tertiary and medium quaternary.
     */
    private Typeface getNormalFont() {
        return FontsHelper.getPrimaryTypeface(getContext());
    }

    private Typeface getMediumFont() {
        return FontsHelper.getQuaternaryTypeface(getContext());
    }

    private Typeface getBoldFont() {
        return FontsHelper.getSecondaryTypeface(getContext());
    }

    private Typeface getItalicFont() {
        return FontsHelper.getTertiaryTypeface(getContext());
    }

}

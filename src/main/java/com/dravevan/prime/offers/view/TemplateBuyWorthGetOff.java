/*
 * Builds coloured offer sentences. Each method wraps every argument in a span of the tealish green
 * colour covering its whole length, picks a template string from resources, and hands both to
 * SpanFormatter.format. format uses the buy_get array at the index given to the constructor,
 * formatAt uses the buy_get_at array at the index passed to it, and formatSingle uses the single
 * buy_get_single string. setTrimSymbol must be called before format for the currency symbol
 * removal to take effect.
 */
package com.dravevan.prime.offers.view;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;

import com.dravevan.prime.R;
import com.dravevan.prime.helpers.SpanFormatter;
import com.dravevan.prime.helpers.Utility;

public class TemplateBuyWorthGetOff extends Template {

    private int index;
    private Resources resources;
    /**
     * False until setTrimSymbol is called; only format reads it.
     */
    private boolean trimSymbol;

    public TemplateBuyWorthGetOff(Resources resources, int index) {
        this.resources = resources;
        this.index = index;
    }

    @Override
    public SpannedString format(String... strings) {
        SpannableString[] spannableStrings = new SpannableString[strings.length];

        for (int i = 0; i < strings.length; i++){
            spannableStrings[i] = new SpannableString(strings[i]);
            spannableStrings[i].setSpan(new ForegroundColorSpan(resources.getColor(R.color.tealish_green)), 0, strings[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String template = resources.getStringArray(R.array.buy_get)[index];

        if(trimSymbol) {
            StringBuilder builder = new StringBuilder(template);
            // Removes one character, at the last index where the currency symbol string starts in
            // the template.
            builder.deleteCharAt(builder.lastIndexOf(Utility.getCurrencySymbol()));
            template = builder.toString();
        }

        return SpanFormatter.format(template, spannableStrings);
    }

    @Override
    public SpannedString formatSingle(String... strings) {
        SpannableString[] spannableStrings = new SpannableString[strings.length];
        for (int i = 0; i < strings.length; i++){
            spannableStrings[i] = new SpannableString(strings[i]);
            spannableStrings[i].setSpan(new ForegroundColorSpan(resources.getColor(R.color.tealish_green)), 0, strings[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return SpanFormatter.format(resources.getString(R.string.buy_get_single), spannableStrings);
    }

    @Override
    public SpannedString formatAt(int index, String... strings) {
        SpannableString[] spannableStrings = new SpannableString[strings.length];
        for (int i = 0; i < strings.length; i++){
            spannableStrings[i] = new SpannableString(strings[i]);
            spannableStrings[i].setSpan(new ForegroundColorSpan(resources.getColor(R.color.tealish_green)), 0, strings[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String template = resources.getStringArray(R.array.buy_get_at)[index];

        return SpanFormatter.format(template, spannableStrings);
    }

    public void setTrimSymbol(boolean value){
        trimSymbol = value;
    }


}

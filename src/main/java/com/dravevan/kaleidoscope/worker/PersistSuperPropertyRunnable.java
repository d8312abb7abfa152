/*
 * Applies one change to the SuperProperty store when run: ADD puts a key/value pair and REMOVE
 * deletes a key. The caller sets the mode, the key and, for ADD, the value through the setters
 * before running it. With mode or key unset, or ADD without a value, run() does nothing.
 */
package com.dravevan.kaleidoscope.worker;

import android.content.Context;

import com.dravevan.kaleidoscope.metrics.SuperProperty;

public class PersistSuperPropertyRunnable implements Runnable {
    private Context context;
    private Mode mode;
    private String key;
    private Object value;

    public enum Mode {
        ADD,
        REMOVE
    }

    public PersistSuperPropertyRunnable(Context context) {
        this.context = context;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public void run() {
        // The two checks are separate ifs, but the modes exclude each other, so at most one store
        // call happens per run.
        if (mode != null) {
            if (mode == Mode.ADD && key != null && value != null) {
                SuperProperty.getInstance(context).put(key, value);
            }
            if (mode == Mode.REMOVE && key != null) {
                SuperProperty.getInstance(context).remove(key);
            }
        }
    }
}

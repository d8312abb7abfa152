package com.dravevan.prime.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Caches one row's views so they are not looked up again when the row is recycled.
 */
public class NavigationDrawerAdapter$ViewHolder {
        /**
         * These fields are package-visible because the injector in this package assigns them
         * directly.
         */
        TextView nameView;
        ImageView iconView;
        final NavigationDrawerAdapter adapter;

        public NavigationDrawerAdapter$ViewHolder(NavigationDrawerAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }
    }

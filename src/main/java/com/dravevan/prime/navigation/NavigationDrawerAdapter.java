package com.dravevan.prime.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Adapts the drawer entries into rows, each showing an entry's title and icon.
 */
public class NavigationDrawerAdapter extends ArrayAdapter<NavigationDrawerFragment$NavigationResource> {
    private Context context;

    public NavigationDrawerAdapter(Context ctx, int resId, List<NavigationDrawerFragment$NavigationResource> objects) {
        super(ctx, resId, objects);
        context = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        NavigationDrawerFragment$NavigationResource navigationResource = getItem(position);
        NavigationDrawerAdapter$ViewHolder holder;

        // Recycled rows already carry their holder in the tag, so inflation and view lookup happen
        // only for new rows.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(2130968625, container, false);
            holder = new NavigationDrawerAdapter$ViewHolder(this, convertView);
            // The tag is where the else branch reads the holder back, so every inflated row must
            // have one.
            convertView.setTag(holder);
        } else {
            holder = (NavigationDrawerAdapter$ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(navigationResource.title);
        holder.iconView.setImageResource(navigationResource.iconResId);
        return convertView;
    }
}

/*
 * Turns the NavigationResource list into drawer rows, showing each entry's title as text and its
 * icon as image. A row is inflated only when none is recycled, then tagged with a ViewHolder whose
 * views ButterKnife binds; recycled rows get their holder back from the tag.
 */
package com.dravevan.prime.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.R;

import java.util.List;

public class NavigationDrawerAdapter extends ArrayAdapter<NavigationDrawerFragment.NavigationResource> {
    private Context context;

    public NavigationDrawerAdapter(Context ctx, int resId, List<NavigationDrawerFragment.NavigationResource> objects) {
        super(ctx, resId, objects);
        context = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        NavigationDrawerFragment.NavigationResource navigationResource = getItem(position);
        ViewHolder holder;

        // A null convertView means no row can be reused; any other row came from this method and
        // already carries its holder as tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.drawer_list_item, container, false);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both views are set on every call because a recycled row still shows the entry it held
        // before.
        holder.nameView.setText(navigationResource.title);
        holder.iconView.setImageResource(navigationResource.iconResId);
        return convertView;
    }

    public static class ViewHolder {
        TextView nameView;
        ImageView iconView;
        final NavigationDrawerAdapter adapter;

        public ViewHolder(NavigationDrawerAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }
    }
}

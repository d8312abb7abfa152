/*
 * Feeds RecyclerView rows from the listing view model's item list, using one data-bound offer_item
 * layout per row. Each holder is created together with its binding, and the binding gets the
 * shared OffersHandler once. Binding a position only swaps in that position's item view model, so
 * row content follows getItems() at bind time.
 */
package com.dravevan.prime.offers.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravevan.prime.R;
import com.dravevan.prime.databinding.OfferItemBinding;
import com.dravevan.prime.offers.view.OffersHandler;
import com.dravevan.prime.offers.viewmodels.OfferListingViewModel;

public class OffersAdapter extends RecyclerView.Adapter {

    private Context context;
    private OfferListingViewModel viewModel;
    private OffersHandler handler;

    public OffersAdapter(Context context, OfferListingViewModel viewModel, OffersHandler handler) {
        this.context = context;
        this.viewModel = viewModel;
        this.handler = handler;
    }

    /**
     * The view type is ignored. Every holder comes from createItemViewHolder, which is why
     * onBindViewHolder can cast without a check.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int itemViewType) {
        return createItemViewHolder(parent, itemViewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((OfferItemViewHolder) holder, position);
    }

    public OfferItemViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OfferItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.offer_item, parent, false);
        // The holder wraps the binding's root. The binding is stored on the holder so that later
        // binds can reach it without looking views up again.
        OfferItemViewHolder viewHolder = new OfferItemViewHolder(binding.getRoot());
        binding.setHandler(handler);
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void bindItemViewHolder(OfferItemViewHolder holder, int position) {
        OfferItemBinding binding = holder.getBinding();
        // The list holds only OfferItemViewModels.
        binding.setViewModel(viewModel.getItems().get(position));
    }

    @Override
    public int getItemCount() {
        // Read fresh on each call, and an empty list yields no rows.
        return viewModel.getItems().size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items move.
        return position;
    }

    static class OfferItemViewHolder extends RecyclerView.ViewHolder {

        private OfferItemBinding binding;

        public OfferItemViewHolder(View view) {
            super(view);
        }

        public void setBinding(OfferItemBinding binding) {
            this.binding = binding;
        }

        public OfferItemBinding getBinding() {
            return binding;
        }
    }
}

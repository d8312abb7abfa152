/*
 * Inflates the preview layout and binds it to the view model returned by
 * CreateOfferViewModel.getInstance(), the same call ValidityFragment uses, so values written there
 * appear here once this view is bound.
 */
package com.dravevan.prime.offers.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravevan.prime.R;
import com.dravevan.prime.databinding.FragmentPreviewBinding;
import com.dravevan.prime.offers.viewmodels.CreateOfferViewModel;

public class PreviewFragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPreviewBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preview, container, false);
        binding.setViewModel(CreateOfferViewModel.getInstance());
        return binding.getRoot();
    }
}

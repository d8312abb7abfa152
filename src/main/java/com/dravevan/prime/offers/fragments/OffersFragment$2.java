package com.dravevan.prime.offers.fragments;

/**
 * Any template choice opens CreateOfferFragment with false, and the chosen position is ignored.
 */
class OffersFragment$2
    implements TemplateSelectionFragment.TemplateSelectedListener {

    final OffersFragment fragment;

    OffersFragment$2(OffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTemplateSelected(int pos) {
        fragment.fragmentListener.showFragment(CreateOfferFragment.newInstance(false));
    }
}

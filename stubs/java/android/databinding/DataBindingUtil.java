// Stand-in for the Android data binding runtime (android.databinding.DataBindingUtil), which is not
// served, together with the layout-to-binding map the data binding compiler would generate for the
// app; only the members the offers screens call.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravevan.prime.R;
import com.dravevan.prime.databinding.FragmentCreateOfferBinding;
import com.dravevan.prime.databinding.FragmentDescriptionBinding;
import com.dravevan.prime.databinding.FragmentOfferDetailBinding;
import com.dravevan.prime.databinding.FragmentOffersListingBinding;
import com.dravevan.prime.databinding.FragmentPreviewBinding;
import com.dravevan.prime.databinding.FragmentValidityBinding;
import com.dravevan.prime.databinding.OfferItemBinding;

/**
 * Inflates a binding layout, or takes an inflated one, and returns the binding class made for it.
 */
public class DataBindingUtil {

    /**
     * With attachToParent the inflated root is the parent's last child; otherwise it is the view
     * the inflater returns.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        View root = parent != null && attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return bind(root, layoutId);
    }

    /**
     * Returns the binding already made for root, else makes one for the layout named by the root's
     * "layout/<name>_0" tag.
     */
    public static <T extends ViewDataBinding> T bind(View root) {
        @SuppressWarnings("unchecked")
        T existing = (T) ViewDataBinding.getBinding(root);
        if (existing != null) {
            return existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String layout = ((String) tag).substring(0, ((String) tag).lastIndexOf('_'));
        return bind(root, root.getResources().getIdentifier(layout, null, root.getContext().getPackageName()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment_create_offer:
                return (T) FragmentCreateOfferBinding.bind(root);
            case R.layout.fragment_description:
                return (T) FragmentDescriptionBinding.bind(root);
            case R.layout.fragment_offer_detail:
                return (T) FragmentOfferDetailBinding.bind(root);
            case R.layout.fragment_offers_listing:
                return (T) FragmentOffersListingBinding.bind(root);
            case R.layout.fragment_preview:
                return (T) FragmentPreviewBinding.bind(root);
            case R.layout.fragment_validity:
                return (T) FragmentValidityBinding.bind(root);
            case R.layout.offer_item:
                return (T) OfferItemBinding.bind(root);
            default:
                throw new IllegalArgumentException("No binding for layout " + layoutId);
        }
    }
}

/*
 * RecyclerView view holder that wraps a TaxiCardBinding, using its root view as the item view and
 * keeping the binding for later access.
 */
package holders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TaxiCardBinding;

public class ComponentHolder extends RecyclerView.ViewHolder {


    public ComponentHolder(TaxiCardBinding taxicardBinding) {
        super(taxicardBinding.getRoot());
        component=taxicardBinding;

    }

    public final TaxiCardBinding component;



}

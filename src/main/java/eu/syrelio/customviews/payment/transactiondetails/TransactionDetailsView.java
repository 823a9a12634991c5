/*
 * Shows transaction detail rows in a vertical RecyclerView with inset dividers.
 * setTransactionDetails hands each new list to the adapter built at construction.
 */
package eu.syrelio.customviews.payment.transactiondetails;

import adapters.TransactionDetailsAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.TransactionDetailsBinding;

import decoration.InsetDividerDecoration;

import eu.syrelio.api.model.payment.process.TransactionDetail;

import java.util.List;

import app.core.ColorIds;

import app.delegate.ViewBindingFactory;

public class TransactionDetailsView extends LinearLayout {

    private TransactionDetailsAdapter adapter;

    public TransactionDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Called from the constructor, so adapter is non-null before setTransactionDetails can run.
     */
    private void initViews() {
        TransactionDetailsBinding binding =
                ViewBindingFactory.inflate(this, TransactionDetailsBinding::inflate);

        adapter = new TransactionDetailsAdapter(getContext());

        InsetDividerDecoration divider = new InsetDividerDecoration(
                        getResources(),
                        getContext().getColor(ColorIds.dividerColor)
        );

        divider.setInsets(16, 0);

        binding.recyclerView.addItemDecoration(divider);
        binding.recyclerView.setAdapter(adapter);
        // A LinearLayoutManager built from only a context lays rows out vertically.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setTransactionDetails(List<TransactionDetail> data){
        // The list goes straight to the adapter, which decides how the rows refresh.
        adapter.setItems(data);
    }
}

package adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.api.model.payment.process.TransactionDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a payment transaction, one row each with the step's text. Steps still open are
 * shown dimmed; processing and finished steps in full.
 */
public class TransactionDetailsAdapter extends RecyclerView.Adapter<TransactionDetailsAdapter.ViewHolder> {
    private final Context context;
    private final List<TransactionDetail> items = new ArrayList<>();

    public TransactionDetailsAdapter(Context context) {
        this.context = context;
    }

    /** Replaces all rows. */
    public void setItems(List<TransactionDetail> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransactionDetail detail = items.get(position);
        holder.text.setText(detail.getStatusText());
        holder.text.setAlpha(detail.isOpen() ? 0.5f : 1.0f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}

/*
 * Shows orders as RecyclerView rows and supplies sticky group headers. Each header's left title is
 * the appointment formatted by OrderTitles.formatDateTime, and its right title is the per-currency
 * sum of order totals in that group. Orders come in through addOrders and leave through clear or
 * removeOrder; these update currencyTotalsByGroup (group key → currency → BigDecimal) and then
 * rebuild the string map totalsByGroup that getHeaderItem reads. Row binding picks image, price,
 * details, title and address visibility per order and routes taps to an OrderActionListener.
 * preOrderMode and the listener are read at bind and click time, so set them before rows are
 * shown.
 */
package eu.syrelio.features.menu.history.list;

import app.ui.CurrencyFormatter;
import app.ui.OrderTitles;

import app.delegate.TextKt;

import app.util.StringBuilderKt;

import ui.list.StickyHeaderDecoration;

import databinding.OrderItemBinding;

import app.core.DrawableIds;
import app.core.Strings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderGroup;

import kotlin.collections.MapsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import viewholder.OrderViewHolder;

public class HistoryListAdapter extends RecyclerView.Adapter implements StickyHeaderDecoration.ItemLookup {
    private Context context;
    /**
     * Raw list of Order objects in display order; both row and header positions index into it.
     */
    private List orders;
    /**
     * Group key → SortedMap of currency code → summed BigDecimal; a group gets an entry only once
     * one of its orders has a non-zero amount.
     */
    private HashMap currencyTotalsByGroup;
    /**
     * Derived from currencyTotalsByGroup in updateTotals as group key → joined totals string; it
     * starts empty, so headers built before any orders are added get a null right title.
     */
    private Map totalsByGroup = Collections.emptyMap();
    private OrderActionListener listener;
    /**
     * Turned on by enablePreOrderMode and never turned off inside this class.
     */
    private boolean preOrderMode = false;

    public HistoryListAdapter(Context ctx) {
        context = ctx;
        orders = new ArrayList();
        currencyTotalsByGroup = new HashMap<String, SortedMap<String, BigDecimal>>();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final OrderItemBinding binding = OrderItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new OrderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((OrderViewHolder) holder, position);
    }

    /**
     * The order is looked up by the holder's adapter position, not by the position argument.
     */
    public void bindOrder(final OrderViewHolder holder, int position) {
        final OrderItemBinding item = holder.binding;

        final Order order = (Order) orders.get(holder.getAdapterPosition());

        // show the driver image, or the company logo if it is blank
        String driverImage = order.getDriverImage();
        if (TextKt.isNullOrBlank(driverImage)) {
            driverImage = order.getCompanyLogo();
        }

        item.logoImage.loadImage(driverImage, DrawableIds.orderPlaceholder);

        // display price if available
        if (order.getAmountTotal() > 0) {
            item.priceText.setVisibility(View.VISIBLE);
            item.priceText.setText(CurrencyFormatter.format2(order.getCurrency(), order.getAmountTotal()));
        } else {
            // INVISIBLE rather than GONE keeps the price's space in the layout, so rows line up
            // whether or not they show a price.
            item.priceText.setVisibility(View.INVISIBLE);
        }

        if (order.hidesDetails()) {
            item.detailsText.setVisibility(View.VISIBLE);
            item.detailsText.setText(Strings.hiddenDetailsText);
        } else {
            final String divider = " " + context.getString(Strings.detailSeparator) + " ";
            final StringBuilder builder = new StringBuilder();
            StringBuilderKt.appendNonBlank(builder, divider, new String[]{order.getCarType(), order.getLicensePlate(), order.getHeadquarterName()});
            // When none of car type, licence plate or headquarter adds anything, the builder stays
            // empty and the details line is removed.
            if (builder.length() == 0) {
                item.detailsText.setVisibility(View.GONE);
            } else {
                item.detailsText.setText(builder.toString());
                item.detailsText.setVisibility(View.VISIBLE);
            }
        }

        // Pre-order rows show the pre-order container and a relative time as title; other rows use
        // the relative-or-empty format.
        if (preOrderMode) {
            item.preOrderContainer.setVisibility(View.VISIBLE);
            String description = OrderTitles.formatRelativeTime(order.getAppointment());
            item.titleText.setText(description);
        } else {
            item.preOrderContainer.setVisibility(View.GONE);
            item.titleText.setText(OrderTitles.formatRelativeOrEmpty(order.getAppointment()));
        }

        if (order.getStartAddress() != null) {
            item.pickupContainer.setVisibility(View.VISIBLE);
            item.pickupAddress.setAddress(order.getStartAddress());
        } else {
            item.pickupContainer.setVisibility(View.GONE);
        }

        if (order.getDestinationAddress() != null) {
            item.destinationContainer.setVisibility(View.VISIBLE);

            item.destinationLine.setVisibility(View.VISIBLE);
            item.destinationIcon.setVisibility(View.VISIBLE);
            item.destinationLine.setVisibility(View.VISIBLE);
            item.destinationAddress.setAddress(order.getDestinationAddress());
        } else {
            item.destinationIcon.setVisibility(View.GONE);
            item.destinationLine.setVisibility(View.GONE);
            item.destinationContainer.setVisibility(View.GONE);
        }

        // Click handlers are set again on every bind, so a recycled holder always acts on the
        // order currently bound to it.
        item.cancelButton.setOnClickListener(v -> onStornoClick(order, v));
        item.preOrderButton.setOnClickListener(v -> onPreOrderClick(order, v));
        item.orderRow.setOnClickListener(v -> onRowClick(order, v));
    }

    private void onStornoClick(Order order, View view) {
        if (listener != null) {
            listener.onStornoClicked(order);
        }
    }

    private void onPreOrderClick(Order order, View view) {
        if (listener != null) {
            listener.onPreOrderClicked(order);
        }
    }

    /**
     * In pre-order mode a row tap goes to the pre-order callback instead of the order callback;
     * with no listener set, all three handlers do nothing.
     */
    private void onRowClick(Order order, View view) {
        if (listener != null) {
            if (preOrderMode) {
                listener.onPreOrderClicked(order);
            } else {
                listener.onOrderClicked(order);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return (orders != null) ? orders.size() : 0;
    }

    @Override
    public OrderGroup getHeaderItem(int position) {
        // The header is built fresh for each row, so every row whose appointment formats to the
        // same key shares one title and totals text; a group whose amounts are all zero has no
        // totals entry and gets a null right title.
        final Order order = (Order) orders.get(position);
        String key = OrderTitles.formatDateTime(order.getAppointment());
        String value = (String) totalsByGroup.get(key);
        OrderGroup group = new OrderGroup();
        group.setLeftTitle(key);
        group.setRightTitle(value);

        return group;
    }

    /**
     * Only the new page is added into the existing sums, so a group that spans two pages keeps
     * accumulating across both.
     */
    public void addOrders(List orders) {
        this.orders.addAll(orders);
        updateTotals(orders);
        notifyDataSetChanged();
    }

    public void clear() {
        orders.clear();
        currencyTotalsByGroup.clear();
        notifyDataSetChanged();
    }

    /**
     * Linear search by id that removes only the first match; an unknown id leaves the list and
     * totals untouched.
     */
    public void removeOrder(String id) {
        int index = -1;
        for (int i = 0; i < orders.size(); i++) {
            Order order = (Order) orders.get(i);
            if (order.getId().equals(id)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            orders.remove(index);
            notifyDataSetChanged();

            // Sums are rebuilt from scratch over the remaining orders rather than adjusted by the
            // removed amount.
            currencyTotalsByGroup.clear();
            updateTotals(orders);
        }
    }

    public void setListener(OrderActionListener l) {
        listener = l;
    }

    public void enablePreOrderMode() {
        preOrderMode = true;
    }

    public interface OrderActionListener {
        void onOrderClicked(Order order);

        void onPreOrderClicked(Order order);

        void onStornoClicked(Order order);
    }

    /**
     * Example: in one group, 10 in EUR plus 5 with a null currency gives EUR 15; an order with
     * amount 0 is skipped before its group map is created, so an all-zero group never appears.
     * Negative amounts are not skipped and are added like any other.
     */
    private void updateTotals(List orders) {
        BigDecimal bigValue;
        for (Object obj : orders) {
            Order order = (Order) obj;
            String key = OrderTitles.formatDateTime(order.getAppointment());

            SortedMap totals = (SortedMap) currencyTotalsByGroup.get(key);
            bigValue = new BigDecimal(order.getAmountTotal());
            if (bigValue.equals(BigDecimal.ZERO)) {
                continue;
            }

            if (totals == null) {
                totals = new TreeMap<String, BigDecimal>();
                currencyTotalsByGroup.put(key, totals);
            }

            // use a default currency for null/empty currency
            String currency = order.getCurrency();
            if (currency == null || currency.isEmpty()) {
                currency = "EUR";
            }

            // accumulate totals by currency
            BigDecimal currencyTotal = (BigDecimal) totals.get(currency);
            if (currencyTotal == null) {
                currencyTotal = new BigDecimal(0.0);
            }

            currencyTotal = currencyTotal.add(bigValue);
            totals.put(currency, currencyTotal);
        }

        // format the totals as strings for the group headers
        totalsByGroup = MapsKt.mapValues(currencyTotalsByGroup, (entry) -> formatEntry((Map.Entry) entry));
    }

    private String formatEntry(Map.Entry entry) {
        return formatTotals((SortedMap) entry.getValue());
    }

    /**
     * The TreeMap returns currencies in key order, so for {CHF: 3, EUR: 15} the output is CHF's
     * formatted total, then ", ", then EUR's. A null or empty map gives "".
     */
    private String formatTotals(SortedMap currencyTotals) {
        if (currencyTotals == null || currencyTotals.isEmpty()) {
            return "";
        }

        // join totals strings for currencies with separator
        final StringBuilder builder = new StringBuilder();
        for (Object o : currencyTotals.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            BigDecimal value = (BigDecimal) entry.getValue();
            String total = CurrencyFormatter.format2(key, value.doubleValue());
            if (builder.length() > 0) {
                builder.append(", ");
            }

            builder.append(total);
        }

        return builder.toString();
    }
}

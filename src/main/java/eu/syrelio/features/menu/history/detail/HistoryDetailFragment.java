/*
 * Shows the details of one past order and lets the user rate it, manage the favorite driver, send
 * the receipt again or delete the order. The fragment is built by newInstance with a full Order or
 * by newInstanceWithId with only an id, and onCreate reads back whichever argument was given.
 * onCreateView then creates the view model and the two driver presenters. With a full order the
 * screen is bound at once; otherwise refreshOrder is requested and the subscription made in
 * onViewCreated passes each Resource to onOrderLoaded, which calls setOrder and then bindOrder.
 * Network actions are view-model Completables whose disposables go into the view disposables.
 */
package eu.syrelio.features.menu.history.detail;

import app.ui.CurrencyFormatter;
import app.ui.OrderTitles;

import results.BaseActivity2;

import app.delegate.ViewBindingDelegate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AlertDialog;

import binding.RatingCriteriaBinding;
import app.binding.RelativeDualTextBinding;
import app.binding.TaxiRowBinding;
import binding.ValueHolder;

import com.google.android.material.snackbar.Snackbar;

import lifecycle.Tracked;

import eu.syrelio.App;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.CriteriaRating;
import eu.syrelio.api.model.order.OptionRating;
import eu.syrelio.api.model.order.RatingCriteria;
import eu.syrelio.api.model.payment.InvoiceLineItem;
import eu.syrelio.api.model.payment.PaymentInstrument;
import eu.syrelio.api.model.payment.TaxLineItem;
import eu.syrelio.common.base.BaseFragment;
import eu.syrelio.customviews.Divider;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.menu.help.HelpActivity;
import eu.syrelio.features.menu.history.list.HistoryListFragment;
import eu.syrelio.forms.Dimension;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;
import app.core.DrawableIds;
import app.core.Products;
import app.core.ResourceIds;
import app.core.Strings;
import app.delegate.TextKt;
import app.dialog3.InputDialogs;
import app.favorites.FavoriteDriversManager;
import app.favorites.FavoriteDriversManagerImpl;
import app.favorites.FavoriteDriversView;
import app.network.BackendApi;
import app.resource.Resource;
import app.util.StringBuilderKt;
import syvano.SyvaNoActions;
import syvano.SyvaNoPresenter;
import syvano.SyvaNoView;
import orderdetail.SupportCallIntentKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The FavoriteDriversView and SyvaNoView callbacks come from the two presenters created in
 * initViewModel, each of which receives this fragment as its view.
 */
public class HistoryDetailFragment extends BaseFragment implements Tracked, FavoriteDriversView,
        SyvaNoView {

    private static final String ARG_ORDER = "ARG_ORDER";
    private static final String ARG_ORDER_ID = "ARG_ORDER_ID";

    /**
     * Request code for the rating screen; onActivityResult only handles results that carry it
     * together with RESULT_OK.
     */
    private static final int REQUEST_RATINGS = 101;

    /**
     * Every bind and show method reads its views through viewBinding.get(), so each one relies on
     * the view inflated in onCreateView.
     */
    private final ViewBindingDelegate<ValueHolder> viewBinding = ViewBindingDelegate.of(ValueHolder::inflateAndAttach, this);

    /**
     * Assigned from outside by HistoryDetailFragmentInjector, and it must be set before
     * onCreateView calls initViewModel for the first time.
     */
    HistoryDetailViewModel.ViewModelFactory viewModelFactory;

    /**
     * Null when the fragment was started by id, until the first loaded resource arrives in
     * setOrder.
     */
    private Order order;
    /**
     * Null when the fragment was started with a full order, until initViewModel copies
     * order.getId() into it; the rating intent and the deletion result both read it.
     */
    private String orderId;

    private SyvaNoActions driverPresenter;
    private FavoriteDriversManager favoritesPresenter;
    private ProgressDialog progressDialog;

    private HistoryDetailViewModel viewModel;

    /**
     * Stays null when the host activity does not implement OrderChangeListener, in which case
     * bindOrder skips the notification.
     */
    private OrderChangeListener orderChangeListener;
    private AlertDialog confirmDialog;

    interface OrderChangeListener {
        void onOrderChanged(Order order);
    }

    /**
     * Ratings returned by the rating screen, keyed by criteria id; a later result for the same id
     * replaces the earlier one, and entries take precedence over the order's stored values in
     * bindRatings.
     */
    private Map<String, CriteriaRating> ratingsByCriteria = new HashMap<>();

    /**
     * Add state of the favorite button: it asks for a name, prefilled with the driver's name, and
     * passes the entered text to favoritesPresenter.assignDriverToOrder; onOrderAssigned then
     * switches the button to the remove state.
     */
    private final View.OnClickListener addFavoriteClickListener = new View.OnClickListener() {

        private void assignDriver(String driverName) {
            favoritesPresenter.assignDriverToOrder(order, driverName);
        }

        @Override
        public void onClick(View v) {
            InputDialogs.showInputDialog(getContext(), order.getDriverName(), this::assignDriver);
        }
    };

    private final View.OnClickListener removeFavoriteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Unmarking goes through driverPresenter using the order id; the button returns to the
            // add state in the setFavoriteResult callback.
            driverPresenter.markFavorite(order.getId());
        }
    };

    private final View.OnClickListener ratingClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = MapsActivity.newIntent(requireContext(), orderId, true);
            // The result returns to onActivityResult under REQUEST_RATINGS.
            startActivityForResult(intent, REQUEST_RATINGS);
        }
    };

    /**
     * Resets the button to the unselected add state and tracks the deletion event.
     */
    @Override
    public void setFavoriteResult(boolean isFavorite) {
        Analytics.trackEvent(AnalyticsCategory.FAVORITES, "DRIVER_DELETED");

        ValueHolder v = viewBinding.get();
        v.favoriteButton.setSelected(false);
        v.favoriteButton.setOnClickListener(addFavoriteClickListener);
    }

    @Override
    public void onOrderAssigned() {
        Analytics.trackEventWithLabel(AnalyticsCategory.FAVORITES,
                "DRIVER_CREATED", "IN_HISTORY");

        ValueHolder v = viewBinding.get();
        v.favoriteButton.setSelected(true);
        v.favoriteButton.setOnClickListener(removeFavoriteClickListener);
    }


    @Override
    public void showDrivers(List driverList) {
    }

    @Override
    public void showError() {
        ValueHolder v = viewBinding.get();
        v.favoriteButton.setSelected(true);
    }

    private void sendReceipt() {
        // Sends the order's current bill option back as an order update; success shows the
        // receipt-sent snackbar and failure shows the generic error snackbar.
        Disposable d = viewModel.updateBillOption(order.getBillOption())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showReceiptSent, this::onOrderUpdateError);

        getViewDisposables().add(d);
    }

    private void showReceiptSent() {
        Analytics.trackEvent(AnalyticsCategory.HISTORY, "SEND_RECEIPT");

        // The Completable can finish after the fragment has paused; the analytics event is still
        // tracked, but the snackbar is skipped.
        if (!isResumed()) {
            return;
        }
        ValueHolder v = viewBinding.get();
        Snackbar snackbar = Snackbar.make(v.contentContainer, Strings.receiptSent, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    private void showGenericError() {
        if (!isResumed()) {
            return;
        }
        ValueHolder v = viewBinding.get();
        Snackbar snackbar = Snackbar.make(v.contentContainer, Strings.errorGeneric, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    private void openHelp() {
        // Reached only from the help button, which bindHelpButton wires up only when
        // order.hasHelp() is true.
        startActivity(HelpActivity.newIntentForFilter(getActivity(), order.getHelpOption().getFilter()));
    }

    private void onOrderUpdateError(Throwable throwable) {
        showGenericError();
    }

    private static void updateMenuItem(MenuItem item, Resource<Order> resource) {
        // Any resource that carries data enables the item; loading or error resources without data
        // disable it.
        boolean enabled = resource.getData() != null;
        item.setEnabled(enabled);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails when the host does not implement the listener, and the listener then
            // stays null so that it is optional.
            orderChangeListener = (OrderChangeListener) getActivity();
        } catch (ClassCastException e) {
            orderChangeListener = null;
        }
    }

    public static HistoryDetailFragment newInstance(Order order) {
        HistoryDetailFragment fragment = new HistoryDetailFragment();
        Bundle bundle = new Bundle();
        // The whole order travels in the arguments, so the screen can bind without a fetch; the
        // view model is still keyed by the order's id.
        bundle.putSerializable(ARG_ORDER, order);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static HistoryDetailFragment newInstanceWithId(String orderId) {
        HistoryDetailFragment fragment = new HistoryDetailFragment();
        Bundle bundle = new Bundle();
        // Only the id is stored, so the order has to be loaded through the view model.
        bundle.putString(ARG_ORDER_ID, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            // A key that was not set reads back as null, so exactly one of order and orderId is
            // filled for fragments made by the two factory methods.
            order = (Order) getArguments().getSerializable(ARG_ORDER);
            orderId = getArguments().getString(ARG_ORDER_ID);
        }
    }

    // Menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(Products.historyDetailMenu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Delete order only supported if the order is correctly loaded
        MenuItem menuItem = menu.findItem(ResourceIds.actionDeleteOrder);
        // The initial state reflects an order passed in the arguments; the subscription below then
        // updates it as resources arrive.
        menuItem.setEnabled(order != null);

        // viewModel is created in initViewModel during onCreateView, and this method relies on it
        // already existing.
        Disposable d = viewModel.getOrderObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> updateMenuItem(menuItem, resource));

        getViewDisposables().add(d);
    }

    // View lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ValueHolder v = viewBinding.inflate(inflater, container);

        // This runs after inflation because initViewModel may call bindOrder right away, and
        // bindOrder reads the views through viewBinding.get().
        initViewModel();

        return v.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.actionDeleteOrder) {
            showDeleteDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every emitted Resource goes to onOrderLoaded, including the result of the refresh
        // requested in initViewModel.
        Disposable d = viewModel.getOrderObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderLoaded);
        getViewDisposables().add(d);
    }

    private void showProgress() {
        // The dialog is indeterminate and cancelable, and it is stored so that hideProgress can
        // dismiss it after the delete finishes.
        progressDialog = ProgressDialog.show(getActivity(), null, null, true, true);
    }

    private void hideProgress() {
        progressDialog.dismiss();
    }

    private void showDeleteDialog() {
        // Kept in a field so that both button listeners can dismiss the dialog themselves.
        confirmDialog = new AlertDialog.Builder(getActivity())
                .setTitle(Strings.deleteTitle)
                .setMessage(Strings.deleteMessage)
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    private void onDeleted() {
                        hideProgress();
                        finishWithOrderDeleted();
                    }

                    private void onDeleteError(Throwable error) {
                        hideProgress();
                        showGenericError();
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmDialog.dismiss();
                        showProgress();

                        // Success hides the progress and finishes the host activity with the
                        // deletion result; an error hides the progress and shows the generic
                        // snackbar.
                        Disposable d = viewModel.deleteOrder()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::onDeleted, this::onDeleteError);
                        getViewDisposables().add(d);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmDialog.dismiss();
                    }
                })
                .create();

        confirmDialog.show();
    }

    private void finishWithOrderDeleted() {
        Analytics.trackEvent(AnalyticsCategory.HISTORY, "ORDER_DELETED");

        // The caller receives the order id under the "orderID" extra together with the deletion
        // result code.
        Intent data = new Intent().putExtra("orderID", orderId);

        Activity activity = requireActivity();
        // Result code that tells the caller this order was deleted
        activity.setResult(-11, data);
        activity.finish();
    }

    private void onCustomerServiceClick(Order.CustomerServiceData data, View v) {
        openCustomerService(data);
    }

    private void onOrderLoaded(Resource<Order> result) {
        // Data wins over the resource type: any resource with data is bound, even an error
        // resource. Only an ErrorResource without data shows the error view, and other resources
        // without data leave the current views as they are.
        if (result.getData() != null) {
            setOrder(result.getData());
        } else if (result instanceof Resource.ErrorResource) {
            showLoadingFailed();
        }
    }

    private void showLoadingFailed() {
        ValueHolder v = viewBinding.get();

        v.progressView.setVisibility(View.GONE);
        v.contentContainer.setVisibility(View.GONE);

        v.errorView.setVisibility(View.VISIBLE);
    }

    private void setOrder(Order order) {
        // Each new emission replaces the order and rebinds every section; the list sections clear
        // their containers first, so their rows are rebuilt rather than duplicated.
        this.order = order;
        bindOrder();
    }

    private void initViewModel() {
        // The cast requires the application object to be App.
        App app = (App) getActivity().getApplication();
        BackendApi api = app.getTrackingService();

        // ViewModelProvider calls this factory only when no view model exists yet for this
        // fragment, so recreated views reuse the existing one. The key is the full order's id when
        // present, otherwise the id argument; for example, newInstanceWithId("A") leads to
        // create("A").
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass) {
                return HistoryDetailFragment.this.viewModelFactory.create(order != null ? order.getId() : orderId);
            }
        }).get(HistoryDetailViewModel.class);

        favoritesPresenter = new FavoriteDriversManagerImpl(app.getServiceProvider(), this, api);
        driverPresenter = new SyvaNoPresenter(this, api);

        // With a full order, orderId is filled in and the screen is bound without a fetch;
        // otherwise a refresh is requested, and its result arrives through the subscription in
        // onViewCreated.
        if (order != null) {
            orderId = order.getId();
            bindOrder();
        } else {
            viewModel.refreshOrder();
        }
    }

    private void bindOrder() {
        // The host is notified first; then the error and progress views give way to the content,
        // and the sections are filled. Every bind method reads this.order, so it must be non-null
        // here.
        if (orderChangeListener != null) {
            orderChangeListener.onOrderChanged(order);
        }

        ValueHolder v = viewBinding.get();

        v.errorView.setVisibility(View.GONE);
        v.progressView.setVisibility(View.GONE);
        v.contentContainer.setVisibility(View.VISIBLE);

        bindCustomerService(v);
        updateToolbar();
        bindHelpButton(v);
        bindAddresses(v);
        bindBill(v);
        bindDriver(v);
        bindRatings();
        bindDeleteButton(v);
    }

    private void bindDeleteButton(ValueHolder v) {
        // The send-receipt button is shown only for orders that have a bill.
        if (order.hasBill()) {
            v.sendReceiptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReceipt();
                }
            });
            v.sendReceiptButton.setVisibility(View.VISIBLE);
        } else {
            v.sendReceiptButton.setVisibility(View.GONE);
        }
    }

    private void bindCustomerService(ValueHolder v) {
        Order.CustomerServiceData data = order.getCustomerServiceData();

        // The listener is reset to null when there is no data, so that a rebind does not keep a
        // lambda holding an earlier order's data.
        v.customerServiceButton.setVisibility(data != null ? View.VISIBLE : View.GONE);

        View.OnClickListener listener = null;
        if (data != null) {
            listener = view -> onCustomerServiceClick(data, view);
        }
        v.customerServiceButton.setOnClickListener(listener);
    }

    private void bindHelpButton(ValueHolder v) {
        if (order.hasHelp()) {
            v.helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHelp();
                }
            });
            v.helpButton.setVisibility(View.VISIBLE);
        } else {
            v.helpButton.setVisibility(View.GONE);
        }
    }

    private void bindAddresses(ValueHolder v) {
        if (order.getStartAddress() != null) {
            v.startAddressView.setAddress(order.getStartAddress());
            v.startDateText.setText(
                    OrderTitles.formatShortTime(order.getAppointment()));

            v.startContainer.setVisibility(View.VISIBLE);
        } else {
            v.startContainer.setVisibility(View.GONE);
        }

        // The duration and distance row is hidden when both values are zero, when the order is
        // canceled or when there is no destination. Otherwise the duration is rounded, so 12.6
        // shows as "13", while the distance is printed as it stands.
        if ((order.getDuration() == 0 && order.getDistance() == 0) || order.isCanceled() || order.getDestinationAddress() == null) {
            v.durationDistanceContainer.setVisibility(View.GONE);
        } else {
            v.durationDistanceContainer.setVisibility(View.VISIBLE);
            String duration = getString(Strings.durationFormat, String.valueOf(Math.round(order.getDuration())));
            v.durationText.setText(duration);
            v.distanceText.setText(getString(Strings.distanceFormat, String.valueOf(order.getDistance())));
        }

        if (order.getDestinationAddress() != null) {
            v.destinationAddressView.setAddress(order.getDestinationAddress());
            v.destinationDateText.setText(
                    OrderTitles.formatShortTime(order.getFinished()));

            v.destinationContainer.setVisibility(View.VISIBLE);
            v.destinationLabel.setVisibility(View.VISIBLE);
        } else {
            v.destinationContainer.setVisibility(View.GONE);
            v.destinationLabel.setVisibility(View.GONE);
        }

        // The route divider is hidden only when the order has neither a start nor a destination
        // address.
        if (order.getStartAddress() == null && order.getDestinationAddress() == null) {
            v.routeDivider.setVisibility(View.GONE);
        }

        if (order.isCanceled()) {
            v.canceledBadge.setVisibility(View.VISIBLE);
        } else {
            v.canceledBadge.setVisibility(View.GONE);
        }
    }

    private void bindDriver(ValueHolder v) {
        // A null or empty driver name hides both driver views and skips the image, details and
        // favorite handling.
        if (TextUtils.isEmpty(order.getDriverName())) {
            v.driverSection.setVisibility(View.GONE);
            v.driverCard.setVisibility(View.GONE);
            return;
        }
        v.driverSection.setVisibility(View.VISIBLE);
        v.driverCard.setVisibility(View.VISIBLE);

        String url = order.getDriverImage();

        // The car image is used when the driver image URL is null or blank.
        if (TextKt.isNullOrBlank(url)) {
            url = order.getCarImage();
        }
        v.driverImage.loadImage(url, DrawableIds.driverImagePlaceholder);

        String name = order.getDriverName();
        v.driverNameText.setText(name);

        // The headquarters, license plate and car type are joined with the separator surrounded by
        // spaces; when nothing is appended the details line is hidden.
        String separator = " " + getString(Strings.separator) + " ";
        String[] parts = {order.getHeadquarterName(), order.getLicensePlate(), order.getCarType()};
        StringBuilder builder = new StringBuilder();
        StringBuilderKt.appendNonBlank(builder, separator, parts);

        if (builder.length() == 0) {
            v.driverDetailsText.setVisibility(View.GONE);
        } else {
            v.driverDetailsText.setText(builder.toString());
            v.driverDetailsText.setVisibility(View.VISIBLE);
        }

        // An active favorite entry selects the button and wires the remove action; any other entry
        // wires the add action. Without the option the button is hidden.
        if (order.getSyvaNoOption() != null) {
            driverPresenter.setOptionSyvaNo(order.getSyvaNoOption());

            if (order.getSyvaNoOption().getSyvaNo() != null && order.getSyvaNoOption().getSyvaNo().isActive()) {
                v.favoriteButton.setSelected(true);
                v.favoriteButton.setOnClickListener(removeFavoriteClickListener);
            } else {
                v.favoriteButton.setSelected(false);
                v.favoriteButton.setOnClickListener(addFavoriteClickListener);
            }
        } else {
            v.favoriteButton.setVisibility(View.GONE);
        }
    }

    private void bindRatings() {
        ValueHolder v = viewBinding.get();

        if (!order.hasRating()) {
            v.ratingsSection.setVisibility(View.GONE);
            return;
        }
        // Old rows are removed so that rebinding after a rating result does not stack duplicate
        // rows.
        v.ratingsContainer.removeAllViews();
        v.ratingsSection.setVisibility(View.VISIBLE);

        final OptionRating rating = order.getRatingOption();

        List<RatingCriteria> criteriaList = rating.getRatingCriteriaList();

        final int size = criteriaList.size();
        final int max = criteriaList.size();

        for (int i = 0; i < max; i++) {
            final RatingCriteria criteria = criteriaList.get(i);

            // The row is inflated without attaching, and it is added to ratingsContainer
            // explicitly below.
            RatingCriteriaBinding rcb = RatingCriteriaBinding.inflateAndAttach(LayoutInflater.from(getContext()), v.ratingsSection, false);

            rcb.titleText.setText(criteria.getTitle());
            rcb.icon.loadImage(criteria.getIcon(), DrawableIds.ratingIconPlaceholder);

            rcb.rateButton.setTag(rating);
            rcb.rateButton.setOnClickListener(ratingClickListener);

            CriteriaRating cr = ratingsByCriteria.get(criteria.getId());

            // A rating returned from the rating screen overrides the order's stored value
            int ratingCriteria = cr == null ? criteria.getValue() : cr.getRating();

            if (ratingCriteria != 0) {
                rcb.ratingBar.setVisibility(View.VISIBLE);
                rcb.rateButton.setVisibility(View.GONE);

                String reason = criteria.getReason();
                rcb.reasonText.setVisibility(reason == null || reason.isEmpty() ? View.GONE : View.VISIBLE);
                rcb.reasonText.setText(reason);

                rcb.ratingBar.setRating(ratingCriteria);
            } else {
                rcb.ratingBar.setVisibility(View.GONE);
                rcb.rateButton.setVisibility(View.VISIBLE);
            }

            v.ratingsContainer.addView(rcb.getRoot());

            // A divider with 32 dp start padding goes between rows but not after the last one;
            // three criteria give two dividers.
            if (i != size - 1) {
                addDivider(v.ratingsContainer, 32, -1);
            }
        }
    }

    private void bindBill(ValueHolder v) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // The bill section starts hidden; any of the four blocks below that has content makes it
        // visible again.
        v.billSection.setVisibility(View.GONE);

        if (order.getInvoiceLines() != null && !order.getInvoiceLines().isEmpty()) {
            // The invoice header is shown only when the order has a start address.
            if (order.getStartAddress() != null) {
                v.invoiceHeader.setVisibility(View.VISIBLE);
            }
            v.billSection.setVisibility(View.VISIBLE);
            v.invoiceLinesContainer.removeAllViews();

            for (InvoiceLineItem invoiceLineItem : order.getInvoiceLines()) {
                RelativeDualTextBinding lineBinding = RelativeDualTextBinding.inflateAndAttach(layoutInflater, v.invoiceLinesContainer, false);

                lineBinding.subtitleText.setText(invoiceLineItem.getTitle());
                lineBinding.titleText.setText(
                        CurrencyFormatter.format2(order.getCurrency(), invoiceLineItem.getAmountNet()));

                v.invoiceLinesContainer.addView(lineBinding.getRoot());
            }
        }

        if (order.getTaxLines() != null && !order.getTaxLines().isEmpty()) {
            v.billSection.setVisibility(View.VISIBLE);
            v.taxLinesContainer.removeAllViews();

            for (TaxLineItem taxLineItem : order.getTaxLines()) {
                RelativeDualTextBinding lineBinding = RelativeDualTextBinding.inflateAndAttach(layoutInflater, v.invoiceLinesContainer, false);

                // The tax rate is formatted without decimals, rounding half up, so 19.0 becomes
                // "19" and 7.5 becomes "8".
                String title = getString(Strings.taxLineFormat, String.format(Locale.getDefault(), "%.0f", taxLineItem.getTaxRate()));
                lineBinding.subtitleText.setText(title);

                lineBinding.titleText.setText(
                        CurrencyFormatter.format2(order.getCurrency(), taxLineItem.getAmount()));

                v.taxLinesContainer.addView(lineBinding.getRoot());
            }
        }

        if (order.getVoucher() != null) {
            v.billSection.setVisibility(View.VISIBLE);

            String amountText = CurrencyFormatter.format2(order.getCurrency(), order.getAmountTotal());
            v.totalAmountText.setText(amountText);

            v.voucherTitleText.setText(order.getVoucher().getTitle());

            // The voucher amount is negated so that it appears as a deduction below the total.
            amountText = CurrencyFormatter.format2(order.getCurrency(), -order.getVoucher().getAmount());
            v.voucherAmountText.setText(amountText);
        } else {
            v.voucherLabel.setVisibility(View.GONE);
            v.totalAmountText.setVisibility(View.GONE);
            v.voucherTitleText.setVisibility(View.GONE);
            v.voucherAmountText.setVisibility(View.GONE);
        }

        if (order.getPaymentInstruments() != null && !order.getPaymentInstruments().isEmpty()) {
            v.billSection.setVisibility(View.VISIBLE);
            v.paymentInstrumentsContainer.removeAllViews();

            for (PaymentInstrument instrument : order.getPaymentInstruments()) {
                TaxiRowBinding lineBinding = TaxiRowBinding.inflateAndAttach(layoutInflater, v.paymentInstrumentsContainer, false);

                lineBinding.icon.loadImage(instrument.getIcon());

                lineBinding.subtitleText.setText(instrument.getTitle());

                lineBinding.titleText.setText(
                        CurrencyFormatter.format2(order.getCurrency(), instrument.getAmount()));

                v.paymentInstrumentsContainer.addView(lineBinding.getRoot());
            }
        }
    }

    private void updateToolbar() {
        // The title is set only when the host is a BaseActivity2; other hosts keep their own
        // title.
        if (!(getActivity() instanceof BaseActivity2)) {
            return;
        }
        BaseActivity2 activity = (BaseActivity2) getActivity();

        if (activity == null) {
            return;
        }
        // The title is the relative appointment time or empty, and the subtitle is the prefixed
        // support id or null.
        activity.setTitle(OrderTitles.formatRelativeOrEmpty(order.getAppointment()));
        activity.setSubtitle(buildTitle());
    }

    /**
     * A position of -1 appends the divider; any other value inserts it at that index.
     */
    private void addDivider(ViewGroup parent, int paddingStart, int position) {
        Divider divider = new Divider(requireContext());
        divider.setPaddingStart(new Dimension.DpDimension(paddingStart));

        if (position != -1) {
            parent.addView(divider, position);
        } else {
            parent.addView(divider);
        }
    }

    private void openCustomerService(Order.CustomerServiceData data) {
        Intent i = SupportCallIntentKt.toSupportCallIntent(data, requireContext());

        Analytics.trackEvent(AnalyticsCategory.HISTORY, "CUSTOMER_SERVICE");
        requireContext().startActivity(i);
    }

    private String buildTitle() {
        // The subtitle uses the support id rather than the order id; without a support id it
        // returns null, so no subtitle is shown.
        String orderId = order.getSupportId();
        if (orderId == null) {
            return null;
        }
        return getString(Strings.orderPrefix) + " " + orderId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RATINGS && resultCode == Activity.RESULT_OK) {
            // Returned ratings are merged first so that bindRatings shows them over the stored
            // values; the list's static needsReload flag is then raised.
            applyRatingResult(data);
            bindRatings();

            HistoryListFragment.needsReload = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void applyRatingResult(Intent data) {
        // The result is expected to carry a List of CriteriaRating under the "data" extra.
        Serializable s = data.getSerializableExtra("data");
        //noinspection unchecked
        List<CriteriaRating> list = (List<CriteriaRating>) s;

        for (CriteriaRating r : list) {
            ratingsByCriteria.put(r.getId(), r);
        }
    }
}

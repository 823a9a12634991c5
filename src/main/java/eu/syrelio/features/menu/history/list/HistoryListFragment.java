/*
 * Shows the order list for one OrderState, which is read from the fragment arguments, and acts as
 * the view that HistoryListPresenter drives through showOrders, appendOrders and the loading
 * callbacks. onCreateView runs setupView, which creates both presenters, decides pre-order mode,
 * builds the adapter and RecyclerView, and only then sets the state and starts loading. Row taps
 * reach adapterListener, which either asks the presenter to open an order or starts a detail
 * activity with request code 101; onActivityResult then removes one order or reloads. Cancelling
 * goes from the dialog through stornoPresenter and back to a presenter refresh. The static
 * needsReload flag and scrollPosition carry a scroll position into the next showOrders.
 */
package eu.syrelio.features.menu.history.list;

import ui.list.EndlessScrollListener;
import ui.list.HeaderViewRenderer;
import ui.list.StickyHeaderDecoration;

import storno.MapModel;
import storno.EncodingToken;
import storno.StornoPresenter;

import app.activeorder.ActiveOrdersRepository;

import databinding.HistoryListBinding;
import databinding.OrderGroupBinding;

import app.core.Strings;

import app.history.presenter.HistoryListPresenter;
import app.history.presenter.HistoryView;
import app.history.presenter.OrderListPresenter;

import app.network.BackendApi;

import app.delegate.ViewBindingDelegate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;
import viewbinding.RootViewBinding;

import com.google.android.material.snackbar.Snackbar;

import eu.syrelio.App;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderGroup;
import eu.syrelio.api.model.order.SelectedStornoReason;
import eu.syrelio.features.main.map.OrderState;
import eu.syrelio.features.main.order.CancelOrderDialog;
import eu.syrelio.features.menu.history.detail.HistoryDetailActivity;
import eu.syrelio.features.menu.history.preorder.PreOrderDetailActivity;

import java.util.List;

public class HistoryListFragment extends Fragment implements HistoryView, MapModel, CancelOrderDialog.CancelCallback {

    /**
     * Static, so it is shared by every instance; when set, the next onResume records the first
     * visible row and clears the flag.
     */
    public static boolean needsReload = false;

    private OrderListPresenter presenter;
    private StornoPresenter stornoPresenter;
    private final ViewBindingDelegate<HistoryListBinding> binding = ViewBindingDelegate.create(HistoryListBinding::inflate, this);
    private HistoryListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Restored by the next showOrders and then reset to 0, so it applies only once.
     */
    private int scrollPosition;

    /**
     * Reads presenter and stornoPresenter at click time; both are assigned in setupView, before
     * the adapter gets this listener.
     */
    private HistoryListAdapter.OrderActionListener adapterListener = new HistoryListAdapter.OrderActionListener() {
        @Override
        public void onOrderClicked(Order order) {
            presenter.openOrder(order);
        }

        @Override
        public void onPreOrderClicked(Order order) {
            Intent intent = PreOrderDetailActivity.createIntent(requireContext(), order.getId());
            startActivityForResult(intent, 101);
        }

        @Override
        public void onStornoClicked(Order order) {
            // The order is handed to stornoPresenter before the dialog opens, because
            // onCancelRequested passes it only the reason.
            stornoPresenter.setOrder(order);
            stornoPresenter.prepareCancel(order);
            showCancelDialog(order.getStornoOption().getReasons());
        }
    };

    @Override
    public void showOrderDetails(Order order) {
        Intent intent = HistoryDetailActivity.newIntent(requireContext(), order.getId());
        startActivityForResult(intent, 101);
    }

    @Override
    public void showEmptyState() {
        // The empty state hides the swipe container and list, and its back button finishes the
        // hosting activity.
        final HistoryListBinding b = binding.get();
        b.emptyView.setVisibility(View.VISIBLE);
        b.swipeRefresh.setVisibility(View.GONE);

        b.backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finishActivity();
    }

    public void finishActivity() {
        requireActivity().finish();
    }

    @Override
    public void showError() {
        // Presenter callbacks can arrive after the view is gone; with no view there is nothing to
        // anchor the Snackbar to.
        if (getView() == null) {
            return;
        }

        Snackbar.make(getView(), Strings.errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        if (getView() == null) {
            return;
        }

        final HistoryListBinding b = binding.get();
        b.progressView.setVisibility(View.VISIBLE);
        b.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        final HistoryListBinding b = binding.get();
        b.progressView.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshing() {
        final HistoryListBinding b = binding.get();
        b.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRefreshing() {
        final HistoryListBinding b = binding.get();
        b.progressView.setVisibility(View.GONE);
        b.emptyView.setVisibility(View.GONE);

        b.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showOrders(List orders) {
        // A full replacement: the adapter is emptied, the orders are appended, and the saved
        // scroll position is applied once.
        if (orders == null) {
            return;
        }

        adapter.clear();
        appendOrders(orders);
        layoutManager.scrollToPosition(scrollPosition);
        scrollPosition = 0;
    }

    @Override
    public void appendOrders(List orders) {
        if (orders == null) {
            return;
        }

        // Any non-null page, even an empty one, switches from the empty view back to the list.
        final HistoryListBinding b = binding.get();
        b.emptyView.setVisibility(View.GONE);
        b.swipeRefresh.setVisibility(View.VISIBLE);
        adapter.addOrders(orders);
    }

    @Override
    public void onCancelRequested(String orderId, SelectedStornoReason reason) {
        stornoPresenter.cancelOrder(reason);
    }

    public void showCancelDialog(List reasons) {
        CancelOrderDialog.newInstance("", reasons).show(getChildFragmentManager(), "dialog_storno");
    }

    @Override
    public void onOrderCancelled(Order order, String orderId) {
        // A successful cancellation triggers a full refresh instead of a local removal.
        presenter.refresh();
    }

    public static HistoryListFragment newInstance(OrderState state) {
        final HistoryListFragment fragment = new HistoryListFragment();
        Bundle args = new Bundle();
        // The enum ordinal is stored and setupView maps it back with values(), so the constant
        // order must match between writing and reading.
        args.putInt("state", state.ordinal());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 is handled here; both detail activities are started with it.
        if (requestCode != 101) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (resultCode) {
            // This result carries the order id in "orderID". The order is removed locally without
            // a reload, and removing the last one switches to the empty state.
            case -11:
                String id = data.getStringExtra("orderID");
                adapter.removeOrder(id);
                if (adapter.getItemCount() == 0) {
                    showEmptyState();
                }
                break;
            // Result 123 reloads the whole list.
            case 123:
                reloadOrders();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final HistoryListBinding viewBinding = binding.inflate(inflater, container);
        setupView(viewBinding);
        return viewBinding.getRoot();
    }

    private void setupView(HistoryListBinding viewBinding) {
        // Backend and active-order tracker both come from the application object, which must be an
        // App for these casts to succeed.
        final BackendApi backend = ((App) requireActivity().getApplication()).getBackendApi();
        final ActiveOrdersRepository tracker = ((App) requireActivity().getApplication()).userManager.getSession().getActiveOrderTracker();
        presenter = new HistoryListPresenter(this, backend);
        stornoPresenter = new EncodingToken(this, backend, tracker);

        viewBinding.swipeRefresh.setOnRefreshListener(() -> reloadOrders());

        // Requires the "state" argument written by newInstance; a fragment created without it has
        // no arguments to read.
        final OrderState state = OrderState.values()[getArguments().getInt("state")];
        final boolean preOrderMode = (OrderState.PRE_ORDER == state);

        if (preOrderMode) {
            viewBinding.messageText.setText(Strings.preOrderListText);
        }

        setupRecyclerView(viewBinding, preOrderMode);

        // The state is set before the first load so that the load uses it.
        presenter.setOrderState(state);
        presenter.loadOrders();
    }

    private void setupRecyclerView(HistoryListBinding viewBinding, boolean preOrderMode) {
        adapter = new HistoryListAdapter(getActivity());
        if (preOrderMode) {
            adapter.enablePreOrderMode();
        }

        adapter.setListener(adapterListener);
        // The adapter derives its ids from getItemId.
        adapter.setHasStableIds(true);

        viewBinding.recyclerView.setHasFixedSize(true);
        viewBinding.recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        viewBinding.recyclerView.setLayoutManager(layoutManager);

        // One header binding is inflated here and reused by the decoration for every sticky header
        // it draws.
        final OrderGroupBinding headerBinding = OrderGroupBinding.inflate(LayoutInflater.from(getContext()), viewBinding.recyclerView, false);
        viewBinding.recyclerView.addItemDecoration(new StickyHeaderDecoration(new OrderGroupViewHolder(headerBinding)));

        if (!preOrderMode) {
            // Paging runs only outside pre-order mode; each time the listener fires it asks the
            // presenter to load again, and the page and count it is given go unused here.
            viewBinding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    presenter.loadOrders();
                }
            });
        }
    }

    private void reloadOrders() {
        presenter.refresh();
        // The adapter is emptied after the refresh request, and the swipe spinner is stopped right
        // away rather than when data arrives.
        adapter.clear();
        binding.get().swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // keep the current scroll position for the next list update
        if (needsReload) {
            needsReload = false;
            scrollPosition = layoutManager.findFirstVisibleItemPosition();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is cleared before the view is torn down.
        presenter.clear();
        super.onDestroyView();
    }

    private static class OrderGroupViewHolder extends HeaderViewRenderer {
        public OrderGroupViewHolder(final OrderGroupBinding binding) {
            super(binding);
            // After every layout pass of the totals text, updateEllipsis checks it again.
            binding.totalsText.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateEllipsis(binding, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }

        // hides the totals text when its last line is ellipsized
        private static void updateEllipsis(final OrderGroupBinding b, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            final Layout text = b.totalsText.getLayout();
            // The Layout is null until the text has been measured, and an empty layout has no last
            // line to inspect.
            if (text == null) {
                return;
            }

            final int lines = text.getLineCount();
            if (lines <= 0) {
                return;
            }

            final int lastLine = lines - 1;
            final int ellipsisCount = text.getEllipsisCount(lastLine);
            // If the totals no longer fit and the last line is ellipsized, the whole totals text
            // is hidden instead of showing part of it; bindGroup makes it visible again when new
            // text arrives, so the check runs again.
            if (ellipsisCount > 0) {
                b.totalsText.setVisibility(View.GONE);
            } else {
                b.totalsText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void bindHeader(RootViewBinding binding, Object item) {
            bindGroup((OrderGroupBinding) binding, (OrderGroup) item);
        }

        protected void bindGroup(OrderGroupBinding binding, OrderGroup group) {
            if (group == null) {
                return;
            }

            final String left = group.getLeftTitle();
            final String right = group.getRightTitle();
            // Skips rebinding when both texts are unchanged, so the visibility updateEllipsis
            // chose for the same totals is not reset on every scroll.
            if (binding.titleText.getText().toString().equals(left) && binding.totalsText.getText().toString().equals(right)) {
                return;
            }

            binding.titleText.setText(left);
            binding.totalsText.setText(right);
            binding.totalsText.setVisibility(View.VISIBLE);
        }
    }
}

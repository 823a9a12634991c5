/*
 * Shows the user's saved SyvaNo entries with pull-to-refresh, a sticky city header, and actions to
 * remove an entry or edit its note. A FavoriteDriversManagerImpl presenter does the data work and
 * calls back showDrivers with each new list. The fragment hands that list to the adapter and then
 * updates the loading, empty and list views. Adapter menu choices go back to the presenter,
 * directly for removal or through an input dialog for notes.
 */
package eu.syrelio.features.menu.syvano;

import app.branding2.BrandingRepository;

import ui.list.HeaderViewRenderer;
import ui.list.RecyclerViewDividers;
import ui.list.StickyHeaderDecoration;

import app.delegate.ViewBindingDelegate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SyvaNoBinding;
import app.binding.TextViewBinding;

import eu.syrelio.App;
import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.OrderGroup;

import app.network.BackendApi;

import app.favorites.FavoriteDriversManager;
import app.favorites.FavoriteDriversManagerImpl;
import app.favorites.FavoriteDriversView;

import java.util.List;

import app.dialog3.InputDialogs;

import viewbinding.RootViewBinding;

public class SyvaNoFragment extends Fragment implements FavoriteDriversView {

    private final ViewBindingDelegate<SyvaNoBinding> binding = ViewBindingDelegate.of(SyvaNoBinding::inflateAndAttach, this);

    private FavoriteDriversManager presenter;
    private SyvaNoAdapter adapter;

    /**
     * Hides the loading view and shows either the list or the empty view, depending on the
     * adapter's current count.
     */
    private void updateEmptyState(SyvaNoBinding binding) {
        binding.loadingView.setVisibility(View.GONE);
        if (adapter.getItemCount() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDrivers(List<SyvaNo> drivers) {
        SyvaNoBinding binding = this.binding.get();
        // Stops the refresh spinner whether the list came from a swipe or from the first load.
        binding.refreshLayout.setRefreshing(false);
        // The callback runs after the diff is applied, so getItemCount already reflects the new
        // list. Checking right after submitList could still see the old count.
        adapter.submitList(drivers, () -> updateEmptyState(binding));
    }

    private void saveNote(final SyvaNo syvaNo, String note) {
        // An empty or null note is dropped, so clearing the text in the dialog never reaches the
        // presenter.
        if (!TextUtils.isEmpty(note)) {
            presenter.updateDriver(note, syvaNo);
        }
    }

    private void refreshDrivers() {
        presenter.refreshDrivers();
    }

    public static SyvaNoFragment newInstance() {
        return new SyvaNoFragment();
    }

    @Override
    public void onOrderAssigned() {
        // nothing to do
    }

    private void showNoteDialog(final SyvaNo syvaNo) {
        // The entry's name and label are passed to the input dialog, and the entered text goes to
        // saveNote for this entry.
        InputDialogs.showInputDialogWithText(getContext(),
                syvaNo.getName(),
                syvaNo.getLabel(),
                note -> saveNote(syvaNo, note));
    }

    private void initViews(SyvaNoBinding binding) {
        setupRecyclerView(binding);
        setupTitle(binding);
        App app = (App) requireActivity().getApplication();
        BackendApi api = app.getTrackingService();
        // setupRecyclerView runs first, so adapter is already set before refreshDrivers can lead
        // to showDrivers.
        presenter = new FavoriteDriversManagerImpl(app.getServiceProvider(), this, api);
        presenter.refreshDrivers();
    }

    private void setupRecyclerView(SyvaNoBinding binding) {
        adapter = new SyvaNoAdapter();
        adapter.setListener(new SyvaNoAdapter.SyvaNoListener() {
            @Override
            public void onRemove(SyvaNo syvaNo) {
                presenter.removeDriver(syvaNo);
            }

            @Override
            public void onEditNote(SyvaNo item) {
                showNoteDialog(item);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        // The header is inflated unattached. The sticky decoration draws it above the list, using
        // the group that getHeaderItem returns for the top position.
        TextViewBinding headerBinding = TextViewBinding.inflateAndAttach(LayoutInflater.from(getContext()), binding.recyclerView, false);
        binding.recyclerView.addItemDecoration(new StickyHeaderDecoration(new OrderGroupViewHolder(headerBinding)));
        binding.refreshLayout.setOnRefreshListener(this::refreshDrivers);
        RecyclerViewDividers.addDividers(requireContext(), binding.recyclerView, 72, 0);
    }

    private void setupTitle(SyvaNoBinding binding) {
        String title = BrandingRepository.getInstance().getCurrentBranding().getSyvaNoStringResourceID();
        if (!TextUtils.isEmpty(title)) {
            // getIdentifier returns 0 when no string resource has that name, and the check below
            // then leaves the title unchanged.
            int id = getResources().getIdentifier(title, "string", requireContext().getPackageName());
            // if string is not known then show nothing
            if (id > 0) {
                binding.title.setText(id);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through the delegate lets later callbacks such as showDrivers fetch the same
        // binding with get().
        SyvaNoBinding binding = this.binding.inflate(inflater, container);
        initViews(binding);
        return binding.getRoot();
    }

    private static class OrderGroupViewHolder extends HeaderViewRenderer {

        private OrderGroupViewHolder(TextViewBinding binding) {
            super(binding);
        }

        @Override
        protected void bindHeader(RootViewBinding binding, Object item) {
            bindGroup((TextViewBinding) binding, (OrderGroup) item);
        }

        protected void bindGroup(TextViewBinding binding, OrderGroup group) {
            // A null group, such as the one getHeaderItem returns after an index error, leaves the
            // header text as it was.
            if (group != null) {
                binding.text.setText(group.getLeftTitle());
            }
        }
    }

}

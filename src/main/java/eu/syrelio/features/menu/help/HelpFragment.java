/*
 * Displays a list of help entries and opens the one the user picks. Its arguments give either a
 * parent Help, whose sub-items are shown directly, or a filter that the presenter uses to load
 * entries from the backend. Taps go through the adapter listener to presenter.onHelpSelected,
 * which calls back into the HelpView methods here, such as openHelpDetail for a nested screen or
 * openHelpUrl to resolve and show a web page. The URL request is held in subscription, replaced on
 * each call and disposed when the view is destroyed.
 */
package eu.syrelio.features.menu.help;

import decoration.InsetDividerDecoration;

import app.delegate.ViewBindingDelegate;

import app.help.HelpUrlBuilder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.HelpBinding;

import app.core.AppComponents;
import app.core.ColorIds;

import app.network.BackendApi;

import eu.syrelio.App;
import eu.syrelio.api.model.Help;
import eu.syrelio.features.dataprivacy.UrlLoadingActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

import helpscreen.HelpPresenter;
import helpscreen.HelpPresenterImpl;
import helpscreen.HelpView;

public class HelpFragment extends Fragment implements HelpView {

    /**
     * Starts as Disposables.empty(), so the first dispose() in openHelpUrl or onDestroyView has an
     * object to act on without a null check.
     */
    private Disposable subscription = Disposables.empty();

    private HelpAdapter adapter;

    private final ViewBindingDelegate<HelpBinding> binding = ViewBindingDelegate.of(HelpBinding::inflateAndAttach, this);

    private HelpPresenter presenter;
    private String filter;
    /**
     * Sub-items of the Help passed as argument. It stays null in filter mode, which makes
     * loadItems ask the presenter instead.
     */
    private List items;

    private HelpUrlBuilder settings;

    private final View.OnClickListener retryListener = this::onRetryClick;

    private HelpAdapter.HelpItemListener itemListener = new HelpAdapter.HelpItemListener() {
        @Override
        public void onItemClick(Help item) {
            presenter.onHelpSelected(item);
        }
    };

    private void onRetryClick(View view) {
        loadItems();
    }

    private void openUrl(Help help, Uri uri) {
        Intent newIntent = UrlLoadingActivity.newIntent(requireContext(), help.getTitle(), uri.toString());
        startActivity(newIntent);
    }

    private void loadItems() {
        if (items != null) {
            // show content immediately, when item list already set via fragment arguments
            showHelps(items);
        } else {
            // otherwise let the presenter load the content
            presenter.loadHelps(filter);
        }
    }

    public static HelpFragment newInstanceForHelp(Help help) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_SELECTED_HELP", help);
        fragment.setArguments(args);
        return fragment;
    }

    public static HelpFragment newInstanceForFilter(String filter) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        // The filter is stored as a Serializable but read back in onAttach with getString, which
        // works because the stored value is a String.
        args.putSerializable("ARG_SELECTED_FILTER", filter);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(HelpBinding binding) {
        // A new presenter is made each time the view is created, and it must exist before
        // loadItems runs at the end of this method.
        App app = (App) requireActivity().getApplication();
        BackendApi api = app.getTrackingService();
        presenter = new HelpPresenterImpl(this, api);
        setupRecyclerView(binding);
        binding.retryButton.setOnClickListener(retryListener);

        loadItems();
    }

    private void setupRecyclerView(HelpBinding binding) {
        adapter = new HelpAdapter(getActivity());
        adapter.setListener(itemListener);
        // Stable ids come from HelpAdapter.getItemId, which returns the row position.
        adapter.setHasStableIds(true);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        InsetDividerDecoration dividerDecoration = new InsetDividerDecoration(getResources(), requireContext().getColor(ColorIds.divider));
        dividerDecoration.setInsets(16, 0);
        binding.recyclerView.addItemDecoration(dividerDecoration);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onHelpChosen(Help help) {
        // Called by the presenter for the chosen entry: it starts opening the entry's URL and then
        // closes the hosting activity.
        openHelpUrl(help);
        requireActivity().finish();
    }

    @Override
    public void showHelps(List<Help> helps) {
        // A null list leaves the current views untouched.
        if (helps == null) {
            return;
        }
        HelpBinding binding = this.binding.get();
        binding.loadingView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(helps);
    }

    @Override
    public void showError() {
        // Used both for presenter load failures and for a failed URL build in openHelpUrl.
        HelpBinding binding = this.binding.get();
        binding.errorView.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        HelpBinding binding = this.binding.get();
        binding.errorView.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openHelpDetail(Help help) {
        startActivity(HelpActivity.newIntentForHelp(requireActivity(), help));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Arguments are read in onAttach, so items and filter are set before onCreateView calls
        // loadItems. Either key may be absent: newInstanceForHelp leaves filter null, and
        // newInstanceForFilter leaves help null.
        Help help = (Help) getArguments().getSerializable("ARG_SELECTED_HELP");
        filter = getArguments().getString("ARG_SELECTED_FILTER", null);

        if (help != null) {
            items = help.getSubItems();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolves the URL builder that openHelpUrl uses from the app component.
        settings = AppComponents.getAppComponent(requireContext()).getHelpUrlBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HelpBinding binding = HelpFragment.this.binding.inflate(inflater, container);
        initViews(binding);
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        // Disposes any pending URL request so its callback cannot touch views that are gone.
        subscription.dispose();
        super.onDestroyView();
    }

    @Override
    public void showEmpty() {
        HelpBinding binding = this.binding.get();
        binding.loadingView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void openHelpUrl(final Help help) {
        String urlTemplate = help.getUrlTemplate();
        if (urlTemplate == null) {
            // A null template is rejected before any request is made.
            throw new IllegalArgumentException("URL template of the help item " + help + " is null");
        }
        // Drops an earlier unfinished request so only the latest selection opens a page.
        subscription.dispose();
        // HelpUrlBuilder builds the Uri, which is then delivered on the main thread, so starting
        // UrlLoadingActivity or showing the error view happens on the UI thread.
        subscription = settings.buildHelpUri(urlTemplate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> openUrl(help, uri), throwable -> showError());
    }

    @Override
    public void showLoading() {
        HelpBinding binding = this.binding.get();
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

}

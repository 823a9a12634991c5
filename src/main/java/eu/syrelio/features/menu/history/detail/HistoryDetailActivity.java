/*
 * Shows one past order: its relative appointment time as the title, and its start-to-destination
 * route on a map with zoom, rotation and the my-location button turned off, while a fragment hosts
 * the details. Orders enter a behavior subject from the launching intent or from the fragment
 * through onOrderChanged, and each emission sets the title and passes coordinates to the route
 * presenter. The map view's lifecycle is forwarded by hand from onCreate through onDestroy, and
 * subscriptions made in onCreate are added to the destroy disposables.
 */
package eu.syrelio.features.menu.history.detail;

import app.ui.OrderTitles;

import results.BaseActivity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;

import app.binding.ActivityHistoryDetailBinding;

import eu.syrelio.App;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Order;

import app.map.model.Insets;
import app.map.model.PointLatLng;

import eu.syrelio.features.map.MapContract;
import eu.syrelio.features.map.MapLifecycle;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.BehaviorSubject;

import orderdetail.RouteMapPresenter;

import app.core.ResourceIds;

import lifecycle.Titled;

public class HistoryDetailActivity extends BaseActivity2 implements Titled, HistoryDetailFragment.OrderChangeListener {

    static final String EXTRA_ORDER = "EXTRA_ORDER";
    static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";

    private int markerSize;
    private int markerOffset;

    private RouteMapPresenter presenter;
    private MapLifecycle mapLifecycle;
    /**
     * Replays the latest order to a new subscriber, so an order pushed before the subscribe call
     * in onCreate is still shown.
     */
    private BehaviorSubject<Order> orderSubject = BehaviorSubject.create();
    private Disposable orderSubscription = Disposables.disposed();

    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, HistoryDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    private void showOrder(Order order) {
        setTitle(OrderTitles.formatRelativeOrEmpty(order.getAppointment()));
        updateRoute(order);
    }

    /**
     * A missing start or destination address becomes a null point, which is passed to the
     * presenter together with the order's show-route flag.
     */
    private void updateRoute(Order order) {
        final Address startAddress = order.getStartAddress();
        final PointLatLng startLocation = startAddress != null
                ? new PointLatLng(startAddress.getLatitude(), order.getStartAddress().getLongitude())
                : null;
        final Address destinationAddress = order.getDestinationAddress();
        final PointLatLng destinationLocation = destinationAddress != null
                ? new PointLatLng(destinationAddress.getLatitude(), destinationAddress.getLongitude())
                : null;
        presenter.updateRoute(startLocation, destinationLocation, order.isShowRoute());
    }

    @Override
    public void onOrderChanged(Order order) {
        orderSubject.onNext(order);
    }

    public void setupMap(MapContract map) {
        // Reads markerSize and markerOffset, which onCreate sets before it subscribes to the map
        // source.
        Insets padding = new Insets(markerOffset, markerSize, markerOffset, markerOffset, null);
        map.setMarkers(padding);
        map.getCameraState().setMyLocationButtonEnabled(false);
        map.getCameraState().setZoomEnabled(false);
        map.getCameraState().setRotateEnabled(false);

        Disposable cameraSub = map.observeCameraMoves().subscribe();
        getDestroyDisposables().add(cameraSub);
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHistoryDetailBinding binding =
                ActivityHistoryDetailBinding.inflate(getLayoutInflater(), findViewById(android.R.id.content), false);
        setContentView(binding.getRoot());

        // newIntent only sets the ID extra. When a serialized order is also present, it is pushed
        // at once, so the title and route appear without waiting for the fragment.
        Order initialOrder = (Order) getIntent().getSerializableExtra(EXTRA_ORDER);
        if (initialOrder != null) {
            orderSubject.onNext(initialOrder);
        }
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);

        // Converts 49 dp and 8 dp to pixels for the map padding. At a density of 2.0 these become
        // 98 and 16, and the int cast truncates any fraction.
        markerSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 49, getResources().getDisplayMetrics());
        markerOffset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        Disposable orderSub = orderSubject.subscribe(this::showOrder);
        getDestroyDisposables().add(orderSub);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it. A full order takes priority over an ID, and with neither extra no fragment
        // is added.
        if (savedInstanceState == null) {
            HistoryDetailFragment fragment = null;

            if (initialOrder != null) {
                fragment = HistoryDetailFragment.newInstance(initialOrder);
            } else if (!TextUtils.isEmpty(orderId)) {
                fragment = HistoryDetailFragment.newInstanceWithId(orderId);
            }

            if (fragment != null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(ResourceIds.fragmentContainer, fragment)
                        .commit();
            }
        }

        binding.mapView.getLifecycleListener();

        Single<MapContract> mapSource = binding.mapView.getDisplayMap();
        Disposable mapSub = mapSource.subscribe(this::setupMap);
        getDestroyDisposables().add(mapSub);

        // The presenter is attached to the same map Single that setupMap uses, and its
        // subscription is released with the other destroy disposables.
        presenter = new RouteMapPresenter(this, App.getInstance().component.getComponent());
        Disposable routeMapSub = presenter.attach(mapSource);
        getDestroyDisposables().add(routeMapSub);

        // The map view needs the activity's lifecycle calls forwarded. onCreate, onStart, onStop,
        // onSaveInstanceState and onDestroy each pass theirs on after the superclass call.
        mapLifecycle = binding.mapView.getLifecycleListener();
        mapLifecycle.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderSubscription.dispose();
        mapLifecycle.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapLifecycle.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapLifecycle.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapLifecycle.onStop();
    }
}

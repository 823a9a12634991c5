/*
 * Keeps the favorite-driver list in memory and in a file-backed expiring cache, and pushes each
 * change to a FavoriteDriversView. refreshDrivers loads the list on an IO thread and delivers it
 * on the main thread. updateDriver and removeDriver call the backend first and only on success
 * rewrite the list, save it and redraw. Both read drivers, so refreshDrivers must have delivered a
 * list before either succeeds. assignDriverToOrder tells the view only after its request
 * completes.
 */
package app.favorites;

import androidx.annotation.NonNull;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;

import app.analytics2.AppSettings;
import app.analytics2.PreferenceKey;

import app.cache.CacheRxKt;
import app.cache.ExpiringCache;
import app.cache.FileCacheFactory;

import app.log.Logger;

import app.network.BackendApi;
import app.network.OrderRequestExtensionsKt;

import app.ui.CacheFallbacksKt;

import com.squareup.moshi.Types;

import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.SyvaNoData;
import eu.syrelio.api.model.order.OrderUpdate;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class FavoriteDriversManagerImpl implements FavoriteDriversManager {

	private static final String CACHE_KEY = "favorite_drivers.cache";

	@NonNull private final ExpiringCache cache;
	@NonNull private final FavoriteDriversView view;
	@NonNull private BackendApi orderApi;


	/**
	 * Null until refreshDrivers first emits; each change replaces it with a new list rather than
	 * editing it in place, so a list already handed to the view stays as it was.
	 */
	private List<SyvaNo> drivers;

	public FavoriteDriversManagerImpl(FileCacheFactory cacheFactory, FavoriteDriversView view, BackendApi orderApi) {
		// The cached list, stored under CACHE_KEY as a List of SyvaNo, expires after seven
		// days.
		this.cache = CacheRxKt.createExpiringCache(
				cacheFactory.createTypeCache(CACHE_KEY,
				                         Types.newParameterizedType(List.class, SyvaNo.class)),
				Duration.ofDays(7)
		);
		this.view = view;
		this.orderApi = orderApi;
	}


	/**
	 * Linear search comparing ids with equals; returns the first match, or -1 when none matches.
	 */
	private int indexOfDriver(String id) {
		for (int i = 0; i < drivers.size(); i++) {
			if (drivers.get(i).getId().equals(id)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Copies the list, puts the new entry at the old one's position, then saves and shows the
	 * copy; the entry's id must already be in the list.
	 */
	private void replaceDriver(SyvaNo syvaNo) {
		final int index = indexOfDriver(syvaNo.getId());
		final List<SyvaNo> drivers = new ArrayList<>(this.drivers);
		drivers.set(index, syvaNo);
		this.drivers = drivers;

		cache.save(drivers);
		view.showDrivers(this.drivers);
	}

	private void removeDriverFromList(SyvaNo driver) {
		final int index = indexOfDriver(driver.getId());
		final List<SyvaNo> drivers = new ArrayList<>(this.drivers);
		drivers.remove(index);
		this.drivers = drivers;

		cache.save(drivers);
		view.showDrivers(this.drivers);
	}

	private ObservableSource<List<SyvaNo>> applyRetryPolicy(final Observable<List<SyvaNo>> syvaNoObservable) {
		return CacheFallbacksKt.fallbackToCache(syvaNoObservable, cache.getBaseCache());
	}

	private void setDrivers(final List<SyvaNo> data) {
		this.drivers = data;
	}

	private void notifyAssigned() {
		this.view.onOrderAssigned();
	}

	/**
	 * Records how many favorites were loaded in app settings before showing them.
	 */
	private void onDriversLoaded(final List<SyvaNo> data) {
		AppSettings.getInstance().putInt(PreferenceKey.FAVORITE_DRIVERS, data.size());
		this.view.showDrivers(data);
	}


	@Override
	public void updateDriver(String name, SyvaNo driver) {
		// A new SyvaNo with every field copied from driver except the sixth constructor argument,
		// which takes name.
		final SyvaNo syvaNo = new SyvaNo(
				driver.getId(),
				driver.getName(),
				driver.getImage(),
				driver.getHeadquarter(),
				driver.getHeadquarterImage(),
				name,
				driver.getCity());

		// Tracked before the request, so failed updates are counted too.
		Analytics.trackEvent(AnalyticsCategory.FAVORITES, "DRIVER_UPDATED");

		// On success the local list is patched on the main thread; on error it is only logged, and
		// the list, cache and view stay unchanged.
		orderApi.updateSyvaNo(driver.getId(), syvaNo)
		        .subscribeOn(Schedulers.io())
		        .observeOn(AndroidSchedulers.mainThread())
		        .subscribe(
				        () -> replaceDriver(syvaNo),
				        Logger::logThrowable
		        );
	}

	@Override
	public void removeDriver(SyvaNo driver) {
		Analytics.trackEvent(AnalyticsCategory.FAVORITES, "DRIVER_DELETED");

		orderApi.deleteSyvaNo(driver.getId())
		        .subscribeOn(Schedulers.io())
		        .observeOn(AndroidSchedulers.mainThread())
		        .subscribe(
				        () -> removeDriverFromList(driver),
				        Logger::logThrowable
		        );
	}

	@Override
	public void refreshDrivers() {
		// doOnNext stores the list before subscribe shows it, so later update and remove calls
		// work on the same list the view received.
		CacheRxKt.withCache(cache, OrderRequestExtensionsKt.observeOrderUpdates(orderApi))
				.subscribeOn(Schedulers.io())
				.compose(o -> applyRetryPolicy((Observable<List<SyvaNo>>) o))
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(o -> setDrivers((List<SyvaNo>) o))
				.subscribe(o -> onDriversLoaded((List<SyvaNo>) o), e -> Logger.logThrowable((Throwable) e));
	}

	@Override
	public void assignDriverToOrder(Order order, String driverId) {
		// Sent as the value of the order's SyvaNo option, which is identified by that option's id.
		final SyvaNoData syvaNoData = new SyvaNoData(driverId, true);
		final OrderUpdate orderUpdate = OrderUpdate.create(
				order.getSyvaNoOption().getId(),
				syvaNoData,
				SyvaNoData.class);

		OrderRequestExtensionsKt.updateOrder(orderApi, order.getId(), orderUpdate)
		        .subscribeOn(Schedulers.io())
		        .observeOn(AndroidSchedulers.mainThread())
		        .subscribe(
				        this::notifyAssigned,
				        Logger::logThrowable
		        );
	}
}

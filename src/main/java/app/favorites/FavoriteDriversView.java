/*
 * Receives the current driver list and notice that an order assignment succeeded.
 */
package app.favorites;

import eu.syrelio.api.model.SyvaNo;

import java.util.List;

public interface FavoriteDriversView {
	void showDrivers(List<SyvaNo> drivers);

	void onOrderAssigned();
}

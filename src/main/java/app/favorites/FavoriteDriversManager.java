/*
 * Operations to update, delete and reload favorite drivers, and to assign a driver to an order.
 */
package app.favorites;

import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.Order;

public interface FavoriteDriversManager {

	void updateDriver(String name, SyvaNo driver);

	void removeDriver(SyvaNo driver);

	void refreshDrivers();

	void assignDriverToOrder(Order order, String driverId);
}

/*
 * Component whose Factory builds an instance for a MapsActivity. The component exposes the
 * MenuActionPresenter used as the map controller.
 */
package eu.syrelio.features.maps;

import app.maps.MenuActionPresenter;

public interface MapComponent {

    public interface Factory {
        MapComponent create(MapsActivity activity);
    }

    MenuActionPresenter getMapController();
}

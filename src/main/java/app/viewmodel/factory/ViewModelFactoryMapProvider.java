/*
 * Exposes a map of view-model factories, with a nested factory that builds one provider per
 * ComponentActivity.
 */
package app.viewmodel.factory;

import androidx.activity.ComponentActivity;

import java.util.Map;

public interface ViewModelFactoryMapProvider {
  Map getViewModelFactories();

  public interface ActivityComponentFactory {
    ViewModelFactoryMapProvider create(ComponentActivity activity);
  }
}

/*
 * Dagger Factory that hands out a new AddressAutocomplete.Factory on each get; the single shared
 * provider is created through the holder class on first getInstance.
 */
package app.address;

import dagger.internal.Factory;

public final class BuilderProvider implements Factory {
  @Override
  public AddressAutocomplete.Factory get() {
    return newBuilder();
  }

  public static BuilderProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static AddressAutocomplete.Factory newBuilder() {
    return new AddressAutocomplete.Factory();
  }

  private static final class Holder {
    private static final BuilderProvider INSTANCE = new BuilderProvider();
  }
}

package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface MapSubcomponentH extends dagger.android.a_2 {

  public interface MapSubcomponentHBuilder extends dagger.android.a_2.a_3 {
  }
}

package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface MapSubcomponentO extends dagger.android.a_2 {

  public interface MapSubcomponentOBuilder extends dagger.android.a_2.a_3 {
  }
}

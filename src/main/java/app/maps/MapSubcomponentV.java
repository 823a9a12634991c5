package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface MapSubcomponentV extends dagger.android.a_2 {

  public interface MapSubcomponentVBuilder extends dagger.android.a_2.a_3 {
  }
}

package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface MapSubcomponentG extends dagger.android.a_2 {

  public interface MapSubcomponentGBuilder extends dagger.android.a_2.a_3 {
  }
}

package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface MapSubcomponentW extends dagger.android.a_2 {

  public interface MapSubcomponentWBuilder extends dagger.android.a_2.a_3 {
  }
}

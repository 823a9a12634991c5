package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface MapSubcomponentX extends dagger.android.a_2 {

  public interface MapSubcomponentXBuilder extends dagger.android.a_2.a_3 {
  }
}

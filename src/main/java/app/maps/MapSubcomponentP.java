package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface MapSubcomponentP extends dagger.android.a_2 {

  public interface MapSubcomponentPBuilder extends dagger.android.a_2.a_3 {
  }
}

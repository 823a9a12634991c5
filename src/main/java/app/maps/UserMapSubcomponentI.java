package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface UserMapSubcomponentI extends dagger.android.a_2 {

  public interface UserMapSubcomponentIBuilder extends dagger.android.a_2.a_3 {
  }
}

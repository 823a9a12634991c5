package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface UserMapSubcomponentM extends dagger.android.a_2 {

  public interface UserMapSubcomponentMBuilder extends dagger.android.a_2.a_3 {
  }
}

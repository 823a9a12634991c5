package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface UserMapSubcomponentU extends dagger.android.a_2 {

  public interface UserMapSubcomponentUBuilder extends dagger.android.a_2.a_3 {
  }
}

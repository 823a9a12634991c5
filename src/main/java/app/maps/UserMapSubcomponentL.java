package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface UserMapSubcomponentL extends dagger.android.a_2 {

  public interface UserMapSubcomponentLBuilder extends dagger.android.a_2.a_3 {
  }
}

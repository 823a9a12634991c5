package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface UserMapSubcomponentK extends dagger.android.a_2 {

  public interface UserMapSubcomponentKBuilder extends dagger.android.a_2.a_3 {
  }
}

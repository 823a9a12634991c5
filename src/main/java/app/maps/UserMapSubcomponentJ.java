package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface UserMapSubcomponentJ extends dagger.android.a_2 {

  public interface UserMapSubcomponentJBuilder extends dagger.android.a_2.a_3 {
  }
}

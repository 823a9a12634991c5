package app.maps;

/**
 * Declares no members of its own beyond the inherited contract.
 */
public interface UserMapSubcomponentN extends dagger.android.a_2 {

  public interface UserMapSubcomponentNBuilder extends dagger.android.a_2.a_3 {
  }
}

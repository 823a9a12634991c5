/*
 * Factory that builds a new UserDataStore on every get call from the user ID and RepositoryBuilder
 * its providers supply. Stores from separate get calls do not share their cached models.
 */
package app.order;

import javax.inject.Provider;
import dagger.internal.Factory;

@SuppressWarnings("all")
public final class UserDataStoreProvider implements Factory {
  private final Provider userIdProvider;

  private final Provider repositoryBuilderProvider;

  public UserDataStoreProvider(Provider userIdProvider, Provider repositoryBuilderProvider) {
    this.userIdProvider = userIdProvider;
    this.repositoryBuilderProvider = repositoryBuilderProvider;
  }

  @Override
  public UserDataStore get() {
    // Both casts assume the providers yield a String and a RepositoryBuilder.
    return newInstance((String) userIdProvider.get(), (UserDataRepositoryProvider.RepositoryBuilder) repositoryBuilderProvider.get());
  }

  public static UserDataStoreProvider create(Provider userIdProvider,
      Provider repositoryBuilderProvider) {
    return new UserDataStoreProvider(userIdProvider, repositoryBuilderProvider);
  }

  public static UserDataStore newInstance(String userId,
      UserDataRepositoryProvider.RepositoryBuilder repositoryBuilder) {
    return new UserDataStore(userId, repositoryBuilder);
  }
}

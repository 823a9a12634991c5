/*
 * Factory that builds a new DialogActionHandler on each get call, taking the context, BackendApi
 * and UserViewModel from its three providers at that moment. create wraps the providers, and
 * newInstance builds a handler directly from ready values.
 */
package app.dialog3;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

import app.network.BackendApi;
import app.user.UserViewModel;

@SuppressWarnings("all")
public final class DialogActionHandlerProvider implements Factory {
  private final Provider contextProvider;

  private final Provider apiProvider;

  private final Provider userSessionProvider;

  public DialogActionHandlerProvider(Provider contextProvider, Provider apiProvider,
      Provider userSessionProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public DialogActionHandler get() {
    // The casts fail with ClassCastException if a provider yields an object of another type.
    return newInstance((Context) contextProvider.get(), (BackendApi) apiProvider.get(), (UserViewModel) userSessionProvider.get());
  }

  public static DialogActionHandlerProvider create(Provider contextProvider, Provider apiProvider,
      Provider userSessionProvider) {
    return new DialogActionHandlerProvider(contextProvider, apiProvider, userSessionProvider);
  }

  public static DialogActionHandler newInstance(Context context, BackendApi api,
      UserViewModel userSession) {
    return new DialogActionHandler(context, api, userSession);
  }
}

package app.phone.format;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory_Factory implements Factory<ContextHandler> {
  private final Provider<Context> contextProvider;

  public ContextServiceFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new ContextHandler on every call, reading the context from the provider each
   * time. Nothing is cached here.
   */
  @Override
  public ContextHandler get() {
    return newInstance(contextProvider.get());
  }

  public static ContextServiceFactory_Factory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory_Factory(contextProvider);
  }

  public static ContextHandler newInstance(Context context) {
    return new ContextHandler(context);
  }
}

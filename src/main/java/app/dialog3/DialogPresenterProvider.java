/*
 * Factory whose get returns a new DialogKeyStore on every call. The one shared factory is created
 * by the holder class only when getInstance is first called.
 */
package app.dialog3;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class DialogPresenterProvider implements Factory {
  public static DialogKeyStore newPresenter() {
    return new DialogKeyStore();
  }

  private abstract static class SingletonHolder {
    private static final DialogPresenterProvider INSTANCE = new DialogPresenterProvider();
  }

  public static DialogPresenterProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public DialogKeyStore get() {
    return newPresenter();
  }
}

/*
 * Dagger factory producing a PhoneNumberSplitter around a PhoneNumberUtil taken from its provider.
 */
package app.phone.format;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNumberSplitterFactory implements Factory<PhoneNumberSplitter> {
  private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  public PhoneNumberSplitterFactory(Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
  }

  @Override
  public PhoneNumberSplitter get() {
    // Resolves the provider and builds a new splitter on each call; nothing is cached here.
    return newInstance(phoneNumberUtilProvider.get());
  }

  public static PhoneNumberSplitterFactory create(
      Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    return new PhoneNumberSplitterFactory(phoneNumberUtilProvider);
  }

  /**
   * Direct construction from an existing PhoneNumberUtil, without a provider.
   */
  public static PhoneNumberSplitter newInstance(PhoneNumberUtil phoneNumberUtil) {
    return new PhoneNumberSplitter(phoneNumberUtil);
  }
}

/*
 * Dagger factory that builds PhoneNumberParser instances from a splitter provider and a
 * PhoneNumberUtil provider.
 */
package app.phone.format;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNumberParserFactory implements Factory<PhoneNumberParser> {
  private final Provider<PhoneNumberSplitter> phoneNumberSplitterProvider;

  private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched from them until get is called.
   */
  public PhoneNumberParserFactory(Provider<PhoneNumberSplitter> phoneNumberSplitterProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    this.phoneNumberSplitterProvider = phoneNumberSplitterProvider;
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
  }

  @Override
  public PhoneNumberParser get() {
    // Both providers are asked again on every call and a fresh parser is built; any reuse depends
    // on what the providers return.
    return newInstance(phoneNumberSplitterProvider.get(), phoneNumberUtilProvider.get());
  }

  public static PhoneNumberParserFactory create(
      Provider<PhoneNumberSplitter> phoneNumberSplitterProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    return new PhoneNumberParserFactory(phoneNumberSplitterProvider, phoneNumberUtilProvider);
  }

  /**
   * Builds a parser from ready instances, bypassing the providers.
   */
  public static PhoneNumberParser newInstance(PhoneNumberSplitter phoneNumberSplitter,
      PhoneNumberUtil phoneNumberUtil) {
    return new PhoneNumberParser(phoneNumberSplitter, phoneNumberUtil);
  }
}

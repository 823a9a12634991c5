package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no injected inputs; the module alone supplies the com.google.i18n.phonenumbers.a_2
 * instance.
 */
public final class PhoneNumberUtilProvider implements Factory<com.google.i18n.phonenumbers.a_2> {
	private final AppModule module;

	public PhoneNumberUtilProvider(AppModule module) {
		this.module = module;
	}

	public static PhoneNumberUtilProvider create(AppModule module) {
		return new PhoneNumberUtilProvider(module);
	}

	public static com.google.i18n.phonenumbers.a_2 providePhoneNumberUtil(AppModule module) {
		// A null result from the module throws.
		return Preconditions.checkNotNullFromProvides(module.providePhoneNumberUtil());
	}

	@Override
	public com.google.i18n.phonenumbers.a_2 get() {
		return providePhoneNumberUtil(module);
	}
}

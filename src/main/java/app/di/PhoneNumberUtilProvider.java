/*
 * Dagger factory whose get() calls the module each time it is asked; a null PhoneNumberUtil from
 * the module fails in checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Takes no injected inputs; the module alone supplies the PhoneNumberUtil
 * instance.
 */
public final class PhoneNumberUtilProvider implements Factory<PhoneNumberUtil> {
	private final AppModule module;

	public PhoneNumberUtilProvider(AppModule module) {
		this.module = module;
	}

	public static PhoneNumberUtilProvider create(AppModule module) {
		return new PhoneNumberUtilProvider(module);
	}

	/**
	 * Static form for component code that holds the module but no factory instance.
	 */
	public static PhoneNumberUtil providePhoneNumberUtil(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.providePhoneNumberUtil());
	}

	@Override
	public PhoneNumberUtil get() {
		return providePhoneNumberUtil(module);
	}
}

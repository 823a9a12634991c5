/*
 * Dagger factory for PhoneNumberHolder; the factory itself is a lazily created singleton, while
 * each get call builds a fresh holder.
 */
package app.signup;

import dagger.internal.Factory;

public final class PhoneNumberHolderFactory implements Factory {

    private static final class SingletonHolder {

        /**
         * Created on first access to the holder class.
         */
        private static final PhoneNumberHolderFactory instance = new PhoneNumberHolderFactory();

        private SingletonHolder() {
        }
    }

    public static PhoneNumberHolderFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static PhoneNumberHolder create() {
        return new PhoneNumberHolder();
    }

    @Override
    public PhoneNumberHolder get() {
        return create();
    }
}

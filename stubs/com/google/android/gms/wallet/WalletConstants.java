// Stand-in for Google Pay's com.google.android.gms.wallet.WalletConstants (play-services-wallet): the
// environment value that AppModule hands to Wallet.WalletOptions.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;

    private WalletConstants() {
    }
}

// Stand-in for Google Pay's com.google.android.gms.wallet.Wallet (play-services-wallet): hands out
// the PaymentsClient stand-in, which answers "not ready to pay".
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(context, options);
    }

    public static final class WalletOptions {
        public final int environment;

        private WalletOptions(Builder builder) {
            this.environment = builder.environment;
        }

        public static final class Builder {
            private int environment = 3;

            /**
             * Any int is kept as given, whereas the real builder rejects a value that is not a
             * known environment.
             */
            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(this);
            }
        }
    }
}

/*
 * Converts a billing-address JSON model into a BillingAddress, copying fields one to one except
 * the full name, which NameParser splits into first and last name.
 */
package app.migration2;

import eu.syrelio.services.tdmigration.data.jsonmodels.TdMigrationBillingAddressJson;

public abstract class BillingAddressMapper {
    public static final BillingAddress map(TdMigrationBillingAddressJson json) {
        return mapBillingAddress(json);
    }

    private static final BillingAddress mapBillingAddress(TdMigrationBillingAddressJson json) {
        return new BillingAddress(json.getId(), json.getTitle(), NameParser.parse(json.getFullName()), json.getCountry(), json.getZipCode(), json.getCity(), json.getStreetAddress(), json.getCompany());
    }
}

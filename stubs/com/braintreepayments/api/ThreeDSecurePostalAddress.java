// Stand-in for Braintree's com.braintreepayments.api.ThreeDSecurePostalAddress (Braintree Android SDK, not available here): the
// billing address of a 3-D Secure request. It only holds what it is given.
package com.braintreepayments.api;

public class ThreeDSecurePostalAddress {
    private String givenName;
    private String surname;
    private String locality;
    private String postalCode;
    private String streetAddress;
    private String countryCodeAlpha2;

    public void setGivenName(String givenName) { this.givenName = givenName; }
    public String getGivenName() { return givenName; }
    public void setSurname(String surname) { this.surname = surname; }
    public String getSurname() { return surname; }
    public void setLocality(String locality) { this.locality = locality; }
    public String getLocality() { return locality; }
    public void setPostalCode(String postalCode) { this.postalCode = postalCode; }
    public String getPostalCode() { return postalCode; }
    public void setStreetAddress(String streetAddress) { this.streetAddress = streetAddress; }
    public String getStreetAddress() { return streetAddress; }
    public void setCountryCodeAlpha2(String countryCodeAlpha2) { this.countryCodeAlpha2 = countryCodeAlpha2; }
    public String getCountryCodeAlpha2() { return countryCodeAlpha2; }
}

/*
 * Checked Throwable that wraps a failure cause together with the Address it concerns, which
 * getLocality returns.
 */
package app.address;

import eu.syrelio.api.model.order.Address;

public final class AddressException extends Throwable {

  private final Address locality;

  public AddressException(Address locality, Throwable ex) {
    super(ex);
    this.locality = locality;
  }

  public final Address getLocality() {
    return locality;
  }
}

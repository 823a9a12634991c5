/*
 * Value object for a product search: a required Address and an optional deep-link string. equals
 * and hashCode cover both fields, which lets ProductMeta compare and hash queries by content.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Address;

import kotlin.jvm.internal.Intrinsics;

public final class ProductQuery {
   private final Address address;
   private final String deepLinkData;

   public ProductQuery(Address address, String deepLinkData) {
      Intrinsics.checkNotNullParameter(address, "address");
      this.address = address;
      this.deepLinkData = deepLinkData;
   }

   public final Address getAddress() {
      return this.address;
   }

   public final String getDeepLinkData() {
      return this.deepLinkData;
   }

   /**
    * getSearchAddress and getSearchDeepLinkData return the same fields as getAddress and
    * getDeepLinkData.
    */
   public final Address getSearchAddress() {
      return this.address;
   }

   public final String getSearchDeepLinkData() {
      return this.deepLinkData;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ProductQuery)) {
         return false;
      } else {
         ProductQuery that = (ProductQuery)other;
         if (!Intrinsics.areEqual(this.address, that.address)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.deepLinkData, that.deepLinkData);
         }
      }
   }

   /**
    * Multiplies the address hash by 31 and adds the link's hash, or 0 when there is no link. For
    * example, an address hash of 2 and a null link give 62.
    */
   public int hashCode() {
      int result = this.address.hashCode();
      String link = this.deepLinkData;
      return result * 31 + (link == null ? 0 : link.hashCode());
   }

   public String toString() {
      return "ProductQuery(address=" + this.address + ", deepLinkData=" + this.deepLinkData + ")";
   }
}

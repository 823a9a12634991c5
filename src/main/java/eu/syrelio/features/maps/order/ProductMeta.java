/*
 * Value object pairing an optional hash with a required ProductQuery. equals, hashCode and
 * toString use both fields.
 */
package eu.syrelio.features.maps.order;

import kotlin.jvm.internal.Intrinsics;

public final class ProductMeta {
   private final String hash;
   private final ProductQuery query;

   public ProductMeta(String hash, ProductQuery query) {
      Intrinsics.checkNotNullParameter(query, "query");
      this.hash = hash;
      this.query = query;
   }

   public final String getHash() {
      return this.hash;
   }

   public final ProductQuery getQuery() {
      return this.query;
   }

   /**
    * Two metas are equal only when their hashes are equal or both null, and their queries are
    * equal.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ProductMeta)) {
         return false;
      } else {
         ProductMeta that = (ProductMeta)other;
         if (!Intrinsics.areEqual(this.hash, that.hash)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.query, that.query);
         }
      }
   }

   /**
    * A null hash contributes 0. For example, a null hash and a query hash of 7 give 0*31+7 = 7.
    */
   public int hashCode() {
      String hash = this.hash;
      int result;
      if (hash == null) {
         result = 0;
      } else {
         result = hash.hashCode();
      }

      return result * 31 + this.query.hashCode();
   }

   public String toString() {
      return "ProductMeta(hash=" + this.hash + ", query=" + this.query + ")";
   }
}

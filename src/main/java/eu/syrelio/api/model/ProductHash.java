/*
 * Immutable pairing of a hash string with a list of product id strings, mapped to the JSON keys
 * "producthash" and "productids". Both values must be non-null at construction and in copy.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ProductHash {
  private final String hash;


  private final List<String> productIds;

  public ProductHash(@Json(name = "producthash") String hash, @Json(name = "productids") List<String> productIds) {
    // Both checks throw before any field is assigned, so no instance can hold a null hash or list.
    Intrinsics.checkNotNullParameter(hash, "hash");
    Intrinsics.checkNotNullParameter(productIds, "productIds");
    this.hash = hash;
    this.productIds = productIds;
  }

  public final String getHash() {
    return this.hash;
  }

  public final List getProductIds() {
    return this.productIds;
  }

  public final ProductHash copy(@Json(name = "producthash") String hash, @Json(name = "productids") List<String> productIds) {
    Intrinsics.checkNotNullParameter(hash, "hash");
    Intrinsics.checkNotNullParameter(productIds, "productIds");
    return new ProductHash(hash, productIds);
  }
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof ProductHash))
      return false; 
    ProductHash productHash = (ProductHash)other;
    if (!Intrinsics.areEqual(this.hash, productHash.hash))
      return false; 
    if (!Intrinsics.areEqual(this.productIds, productHash.productIds))
      return false; 
    return true;
  }
  public int hashCode() {
    // Combines as hash.hashCode() * 31 + productIds.hashCode(); for example, hash "a" (97) with an
    // empty list (hash 1) gives 97 * 31 + 1 = 3008.
    int i = this.hash.hashCode();
    return i * 31 + this.productIds.hashCode();
  }
  public String toString() {
    return "ProductHash(hash=" + this.hash + ", productIds=" + this.productIds + ')';
  }

}

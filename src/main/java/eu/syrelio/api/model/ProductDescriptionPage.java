/*
 * Holds an optional list of DescriptionItemUnion entries and bases equality only on that list.
 */
package eu.syrelio.api.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDescriptionPage {


  @Nullable
  private List<DescriptionItemUnion> items;
  
  
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof ProductDescriptionPage))
      return false; 
    ProductDescriptionPage productDescriptionPage = (ProductDescriptionPage)other;
	if (!Intrinsics.areEqual(items, productDescriptionPage.items))
      return false; 
    return true;
  }
  
  public int hashCode() {
    List<DescriptionItemUnion> items = this.items;
    // A null list hashes to 0, which agrees with equals, because areEqual treats two null lists as
    // equal.
    return (items == null) ? 0 : items.hashCode();
  }

  
  public String toString() { return "ProductDescriptionPage(items=" + this.items + ')'; }

}

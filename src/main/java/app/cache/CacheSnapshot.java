/*
 * Immutable pairing of cached data with the instant it was recorded; both are required, and
 * equality, hash code and string form all cover both fields.
 */
package app.cache;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class CacheSnapshot<T> {
  private final T data;
  private final Instant timestamp;

  public T getData() {
    return this.data;
  }

  public Instant getTimestamp() {
    return this.timestamp;
  }


  /**
   * Throws if either argument is null, so the getters never return null.
   */
  public CacheSnapshot(T data, Instant timestamp) {
    Intrinsics.checkNotNullParameter(data, "data");
    Intrinsics.checkNotNullParameter(timestamp, "timestamp");

    this.data = data;
    this.timestamp = timestamp;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    else if (!(other instanceof CacheSnapshot)) {
      return false;
    }
    else {
      CacheSnapshot snapshot = (CacheSnapshot)other;
      if (!Intrinsics.areEqual(this.data, snapshot.data)) {
        return false;
      }
      else if (!Intrinsics.areEqual(this.timestamp, snapshot.timestamp)) {
        return false;
      }
      else {
        return true;
      }
    }
  }

@Override public int hashCode() {
  // Combines the data hash and the timestamp hash with factor 31, matching equals, which compares
  // both; e.g. data hash 2 and timestamp hash 5 give 67.
  int result = this.data.hashCode();
  result = result * 31 + this.timestamp.hashCode();
  return result;
}

  @Override public String toString() {
    return "CacheSnapshot(data=" + this.data + ", timestamp=" + this.timestamp + ')';
  }
}

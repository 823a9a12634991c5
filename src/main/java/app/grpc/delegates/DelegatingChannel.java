/*
 * Base gRPC LoadBalancer that forwards empty-address support, name resolution errors and resolved
 * addresses to the balancer returned by getDelegate. LoadBalancer methods not overridden here,
 * such as shutdown, are left to subclasses or LoadBalancer's defaults.
 */
package app.grpc.delegates;

import io.grpc.LoadBalancer;
import io.grpc.Status;
import com.google.common.base.MoreObjects;

public abstract class DelegatingChannel extends LoadBalancer {
   /**
    * Called again on each forwarded call and in toString, so the returned delegate may change
    * between calls.
    */
   protected abstract LoadBalancer getDelegate();

   @Override
   public boolean canHandleEmptyAddressListFromNameResolution() {
      return this.getDelegate().canHandleEmptyAddressListFromNameResolution();
   }

   @Override
   public void handleNameResolutionError(Status event) {
      this.getDelegate().handleNameResolutionError(event);
   }

   @Override
   public void handleResolvedAddresses(LoadBalancer.ResolvedAddresses listener) {
      this.getDelegate().handleResolvedAddresses(listener);
   }

   @Override
   public String toString() {
      return MoreObjects.toStringHelper(this).add("delegate", this.getDelegate()).toString();
   }
}

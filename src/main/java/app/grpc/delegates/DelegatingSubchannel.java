/*
 * Base gRPC Subchannel that forwards address lookup, connection requests, start and shutdown to
 * the subchannel returned by getDelegate. Subclasses supply the delegate; lifecycle calls reach
 * the delegate in the order callers make them, since nothing is done here between them.
 */
package app.grpc.delegates;

import io.grpc.LoadBalancer;

import java.util.List;
import com.google.common.base.MoreObjects;

public abstract class DelegatingSubchannel extends LoadBalancer.Subchannel {
   /**
    * Queried on every forwarded call rather than cached here.
    */
   protected abstract LoadBalancer.Subchannel getDelegate();

   @Override
   public List getAllAddresses() {
      return this.getDelegate().getAllAddresses();
   }

   @Override
   public Object getInternalSubchannel() {
      return this.getDelegate().getInternalSubchannel();
   }

   @Override
   public void requestConnection() {
      this.getDelegate().requestConnection();
   }

   @Override
   public void shutdown() {
      this.getDelegate().shutdown();
   }

   @Override
   public void start(LoadBalancer.SubchannelStateListener resolvedAddresses) {
      // The state listener is handed straight to the delegate, so state updates go to it without
      // passing through this wrapper.
      this.getDelegate().start(resolvedAddresses);
   }

   @Override
   public String toString() {
      return MoreObjects.toStringHelper(this).add("delegate", this.getDelegate()).toString();
   }
}

/*
 * Base gRPC LoadBalancer.Helper that passes subchannel creation, logging, scheduling,
 * synchronization and name-resolution refresh to the helper returned by getDelegate. Subclasses
 * supply the delegate and override only the calls they need to change. Helper methods not
 * overridden here fall to subclasses or Helper's defaults.
 */
package app.grpc.delegates;

import io.grpc.SynchronizationContext;

import io.grpc.LoadBalancer;

import java.util.concurrent.ScheduledExecutorService;
import com.google.common.base.MoreObjects;
import io.grpc.ChannelLogger;

public abstract class DelegatingHelper extends LoadBalancer.Helper {
   /**
    * Looked up anew on every forwarded call, so each call goes to whatever helper it returns at
    * that moment.
    */
   protected abstract LoadBalancer.Helper getDelegate();

   @Override
   public LoadBalancer.Subchannel createSubchannel(LoadBalancer.CreateSubchannelArgs args) {
      // The delegate's subchannel is returned unwrapped.
      return this.getDelegate().createSubchannel(args);
   }

   @Override
   public ChannelLogger getChannelLogger() {
      return this.getDelegate().getChannelLogger();
   }

   @Override
   public ScheduledExecutorService getScheduledExecutorService() {
      return this.getDelegate().getScheduledExecutorService();
   }

   @Override
   public SynchronizationContext getSynchronizationContext() {
      return this.getDelegate().getSynchronizationContext();
   }

   @Override
   public void refreshNameResolution() {
      this.getDelegate().refreshNameResolution();
   }

   @Override
   public String toString() {
      // Prints this object's class name with the delegate's own toString.
      return MoreObjects.toStringHelper(this).add("delegate", this.getDelegate()).toString();
   }
}

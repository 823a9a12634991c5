package app.grpc.delegates;

import Ua.L_2;

import io.grpc.k_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Each method forwards unchanged to getDelegate(), which is read on every call. Subclasses
 * override only what they change, and toString shows the wrapped delegate.
 */
public abstract class DelegatingHelper extends k_2.d_2 {
   protected abstract k_2.d_2 getDelegate();

   @Override
   public k_2.h_2 a(k_2.b_2 args) {
      return this.getDelegate().a(args);
   }

   @Override
   public Ua.d_2 b() {
      return this.getDelegate().b();
   }

   @Override
   public ScheduledExecutorService c() {
      return this.getDelegate().c();
   }

   @Override
   public L_2 d() {
      return this.getDelegate().d();
   }

   @Override
   public void e() {
      this.getDelegate().e();
   }

   @Override
   public String toString() {
      return A4.h_2.b(this).d("delegate", this.getDelegate()).toString();
   }
}

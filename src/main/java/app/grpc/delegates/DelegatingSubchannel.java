package app.grpc.delegates;

import io.grpc.k_2;

import java.util.List;

/**
 * Every call is forwarded to getDelegate(), read fresh each time, so a subclass can replace the
 * delegate. toString reports the current delegate.
 */
public abstract class DelegatingSubchannel extends k_2.h_2 {
   protected abstract k_2.h_2 getDelegate();

   @Override
   public List b() {
      return this.getDelegate().b();
   }

   @Override
   public Object d() {
      return this.getDelegate().d();
   }

   @Override
   public void e() {
      this.getDelegate().e();
   }

   @Override
   public void f() {
      this.getDelegate().f();
   }

   @Override
   public void g(k_2.j_2 resolvedAddresses) {
      this.getDelegate().g(resolvedAddresses);
   }

   @Override
   public String toString() {
      return A4.h_2.b(this).d("delegate", this.getDelegate()).toString();
   }
}

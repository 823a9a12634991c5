package app.grpc.delegates;

import io.grpc.k_2;
import io.grpc.u_2;

/**
 * Forwards every call to getDelegate(), read anew on each call, so subclasses may swap the
 * delegate. toString names it.
 */
public abstract class DelegatingChannel extends k_2 {
   protected abstract k_2 getDelegate();

   @Override
   public boolean b() {
      return this.getDelegate().b();
   }

   @Override
   public void c(u_2 event) {
      this.getDelegate().c(event);
   }

   @Override
   public void d(k_2.g_2 listener) {
      this.getDelegate().d(listener);
   }

   @Override
   public String toString() {
      return A4.h_2.b(this).d("delegate", this.getDelegate()).toString();
   }
}

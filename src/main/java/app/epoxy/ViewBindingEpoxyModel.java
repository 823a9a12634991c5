package app.epoxy;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.s_2;

import functions.l_2;

import x0.a_2;

/**
 * <p>Epoxy models to use ViewBinding</p>
 */
public abstract class ViewBindingEpoxyModel extends s_2 {

    /**
     * <p>Creates the binding for an item view</p>
     */
    private final l_2
            bindingFunction;

    public ViewBindingEpoxyModel(l_2 bindingFunction) {
        this.bindingFunction = bindingFunction;
    }

    @Override
    public void H(p_2 holder) {
        // A holder of any other type throws ClassCastException.
        this.applyBinding((BindingHolder) holder);
    }

    /**
     * <p>Bind the holder to the view</p>
     */
    public final void bindWithHolder(BindingHolder holder) {
        // super.A runs before bindBinding, so bindBinding sees whatever the superclass set up.
        super.A(holder);
        this.bindBinding(holder.getBinding());
    }

    protected abstract void bindBinding(a_2 binding);

    /**
     * Each call creates a new holder that shares this model's bindingFunction. Its binding stays
     * unset until a(View) runs.
     */
    @Override
    protected BindingHolder D(ViewParent parent) {
        /*
         * holder from the binding function
         */
        return new BindingHolder(this.bindingFunction);
    }

    public final void applyBinding(BindingHolder holder) {
        // onBind runs before super.H, not after it.
        this.onBind(holder.getBinding());
        super.H(holder);
    }

    protected void onBind(a_2 binding) {
    }

    public static final class BindingHolder
            extends p_2 {
        public BindingHolder(l_2 bindingFunction) {
            this.bindingFunction = bindingFunction;
        }
        private final l_2
                bindingFunction;


        private a_2 binding;



        @Override
        protected void a(View itemView) {
            // The cast throws ClassCastException if bindingFunction returns something that is not
            // an a_2.
            this.binding =
                    (a_2)this.bindingFunction.k(itemView);
        }

        /**
         * Throws IllegalStateException("binding") until a(View) has run on this holder.
         */
        public final a_2 getBinding() {
            a_2 binding = this.binding;
            if (binding != null) {
                return binding;
            } else {
                throw new IllegalStateException("binding");
            }
        }
    }


    @Override
    public void c(Object holder) {
        this.bindWithHolder((BindingHolder)holder);
    }

    @Override
    public void y(Object holder) {
        this.applyBinding((BindingHolder)holder);
    }
}

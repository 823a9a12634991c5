package app.epoxy;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBinding;

/**
 * <p>Epoxy models to use ViewBinding</p>
 */
public abstract class ViewBindingEpoxyModel extends EpoxyModelWithHolder {

    /**
     * <p>Creates the binding for an item view</p>
     */
    private final Function1
            bindingFunction;

    public ViewBindingEpoxyModel(Function1 bindingFunction) {
        this.bindingFunction = bindingFunction;
    }

    @Override
    public void H(EpoxyHolder holder) {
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

    protected abstract void bindBinding(ViewBinding binding);

    /**
     * Each call creates a new holder that shares this model's bindingFunction. Its binding stays
     * unset until a(View) runs.
     */
    @Override
    protected BindingHolder createNewHolder(ViewParent parent) {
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

    protected void onBind(ViewBinding binding) {
    }

    public static final class BindingHolder
            extends EpoxyHolder {
        public BindingHolder(Function1 bindingFunction) {
            this.bindingFunction = bindingFunction;
        }
        private final Function1
                bindingFunction;


        private ViewBinding binding;



        @Override
        protected void bindView(View itemView) {
            // The cast throws ClassCastException if bindingFunction returns something that is not
            // an ViewBinding.
            this.binding =
                    (ViewBinding)this.bindingFunction.invoke(itemView);
        }

        /**
         * Throws IllegalStateException("binding") until a(View) has run on this holder.
         */
        public final ViewBinding getBinding() {
            ViewBinding binding = this.binding;
            if (binding != null) {
                return binding;
            } else {
                throw new IllegalStateException("binding");
            }
        }
    }


    @Override
    public void bind(Object holder) {
        this.bindWithHolder((BindingHolder)holder);
    }

    @Override
    public void y(Object holder) {
        this.applyBinding((BindingHolder)holder);
    }
}

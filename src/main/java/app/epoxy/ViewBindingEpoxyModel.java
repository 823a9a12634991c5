package app.epoxy;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBinding;

import viewbinding.RootViewBinding;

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

    /**
     * <p>Bind the holder to the view</p>
     */
    public final void bindWithHolder(BindingHolder holder) {
        // super.bind runs before bindBinding, so bindBinding sees whatever the superclass set up.
        super.bind(holder);
        this.bindBinding(holder.getBinding());
    }

    /** Shows this model in the binding; by default hands it to bind(RootViewBinding). */
    public void bindBinding(ViewBinding binding) {
        if (binding instanceof RootViewBinding) {
            bind((RootViewBinding) binding);
        }
    }

    /** Releases the binding when the view is recycled; by default hands it to unbind(RootViewBinding). */
    public void unbindBinding(ViewBinding binding) {
        if (binding instanceof RootViewBinding) {
            unbind((RootViewBinding) binding);
        }
    }

    /** Models whose bindings hand out their root view may bind here instead of in bindBinding. */
    public void bind(RootViewBinding binding) {
    }

    public void unbind(RootViewBinding binding) {
    }

    /**
     * Each call creates a new holder that shares this model's bindingFunction. Its binding stays
     * unset until bindView runs.
     */
    @Override
    protected BindingHolder createNewHolder(ViewParent parent) {
        /*
         * holder from the binding function
         */
        return new BindingHolder(this.bindingFunction);
    }

    public final void applyUnbinding(BindingHolder holder) {
        // unbindBinding runs before super.unbind, not after it.
        this.unbindBinding(holder.getBinding());
        super.unbind(holder);
    }

    /** The model's layout; models give it here or by overriding getDefaultLayout. */
    protected int getLayoutId() {
        throw new IllegalStateException(getClass().getSimpleName() + " names no layout");
    }

    @Override
    protected int getDefaultLayout() {
        return getLayoutId();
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
         * Throws IllegalStateException("binding") until bindView has run on this holder.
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
    public void unbind(Object holder) {
        this.applyUnbinding((BindingHolder)holder);
    }
}

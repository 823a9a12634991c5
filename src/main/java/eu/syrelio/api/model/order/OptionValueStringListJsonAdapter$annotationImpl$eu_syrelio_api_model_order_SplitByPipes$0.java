package eu.syrelio.api.model.order;

/**
 * Runtime instance of the {@link SplitByPipes} qualifier, used to look up the matching adapter.
 */
public final class OptionValueStringListJsonAdapter$annotationImpl$eu_syrelio_api_model_order_SplitByPipes$0 implements SplitByPipes {
    @Override
    public final Class annotationType() {
        return SplitByPipes.class;
    }

    @Override
    public final boolean equals(final Object object) {
        // SplitByPipes has no members, so every instance counts as equal, as the Annotation
        // contract requires.
        if (!(object instanceof SplitByPipes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With no members, the Annotation hash sum is 0.
        return 0;
    }

    @Override
    public final String toString() {
        return "@" + SplitByPipes.class.getName() + "()";
    }
}

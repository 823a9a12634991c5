package app.holders;

import kotlin.reflect.KAnnotatedElement;

/**
 * A KAnnotatedElement that also exposes a label.
 */
public interface NamedItem extends KAnnotatedElement {
    String getLabel();
}

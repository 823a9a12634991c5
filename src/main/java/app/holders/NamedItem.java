package app.holders;

/**
 * An Element that also exposes a label.
 */
public interface NamedItem extends Element {
    String getLabel();
}

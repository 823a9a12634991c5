/*
 * Supplies the fallback point sequence for route bounds: a one-element sequence holding the zero
 * point, so bounds can still be built when an order has no coordinates.
 */
package eu.syrelio.features.menu.history.preorder;

import app.map.model.PointLatLng;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

final class DefaultStopsFactory extends Lambda implements Function0 {
    public static final DefaultStopsFactory instance = new DefaultStopsFactory();

    DefaultStopsFactory() {
        super(0);
    }

    @Override
    public final Sequence invoke() {
        return SequencesKt.sequenceOf(new PointLatLng[]{PointLatLng.CREATOR.getZERO()});
    }
}

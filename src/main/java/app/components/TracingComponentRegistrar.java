/*
 * Rewrites a Firebase component registrar's components so that each named component is created
 * inside a Tracer section labelled with its name. Unnamed components are passed through unchanged,
 * and the returned list keeps the registrar's order.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {
    /**
     * The finally block ends the section even when the factory throws, which keeps begin and end
     * calls balanced.
     */
    private static Object createWithTrace(String str, Component component, ComponentContainer container) {
        try {
            Tracer.beginSection(str);
            return component.getFactory().create(container);
        } finally {
            Tracer.endSection();
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (Component component : (List<Component>) componentRegistrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // The current component is copied before component is reassigned below, because
                // the lambda must call the original factory and Java lets it capture only an
                // effectively final variable. Capturing the rewrapped component would make
                // creation call itself.
                Component original = component;
                component = component.withFactory(container -> createWithTrace(name, original, container));
            }
            arrayList.add(component);
        }

        return arrayList;
    }
}

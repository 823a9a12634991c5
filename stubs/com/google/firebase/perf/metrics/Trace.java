// Stand-in for a Firebase Performance trace (com.google.firebase:firebase-perf): holds its
// attributes and metrics in memory; nothing is sent.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();

    public Trace(String name) {
        this.name = name;
    }

    /**
     * Empty here, while the real trace starts its timer.
     */
    public void start() {
    }

    /**
     * Empty here, while the real trace stops timing and reports.
     */
    public void stop() {
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0L : value;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}

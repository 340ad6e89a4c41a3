/*
 * Turns an id into an entity by asking for the producer registered under the default value's exact
 * runtime class. If no producer is registered, it returns the default value.
 */
package com.dalrimex.models;

/**
 * Convenience class for taking advantage of {@link IdentifiableProducer}.
 */
public class IdentifiableFactory
{
    private static final String TAG = "IdentifiableFactory";

    public static <T extends Identifiable> T getValue(int id, T defaultValue)
    {
        IdentifiableProducer producer = IdentifiableProducerFactory.getProducer(defaultValue.getClass());

        if (producer == null) return defaultValue;

        return (T) producer.getValue(id, defaultValue);
    }
}

package com.dalrimex.models;

import java.lang.reflect.Type;

/**
 * Produces identifiables of a given type; registered through {@link IdentifiableProducerFactory}.
 * @param <T> The type.
 */
public interface IdentifiableProducer<T extends Identifiable>
{
    /**
     * Should be the concrete class of the produced values, because lookups use getClass().
     */
    Type getType();
    T getValue(int id, T defaultValue);
}

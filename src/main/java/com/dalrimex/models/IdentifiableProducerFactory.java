/*
 * Keeps a process-wide registry of producers, keyed by the type each one reports, that lookups use
 * to turn ids into entities. Registration and lookup share one lock, so the map is only read or
 * written under it. The first producer registered for a type wins, and later ones for the same
 * type are ignored without notice.
 */
package com.dalrimex.models;

import android.util.Log;

import app.logging.Logs;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Convenience class for dynamically loading the {@link IdentifiableProducer} assigned to the entity.
 */
public class IdentifiableProducerFactory
{
    private static final    String                                  TAG                 = "IdentifiableProducerFactory";
    private static final    HashMap<Type, IdentifiableProducer<?>>  _producers          = new HashMap<Type, IdentifiableProducer<?>>();
    private static final    Object                                  _producersLock      = new Object();

    public static IdentifiableProducer<?> getProducer(Type identifiableType)
    {
        synchronized (_producersLock)
        {
            // A type that is not registered is logged as a warning and yields null, which
            // IdentifiableFactory treats as a signal to return the default value.
            if (_producers.containsKey(identifiableType))
            {
                return _producers.get(identifiableType);
            }

            Logs.log(Log.WARN, TAG, "Unable to locate an IdentifiableProducer for " + identifiableType.toString());
            return null;
        }
    }

    public static void registerProducer(IdentifiableProducer<? extends Identifiable> producer)
    {
        synchronized (_producersLock)
        {
            // Keep the first producer registered for a type
            if (!_producers.containsKey(producer.getType()))
            {
                _producers.put(producer.getType(), producer);
            }
        }
    }
}

package com.dalrimex.appmanager.models;

import android.content.Context;
import android.util.SparseArray;

import app.util.Preconditions;

import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.models.Identifiable;
import com.dalrimex.models.IdentifiableHelper;
import com.dalrimex.models.IdentifiableProducer;
import com.dalrimex.models.IdentifiableProducerFactory;

import java.lang.reflect.Type;

/**
 * Represents the types of components.
 *
 * @see Identifiable
 */
public enum ComponentType implements Identifiable {

    /**
     * Activity component type.
     */
    Activity(0),

    /**
     * Application component type.
     */
    Application(1),

    /**
     * Service component type.
     */
    Service(2);

    /**
     * Used to keep track of unique ids.
     */
    private static final SparseArray<ComponentType> _values = new SparseArray<>();

    /**
     * The enum's id.
     */
    private final int _id;

    /**
     * Initializes the _values SparseArray with the unique enum values.
     */
    static {
        // Populate the SparseArray
        // Runs after all constants exist. A repeated id fails class initialization, so getValue
        // can never see two constants for one id.
        for (ComponentType value : values()) {
            if (_values.get(value.getId(), null) != null) {
                throw new IllegalStateException(ComponentType.class.getSimpleName() + " contains duplicate ids");
            }
            _values.put(value._id, value);
        }

        // Register this producer
        IdentifiableProducerFactory.registerProducer(new ComponentType.Producer());
    }

    /**
     * Creates new instance.
     *
     * @param id The enum's id.
     */
    ComponentType(int id) {
        this._id = id;
    }

    /**
     * Returns the enum associated with the given id.
     *
     * @param id The enum's id.
     * @return The enum associated with the id.
     */
    public static ComponentType getValue(int id) {
        ComponentType value = _values.get(id);
        // Lookup is by the declared id, not the ordinal; an id with no constant is rejected
        // instead of returning null.
        Preconditions.checkNotNull("id", value, "Invalid id: " + id);
        return value;
    }

    /**
     * Returns the enum associated with the given id.
     *
     * @param id  The enum's id.
     * @param def The value to return if the enum for the given id is not found.
     * @return The enum associated with the id.
     */
    public static ComponentType getValue(int id, ComponentType def) {
        ComponentType value = _values.get(id);
        // def may be null, in which case an unknown id gives null.
        return (value == null) ? def : value;
    }

    /**
     * The component type's id.
     *
     * @return Id.
     */
    @Override
    public int getId() {
        return _id;
    }

    /**
     * The component type's string.
     *
     * @param context Used for resources.
     * @return String representation.
     */
    @Override
    public String getString(Context context) {
        return getString(context, this);
    }

    /**
     * Returns the string for a component type.
     *
     * @param context A context to access string resources.
     * @param componentType The component type to get the string for.
     * @return The component type's string.
     */
    public static String getString(Context context, ComponentType componentType) {
        // A null componentType throws NullPointerException from the switch itself.
        switch (componentType) {
            case Activity: {
                return StringResources.getString(context, StringIds.activity);
            }
            case Application: {
                return StringResources.getString(context, R.string.application);
            }
            case Service: {
                return StringResources.getString(context, StringIds.service);
            }
            default: {
                throw new IllegalArgumentException("No string available for " + componentType);
            }
        }
    }

    /**
     * Returns true if the given id equals this object's id.
     *
     * @param id Identifier.
     * @return True if the given id equals this object's id.
     */
    @Override
    public boolean equals(int id) {
        // The id comparison is left to IdentifiableHelper.
        return IdentifiableHelper.matchesId(this, id);
    }

    /**
     * Producer of {@link ComponentType} implements {@link IdentifiableProducer}.
     */
    public static final class Producer implements IdentifiableProducer<ComponentType> {

        @Override
        public Type getType() {
            // The type returned here is what the producer factory uses to reach getValue(int,
            // ComponentType).
            return ComponentType.class;
        }

        @Override
        public ComponentType getValue(int id, ComponentType def) {
            return ComponentType.getValue(id, def);
        }
    }
}

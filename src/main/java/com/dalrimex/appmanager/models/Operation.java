package com.dalrimex.appmanager.models;

import android.content.Context;
import android.util.SparseArray;

import app.util.Preconditions;

import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.models.Identifiable;
import com.dalrimex.models.IdentifiableHelper;
import com.dalrimex.models.IdentifiableProducer;
import com.dalrimex.models.IdentifiableProducerFactory;

import java.lang.reflect.Type;

/**
 * Represents the possible operations on a component.
 *
 * @see Identifiable
 */
public enum Operation implements Identifiable {

    /**
     * Represents an operation to clear data.
     */
    ClearData(0),

    /**
     * Represents an operation to disable an application.
     */
    Disable(1),

    /**
     * Represents an operation to enable an application.
     */
    Enable(2),

    /**
     * Represents an operation to uninstall an application.
     */
    Uninstall(3);

    /**
     * Used to keep track of unique ids.
     */
    private static final SparseArray<Operation> _values = new SparseArray<>();

    /**
     * The enum's id.
     */
    private final int _id;

    /**
     * Initializes the _values SparseArray with the unique enum values.
     */
    static {
        // Populate the SparseArray
        // Runs after all constants exist. A repeated id fails class initialization, so each id
        // maps to exactly one constant.
        for (Operation value : values()) {
            if (_values.get(value.getId(), null) != null) {
                throw new IllegalStateException(Operation.class.getSimpleName() + " contains duplicate ids");
            }
            // Ids here happen to equal the ordinals, but lookups use _id, while ComponentOperation
            // parcels use the ordinal.
            _values.put(value._id, value);
        }

        // Register this producer
        IdentifiableProducerFactory.registerProducer(new Operation.Producer());
    }

    /**
     * Creates new instance.
     *
     * @param id The enum's id.
     */
    Operation(int id) {
        this._id = id;
    }

    /**
     * Returns the enum associated with the given id.
     *
     * @param id The enum's id.
     * @return The enum associated with the id.
     */
    public static Operation getValue(int id) {
        Operation value = _values.get(id);
        // An id with no matching constant is rejected instead of returning null.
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
    public static Operation getValue(int id, Operation def) {
        Operation value = _values.get(id);
        // def may be null, in which case an unknown id gives null.
        return (value == null) ? def : value;
    }

    /**
     * The operation's id.
     *
     * @return Id.
     */
    @Override
    public int getId() {
        return _id;
    }

    /**
     * The operation's string.
     *
     * @param context Used for resources.
     * @return String representation.
     */
    @Override
    public String getString(Context context) {
        return getString(context, this);
    }

    /**
     * Returns the string for a component operation.
     *
     * @param context A context to access string resources.
     * @param operation The operation to get the string for.
     * @return The string representation of the operation.
     */
    public static String getString(Context context, Operation operation) {
        // Every current constant has a case, so the default branch is reached only by a constant
        // added without a string. A null operation throws NullPointerException from the switch.
        switch (operation) {
            case ClearData: {
                return StringResources.getString(context, StringIds.clear_data);
            }
            case Disable: {
                return StringResources.getString(context, StringIds.disable);
            }
            case Enable: {
                return StringResources.getString(context, StringIds.enable);
            }
            case Uninstall: {
                return StringResources.getString(context, StringIds.uninstall);
            }
            default: {
                throw new IllegalArgumentException("No string available for " + operation);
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
     * Producer of {@link Operation} implements {@link IdentifiableProducer}.
     */
    public static final class Producer implements IdentifiableProducer<Operation> {

        @Override
        public Type getType() {
            // The type returned here is what the producer factory uses to reach getValue(int,
            // Operation).
            return Operation.class;
        }

        @Override
        public Operation getValue(int id, Operation def) {
            return Operation.getValue(id, def);
        }
    }
}

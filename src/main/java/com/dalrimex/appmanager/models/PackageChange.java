package com.dalrimex.appmanager.models;

import android.content.Context;
import android.util.SparseArray;

import app.util.Preconditions;

import com.dalrimex.models.Identifiable;
import com.dalrimex.models.IdentifiableHelper;
import com.dalrimex.models.IdentifiableProducer;
import com.dalrimex.models.IdentifiableProducerFactory;

import java.lang.reflect.Type;

/**
 * Represents a change to a package on the system.
 */
public enum PackageChange implements Identifiable {

    /**
     * Package was added to the system.
     */
    Added(0),

    /**
     * Package was updated on the system.
     */
    Changed(1),

    /**
     * Package was removed from the system.
     */
    Removed(2);

    /**
     * Used to keep track of unique ids.
     */
    private static final SparseArray<PackageChange> _values = new SparseArray<>();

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
        for (PackageChange value : values()) {
            if (_values.get(value.getId(), null) != null) {
                throw new IllegalStateException(PackageChange.class.getSimpleName() + " contains duplicate ids");
            }
            _values.put(value._id, value);
        }

        // Register this producer
        IdentifiableProducerFactory.registerProducer(new PackageChange.Producer());
    }

    /**
     * Creates new {@link PackageChange} with the given id.
     *
     * @param id Identifier.
     */
    PackageChange(int id) {
        this._id = id;
    }

    /**
     * Returns the {@link PackageChange} associated with the given id.
     *
     * @param id The enum's id.
     * @return The enum associated with the id.
     */
    public static PackageChange getValue(int id) {
        PackageChange value = _values.get(id);
        // An id with no matching constant is rejected instead of returning null.
        Preconditions.checkNotNull("id", value, "Invalid id: " + id);
        return value;
    }

    /**
     * Returns the {@link PackageChange} associated with the given id.
     *
     * @param id  Identifier.
     * @param def The value to return if a {@link PackageChange} was not found with the given identifier.
     * @return {@link PackageChange} with the given identifier; else returns the default value.
     */
    public static PackageChange getValue(int id, PackageChange def) {
        PackageChange value = _values.get(id);
        // def may be null, in which case an unknown id gives null.
        return (value == null) ? def : value;
    }

    /**
     * Returns the unique identifier associated with the {@link PackageChange} enum.
     *
     * @return Id.
     */
    @Override
    public int getId() {
        return _id;
    }

    /**
     * The package change's string.
     *
     * @param context Used for resources.
     * @return String representation.
     */
    @Override
    public String getString(Context context) {
        return getString(context, this);
    }

    /**
     * Returns the string for a package change.
     *
     * @param context           A context to access string resources.
     * @param packageChange     The package change to get the string for.
     * @return The string representation of the specified package change.
     */
    public static String getString(Context context, PackageChange packageChange) {
        // The context is not used. The result is the constant's name, for example "Added", so
        // renaming a constant changes the text shown. A null argument throws NullPointerException.
        return packageChange.toString();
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
     * Producer of {@link PackageChange} implements {@link IdentifiableProducer}.
     */
    public static final class Producer implements IdentifiableProducer<PackageChange> {

        @Override
        public Type getType() {
            // The type returned here is what the producer factory uses to reach getValue(int,
            // PackageChange).
            return PackageChange.class;
        }

        @Override
        public PackageChange getValue(int id, PackageChange def) {
            return PackageChange.getValue(id, def);
        }
    }
}

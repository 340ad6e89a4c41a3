package com.dalrimex.appmanager.models;

import android.content.Context;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatDelegate;

import app.util.Preconditions;

import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.models.Identifiable;
import com.dalrimex.models.IdentifiableHelper;
import com.dalrimex.models.IdentifiableProducer;
import com.dalrimex.models.IdentifiableProducerFactory;

import java.lang.reflect.Type;

/**
 * Represents the themes available in the application.
 *
 * @see Identifiable
 */
public enum Theme implements Identifiable {

    /**
     * The day (non night mode enabled) application theme.
     */
    Day(1),

    /**
     * The night mode application theme.
     */
    Night(2);

    /**
     * Used to keep track of unique ids.
     */
    private static final SparseArray<Theme> _values = new SparseArray<>();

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
        for (Theme value : values()) {
            if (_values.get(value.getId(), null) != null) {
                throw new IllegalStateException(Theme.class.getSimpleName() + " contains duplicate ids");
            }
            // Ids start at 1, so they differ from the ordinals: Day has ordinal 0 and id 1.
            _values.put(value._id, value);
        }

        // Register this producer
        IdentifiableProducerFactory.registerProducer(new Theme.Producer());
    }

    /**
     * Creates new instance.
     *
     * @param id The enum's id.
     */
    Theme(int id) {
        this._id = id;
    }

    /**
     * Returns the enum associated with the given id.
     *
     * @param id The enum's id.
     * @return The enum associated with the id.
     */
    public static Theme getValue(int id) {
        Theme value = _values.get(id);
        // An id with no matching constant, for example 0, is rejected instead of returning null.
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
    public static Theme getValue(int id, Theme def) {
        Theme value = _values.get(id);
        // def may be null, in which case an unknown id gives null.
        return (value == null) ? def : value;
    }

    /**
     * The theme's id.
     *
     * @return Id.
     */
    @Override
    public int getId() {
        return _id;
    }

    /**
     * The theme's night mode value.
     *
     * @return Night mode value.
     */
    public int getNightMode() {
        // The night mode value is kept separate from the id, even though both are currently 1 and
        // 2.
        return getNightMode(this);
    }

    /**
     * The theme's string.
     *
     * @param context Used for resources.
     * @return String representation.
     */
    @Override
    public String getString(Context context) {
        return getString(context, this);
    }

    /**
     * Gets the theme's night mode id.
     *
     * @param theme The theme to get the night mode id for.
     * @return The night mode id for the theme if it has one. Otherwise throws an IllegalArgumentException.
     */
    public static int getNightMode(Theme theme) {
        // A constant added without a case here throws from the default branch. A null theme throws
        // NullPointerException from the switch.
        switch (theme) {
            case Day: {
                return AppCompatDelegate.MODE_NIGHT_NO;
            }
            case Night: {
                return AppCompatDelegate.MODE_NIGHT_YES;
            }
            default: {
                throw new IllegalArgumentException("No string available for " + theme);
            }
        }
    }

    /**
     * Returns the string for a theme.
     *
     * @param context A context to access string resources.
     * @param theme The theme to get the string for.
     * @return The theme's string.
     */
    public static String getString(Context context, Theme theme) {
        // Every current constant has a case. A constant added without one throws, and a null theme
        // throws NullPointerException.
        switch (theme) {
            case Day: {
                return StringResources.getString(context, StringIds.day);
            }
            case Night: {
                return StringResources.getString(context, StringIds.night);
            }
            default: {
                throw new IllegalArgumentException("No string available for " + theme);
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
     * Producer of {@link Theme} implements {@link IdentifiableProducer}.
     */
    public static final class Producer implements IdentifiableProducer<Theme> {

        @Override
        public Type getType() {
            // The type returned here is what the producer factory uses to reach getValue(int,
            // Theme).
            return Theme.class;
        }

        @Override
        public Theme getValue(int id, Theme def) {
            return Theme.getValue(id, def);
        }
    }
}

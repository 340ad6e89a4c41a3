package com.dalrimex.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.logging.Logs;
import app.util.Preconditions;
import app.util.StringUtils;

import com.dalrimex.models.Identifiable;
import com.dalrimex.models.IdentifiableFactory;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/** Base class for versioned settings stored in {@link SharedPreferences}. */
public abstract class Settings
{
    /**
     * Called only with non-empty keys, and only while the owning SettingsLifecycle is registered.
     */
    protected interface KeyChangeListener<T extends Settings>
    {
        void onKeyChanged(T settings, String key);
    }

    /**
     * Bridges preference changes to a KeyChangeListener, registering on START or RESUME and
     * unregistering on PAUSE or STOP. Each lifecycle callback does nothing while lifecycle is
     * null.
     */
    protected static class SettingsLifecycle<T extends Settings> implements LifecycleObserver, SharedPreferences.OnSharedPreferenceChangeListener
    {
        private Lifecycle                   lifecycle;
        private KeyChangeListener<T>      listener;
        private AtomicBoolean               registered;
        private T                         settings;

        protected SettingsLifecycle(Lifecycle lifecycle, T settings, KeyChangeListener<T> listener)
        {
            this.lifecycle  = lifecycle;
            this.settings   = settings;
            this.listener   = listener;
            this.registered = new AtomicBoolean(false);

            lifecycle.addObserver(this);
        }

        private void register()
        {
            // The flag makes START followed by RESUME register once, and PAUSE followed by STOP
            // unregister once.
            if (registered.compareAndSet(false, true))
            {
                settings.registerListener(this);
            }
        }

        private void unregister()
        {
            if (registered.compareAndSet(true, false))
            {
                settings.unregisterListener(this);
            }
        }

        public T getSettings()
        {
            return settings;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart()
        {
            if (lifecycle != null)
            {
                register();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onStop()
        {
            if (lifecycle != null)
            {
                unregister();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume()
        {
            if (lifecycle != null)
            {
                register();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        void onPause()
        {
            if (lifecycle != null)
            {
                unregister();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy()
        {
            if (lifecycle != null)
            {
                lifecycle.removeObserver(this);
            }
        }

        @Override
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
        {
            // Null or empty keys are skipped, including the null key newer platform versions send
            // after clear(). Checking registered drops callbacks that arrive after unregister.
            if (listener != null && !StringUtils.isEmpty(key) && registered.get())
            {
                listener.onKeyChanged(getSettings(), key);
            }
        }
    }

    /**
     * Held only while an upgrade runs and its version is saved.
     */
    private final       Object              lock = new Object();
    private final       Context             context;
    private final       String              name;
    private final       SharedPreferences   preferences;
    private final       String              versionKey;

    /**
     * Set when this object upgraded the saved settings version on opening.
     */
    private boolean upgraded;

    /**
     * Constructs the preferences object.
     * @param context  The context.
     * @param name     The filename.
     * @param version  The current version. Versions less than one are invalid.
     * @param versionKey The version key, which stores the current version number.
     */
    protected Settings(Context context, String name, int version, String versionKey)
    {
        Preconditions.check("name", name);
        Preconditions.check("version", version > 0);
        Preconditions.check("versionKey", versionKey);

        this.context    = context;
        this.name       = name;
        this.versionKey = versionKey;

        // Runs from the constructor before preferences is assigned and before subclass field
        // initializers; overrides see getPreferences() return null, and any put call would throw.
        onInitialize();

        preferences = openPreferences(this.context);

        // A file with no entries counts as a first run. A non-empty file lacking the version key
        // reads as version 1, so with version 3 onUpgrade(1, 3) is called.
        if (getPreferences().getAll().size() > 0)
        {
            int currentVersion = getVersion();

            // Upgrade settings when the application version is higher.
            if (version > currentVersion)
            {
                // A saved version equal to or above version is left unchanged; onUpgrade is never
                // called for a downgrade.
                upgrade(currentVersion, version);
            }
        }
        else
        {
            // First run condition. Save version to preferences for future upgrades.
            saveVersion(version);
        }
    }

    /**
     * Get a boolean value from a key.
     * @param key          The key.
     * @param defaultValue The default value.
     * @return The value if it exists; otherwise use the default value provided.
     */
    protected boolean getBoolean(String key, boolean defaultValue)
    {
        // A value stored under another type throws ClassCastException here; every exception yields
        // defaultValue.
        try
        {
            return getPreferences().getBoolean(key, defaultValue);
        }
        catch (Exception e)
        {
            Logs.log(Log.INFO, getLogTag(), "Failed to get '" + key + "'", e);
            return defaultValue;
        }
    }

    /**
     * Gets the internal name of the settings file.
     * @return The name.
     */
    protected final String getName()
    {
        return name;
    }

    /**
     * Gets the current saved settings version.
     * @return The version.
     */
    protected final int getVersion()
    {
        // Default 1 makes a file that lacks the version key behave as the first version.
        return getInt(versionKey, 1);
    }

    /**
     * Gets if opening these settings upgraded them from an older saved version.
     * @return {@code true} after an upgrade; {@code false} on a first run or the same version.
     */
    public boolean isUpgrade()
    {
        return upgraded;
    }

    /**
     * Gets the settings backing store.
     * @return The preferences.
     */
    protected SharedPreferences getPreferences()
    {
        return preferences;
    }

    /**
     * Handles saving the version upgrade and delegating the upgrade based on the specified version numbers.
     * @param oldVersion The old version.
     * @param newVersion The new version.
     */
    private void upgrade(int oldVersion, int newVersion)
    {
        synchronized (lock)
        {
            try
            {
                onUpgrade(oldVersion, newVersion);
            }
            catch (Exception e)
            {
                // onUpgrade may leave the file partly migrated; the failure is only logged.
                Logs.log(Log.INFO, getLogTag(), "Settings upgrade failed. Potential data loss occurred.", e);
            }

            // Save the new version even if the upgrade failed, so it is not attempted again.
            saveVersion(newVersion);
            upgraded = true;
        }
    }

    /**
     * Gets a date from a key.
     * @param key          The key.
     * @return The value if it exists; otherwise the epoch.
     */
    protected Date getDate(String key)
    {
        try
        {
            // -1 marks a missing key. Missing keys and stored values of 0 or below all come back
            // as the epoch: 0, -5 and absent each give new Date(0).
            long timestamp = getLong(key, -1);

            return timestamp > 0 ? new Date(timestamp) : new Date(0);
        }
        catch (Exception e)
        {
            Logs.log(Log.INFO, getLogTag(), "Failed to get '" + key + "'", e);
            return new Date(0);
        }
    }

    /**
     * Gets an identifiable object from a key.
     * @param key          The key.
     * @param defaultValue The default value used for further identification of the key.
     * @return The identifiable object if it previously existed; otherwise, use the default value provided.
     */
    protected <T extends Identifiable> T getIdentifiable(String key, T defaultValue)
    {
        try
        {
            // A missing key passes defaultValue's own id to the producer. A null defaultValue
            // throws inside the try and is returned, so the result is null.
            return IdentifiableFactory.getValue(getInt(key, defaultValue.getId()), defaultValue);
        }
        catch (Exception e)
        {
            Logs.log(Log.INFO, getLogTag(), "Failed to get '" + key + "'", e);
            return defaultValue;
        }
    }

    /**
     *  Gets the defining tag used for logging.
     * @return The tag.
     */
    protected abstract String getLogTag();

    /**
     * Get an int from a key.
     * @param key          The key.
     * @param defaultValue The default value.
     * @return The value if it exists; otherwise use the default value provided.
     */
    protected int getInt(String key, int defaultValue)
    {
        try
        {
            return getPreferences().getInt(key, defaultValue);
        }
        catch (Exception e)
        {
            Logs.log(Log.INFO, getLogTag(), "Failed to get '" + key + "'", e);
            return defaultValue;
        }
    }

    /**
     * Get a long from a key.
     * @param key          The key.
     * @param defaultValue The default value.
     * @return The value if it exists; otherwise use the default value provided.
     */
    protected long getLong(String key, long defaultValue)
    {
        try
        {
            return getPreferences().getLong(key, defaultValue);
        }
        catch (ClassCastException e)
        {
            Logs.log(Log.INFO, getLogTag(), "Error in getLong, key: " + key + ", defaultValue:" + defaultValue + ". Trying to getInt");

            // defaultValue is narrowed to int here. If the key holds neither long nor int, getInt
            // returns that narrowed default, which replaces the stored value unless it is -1.
            long timestamp = getInt(key, (int) defaultValue);

            // The int entry is removed even when nothing is written back; a stored -1 leaves the
            // key absent and returns defaultValue.
            remove(key, true);

            if (timestamp != -1)
            {
                putLong(key, timestamp, true);
            }

            return timestamp != -1 ? timestamp : defaultValue;
        }
        catch (Exception e)
        {
            Logs.log(Log.INFO, getLogTag(), "Failed to get '" + key + "'", e);
            return defaultValue;
        }
    }

    /**
     * Callback invoked when the settings is loaded, but has yet to be opened.
     */
    protected void onInitialize()
    {
    }

    /**
     * Called when the saved version is lower than the current version.
     * @param oldVersion The old version.
     * @param newVersion The new version.
     */
    protected abstract void onUpgrade(int oldVersion, int newVersion);

    /**
     * Opens the settings file.
     * @param context The context.
     * @return The preferences.
     */
    private SharedPreferences openPreferences(Context context)
    {
        // name is the preferences file name; MODE_PRIVATE limits access to this application's uid.
        return context.getSharedPreferences(getName(), Context.MODE_PRIVATE);
    }

    /**
     * Puts a boolean value into preferences.
     * @param key    The key.
     * @param value  The value.
     * @param commit Determines if the value should be written synchronously to disk. An asynchronous write is otherwise used.
     */
    @SuppressLint("CommitPrefEdits")
    protected void putBoolean(String key, boolean value, boolean commit)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        commitEditor(editor, commit);
    }

    /**
     * Saves a date into the settings.
     * @param key    The key.
     * @param date   The date.
     * @param commit Determines if the value should be written synchronously to disk. An asynchronous write is otherwise used.
     */
    protected void putDate(String key, Date date, boolean commit)
    {
        // Null, epoch or earlier dates remove the key, which getDate then reads back as the epoch.
        if (date != null && date.getTime() > 0)
            putLong(key, date.getTime(), commit);
        else
            remove(key, commit);
    }

    /**
     * Saves an identifiable object to the internal settings for future use.
     * @param key        The key.
     * @param identifiable The identifiable.
     * @param commit     Determines if the value should be written synchronously to disk. An asynchronous write is otherwise used.
     */
    protected void putIdentifiable(String key, Identifiable identifiable, boolean commit)
    {
        // A null identifiable leaves any stored id untouched, unlike putDate, which removes the
        // key.
        if (identifiable == null)
            return;

        putInt(key, identifiable.getId(), commit);
    }

    /**
     * Puts an integer value into preferences.
     * @param key    The key.
     * @param value  The value.
     * @param commit Determines if the value should be written synchronously to disk. An asynchronous write is otherwise used.
     */
    @SuppressLint("CommitPrefEdits")
    protected void putInt(String key, int value, boolean commit)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        commitEditor(editor, commit);
    }

    /**
     * Puts an long value into preferences.
     * @param key The key.
     * @param value The value.
     * @param commit Determines if the value should be written synchronously to disk. An asynchronous write is otherwise used.
     */
    @SuppressLint("CommitPrefEdits")
    protected void putLong(String key, long value, boolean commit)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        commitEditor(editor, commit);
    }

    /**
     * Removes a key if it previously exists. Does not reset the key to a default value.
     * @param key    The key.
     * @param commit Determines if the value should be written synchronously to disk. An asynchronous write is otherwise used.
     */
    @SuppressLint("CommitPrefEdits")
    protected void remove(String key, boolean commit)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        commitEditor(editor, commit);
    }

    /**
     * SharedPreferences keeps listeners weakly, so the caller must hold its own reference for
     * callbacks to continue.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Saves the settings version to preferences.
     * @param version The new version.
     */
    private void saveVersion(int version)
    {
        // Always committed synchronously, so the saved version is on disk before the constructor
        // returns.
        putInt(versionKey, version, true);
    }

    @SuppressLint("CommitPrefEdits")
    private void commitEditor(SharedPreferences.Editor editor, boolean commit)
    {
        if (commit)
        {
            // commit blocks until written to disk; apply updates memory at once and writes in the
            // background.
            editor.commit();
        }
        else
        {
            try
            {
                editor.apply();
            }
            // Fallback on commit if apply is called on a device that doesn't have it
            catch (AbstractMethodError e)
            {
                editor.commit();
            }
        }
    }
}

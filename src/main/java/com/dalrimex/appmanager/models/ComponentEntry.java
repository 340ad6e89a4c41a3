package com.dalrimex.appmanager.models;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.util.StringUtils;

import com.dalrimex.appmanager.BaseApplication;
import com.dalrimex.appmanager.resources.Color;
import com.dalrimex.appmanager.util.strings.StringResources;

import java.util.regex.Pattern;

/**
 * Represents a single application component.
 *
 * @param <P> The type of the component's info.
 */
public abstract class ComponentEntry<P extends PackageItemInfo> implements Comparable<ComponentEntry> {

    /**
     * Component state default.
     */
    public static final int COMPONENT_ENABLED_STATE_DEFAULT = 0;

    /**
     * Component state enabled.
     */
    public static final int COMPONENT_ENABLED_STATE_ENABLED = 1;

    /**
     * Component state disabled.
     */
    public static final int COMPONENT_ENABLED_STATE_DISABLED = 2;

    /**
     * Component state disabled by user.
     */
    public static final int COMPONENT_ENABLED_STATE_DISABLED_USER = 3;

    /**
     * Debug flag.
     */
    protected static final boolean DEBUG = false;

    /**
     * Component icon.
     */
    protected Drawable _icon;

    /**
     * Lock used to ensure _icon is only loaded once.
     */
    protected final Object _iconLock = new Object();

    /**
     * Component info.
     */
    protected final P _packageItemInfo;

    /**
     * Component state setting.
     */
    protected int _enabledSetting;

    /**
     * Component label.
     */
    private String _label;

    /**
     * Flag if the application is a launcher.
     */
    private boolean _isLauncher;

    /**
     * Flag if the application is a system application.
     */
    private boolean _isSystem;

    /**
     * Flag if the application is signed by the system.
     */
    private boolean _isSystemSigned;

    /**
     * Creates new instance.
     *
     * @param packageItemInfo Component info.
     * @param packageManager  Package manager used to load the component's name.
     */
    public ComponentEntry(P packageItemInfo, PackageManager packageManager) {
        // Must be assigned before setLabel runs, because setLabel reads it.
        _packageItemInfo = packageItemInfo;
        // The label is worked out once, here; nothing else calls setLabel, so it never changes
        // after construction.
        setLabel(packageManager);
    }

    /**
     * Loads and caches component's label.
     *
     * @param packageManager Package manager used to load component's label.
     */
    private void setLabel(PackageManager packageManager) {
        // This is always true on the only call, from the constructor, since _label starts out
        // null.
        if (StringUtils.isEmpty(_label)) {
            if (_packageItemInfo.labelRes != 0) {
                // A non-zero labelRes means the label comes from resources through the package
                // manager.
                _label = _packageItemInfo.loadLabel(packageManager).toString();

            } else if (!StringUtils.isEmpty(_packageItemInfo.name)) {
                // Use the class name as a fallback
                String[] splitName = _packageItemInfo.name.split(Pattern.quote("."));
                // split takes a regex, so the "." is quoted to split on literal dots. Example:
                // "com.example.MainActivity" gives "MainActivity". Trailing empty pieces are
                // dropped, so a name made only of dots gives an empty array and uses the else
                // branch.
                if (splitName.length > 0) {
                    _label = splitName[splitName.length - 1];
                } else {
                    _label = _packageItemInfo.name;
                }
            } else {
                // Use the package name as a last resort
                _label = _packageItemInfo.packageName;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only the component name, so it matches hashCode; label, icon and flags are
        // ignored.
        return obj instanceof ComponentEntry && getComponentName().equals(((ComponentEntry) obj).getComponentName());
    }

    /**
     * Returns the component's name.
     *
     * @return Component name.
     */
    public String getComponentName() {
        // Gives "package/name", or just "package" when the name is null or empty. Example:
        // "com.example" and "com.example.Main" give "com.example/com.example.Main".
        return _packageItemInfo.packageName + (StringUtils.isEmpty(_packageItemInfo.name) ? "" : "/" + _packageItemInfo.name);
    }

    /**
     * Returns the component entry's icon.
     *
     * @return Component icon.
     */
    public Drawable getIcon(PackageManager packageManager) {
        // The lock stops two threads that find _icon null from both loading the icon.
        synchronized (_iconLock) {
            // With no icon resource (0), nothing is loaded and null is returned. The check runs
            // again on every call.
            if (_icon == null && _packageItemInfo.icon != 0) {
                _icon = _packageItemInfo.loadIcon(packageManager);
            }
        }
        return _icon;
    }

    /**
     * Returns the component entry's label.
     *
     * @return Component label.
     */
    public String getLabel() {
        return _label;
    }

    /**
     * Returns the component entry's name.
     *
     * @return Component name.
     */
    public String getName() {
        return _packageItemInfo.name;
    }

    /**
     * Returns the component entry's package name.
     *
     * @return Component package name.
     */
    public String getPackageName() {
        return _packageItemInfo.packageName;
    }

    /**
     * Returns the text color for this entry.
     *
     * @param context Used for resources.
     * @param isBackgroundDark True if the background is dark.
     * @return The text color.
     */
    public int getTextColor(Context context, boolean isBackgroundDark) {
        // Launcher and system-signed come first and show red. A system app that is neither shows
        // yellow. Anything else uses the theme's normal text color.
        if (isLauncher() || isSystemSigned()) {
            return StringResources.getColor(context, Color.text_red);
        } else if (isSystem()) {
            return StringResources.getColor(context, Color.text_yellow);
        } else {
            return StringResources.getColor(context, isBackgroundDark ? Color.primary_text_color_dark : Color.primary_text_color);
        }
    }

    /**
     * Returns the state of the component entry.
     *
     * @return True if the component entry is enabled.
     */
    public abstract boolean isEnabled();

    @Override
    public int hashCode() {
        return getComponentName().hashCode();
    }

    /**
     * Returns true if the application is a launcher.
     *
     * @return True if the application is a launcher.
     */
    public boolean isLauncher() {
        return _isLauncher;
    }

    /**
     * Returns true if the application is a system application.
     *
     * @return True if the application is a system application.
     */
    public boolean isSystem() {
        return _isSystem;
    }

    /**
     * Returns true if the application is signed by the system.
     *
     * @return True if the application is signed by the system.
     */
    public boolean isSystemSigned() {
        return _isSystemSigned;
    }

    /**
     * Sets the component entry's enabled setting.
     *
     * @param enabledSetting The component entry's setting.
     */
    protected void setEnabledSetting(int enabledSetting) {
        _enabledSetting = enabledSetting;
    }

    /**
     * Sets if the application is a launcher.
     *
     * @param isLauncher The launcher state.
     */
    protected void setIsLauncher(boolean isLauncher) {
        _isLauncher = isLauncher;
    }

    /**
     * Sets if the application is a system application.
     *
     * @param isSystem The system state.
     */
    protected void setIsSystem(boolean isSystem) {
        _isSystem = isSystem;
    }

    /**
     * Sets if the application is signed by the system.
     *
     * @param isSystemSigned The system signed state.
     */
    protected void setIsSystemSigned(boolean isSystemSigned) {
        _isSystemSigned = isSystemSigned;
    }

    /**
     * Returns the component name.
     *
     * @return Component name.
     */
    public ComponentName toComponentName() {
        return new ComponentName(getPackageName(), getName());
    }

    @Override
    public String toString() {
        return getLabel();
    }

    @Override
    public int compareTo(ComponentEntry rhs) {
        if (getLabel().equals(rhs.getLabel())) { // Compare components if labels match
            // When labels are equal, the component name breaks the tie. Different components with
            // the same label then do not compare as 0, which keeps ordering in line with equals.
            return BaseApplication.getCollator().compare(getComponentName(), rhs.getComponentName());
        }
        return BaseApplication.getCollator().compare(getLabel(), rhs.getLabel());
    }

    /**
     * Returns the string for a {@link PackageManager#getComponentEnabledSetting(ComponentName)} state.
     *
     * @param state State from {@link PackageManager#getComponentEnabledSetting(ComponentName)}.
     * @return String for the state.
     */
    public static String getComponentEnabledSettingString(int state) {
        // The constants hold 0 to 3, the same values as PackageManager's COMPONENT_ENABLED_STATE_*
        // constants, so raw results from getComponentEnabledSetting can be passed straight in.
        switch (state) {
            case COMPONENT_ENABLED_STATE_DEFAULT: {
                return "COMPONENT_ENABLED_STATE_DEFAULT";
            }
            case COMPONENT_ENABLED_STATE_ENABLED: {
                return "COMPONENT_ENABLED_STATE_ENABLED";
            }
            case COMPONENT_ENABLED_STATE_DISABLED: {
                return "COMPONENT_ENABLED_STATE_DISABLED";
            }
            case COMPONENT_ENABLED_STATE_DISABLED_USER: {
                return "COMPONENT_ENABLED_STATE_DISABLED_USER";
            }
            default: {
                // Any value outside 0 to 3 falls here instead of throwing.
                return "COMPONENT_ENABLED_STATE_UNKNOWN";
            }
        }
    }

    /**
     * Returns the component type.
     *
     * @return Component type.
     */
    public abstract ComponentType getType();
}

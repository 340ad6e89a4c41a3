/*
 * Models one service of an application: the base constructor sets the label, then the enabled
 * setting is read from the package manager, and the launcher, system and system-signed flags are
 * copied from the owning application entry, which later pick the text color.
 */
package com.dalrimex.appmanager.models;

import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;

/**
 * Represents a services component.
 */
public class ServiceEntry extends ComponentEntry<ServiceInfo> {

    /**
     * Creates new instance.
     *
     * @param serviceInfo Component info.
     * @param packageManager  Package manager used to load the component's name.
     * @param appEntry    Application entry that contains this component.
     */
    public ServiceEntry(ServiceInfo serviceInfo, PackageManager packageManager, ApplicationEntry appEntry) {
        super(serviceInfo, packageManager);
        // Must follow super, since toComponentName reads the package and class name from the
        // stored ServiceInfo.
        setEnabledSetting(packageManager.getComponentEnabledSetting(toComponentName()));
        setIsLauncher(appEntry.isLauncher());
        setIsSystem(appEntry.isSystem());
        setIsSystemSigned(appEntry.isSystemSigned());
    }

    @Override
    public Drawable getIcon(PackageManager packageManager) {
        synchronized (_iconLock) {
            // Unlike the base version, this loads even when the icon resource id is 0, and caches
            // the result under the lock.
            if (_icon == null) {
                _icon = _packageItemInfo.loadIcon(packageManager);
            }
        }
        return _icon;
    }

    @Override
    public boolean isEnabled() {
        switch (_enabledSetting) {
            case COMPONENT_ENABLED_STATE_ENABLED: {
                return true;
            }
            case COMPONENT_ENABLED_STATE_DISABLED:
            case COMPONENT_ENABLED_STATE_DISABLED_USER: {
                return false;
            }
            // Setting 0 (default) or any unknown value falls back to the enabled flag in
            // ServiceInfo.
            default: {
                return _packageItemInfo.enabled;
            }
        }
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Service;
    }
}

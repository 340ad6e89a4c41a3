/*
 * Wraps one activity as a component entry: its enabled setting is read from the package manager
 * for this component, its launcher and system flags are copied from the owning application entry,
 * and its icon is loaded on first request and then reused.
 */
package com.dalrimex.appmanager.models;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class ActivityEntry extends ComponentEntry<ActivityInfo>
{
	public ActivityEntry(final ActivityInfo activityInfo, final PackageManager packageManager, final ApplicationEntry application)
	{
		super(activityInfo, packageManager);
		// Read for this activity's own component name, so it reflects a state set on the component
		// rather than on the whole package.
		setEnabledSetting(packageManager.getComponentEnabledSetting(toComponentName()));
		setIsLauncher(application.isLauncher());
		setIsSystem(application.isSystem());
		setIsSystemSigned(application.isSystemSigned());
	}

	@Override
	public Drawable getIcon(final PackageManager packageManager)
	{
		// The lock means concurrent first calls load the icon only once; later calls return the
		// cached drawable.
		synchronized (_iconLock)
		{
			if (_icon == null)
			{
				_icon = _packageItemInfo.loadIcon(packageManager);
			}
		}
		
		return _icon;
	}
	
	@Override
	public ComponentType getType()
	{
		return ComponentType.Activity;
	}
	
	@Override
	public boolean isEnabled()
	{
		// Based on the component state determine if this is enabled
		switch (_enabledSetting)
		{
			case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
				return _packageItemInfo.enabled;
			case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
			case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
				return false;
			case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
				return true;
			// Unlisted state values defer to the manifest flag, the same as the default state.
			default:
				return _packageItemInfo.enabled;
		}
	}
}

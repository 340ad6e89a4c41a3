package com.dalrimex.appmanager.models;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.dalrimex.appmanager.components.ComponentList;
import com.dalrimex.appmanager.content.ApplicationWatcher;

import java.util.Collections;
import java.util.List;

public class ApplicationEntry extends ComponentEntry<ApplicationInfo>
{
	private final ComponentList<ActivityEntry> _activities;
	private final ComponentList<ServiceEntry> _services;

	/**
	 * Builds the entry and its launcher activities and services. The enabled, launcher and system
	 * flags are set before the child entries are created, because each ActivityEntry reads them
	 * from this partly built object.
	 */
	public ApplicationEntry(final PackageInfo packageInfo, final PackageManager packageManager)
	{
		super(packageInfo.applicationInfo, packageManager);
		_activities = new ComponentList<>();
		_services = new ComponentList<>();
		final ApplicationInfo info = packageInfo.applicationInfo;
		// Define an intent specifying that the package is using for a launcher
		final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(packageInfo.packageName);
		// Query if the package has activities which are using the launcher intent specified above
		final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
		// Try to load the core android package
		final PackageInfo coreInfo = ApplicationWatcher.getCoreAndroidPackage(packageManager);
		// Set whether the application is enabled
		setEnabledSetting(packageManager.getApplicationEnabledSetting(getPackageName()));
		// Set whether the application is a launcher
		setIsLauncher(resolveInfos.size() > 0);
		// Set whether the application is a system application
		setIsSystem(info.sourceDir.startsWith("/system/app"));
		// Set whether the signing key matches android
		setIsSystemSigned(coreInfo != null && coreInfo.signatures != null && coreInfo.signatures[0].equals(packageInfo.signatures[0]));
		// Add activities
		for (final ResolveInfo resolve : packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(getPackageName()), PackageManager.MATCH_DISABLED_COMPONENTS))
		{
			_activities.add(new ActivityEntry(resolve.activityInfo, packageManager, this));
		}
		// Add services
		if (packageInfo.services != null)
		{
			for (final ServiceInfo service : packageInfo.services)
			{
				_services.add(new ServiceEntry(service, packageManager, this));
			}
		}
		// Sort lists
		Collections.sort(_activities);
		Collections.sort(_services);
	}

	public ComponentList<ActivityEntry> getActivities()
	{
		return _activities;
	}
	
	@Override
	public String getComponentName()
	{
		return _packageItemInfo.packageName;
	}
	
	@Override
	public ComponentType getType()
	{
		return ComponentType.Application;
	}
	
	public ComponentList<ServiceEntry> getServices()
	{
		return _services;
	}
	
	/**
	 * Stops at the first disabled launcher activity; an empty list gives false.
	 */
	public boolean hasDisabledActivities()
	{
		int size = _activities.size();
		for (int i = 0; i < size; i++)
		{
			if (!_activities.get(i).isEnabled())
				return true;
		}
		
		return false;
	}
	
	public boolean hasDisabledServices()
	{
		int size = _services.size();
		for (int i = 0; i < size; i++)
		{
			if (!_services.get(i).isEnabled())
				return true;
		}
		
		return false;
	}
	
	@Override
	public boolean isEnabled()
	{
		return _packageItemInfo.enabled;
	}
}

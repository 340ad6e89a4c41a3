/*
 * Looks up this app's own package info once and caches it to answer version-code queries. It also
 * checks whether another package is installed by asking the package manager for it.
 */
package com.dalrimex.appmanager.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.logging.Logs;

public final class ApplicationUtils
{
	private static final Object lock = new Object();
	private static volatile PackageInfo cachedPackageInfo;
	
	public static synchronized int getVersionCode(final Context context)
	{
		ensurePackageInfo(context);
		// Gives 0 when the lookup failed; a failed lookup leaves the cache empty, so the next call
		// tries again.
		return cachedPackageInfo == null ? 0 : cachedPackageInfo.versionCode;
	}
	
	public static boolean isAppManagerProInstalled(final Context context)
	{
		try
		{
			// Presence is judged only by whether this call throws NameNotFoundException; the
			// returned info is not used.
			context.getPackageManager().getPackageInfo("com.dalrimex.appmanagerpro", PackageManager.GET_ACTIVITIES);
			Logs.log(Log.VERBOSE, "ApplicationUtils", "DALRIMEX App Manager Pro is installed");
			return true;
		}
		catch (PackageManager.NameNotFoundException exception)
		{
			Logs.log(Log.VERBOSE, "ApplicationUtils", "DALRIMEX App Manager Pro is NOT installed");
			return false;
		}
	}
	
	private static void ensurePackageInfo(final Context context)
	{
		synchronized (lock)
		{
			// Checked under the lock, so concurrent first callers load the info once when the
			// lookup succeeds.
			if (cachedPackageInfo == null)
				cachedPackageInfo = loadPackageInfo(context);
		}
	}
	
	@SuppressLint("PackageManagerGetSignatures")
	private static PackageInfo loadPackageInfo(final Context context)
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}
}

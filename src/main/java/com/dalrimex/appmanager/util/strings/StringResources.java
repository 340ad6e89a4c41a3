/*
 * Gives the app one entry point for resource text: string lookups and formatting go through the
 * locale-aware string cache, while colors are read directly without caching.
 */
package com.dalrimex.appmanager.util.strings;

import androidx.core.content.ContextCompat;

import android.content.Context;

public class StringResources
{
	public static int getColor(final Context context, final int id)
	{
		return ContextCompat.getColor(context, id);
	}

	public static String getString(final Context context, final int resourceId)
	{
		return StringCache.getString(context, resourceId);
	}

	public static String getFormattedString(final Context context, final int resourceId, final Object... args)
	{
		return StringCache.getFormattedString(context, resourceId, args);
	}

	/**
	 * Disabling also empties the cache at once.
	 */
	public static void setCachingEnabled(final boolean enabled)
	{
		StringCache.setCachingEnabled(enabled);
	}

	public static void setCacheSize(final long size)
	{
		StringCache.setCacheSize(size);
	}
}

/*
 * Caches resource strings by id in a process-wide LRU cache weighted by approximate memory size.
 * Each lookup first compares the context's locale with the last one seen and empties the cache on
 * a change, so a locale switch is not answered with old text. Formatting uses that remembered
 * locale. Disabling or resizing the cache discards its entries.
 */
package com.dalrimex.appmanager.util.strings;

import androidx.collection.LruCache;

import android.content.Context;

import app.util.StringUtils;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

final class StringCache
{
	private static final AtomicBoolean cachingEnabled = new AtomicBoolean(true);
	/**
	 * The limit is in the units sizeOf returns, roughly bytes, so 512 * 1024 allows about half a
	 * megabyte of text.
	 */
	private static LruStringCache cache = new LruStringCache(512 * 1024);
	private static final Object lock = new Object();
	private static Locale locale;
	private static int cacheSize = 512 * 1024;

	private static void putCache(final int id, final String value)
	{
		if (!isCachingEnabled())
			return;
		// Empty strings are never stored, so every lookup of one goes back to the context.
		if (StringUtils.isEmpty(value))
			return;
		synchronized (lock)
		{
			cache.put(id, value);
		}
	}

	private static void updateLocale(final Context context)
	{
		final Locale newLocale = context.getResources().getConfiguration().locale;
		synchronized (lock)
		{
			if (!newLocale.equals(locale))
			{
				cache.evictAll();
				locale = newLocale;
			}
		}
	}

	static String getString(final Context context, final int id)
	{
		updateLocale(context);
		synchronized (lock)
		{
			String s = cache.get(id);
			if (s == null)
			{
				s = context.getString(id);
				putCache(id, s);
			}
			return s;
		}
	}

	static String getFormattedString(final Context context, final int id, final Object... args)
	{
		final String s = getString(context, id);
		return String.format(locale, s, args);
	}

	private static boolean isCachingEnabled()
	{
		return cachingEnabled.get();
	}

	static void setCachingEnabled(final boolean enabled)
	{
		cachingEnabled.set(enabled);
		if (!enabled)
		{
			synchronized (lock)
			{
				cache.evictAll();
			}
		}
	}

	static void setCacheSize(final long size)
	{
		if (size <= 0)
			return;
		synchronized (lock)
		{
			// Sizes above Integer.MAX_VALUE are clamped. Non-positive sizes were ignored above,
			// and an unchanged size keeps the current entries.
			final int actualSize = (int) (size > Integer.MAX_VALUE ? Integer.MAX_VALUE : size);
			if (cacheSize != actualSize)
			{
				cache.evictAll();
				cache = new LruStringCache(actualSize);
				cacheSize = actualSize;
			}
		}
	}

	private static final class LruStringCache extends LruCache<Integer, String>
	{
		LruStringCache(final int maxSize)
		{
			super(maxSize);
		}

		// Approximate memory size of a cached string, rounded to 8 bytes
		@Override
		protected int sizeOf(final Integer key, final String string)
		{
			// Example: a 12-character string gives 2 * 12 + 36 = 60, and 60 / 8 = 7.5 rounds to 8,
			// so it weighs 64.
			final double sizeOfString = 2 * string.length() + 36;
			return (int) (Math.round(sizeOfString / 8d) * 8);
		}
	}
}

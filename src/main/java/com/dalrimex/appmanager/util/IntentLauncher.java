/*
 * Opens a store page by building a view intent for a primary link. It switches to a fallback link
 * when no installed activity can handle the primary one.
 */
package com.dalrimex.appmanager.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalrimex.appmanager.StoreLinks;

import java.util.List;

public class IntentLauncher
{
	private static Intent resolveIntent(final Context context, final Uri intentUri, final Uri fallbackUri)
	{
		final Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);

		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);

		// An empty match list means nothing handles intentUri; the fallback intent is returned as
		// built, with no query of its own.
		if (list.size() <= 0)
			return new Intent(Intent.ACTION_VIEW, fallbackUri);

		return intent;
	}

	public static void openDefault(final Activity activity)
	{
		activity.startActivity(getDefaultIntent(activity));
	}
	
	private static Intent getDefaultIntent(final Context context)
	{
		return resolveIntent(context, StoreLinks.proMarketUrl, StoreLinks.proPlayUrl);
	}
	
	public static void openAlternate(final Activity activity)
	{
		activity.startActivity(resolveIntent(activity, StoreLinks.samsungMarketUrl, StoreLinks.samsungPlayUrl));
	}
}

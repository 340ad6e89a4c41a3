/*
 * Sets up the app's notification group and one channel in it on Android 8.0 and later, and can
 * delete all of them again. It works through a NotificationManager fetched once and cached.
 * createDefaultChannel creates the group before the channel that names its id. On older versions
 * the create and delete methods do nothing.
 */
package com.dalrimex.appmanager.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.util.ServiceLocator;

import java.util.Random;

public class NotificationHelper
{
	/**
	 * These arrays use the platform's alternating off/on timing in milliseconds: start at once,
	 * vibrate 250, pause 250, vibrate 250.
	 */
	public static final long[] vibrationPattern = { 0, 250, 250, 250 };
	public static final long[] silentPattern = { 0 };

	private static NotificationManager notificationManager;
	private static final Object lock = new Object();
	private static final Random random = new Random();

	private static NotificationChannel createChannel(final Context context, final String id, final String groupId, final String name, final String description, final int importance)
	{
		// Every channel built here has no lights, vibration, sound or badge. It is shown fully on
		// the lock screen and marked to bypass Do Not Disturb.
		final NotificationChannel channel = new NotificationChannel(id, name, importance);
		channel.enableLights(false);
		channel.enableVibration(false);
		channel.setBypassDnd(true);
		channel.setDescription(description);
		channel.setGroup(groupId);
		channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
		channel.setShowBadge(false);
		channel.setSound(null, null);
		channel.setVibrationPattern(silentPattern);
		return channel;
	}

	public static void deleteAllChannels(final Context context)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			final NotificationManager manager = getNotificationManager(context);
			// Deletes every channel the app has registered, not only the one defined in this
			// class.
			for (NotificationChannel channel : manager.getNotificationChannels())
			{
				manager.deleteNotificationChannel(channel.getId());
			}

			for (NotificationChannelGroup group : manager.getNotificationChannelGroups())
			{
				manager.deleteNotificationChannelGroup(group.getId());
			}
		}
	}

	public static NotificationManager getNotificationManager(final Context context)
	{
		synchronized (lock)
		{
			// Resolved from the application context under the lock, so concurrent first calls
			// share one cached manager.
			if (notificationManager == null)
				notificationManager = ServiceLocator.getService(context.getApplicationContext(), NotificationManager.class);
		}
		return notificationManager;
	}

	private static void createChannelGroup(final Context context)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			final NotificationChannelGroup group = new NotificationChannelGroup("appmanager_notification_channel_group_general_v1", "General");
			// Group descriptions are only set from Android 9, so on 8.x the group is created
			// without one.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
			{
				group.setDescription("General");
			}
			getNotificationManager(context).createNotificationChannelGroup(group);
		}
	}

	public static void createDefaultChannel(final Context context)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			createChannelGroup(context);
			// The group id passed here must match the id that createChannelGroup registers just
			// above.
			final NotificationChannel channel = createChannel(context, "appmanager_notification_channel_confirm_smoke_v1", "appmanager_notification_channel_group_general_v1", "General", "General", NotificationManager.IMPORTANCE_DEFAULT);

			getNotificationManager(context).createNotificationChannel(channel);
		}
	}
}

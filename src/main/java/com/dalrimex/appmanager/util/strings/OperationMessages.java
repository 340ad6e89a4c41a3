/*
 * Turns an operation and the affected item's label into a localized message. Each operation has
 * one past-tense result text and one in-progress text, formatted through the cached string
 * resources.
 */
package com.dalrimex.appmanager.util.strings;

import android.content.Context;

import com.dalrimex.appmanager.models.Operation;
import com.dalrimex.appmanager.resources.StringIds;

public final class OperationMessages
{
	public static String getOperationResultMessage(final Context context, final Operation operation, final String item)
	{
		// Only enable, disable, uninstall and clear-data have messages; any other operation throws
		// IllegalArgumentException, and a null one throws NullPointerException from the switch.
		switch (operation)
		{
			case Enable:
			{
				return StringResources.getFormattedString(context, StringIds.enabled_component, item);
			}
			case Disable:
			{
				return StringResources.getFormattedString(context, StringIds.disabled_component, item);
			}
			case Uninstall:
			{
				return StringResources.getFormattedString(context, StringIds.uninstalled, item);
			}
			case ClearData:
			{
				return StringResources.getFormattedString(context, StringIds.data_cleared, item);
			}
			default:
				throw new IllegalArgumentException();
		}
	}

	public static String getOperationProgressMessage(final Context context, final Operation operation, final String item)
	{
		// Covers the same four operations as the result messages, so a new operation needs a case
		// in both methods.
		switch (operation)
		{
			case Enable:
			{
				return StringResources.getFormattedString(context, StringIds.enabling, item);
			}
			case Disable:
			{
				return StringResources.getFormattedString(context, StringIds.disabling, item);
			}
			case Uninstall:
			{
				return StringResources.getFormattedString(context, StringIds.uninstalling, item);
			}
			case ClearData:
			{
				return StringResources.getFormattedString(context, StringIds.clearing_data, item);
			}
			default:
				throw new IllegalArgumentException();
		}
	}
}

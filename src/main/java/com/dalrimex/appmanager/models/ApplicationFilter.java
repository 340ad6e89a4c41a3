/*
 * Holds icon, name, state and type criteria and tests an application entry against them in that
 * order, returning false at the first criterion it fails. Every criterion starts at its match-all
 * value, and a filter left that way accepts each entry without checking it.
 */
package com.dalrimex.appmanager.models;

import app.util.StringUtils;

public class ApplicationFilter
{
	private ApplicationIcon _icon = ApplicationIcon.Any;
	private String _name = "";
	private ApplicationState _state = ApplicationState.Any;
	private ApplicationType _type = ApplicationType.Any;

	public ApplicationIcon getIcon()
	{
		return _icon;
	}

	public String getName()
	{
		return _name;
	}

	public ApplicationState getState()
	{
		return _state;
	}

	public ApplicationType getType()
	{
		return _type;
	}

	/**
	 * True only when no criterion narrows the list, which lets isMatch skip every other check.
	 */
	public boolean isDefault()
	{
		return _icon == ApplicationIcon.Any && StringUtils.isEmpty(_name) && _state == ApplicationState.Any && _type == ApplicationType.Any;
	}

	public boolean isMatch(final ApplicationEntry entry)
	{
		// If this filter is the default, return true
		if (isDefault())
		{
			return true;
		}
		else if (!StringUtils.contains(entry.toString(), _name) && !StringUtils.contains(entry.getPackageName(), _name))
		{
			// Reached when the name text appears in neither the entry's display text nor its
			// package name.
			return false;
		}
		// Filter based on icon setting
		if (_icon == ApplicationIcon.Hidden)
		{
			// Hidden keeps only entries with at least one disabled launcher activity.
			if (!entry.hasDisabledActivities())
			{
				return false;
			}
		}

		// Filter based on state
		switch (_state)
		{
			case Enabled:
			{
				if (!entry.isEnabled())
					return false;
				break;
			}
			case Disabled:
			{
				if (entry.isEnabled())
					return false;
				break;
			}
			default:
				break;
		}

		// Filter based on type
		switch (_type)
		{
			case User:
			{
				// An entry counts as system if it sits under the system app directory or shares
				// the core package's signature. So a platform-signed app installed elsewhere is
				// rejected by User and kept by System.
				if (entry.isSystem() || entry.isSystemSigned())
					return false;
				break;
			}
			case System:
			{
				if (!(entry.isSystem() || entry.isSystemSigned()))
					return false;
				break;
			}
			default:
				break;
		}

		return true;
	}

	public void setIcon(final ApplicationIcon icon)
	{
		_icon = icon;
	}

	public void setName(final String name)
	{
		_name = name;
	}

	public void setState(final ApplicationState state)
	{
		_state = state;
	}

	public void setType(final ApplicationType type)
	{
		_type = type;
	}
}

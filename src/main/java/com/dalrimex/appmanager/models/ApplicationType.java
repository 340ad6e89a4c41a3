/*
 * Enumerates the application type filter choices, each tied to a fixed integer id. A static block
 * maps each id to its constant in a SparseArray, rejecting duplicate ids, and registers a producer
 * with IdentifiableProducerFactory for converting ints back to constants. That registration
 * happens only when this enum class is first initialized. Labels are taken from the cached string
 * resources.
 */
package com.dalrimex.appmanager.models;

import android.content.Context;
import android.util.SparseArray;

import app.util.Preconditions;

import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.models.Identifiable;
import com.dalrimex.models.IdentifiableHelper;
import com.dalrimex.models.IdentifiableProducer;
import com.dalrimex.models.IdentifiableProducerFactory;

import java.lang.reflect.Type;

public enum ApplicationType implements Identifiable
{
	/**
	 * The ids are the keys both getValue methods use, so changing one changes which constant an
	 * int maps to.
	 */
	Any(0),
	System(1),
	User(2);

	private final int _id;
	private static final SparseArray<ApplicationType> _values = new SparseArray<>();

	ApplicationType(final int id)
	{
		_id = id;
	}

	public static final class Producer implements IdentifiableProducer<ApplicationType>
	{
		@Override
		public Type getType()
		{
			return ApplicationType.class;
		}

		@Override
		public ApplicationType getValue(final int id, final ApplicationType defaultValue)
		{
			return ApplicationType.getValue(id, defaultValue);
		}
	}

	static
	{
		for (final ApplicationType value : values())
		{
			// Duplicate ids throw IllegalStateException during class initialization instead of one
			// constant hiding another.
			if (_values.get(value.getId(), null) != null)
				throw new IllegalStateException(ApplicationType.class.getSimpleName() + " contains duplicate ids");
			_values.put(value._id, value);
		}

		IdentifiableProducerFactory.registerProducer(new Producer());
	}

	public static ApplicationType getValue(final int id)
	{
		// An unmapped id such as 3 returns null here, and the precondition check rejects it with
		// the id in its message.
		final ApplicationType value = _values.get(id);
		Preconditions.checkNotNull("id", value, "Invalid id: " + id);
		return value;
	}

	@Override
	public int getId()
	{
		return _id;
	}
	
	@Override
	public String getString(final Context context)
	{
		return getString(context, this);
	}

	public static String getString(final Context context, final ApplicationType value)
	{
		// A constant added without a case here throws IllegalArgumentException; a null value
		// throws NullPointerException from the switch.
		switch (value)
		{
			case Any:
				return StringResources.getString(context, StringIds.any);
			case System:
				return StringResources.getString(context, StringIds.system);
			case User:
				return StringResources.getString(context, StringIds.user);
			default:
				throw new IllegalArgumentException("No string available for " + value);
		}
	}

	public static ApplicationType getValue(final int id, final ApplicationType defaultValue)
	{
		// Falls back instead of throwing: getValue(3, Any) returns Any.
		final ApplicationType value = _values.get(id);
		return value == null ? defaultValue : value;
	}

	@Override
	public boolean equals(final int id)
	{
		return IdentifiableHelper.matchesId(this, id);
	}
}

/*
 * Enumerates the icon filter choices, each tied to a fixed integer id. A static block builds a
 * SparseArray from id to constant, failing on duplicate ids. It then registers a producer with
 * IdentifiableProducerFactory so ints can be turned back into constants; that registration only
 * happens once this enum class is initialized. Labels come from the cached string resources.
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

public enum ApplicationIcon implements Identifiable
{
	/**
	 * These ids are what both getValue methods look up, so renumbering one changes which constant
	 * an int resolves to.
	 */
	Any(0),
	Hidden(1);

	private final int _id;
	private static final SparseArray<ApplicationIcon> _values = new SparseArray<>();

	ApplicationIcon(final int id)
	{
		_id = id;
	}

	public static final class Producer implements IdentifiableProducer<ApplicationIcon>
	{
		@Override
		public Type getType()
		{
			return ApplicationIcon.class;
		}

		@Override
		public ApplicationIcon getValue(final int id, final ApplicationIcon defaultValue)
		{
			return ApplicationIcon.getValue(id, defaultValue);
		}
	}

	static
	{
		for (final ApplicationIcon value : values())
		{
			// A repeated id fails class initialization instead of letting the later constant
			// overwrite the earlier entry.
			if (_values.get(value.getId(), null) != null)
				throw new IllegalStateException(ApplicationIcon.class.getSimpleName() + " contains duplicate ids");
			_values.put(value._id, value);
		}

		IdentifiableProducerFactory.registerProducer(new Producer());
	}

	public static ApplicationIcon getValue(final int id)
	{
		// An id with no constant, such as 2, gives null here, which the precondition check rejects
		// with the id in its message.
		final ApplicationIcon value = _values.get(id);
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
	
	public static String getString(final Context context, final ApplicationIcon value)
	{
		// A constant added without a case here throws IllegalArgumentException; a null value
		// throws NullPointerException from the switch itself.
		switch (value)
		{
			case Any:
				return StringResources.getString(context, StringIds.any);
			case Hidden:
				return StringResources.getString(context, StringIds.hidden);
			default:
				throw new IllegalArgumentException("No string available for " + value);
		}
	}

	public static ApplicationIcon getValue(final int id, final ApplicationIcon defaultValue)
	{
		// Never throws: getValue(2, Any) returns Any because no constant has id 2.
		final ApplicationIcon value = _values.get(id);
		return value == null ? defaultValue : value;
	}

	@Override
	public boolean equals(final int id)
	{
		return IdentifiableHelper.matchesId(this, id);
	}
}

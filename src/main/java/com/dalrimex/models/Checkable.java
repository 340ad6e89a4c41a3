package com.dalrimex.models;

/**
 * A value that can be marked as checked.
 * @param <T> The type.
 */
public class Checkable<T>
{
    /**
     * Starts unchecked; the wrapped value is set once at construction.
     */
    private boolean _checked;
    private T       _value;

    public Checkable(T value)
    {
        _value = value;
    }

    public T getValue()
    {
        return _value;
    }

    public boolean isChecked()
    {
        return _checked;
    }

    public void setChecked(boolean checked)
    {
        _checked = checked;
    }
}

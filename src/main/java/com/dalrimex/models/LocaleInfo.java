/*
 * Pairs a locale with its display name, read once at construction in the default display locale.
 * Instances are ordered by that name using a collator for the default locale, so sorting follows
 * language rules rather than raw character codes.
 */
package com.dalrimex.models;

import java.text.Collator;
import java.util.Locale;

/**
 * Simple {@link Comparable} container for Locale information, ordered by display name.
 */
public class LocaleInfo implements Comparable<LocaleInfo>
{
    private static final    Collator    COLLATOR    = Collator.getInstance();
    private final           String      _label;
    private final           Locale      _locale;

    public LocaleInfo(Locale locale)
    {
        _label  = locale.getDisplayName();
        _locale = locale;
    }

    public String getLabel()
    {
        return _label;
    }

    public Locale getLocale()
    {
        return _locale;
    }

    @Override
    public String toString()
    {
        return _label;
    }

    @Override
    public int compareTo(LocaleInfo other)
    {
        return COLLATOR.compare(getLabel(), other.getLabel());
    }
}

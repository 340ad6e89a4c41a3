/*
 * Compares an entity's id with a given id using plain integer equality.
 */
package com.dalrimex.models;

/**
 * Helpers for {@link Identifiable}.
 */
public final class IdentifiableHelper
{
    public static boolean matchesId(Identifiable identifiable, int id)
    {
        return identifiable.getId() == id;
    }
}

package com.dalrimex.models;

import android.content.Context;

/**
 * An entity identified by an integer id.
 */
public interface Identifiable
{
    /**
     * Overloads equals with an int id; it does not override Object.equals.
     */
    boolean equals(int id);
    int     getId();
    String  getString(Context context);
}

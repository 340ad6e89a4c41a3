/*
 * A plain row of the groups table; id 0 marks a group not yet inserted.
 */
package com.dalrimex.appmanager.database;

/**
 * A named group.
 */
public class Group {

    public long id;

    public String name;

    public Group(final long id, final String name) {
        this.id = id;
        this.name = name;
    }
}

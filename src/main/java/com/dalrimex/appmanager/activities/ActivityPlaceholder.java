/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.dalrimex.appmanager.activities;

class ActivityPlaceholder
{
}

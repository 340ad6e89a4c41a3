/*
 * Holds three int constants with consecutive values, 2131623936 through 2131623938, inlined where
 * referenced.
 */
package com.dalrimex.appmanager.resources;

public final class MenuIds
{
  public static final int menu_application_details = 2131623936;
  public static final int menu_application_list = 2131623937;
  public static final int menu_application_list_action_mode = 2131623938;
}

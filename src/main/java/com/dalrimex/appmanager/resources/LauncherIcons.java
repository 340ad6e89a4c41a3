/*
 * Holds four int constants with consecutive values, 2131689472 through 2131689475, inlined where
 * referenced.
 */
package com.dalrimex.appmanager.resources;

public final class LauncherIcons
{
  public static final int ic_launcher = 2131689472;
  public static final int ic_launcher_round = 2131689473;
  public static final int icon = 2131689474;
  public static final int icon_pro = 2131689475;
}

/*
 * Six Uri constants, parsed once when the class loads, giving three package ids each as an https
 * store page and as a market: scheme link; callers pick a variant by field, since nothing here
 * chooses one.
 */
package com.dalrimex.appmanager;

import android.net.Uri;

public class StoreLinks {
    public static final Uri proPlayUrl = Uri.parse("https://play.google.com/store/apps/details?id=com.dalrimex.appmanagerpro");
    public static final Uri proMarketUrl = Uri.parse("market://details?id=com.dalrimex.appmanagerpro");
    public static final Uri playUrl = Uri.parse("https://play.google.com/store/apps/details?id=com.dalrimex.appmanager");
    public static final Uri marketUrl = Uri.parse("market://details?id=com.dalrimex.appmanager");
    public static final Uri samsungPlayUrl = Uri.parse("https://play.google.com/store/apps/details?id=com.dalrimex.appmanager.samsung");
    public static final Uri samsungMarketUrl = Uri.parse("market://details?id=com.dalrimex.appmanager.samsung");
}

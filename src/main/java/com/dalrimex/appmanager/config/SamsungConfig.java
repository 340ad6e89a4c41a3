package com.dalrimex.appmanager.config;

import android.content.Context;

/**
 * Remote configuration of the Samsung build.
 */
public class SamsungConfig extends RemoteConfigBase {

    public SamsungConfig(Context context) {
        super(context);
    }

}

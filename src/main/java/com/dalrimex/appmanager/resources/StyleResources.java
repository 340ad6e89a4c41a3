package com.dalrimex.appmanager.resources;

/**
 * Style resource ids of the alert dialog themes (Theme.Dialog.Alert and
 * Theme.Dialog.Alert.Destructive). The code holds no numbers for styles, so these are chosen here:
 * type 0x12, in name order from index 0, pinned at the same numbers in
 * src/main/res/values/public.xml.
 */
public final class StyleResources {
    public static final int Theme_Dialog_Alert = 0x7f120000;
    public static final int Theme_Dialog_Alert_Destructive = 0x7f120001;

    private StyleResources() {
    }
}

package com.dalrimex.appmanager.resources;

/**
 * Layout resource ids. The code holds no numbers for layouts, so these are chosen here: type 0x0d,
 * one apart from index 0 in name order. src/main/res/values/public.xml pins each name at the same
 * number, so a value changed here must be changed there too.
 */
public final class LayoutResources {
    public static final int activity_application_details = 0x7f0d0000;
    public static final int activity_application_list = 0x7f0d0001;
    public static final int activity_file_picker = 0x7f0d0002;
    public static final int activity_update_application = 0x7f0d0003;
    public static final int dialog_filename = 0x7f0d0004;
    public static final int file_picker_fragment = 0x7f0d0005;
    public static final int file_picker_list_item = 0x7f0d0006;
    public static final int fragment_application_details = 0x7f0d0007;
    public static final int list_item = 0x7f0d0008;
    public static final int list_item_component_entry = 0x7f0d0009;
    public static final int list_item_single_choice = 0x7f0d000a;
    public static final int spinner_dropdown_item = 0x7f0d000b;
    public static final int spinner_item = 0x7f0d000c;

    private LayoutResources() {
    }
}

package com.dalrimex.appmanager.fonts;

/**
 * Resource ids of the font certificate and preloaded font arrays.
 */
public final class FontCerts
{
    /**
     * These are compile-time constants, so callers inline them and can use them as switch case
     * labels.
     */
    public static final int com_google_android_gms_fonts_certs =
            2130903040;
    public static final int com_google_android_gms_fonts_certs_dev =
            2130903041;
    public static final int com_google_android_gms_fonts_certs_prod =
            2130903042;
    public static final int preloaded_fonts =
            2130903043;
}

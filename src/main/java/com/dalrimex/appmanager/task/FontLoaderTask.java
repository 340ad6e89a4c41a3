/*
 * Fetches the fonts for the first request in the background and builds a typeface from them. On
 * the main thread it then hands either the typeface or a failure reason to the callback.
 * failureReason is written on the background thread and read in onPostExecute, which AsyncTask
 * runs after doInBackground returns.
 */
package com.dalrimex.appmanager.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * Fetches a downloadable font and reports it to its callback on the main thread.
 */
public class FontLoaderTask extends AsyncTask<FontRequest, Void, Typeface> {

    /**
     * Receives the outcome of the request on the main thread.
     */
    public interface FontRequestCallback {
        void onTypefaceRetrieved(Typeface typeface);

        void onRequestFailed(int reason);
    }

    private final Context context;

    private final FontRequestCallback callback;

    /**
     * Stays FONT_NOT_FOUND only when buildTypeface returns null, because the other failure paths
     * overwrite it.
     */
    private int failureReason = FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;

    public FontLoaderTask(Context context, FontRequestCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected Typeface doInBackground(FontRequest... requests) {
        try {
            // Only the first request is fetched, and any further requests are ignored.
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, requests[0]);
            // A status other than OK, or an OK result with no fonts, counts as a load error.
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK
                || result.getFonts().length == 0) {
                failureReason = FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
                return null;
            }
            return FontsContractCompat.buildTypeface(context, null, result.getFonts());
        }
        catch (PackageManager.NameNotFoundException e) {
            failureReason = FontsContractCompat.FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Typeface typeface) {
        if (typeface != null) {
            callback.onTypefaceRetrieved(typeface);
        }
        else {
            callback.onRequestFailed(failureReason);
        }
    }

}

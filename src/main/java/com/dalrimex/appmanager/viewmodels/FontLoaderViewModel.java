/*
 * Starts loading a downloadable font as soon as the view model is created and publishes the
 * resulting Typeface through typeface(). The FontLoaderTask runs on the AsyncTask thread pool and
 * reports back through this class's two callbacks: a typeface is stored in LiveData, while a
 * failure reason code goes to FontErrorReporter.
 */
package com.dalrimex.appmanager.viewmodels;

import android.app.Application;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.core.provider.FontRequest;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.fonts.FontCerts;
import com.dalrimex.appmanager.task.FontErrorReporter;
import com.dalrimex.appmanager.task.FontLoaderTask;

public class FontLoaderViewModel extends AndroidViewModel implements FontLoaderTask.FontRequestCallback
{
    private final MutableLiveData<Typeface> _typeface = new MutableLiveData<>();

    public FontLoaderViewModel(final Application application)
    {
        super(application);

        new FontLoaderTask(application, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getFontRequest());
    }

    private static FontRequest getFontRequest()
    {
        // Google Play services font provider authority and package, queried for the Lato family
        // and checked against the certificate hashes in FontCerts.
        return new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "name=Lato",
                FontCerts.com_google_android_gms_fonts_certs
        );
    }

    public static void setToolbarTypeface(final Toolbar toolbar, final Typeface typeface)
    {
        // Only direct TextView children get the typeface; text views nested inside child layouts
        // are not reached.
        for (int i = 0; i < toolbar.getChildCount(); i++)
        {
            final View view = toolbar.getChildAt(i);

            if (view instanceof TextView)
            {
                ((TextView) view).setTypeface(typeface);
            }
        }
    }

    @Override
    public void onTypefaceRetrieved(final Typeface typeface)
    {
        _typeface.setValue(typeface);
    }

    public LiveData<Typeface> typeface()
    {
        return _typeface;
    }

    @Override
    public void onRequestFailed(final int reason)
    {
        FontErrorReporter.reportError(this, reason);
    }
}

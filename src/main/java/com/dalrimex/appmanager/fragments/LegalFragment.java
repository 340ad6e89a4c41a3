package com.dalrimex.appmanager.fragments;

import com.dalrimex.appmanager.samsung.R;

/**
 * The notices of the libraries the application uses.
 */
public class LegalFragment extends TextFragment {

    @Override
    protected int getTextRes() {
        return R.string.legal_text;
    }

}

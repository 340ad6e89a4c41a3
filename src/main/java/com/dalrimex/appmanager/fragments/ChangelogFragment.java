/*
 * Supplies the changelog string resource, which TextFragment shows as a scrolling page.
 */
package com.dalrimex.appmanager.fragments;

import com.dalrimex.appmanager.samsung.R;

/**
 * The changes of each version.
 */
public class ChangelogFragment extends TextFragment {

    @Override
    protected int getTextRes() {
        return R.string.changelog_text;
    }

}

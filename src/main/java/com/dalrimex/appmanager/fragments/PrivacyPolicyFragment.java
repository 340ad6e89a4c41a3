/*
 * Supplies the privacy policy string resource, which TextFragment shows as a scrolling page.
 */
package com.dalrimex.appmanager.fragments;

import com.dalrimex.appmanager.samsung.R;

/**
 * The privacy policy.
 */
public class PrivacyPolicyFragment extends TextFragment {

    @Override
    protected int getTextRes() {
        return R.string.privacy_policy_text;
    }

}

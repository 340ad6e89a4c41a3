package com.dalrimex.appmanager.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseFragment;

import com.dalrimex.appmanager.samsung.R;

/**
 * Page that shows one text resource, scrolling when it is long.
 */
public abstract class TextFragment extends BaseFragment {

    /**
     * @return The string resource this page shows.
     */
    protected abstract int getTextRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text, container, false);
        ((TextView) view.findViewById(R.id.textview_text)).setText(getTextRes());
        return view;
    }

    /**
     * Keeps the activity's title, which {@link BaseFragment#onResume()} sets from this name.
     */
    @Override
    protected String getScreenName() {
        return String.valueOf(requireActivity().getTitle());
    }

}

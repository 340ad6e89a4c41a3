package com.dalrimex.appmanager.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import app.util.DisplayUtils;

import com.dalrimex.appmanager.samsung.R;

/**
 * A preference holding a colour (an int), picked from a palette in a dialog. The preference
 * fragment shows the dialog: see WidgetPreferenceFragment.onDisplayPreferenceDialog.
 */
public class ColorPickerPreference extends DialogPreference {

    /**
     * The opaque colours of the palette (RGB).
     */
    private static final int[] COLORS = {
            0x000000, 0xFFFFFF, 0x9E9E9E, 0xE53935, 0x1E88E5, 0x43A047, 0xFDD835
    };

    /**
     * Their names.
     */
    private static final int[] NAMES = {
            R.string.color_black, R.string.color_white, R.string.color_grey, R.string.color_red,
            R.string.color_blue, R.string.color_green, R.string.color_yellow
    };

    /**
     * The alpha of the translucent colours: 26%.
     */
    private static final int TRANSLUCENT = 0x42;

    /**
     * When {@code true}, the palette also offers each colour at 26% opacity.
     */
    public boolean alphaEnabled;

    /**
     * The current colour.
     */
    private int color;

    public ColorPickerPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return The current colour.
     */
    public int getColor() {
        return color;
    }

    /**
     * Sets and saves the colour, and shows it as the summary.
     */
    public void setColor(final int color) {
        this.color = color;
        persistInt(color);
        setSummary(getColorName(color));
    }

    /**
     * @return The colours offered, translucent ones first when alpha is enabled.
     */
    int[] getPalette() {
        final int[] palette = new int[alphaEnabled ? COLORS.length * 2 : COLORS.length];
        int i = 0;
        for (final int rgb : COLORS) {
            if (alphaEnabled) {
                palette[i++] = (TRANSLUCENT << 24) | rgb;
            }
            palette[i++] = 0xFF000000 | rgb;
        }
        return palette;
    }

    /**
     * @return The palette name of the colour, such as "Black (26%)", or its hex code.
     */
    String getColorName(final int color) {
        for (int i = 0; i < COLORS.length; i++) {
            if ((color & 0xFFFFFF) == COLORS[i] && (color >>> 24 == 0xFF || color >>> 24 == TRANSLUCENT)) {
                final String name = getContext().getString(NAMES[i]);
                return color >>> 24 == 0xFF ? name
                        : name + " " + getContext().getString(R.string.value_parenthesis, "26%");
            }
        }
        return String.format("#%08X", color);
    }

    @Override
    public CharSequence getDialogTitle() {
        // The title is set after construction, where DialogPreference takes its dialog title.
        final CharSequence dialogTitle = super.getDialogTitle();
        return dialogTitle != null ? dialogTitle : getTitle();
    }

    @Override
    protected Object onGetDefaultValue(final TypedArray a, final int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(final Object defaultValue) {
        setColor(getPersistedInt(defaultValue == null ? 0 : (Integer) defaultValue));
    }

    /**
     * The dialog of a {@link ColorPickerPreference}: one row per colour; a click picks it.
     */
    public static class DialogFragment extends PreferenceDialogFragmentCompat {

        /**
         * The colour clicked.
         */
        private int pickedColor;

        public static DialogFragment newInstance(final String key) {
            final DialogFragment fragment = new DialogFragment();
            final Bundle arguments = new Bundle(1);
            arguments.putString(ARG_KEY, key);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        protected View onCreateDialogView(final Context context) {
            final ColorPickerPreference preference = (ColorPickerPreference) getPreference();
            final RadioGroup group = new RadioGroup(context);
            final int padding = DisplayUtils.dpToPx(context, 16);
            group.setPadding(padding, padding, padding, 0);
            for (final int color : preference.getPalette()) {
                final RadioButton button = new RadioButton(context);
                button.setId(View.generateViewId());
                button.setText(preference.getColorName(color));
                final GradientDrawable swatch = new GradientDrawable();
                swatch.setColor(color);
                swatch.setStroke(1, 0x42000000);
                swatch.setSize(DisplayUtils.dpToPx(context, 24), DisplayUtils.dpToPx(context, 24));
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, swatch, null);
                button.setCompoundDrawablePadding(padding);
                group.addView(button);
                if (color == preference.getColor()) {
                    group.check(button.getId());
                }
                button.setOnClickListener(view -> {
                    pickedColor = color;
                    // As a list preference does: a click picks the colour and closes the dialog.
                    onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                    dismiss();
                });
            }
            final ScrollView scrollView = new ScrollView(context);
            scrollView.addView(group);
            return scrollView;
        }

        @Override
        protected void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
            super.onPrepareDialogBuilder(builder);
            builder.setPositiveButton(null, null);
        }

        @Override
        public void onDialogClosed(final boolean positiveResult) {
            final ColorPickerPreference preference = (ColorPickerPreference) getPreference();
            if (positiveResult && preference.callChangeListener(pickedColor)) {
                preference.setColor(pickedColor);
            }
        }
    }
}

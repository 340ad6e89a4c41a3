package com.dalrimex.appmanager.models;

import java.util.ArrayList;

/**
 * Export data object.
 */
public class ExportData {

    /**
     * Component names of the exported applications.
     */
    public final ArrayList<String> packages = new ArrayList<>();

    /**
     * Creates new instance.
     *
     * @param elements Elements used to create the export.
     */
    public ExportData() {
    }

    public ExportData(ApplicationEntry[] elements) {
        // Names are added in input order and duplicates are kept. A null array or null element
        // throws NullPointerException.
        for (ApplicationEntry element : elements) {
            packages.add(element.getComponentName());
        }
    }

    /**
     * Creates new instance.
     *
     * @param elements Elements used to create the export.
     */
    public ExportData(ArrayList<ApplicationEntry> elements) {
        // Behaves the same as the array constructor, for list input.
        for (ApplicationEntry element : elements) {
            packages.add(element.getComponentName());
        }
    }
}

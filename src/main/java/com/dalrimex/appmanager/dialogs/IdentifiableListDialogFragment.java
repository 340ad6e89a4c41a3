package com.dalrimex.appmanager.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dalrimex.appmanager.adapters.IdentifiableArrayAdapter;
import com.dalrimex.appmanager.resources.LayoutResources;
import com.dalrimex.models.Identifiable;
import app.util.BundleUtils;
import app.util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Dialog that lets the user pick one item from a list of identifiables.
 *
 */
public final class IdentifiableListDialogFragment extends BaseDialogFragment {

    /**
     * An interface for listening to all dialog click events.
     */
    public interface OnItemSelectedListener {

        /**
         * Invoked when an item is selected.
         *
         * @param dialogFragment The dialog.
         * @param item           The selected item.
         */
        void onItemSelected(final BaseDialogFragment dialogFragment, final Identifiable item);
    }

    /**
     * The selected id.
     */
    private int selectedId;

    /**
     * The dialog title.
     */
    private String title;

    /**
     * Identifiable list dialog item click listener.
     */
    private OnItemSelectedListener listener;

    /**
     * List selection items.
     */
    private ArrayList<Identifiable> items;

    /**
     * Identifiable array adapter.
     */
    IdentifiableArrayAdapter adapter;

    /**
     * Creates a new instance of {@link IdentifiableListDialogFragment}.
     *
     * @param dialogId   The dialog id used for diagnostic and listener purposes.
     * @param selectedId The id of the value that is selected.
     * @param title      The dialog title.
     * @param values     A variable number of values to display in the list.
     * @return The dialog.
     */
    public static IdentifiableListDialogFragment newInstance(final int dialogId,
                                                             final int selectedId,
                                                             final String title,
                                                             final Identifiable... values) {
        IdentifiableListDialogFragment identifiableListDialogFragment = new IdentifiableListDialogFragment();
        Bundle args = new Bundle();
        args.putInt("com.dalrimex.appmanager.extra.DIALOG_ID", dialogId);
        args.putInt("com.dalrimex.appmanager.extra.SELECTED_ID", selectedId);
        args.putString("com.dalrimex.appmanager.extra.TITLE", title);
        // The varargs array is stored as one Serializable, so every element must be serializable
        // when the bundle is written out.
        args.putSerializable("com.dalrimex.appmanager.extra.VALUES", values);
        identifiableListDialogFragment.setArguments(args);
        return identifiableListDialogFragment;
    }

    /**
     * Invoked when a Fragment is first attached to its context.
     * {@code onCreate(Bundle)} will be called after this.
     *
     * @param context The parent context.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Unlike the optional listeners in BaseDialogFragment, this dialog requires its host to
        // implement OnItemSelectedListener.
        Preconditions.checkArgument("context", context instanceof OnItemSelectedListener,
                "Parent must implement IdentifiableListDialogFragment.OnItemSelectedListener");
        this.listener = (OnItemSelectedListener) context;
    }

    /**
     * Called when the Fragment is no longer interacting with its
     * context. {@code onCreate(Bundle)} will not be called after this
     * until {@code onAttach(Context)} is called again,
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach makes notifyItemSelected a no-op afterwards.
        this.listener = null;
    }

    /**
     * @see androidx.fragment.app.DialogFragment#onCreateDialog(Bundle)
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = createDefaultBuilder();
        this.adapter = new IdentifiableArrayAdapter(getContext(),
                this.items, LayoutResources.list_item_single_choice);
        builder.setTitle(title);
        // A negative selectedId preselects the first row; any other value is turned into a row
        // position by the adapter.
        builder.setSingleChoiceItems(adapter, this.selectedId >= 0
                ? adapter.findPositionById(selectedId) : 0, new ItemClickListener(this));
        return builder.create();
    }

    /**
     * @see BaseDialogFragment#readArguments(Bundle)
     */
    @Override
    protected void readArguments(final Bundle arguments) {
        super.readArguments(arguments);
        this.selectedId = BundleUtils.getInt(arguments, "com.dalrimex.appmanager.extra.SELECTED_ID");
        this.title = BundleUtils.getStringOrNull(arguments, "com.dalrimex.appmanager.extra.TITLE");
        // The array is read back under the same key newInstance wrote it to.
        final Identifiable[] identifiables = (Identifiable[]) BundleUtils.getSerializable(arguments, "com.dalrimex.appmanager.extra.VALUES");
        this.items = new ArrayList<>();
        // A null or empty values array fails here, so the list never shows without items.
        Preconditions.checkState("com.dalrimex.appmanager.extra.VALUES", identifiables != null && identifiables.length > 0,
                "One or more values must be passed");
        Collections.addAll(this.items, identifiables);
    }

    /**
     * Notifies that an item has been selected.
     *
     * @param item The item selected.
     */
    void notifyItemSelected(final Identifiable item) {
        // A selection after detach is dropped, because onDetach clears the listener.
        if (listener != null) {
            listener.onItemSelected(this, item);
        }
    }
}

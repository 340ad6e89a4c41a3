package com.dalrimex.appmanager.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalrimex.appmanager.adapters.FileRecyclerViewAdapter;
import com.dalrimex.appmanager.resources.LayoutResources;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.widgets.EmptyRecyclerView;
import app.base.BaseFragment;
import app.file.FileOrderComparator;
import app.listener.ValueListener;
import app.listener.ValuePredicate;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * File list fragment.
 *
 */
public class FileListFragment extends BaseFragment implements ValueListener, ValuePredicate {

    /**
     * An interface for listening to when a file is selected.
     */
    public interface OnFileSelectedListener {

        /**
         * Invoked when a file is selected
         *
         * @param file The file selected.
         */
        void onFileSelected(final File file);
    }

    /**
     * The files of the directory.
     */
    private final ArrayList<File> files = new ArrayList<>();

    /**
     * The file adapter.
     */
    private FileRecyclerViewAdapter adapter;

    /**
     * The selected directory.
     */
    private String directory;

    /**
     * Listener used to communicate when a file is selected.
     */
    private OnFileSelectedListener listener;

    /**
     * Creates a new file list fragment for the given directory.
     *
     * @param directory The directory.
     * @return The fragment instance.
     */
    public static FileListFragment newInstance(final String directory) {
        final FileListFragment fileListFragment = new FileListFragment();
        final Bundle args = new Bundle();
        args.putString("com.dalrimex.appmanager.extra.DIRECTORY", directory);
        fileListFragment.setArguments(args);
        return fileListFragment;
    }

    /**
     * Called when a Fragment is first attached to its Context. {@link #onCreate(Bundle)}
     * will be called after this.
     *
     * @param context The parent context.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The listener is optional; without it, file clicks are ignored.
        if (context instanceof OnFileSelectedListener) {
            this.listener = (OnFileSelectedListener) context;
        }
    }

    /**
     * Called when the Fragment is no longer attached to its context.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * Called to do initial creation of a Fragment. This is called after
     * {@link #onAttach(Context)} and before
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     *
     * @param savedInstanceState The saved state, if any, to restore to the Fragment.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // If there are no arguments, directory stays null and the list stays empty.
        if (args != null) {
            directory = args.getString("com.dalrimex.appmanager.extra.DIRECTORY");
        }
        if (!StringUtils.isEmpty(directory)) {
            final File baseDirectory = new File(directory);
            // listFiles returns null when the path is not a directory or cannot be read, which is
            // why the null check below is needed.
            final File[] list = baseDirectory.listFiles();
            if (list != null) {
                // The files are sorted once, here, and the adapter then shows them in this order.
                Arrays.sort(list, new FileOrderComparator());
                Collections.addAll(files, list);
            }
        }
    }

    /**
     * Registers this fragment as the adapter's selection listener and predicate.
     */
    @Override
    public void onStart() {
        super.onStart();
        // adapter is assigned in onCreateView, so this relies on the view having been created
        // first.
        adapter.setSelectionListener(this);
        // This fragment serves as the predicate, and its test rejects every file.
        adapter.setSelectionPredicate(this);
    }

    /**
     * Called to have the fragment instantiate its user interface view. This will be
     * called after {@link #onCreate(Bundle)}.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment
     * @param container The optional parent that this fragment's UI should be
     *                           attached to. The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return The view for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                            final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutResources.file_picker_fragment,
                container, false);
        // The adapter receives the same list that onCreate filled.
        adapter = new FileRecyclerViewAdapter(files);
        final EmptyRecyclerView recyclerView = view.findViewById(ViewIds.recyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(view.findViewById(android.R.id.empty));
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        return view;
    }

    /**
     * Notifies the listener of the clicked file.
     *
     * @param position The position of the value.
     * @param id The id of the value.
     */
    @Override
    public void onEvent(final int position, final long id) {
        // A click is reported by position rather than by selection, since no file can be selected.
        notifyFileSelected(adapter.getItem(position));
    }

    /**
     * Event to notify the selection of a file.
     *
     * @param file The selected file.
     */
    private void notifyFileSelected(final File file) {
        if (listener != null) {
            listener.onFileSelected(file);
        }
    }

    /**
     * Tests if the value may be selected; no file may.
     *
     * @param position The position of the value.
     * @param id The id of the value.
     * @return A flag indicating if a value should be selected.
     */
    @Override
    public boolean test(final int position, final long id) {
        // This always returns false, so no file enters the selection; picks are reported through
        // onEvent instead.
        return false;
    }
}

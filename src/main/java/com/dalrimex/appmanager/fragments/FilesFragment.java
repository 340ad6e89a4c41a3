package com.dalrimex.appmanager.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.file.FileOrderComparator;
import app.listener.ValueListener;
import app.listener.ValuePredicate;
import app.util.ClassUtils;
import app.util.StringUtils;

import com.dalrimex.appmanager.activities.ManageFilesActivity;
import com.dalrimex.appmanager.adapters.FileSelectionAdapter;
import com.dalrimex.appmanager.resources.LayoutResources;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.widgets.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The files and folders of the folder given in the argument
 * {@code com.dalrimex.appmanager.extra.DIRECTORY}. A long press selects a row and starts the host's
 * action mode; while it lasts, taps select and deselect rows. Otherwise a tap is passed to the
 * host's {@link OnDirectoryClickListener}.
 */
public class FilesFragment extends BaseFragment implements ValueListener, ValuePredicate {

    /**
     * Receives the taps on rows outside the action mode.
     */
    public interface OnDirectoryClickListener {
        void onDirectoryClick(File file);
    }

    /**
     * The rows; set in onCreateView.
     */
    public FileSelectionAdapter adapter;

    /**
     * The host's action mode while it lasts; the host sets and clears it.
     */
    public ActionMode actionMode;

    private File directory;

    private OnDirectoryClickListener listener;

    /**
     * The saved state the selection is restored from by {@link #restoreSelection()}.
     */
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDirectoryClickListener) {
            listener = (OnDirectoryClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        String path = getArguments() != null ? getArguments().getString("com.dalrimex.appmanager.extra.DIRECTORY") : null;
        if (!StringUtils.isEmpty(path)) {
            directory = new File(path);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.file_picker_fragment, container, false);
        adapter = new FileSelectionAdapter(listFiles());
        EmptyRecyclerView recyclerView = view.findViewById(ViewIds.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(view.findViewById(android.R.id.empty));
        adapter.initTracker("files", recyclerView);
        adapter.setSelectionListener(this);
        adapter.setSelectionPredicate(this);
        adapter.addSelectionObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                updateActionMode();
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter != null) {
            adapter.saveState(outState);
        }
    }

    /**
     * Shows this folder as the subtitle, also when the folder is shown again by Back.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null && directory != null) {
            actionBar.setSubtitle(directory.getAbsolutePath());
        }
    }

    /**
     * Keeps the activity's title, which {@link BaseFragment#onResume()} sets from this name.
     */
    @Override
    protected String getScreenName() {
        return String.valueOf(requireActivity().getTitle());
    }

    /**
     * Selects again the files that were selected when the state was saved.
     */
    public void restoreSelection() {
        if (savedState != null && adapter != null) {
            adapter.restoreState(savedState);
            updateActionMode();
        }
    }

    /**
     * Lists the folder again, e.g. after files were deleted.
     */
    public void reload() {
        adapter.setFiles(listFiles());
    }

    private ArrayList<File> listFiles() {
        ArrayList<File> files = new ArrayList<>();
        File[] list = directory != null ? directory.listFiles() : null;
        if (list != null) {
            Arrays.sort(list, new FileOrderComparator());
            Collections.addAll(files, list);
        }
        return files;
    }

    /**
     * Shows the count of selected files as the action mode's title, and ends the action mode when
     * nothing is selected.
     */
    private void updateActionMode() {
        if (actionMode == null) {
            return;
        }
        int count = adapter.getSelectedFiles().size();
        if (count == 0) {
            actionMode.finish();
        }
        else {
            actionMode.setTitle(String.valueOf(count));
        }
    }

    /**
     * A tap: selects or deselects the row during the action mode, else tells the listener.
     */
    @Override
    public void onEvent(int position, long id) {
        File file = adapter.getItem(position);
        if (file == null) {
            return;
        }
        if (actionMode != null) {
            adapter.toggle(file);
        }
        else if (listener != null) {
            listener.onDirectoryClick(file);
        }
    }

    /**
     * A long press: selects or deselects the row, starting the host's action mode first.
     */
    @Override
    public boolean test(int position, long id) {
        File file = adapter.getItem(position);
        if (file == null) {
            return false;
        }
        if (actionMode == null) {
            ManageFilesActivity activity = ClassUtils.cast(ManageFilesActivity.class, getActivity());
            if (activity != null) {
                activity.startSupportActionMode(activity.actionModeCallback);
            }
        }
        adapter.toggle(file);
        return true;
    }

}

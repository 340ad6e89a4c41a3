/*
 * Lets the user browse, delete and share files under the app's external files directory. Each
 * opened directory becomes a new FilesFragment in the primary content container. Every level below
 * the root goes on the back stack, so Back walks up the path. While files are selected, an action
 * mode shows a bottom navigation bar, and its taps are routed through onOptionsItemSelected, which
 * acts on the fragment adapter's selected files. Whether that mode was open is saved with the
 * instance state and restored together with the fragment's selection.
 */
package com.dalrimex.appmanager.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.BundleUtils;

import com.dalrimex.appmanager.fragments.FilesFragment;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.samsung.R;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Stack;

public final class ManageFilesActivity extends Activity
        implements
        BottomNavigationView.OnNavigationItemReselectedListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        FilesFragment.OnDirectoryClickListener {
    // ====================================================================== //
    // =============================== Variables ============================= //
    // ====================================================================== //
    public ActionMode actionMode;
    /**
     * Set from getExternalFilesDir in onCreate, and only opened once it is known to be an existing
     * or newly created directory.
     */
    public File rootDirectory;

    // ====================================================================== //
    // ============================== Instance Members ====================== //
    // ====================================================================== //
    public BottomNavigationView _actionModeButtons;
    public View _layoutRoot;

    /**
     * One callback instance serves every action mode, including the one restarted in
     * onRestoreInstanceState.
     */
    public final ActionModeCallback actionModeCallback = new ActionModeCallback();

    // ====================================================================== //
    // ============================= Lifecycle Methods ====================== //
    // ====================================================================== //
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_files);
        setDisplayHomeAsUpEnabled(true);

        // Truncate the action mode subtitle from the start
        TextUtils.TruncateAt at = TextUtils.TruncateAt.START;
        // The platform's context bar and subtitle are looked up by name. getIdentifier returns 0
        // for a name it cannot find, and if either id is 0 the lookup is skipped.
        int resourceIdActionBar = getResources().getIdentifier("action_context_bar", "id", "android");
        int resourceIdSubTitle = getResources().getIdentifier("action_bar_subtitle", "id", "android");
        if (resourceIdActionBar != 0 && resourceIdSubTitle != 0) {
            try {
                ActionBarContextView actionBar = getWindow().getDecorView().findViewById(resourceIdActionBar);
                if (actionBar != null) {
                    TextView title = actionBar.findViewById(resourceIdSubTitle);
                    if (title != null) {
                        // Long paths then keep their end, which is the current directory's name,
                        // and drop their start.
                        title.setEllipsize(at);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // The same activity takes both callbacks, so a first tap and a repeated tap on a bottom
        // bar item follow one path.
        _actionModeButtons.setOnNavigationItemReselectedListener(this);
        _actionModeButtons.setOnNavigationItemSelectedListener(this);

        // Exit if external storage is unavailable
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(this, StringIds.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Exit if app cannot use external storage
        rootDirectory = getExternalFilesDir(null);
        // A null result means shared storage is not available right now. A path that is not a
        // directory and that mkdirs cannot create is handled the same way. The return keeps
        // openDirectory from running with an unusable root.
        if (rootDirectory == null || (!rootDirectory.isDirectory() && !rootDirectory.mkdirs())) {
            Toast.makeText(this, StringIds.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Open the root directory
        if (savedInstanceState == null) {
            openDirectory(rootDirectory, true);
        }
    }

    @Override
    public void onNavigationItemReselected(final MenuItem item) {
        // A repeated tap on the same item still runs its command, because delete and share act on
        // whatever is selected at that moment.
        onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // A tap on the other button comes here instead of onNavigationItemReselected.
        return onOptionsItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (R.id.action_delete == id) {
            // Directories are removed with all their contents through deleteDirectory, and plain
            // files with a single delete call.
            ArrayList<File> selectedFiles = getContentFragment().adapter.getSelectedFiles();
            if(selectedFiles.size() > 0) {
                for(File file : selectedFiles) {
                    if(file.isDirectory()) {
                        deleteDirectory(file);
                    } else {
                        file.delete();
                    }
                }
                // The deleted files leave the list, and the action mode ends with the selection.
                getContentFragment().reload();
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
            // Returns true even when nothing is selected, so the tap is consumed and never reaches
            // the superclass.
            return true;
        } else if (R.id.action_share == id) {
            ArrayList<File> selectedFiles = getContentFragment().adapter.getSelectedFiles();
            if(selectedFiles.size() > 0) {
                // The authority read from resources has to match this app's declared FileProvider,
                // or getUriForFile cannot build URIs for the files.
                final String FILE_PROVIDER = StringResources.getString(this, R.string.file_provider_authority);

                ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(this);
                builder.setChooserTitle(R.string.share);
                builder.setType("application/octet-stream");

                for(File file : selectedFiles) {
                    Uri shareUri = FileProvider.getUriForFile(this, FILE_PROVIDER, file);
                    // One file is sent with ACTION_SEND, two or more with ACTION_SEND_MULTIPLE.
                    builder.addStream(shareUri);
                }

                Intent intent = builder.createChooserIntent();
                // Lets whichever app is picked in the chooser read the content URIs it receives.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore action mode
        if (BundleUtils.getBoolean(
                savedInstanceState,
                "com.dalrimex.appmanager.extra.ACTION_MODE_ENABLED",
                false)) {
            // Starting the mode first runs onCreateActionMode, which hands the mode to the
            // fragment before its selection is restored.
            startSupportActionMode(actionModeCallback);
            getContentFragment().restoreSelection();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Only whether an action mode was open is saved here. Bringing back the selected files is
        // left to the fragment's restoreSelection.
        outState.putBoolean(
                "com.dalrimex.appmanager.extra.ACTION_MODE_ENABLED",
                actionMode != null);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDirectoryClick(final File file) {
        // Taps on plain files are ignored. Each directory opens as a new back stack entry.
        if (file.isDirectory()) {
            openDirectory(file, false);
        }
    }

    // ====================================================================== //
    // ========================== Private Helper Methods ==================== //
    // ====================================================================== //
    /**
     * Provides the {@link FilesFragment} that displays the user's
     * files and folders.
     *
     * @return The {@link FilesFragment} that displays the user's
     * files and folders.
     */
    public final FilesFragment getContentFragment() {
        // Returns whatever fragment sits in the primary content container, cast to FilesFragment.
        // The delete, share and action mode code all reach the list through it.
        return ((FilesFragment) getSupportFragmentManager().findFragmentById(ViewIds.primary_content));
    }

    /**
     * setAsRoot keeps the root directory off the back stack, so Back at the root leaves the
     * activity while each deeper level can be popped. For example, opening root, then A, then B
     * leaves two entries: pressing Back twice shows the root, and a third press finishes the
     * activity.
     */
    public final void openDirectory(final File directory, boolean setAsRoot) {
        getSupportActionBar().setSubtitle(directory.getAbsolutePath());

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final String absolutePath = directory.getAbsolutePath();
        final Fragment fragment = new FilesFragment();
        final Bundle arguments = new Bundle();
        // The new fragment reads its directory from this argument, and arguments survive fragment
        // recreation.
        arguments.putString("com.dalrimex.appmanager.extra.DIRECTORY", absolutePath);
        fragment.setArguments(arguments);
        fragmentTransaction.replace(
                ViewIds.primary_content,
                fragment);
        if (!setAsRoot) {
            fragmentTransaction.addToBackStack(null);
        }
        // commit is asynchronous, so until the transaction runs, getContentFragment may still
        // return the previous fragment.
        fragmentTransaction.commit();
    }

    /**
     * Deletes a directory tree in two passes. The first is a depth-first walk that deletes every
     * plain file and records every directory. The second deletes the recorded directories, newest
     * first. A child directory is always pushed after its parent, so it is popped and deleted
     * before that parent: for D holding E holding file F, F goes during the walk, then E, then D.
     * File.delete does not remove a non-empty directory, which is why the files must go first.
     */
    private void deleteDirectory(File directory) {
        // Depth-first search in order to delete contents
        Stack<File> stack = new Stack<>();
        // unvisited is used only through push and pop, so it acts as a second stack and the walk is
        // depth-first.
        LinkedList<File> unvisited = new LinkedList<>();

        stack.push(directory);
        unvisited.push(directory);
        while (!unvisited.isEmpty()) {
            File current = unvisited.pop();
            if (current == null) continue;

            // listFiles returns null when current cannot be listed as a directory, and such
            // entries are skipped.
            File[] files = current.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Traverse directories and add files to be deleted
                    if (file.isDirectory()) {
                        stack.push(file);
                        unvisited.push(file);
                    } else {
                        file.delete(); // Delete file
                    }
                }
            }
        }

        // Delete the directories
        while (!stack.empty()) {
            File current = stack.pop();
            if (current == null) continue;
            current.delete();
        }
    }

    // ====================================================================== //
    // ========================== Inherited Methods ========================= //
    // ====================================================================== //
    public String getLogTag() {
        return "ManageFilesActivity";
    }

    // ====================================================================== //
    // ========================== Inner Classes/Interfaces =================== //
    // ====================================================================== //
    public class ActionModeCallback
            implements
            ActionMode.Callback {

        /**
         * Returning false tells the framework the menu did not change. The mode adds no menu items
         * of its own; its commands come from the bottom bar.
         */
        @Override
        public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            // No item is handled here, because delete and share arrive through
            // onNavigationItemSelected.
            return false;
        }

        @Override
        public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
            // The same mode is stored in both the activity and the fragment, and both copies are
            // cleared together in onDestroyActionMode. onSaveInstanceState reads the activity's
            // copy. Returning true lets the mode start.
            actionMode = mode;

            _actionModeButtons.setVisibility(View.VISIBLE);
            getContentFragment().actionMode = mode;
            return true;
        }

        @Override
        public void onDestroyActionMode(final ActionMode mode) {
            // However the mode ends, whether by a delete or by the user closing it, the bar is
            // hidden and the selection cleared, so neither outlives the mode.
            actionMode = null;

            _actionModeButtons.setVisibility(View.GONE);
            getContentFragment().actionMode = null;
            getContentFragment().adapter.clearSelection();
        }
    }
}

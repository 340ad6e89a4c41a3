package com.dalrimex.appmanager.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import b.j.d.l;
import b.n.d.b0;
import b.n.d.j0;
import b.x.z;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import base.common.manager.activities.ManagerActivity;
import base.common.manager.files.FilesFragment;
import base.common.manager.res.Ids;
import base.common.manager.res.Layouts;
import base.common.manager.res.Strings;
import base.common.utils.ContextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Stack;

/**
 * This screen browses the app's external files directory. The user can delete or share the
 * selected entries through the bottom buttons shown during action mode.
 */
public final class ManageFilesActivity extends ManagerActivity
        implements
        BottomNavigationView.a,
        BottomNavigationView.b_2,
        FilesFragment.OnDirectoryClickListener {
    // ====================================================================== //
    // =============================== Variables ============================= //
    // ====================================================================== //
    public b.b.p.a actionMode;
    public File rootDirectory;

    // ====================================================================== //
    // ============================== Instance Members ====================== //
    // ====================================================================== //
    @BindView
    public BottomNavigationView _actionModeButtons;
    @BindView
    public View _layoutRoot;

    public final ActionModeCallback actionModeCallback = new ActionModeCallback();

    // ====================================================================== //
    // ============================= Lifecycle Methods ====================== //
    // ====================================================================== //
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_manage_files);
        setHomeAsUpEnabled(true);

        // Truncate the action mode subtitle from the start
        TextUtils.TruncateAt at = TextUtils.TruncateAt.START;
        // getIdentifier returns 0 when the platform has no such id. Both ids are needed to reach
        // the subtitle view.
        int resourceIdActionBar = getResources().getIdentifier("action_context_bar", "id", "android");
        int resourceIdSubTitle = getResources().getIdentifier("action_bar_subtitle", "id", "android");
        if (resourceIdActionBar != 0 && resourceIdSubTitle != 0) {
            // Only the ellipsize setting depends on this lookup. Any failure keeps the default
            // truncation and the screen goes on loading.
            try {
                ActionBarContextView actionBar = ((ViewGroup) getWindow().getDecorView()).findViewById(resourceIdActionBar);
                if (actionBar != null) {
                    TextView title = actionBar.findViewById(resourceIdSubTitle);
                    if (title != null) {
                        title.setEllipsize(at);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        _actionModeButtons.setOnNavigationItemReselectedListener(this);
        _actionModeButtons.setOnNavigationItemSelectedListener(this);

        // Exit if external storage is unavailable
        if (!isExternalStorageAvailable()) {
            Toast.makeText(this, Strings.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Exit if app cannot use external storage
        rootDirectory = getExternalFilesDir(null);
        // The directory must exist or be creatable. A path that exists as a plain file fails both
        // isDirectory and mkdirs, and the screen closes.
        if (rootDirectory == null || (!rootDirectory.isDirectory() && !rootDirectory.mkdirs())) {
            Toast.makeText(this, Strings.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Open the root directory
        if (savedInstanceState == null) {
            openDirectory(rootDirectory, true);
        }
    }

    @Override
    public void p(final MenuItem item) {
        // This forwards to onOptionsItemSelected, so the bottom buttons and the options menu share
        // one handler.
        onOptionsItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (Ids.action_delete == id) {
            // Directories go through deleteDirectory because File.delete removes only empty
            // directories.
            ArrayList<File> selectedFiles = getContentFragment().adapter.getSelectedFiles();
            if(selectedFiles.size() > 0) {
                for(File file : selectedFiles) {
                    if(file.isDirectory()) {
                        deleteDirectory(file);
                    } else {
                        file.delete();
                    }
                }
            }
            return true;
        } else if (Ids.action_share == id) {
            ArrayList<File> selectedFiles = getContentFragment().adapter.getSelectedFiles();
            if(selectedFiles.size() > 0) {
                // Shared files are exposed as content URIs under this app's FileProvider
                // authority, not as plain file paths.
                final String FILE_PROVIDER = ContextUtils.getString(this, Strings.file_provider_authority);

                l builder = l.c(this);
                builder.c = builder.a.getText(Strings.share);
                // A generic binary type is used because the selection can hold any mix of files.
                builder.b.setType("application/octet-stream");

                for(File file : selectedFiles) {
                    Uri shareUri = FileProvider.a(this, FILE_PROVIDER).b(file);
                    // Example with files a, b and c. On a, it becomes the single stream. On b, a
                    // is moved out of the extra into the list and b is appended. On c, the list
                    // becomes a, b, c.
                    Uri existingStream = (Uri) builder.b.getParcelableExtra(Intent.EXTRA_STREAM);
                    // The first stream goes into a single ACTION_SEND extra
                    if (builder.g == null && existingStream == null) {
                        if (!Intent.ACTION_SEND.equals(builder.b.getAction())) {
                            builder.b.setAction(Intent.ACTION_SEND);
                        }
                        builder.g = null;
                        builder.b.putExtra(Intent.EXTRA_STREAM, shareUri);
                        continue;
                    }
                    // Further streams are collected in a list
                    if (builder.g == null) {
                        builder.g = new ArrayList<>();
                    }
                    if (existingStream != null) {
                        builder.b.removeExtra(Intent.EXTRA_STREAM);
                        builder.g.add(existingStream);
                    }
                    builder.g.add(shareUri);
                }

                Intent intent = Intent.createChooser(builder.d(), builder.c);
                // Receiving apps need read access to the content URIs, because the files live in
                // this app's storage.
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
        if (z.B(
                savedInstanceState,
                "com.dalrimex.appmanager.extra.ACTION_MODE_ENABLED",
                false)) {
            // The selection is restored only when action mode was active at save time.
            J(actionModeCallback);
            getContentFragment().restoreSelection();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // This key must match the one read in onRestoreInstanceState. actionMode is non-null only
        // between ActionModeCallback setting it and clearing it.
        outState.putBoolean(
                "com.dalrimex.appmanager.extra.ACTION_MODE_ENABLED",
                actionMode != null);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDirectoryClick(final File file) {
        // Clicks on plain files are ignored here.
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
        return ((FilesFragment) A().H(Ids.primary_content));
    }

    /**
     * Replaces the content fragment with a FilesFragment for the given directory, passing the path
     * in its DIRECTORY argument. setAsRoot is true only for the first open from onCreate, and
     * directory clicks pass false.
     */
    public final void openDirectory(final File directory, boolean setAsRoot) {
        setSubtitle(directory.getAbsolutePath());

        final b0 fragmentManager = A();
        final j0 fragmentTransaction = new b.n.d.a(fragmentManager);
        final String absolutePath = directory.getAbsolutePath();
        final Fragment fragment = new FilesFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("com.dalrimex.appmanager.extra.DIRECTORY", absolutePath);
        fragment.setArguments(arguments);
        fragmentTransaction.l(
                Ids.primary_content,
                fragment);
        if (!setAsRoot) {
            fragmentTransaction.d(null);
        }
        fragmentTransaction.g();
    }

    /**
     * Files are deleted during the walk. Directories are collected and deleted afterwards, once
     * their contents are gone.
     */
    private void deleteDirectory(File directory) {
        // Depth-first search in order to delete contents
        Stack<File> stack = new Stack<>();
        // queue is used only through push and pop, so it acts as a second stack and the walk is
        // depth-first.
        LinkedList<File> queue = new LinkedList<>();

        stack.push(directory);
        queue.push(directory);
        while (!queue.isEmpty()) {
            File current = queue.pop();
            if (current == null) continue;

            File[] files = current.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Traverse directories and add files to be deleted
                    if (file.isDirectory()) {
                        stack.push(file);
                        queue.push(file);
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
    @Override
    public String getLogTag() {
        return "ManageFilesActivity";
    }

    // ====================================================================== //
    // ========================== Inner Classes/Interfaces =================== //
    // ====================================================================== //
    public class ActionModeCallback
            implements
            b.b.p.a.a_2 {

        @Override
        public boolean a(final b.b.p.a mode, final Menu menu) {
            return false;
        }

        @Override
        public boolean c(final b.b.p.a mode, final MenuItem item) {
            return false;
        }

        @Override
        public boolean d(final b.b.p.a mode, final Menu menu) {
            // A non-null actionMode is what onSaveInstanceState records as the action-mode flag.
            actionMode = mode;

            _actionModeButtons.setVisibility(View.VISIBLE);
            getContentFragment().actionMode = mode;
            return true;
        }

        @Override
        public void b(final b.b.p.a mode) {
            actionMode = null;

            _actionModeButtons.setVisibility(View.GONE);
            getContentFragment().actionMode = null;
            // Leaving action mode also drops the selection, so the next mode starts with nothing
            // selected.
            getContentFragment().adapter.clearSelection();
        }
    }
}

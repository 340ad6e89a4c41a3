/*
 * Builds a folder browser by swapping a FileListFragment for each folder into the primary content
 * area. onCreate makes sure permission is granted and that storage is readable, creates the start
 * folder if needed, and shows it. When permission is missing, onRequestPermissionsResult continues
 * that path. onFileSelected then opens a subfolder as a new back-stack entry, or returns the
 * chosen file and finishes.
 */
package com.dalrimex.appmanager.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.util.PermissionUtils;

import com.dalrimex.appmanager.fragments.FileListFragment;
import com.dalrimex.appmanager.resources.LayoutResources;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.util.strings.StringResources;

import java.io.File;

/**
 * Lets the user browse external storage, starting in the app's own folder. The chosen file's
 * absolute path is returned with RESULT_OK under the extra "com.dalrimex.appmanager.extra.FILE".
 */
public class FilePickerActivity extends Activity implements FileListFragment.OnFileSelectedListener
{
  View _layoutRoot;

  /**
   * Always the start folder; deeper folders are tracked by the fragment back stack, not by this
   * field.
   */
  private File currentDirectory;

  @Override
  public void onFileSelected(File file)
  {
    // Entries that are neither a directory nor a regular file, such as one deleted since it was
    // listed, are ignored and the picker stays open.
    if (file.isDirectory())
    {
      // Not a root, so it is pushed onto the back stack and Back returns to the parent listing.
      showDirectory(file, false);
    }
    else if (file.isFile())
    {
      Intent intent = new Intent();
      intent.putExtra("com.dalrimex.appmanager.extra.FILE", file.getAbsolutePath());
      setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(LayoutResources.activity_file_picker);

    String appFiles = StringResources.getString(this, StringIds.files);
    String appName = StringResources.getString(this, StringIds.app_name_title);
    setTitle(StringResources.getFormattedString(this, StringIds.key_value, appName, appFiles));

    setDisplayHomeAsUpEnabled(true);

    // The start folder sits under the external storage root, and mkdirs below creates it along
    // with any missing parents.
    currentDirectory = new File(Environment.getExternalStorageDirectory(), "DALRIMEX App Manager/");

    // Request code 1 is matched in onRequestPermissionsResult, which creates and shows the start
    // folder once the permission is granted and closes the screen if it is refused. Write access
    // is asked for, because the folder may have to be created.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)))
    {
      requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
      return;
    }

    if (!isExternalStorageReadable())
    {
      Toast.makeText(this, StringIds.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
      finish();
      return;
    }

    // Fails only when the folder is absent and cannot be created; an existing folder skips mkdirs.
    if ((!currentDirectory.isDirectory()) && (!currentDirectory.mkdirs()))
    {
      Toast.makeText(this, StringIds.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
      finish();
      return;
    }

    // After recreation the fragment manager restores the shown folder and back stack, so the start
    // folder is not put in again.
    if (null == savedInstanceState)
    {
      showDirectory(currentDirectory, true);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    switch (requestCode)
    {
      case 1:
      {
        boolean isGranted = PermissionUtils.verifyGrantResults(grantResults);
        // The folder is created here because onCreate returned before reaching its own mkdirs.
        if (isGranted && (currentDirectory.isDirectory() || currentDirectory.mkdirs()))
        {
          showDirectory(currentDirectory, true);
        }
        else
        {
          Toast.makeText(this, StringIds.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
          finish();
        }
      }
    }

    // Runs for every request code, after this class has handled code 1.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  private void showDirectory(File directory, boolean isRoot)
  {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(ViewIds.primary_content, FileListFragment.newInstance(directory.getAbsolutePath()));
    // The start folder is the bottom entry, so Back from it leaves the activity instead of showing
    // an empty container.
    if (!isRoot)
    {
      transaction.addToBackStack(null);
    }
    transaction.commit();
  }

  /**
   * The chosen path reaches the caller's onActivityResult under the given request code.
   */
  public static void launch(Activity activity, int requestCode)
  {
    Intent intent = new Intent(activity, FilePickerActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }
}

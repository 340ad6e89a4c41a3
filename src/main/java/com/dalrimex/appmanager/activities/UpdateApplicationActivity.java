/*
 * Prompts the user about a newer version and stores the choice in the settings that
 * shouldShowUpdate reads. An update is shown only when checks are enabled, the known version code
 * is newer than the installed one, and the current time has passed the stored delay. Opening the
 * prompt moves that delay one day ahead. The buttons then postpone it a week, turn checks off, or
 * open the store page, and every click closes the prompt.
 */
package com.dalrimex.appmanager.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtils;

import com.dalrimex.appmanager.BaseApplication;
import com.dalrimex.appmanager.resources.LayoutResources;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.config.ApplicationSettings;
import com.dalrimex.appmanager.util.ApplicationUtils;
import com.dalrimex.appmanager.util.strings.StringResources;

import java.util.Calendar;
import java.util.Date;

public class UpdateApplicationActivity extends Activity implements View.OnClickListener
{
  public static boolean shouldShowUpdate(Context context)
  {
    ApplicationSettings applicationSettings = new ApplicationSettings(context.getApplicationContext());
    if (!applicationSettings.getCheckForUpdates())
    {
      return false;
    }

    // For example, a known version 42 against an installed 41 continues, while 41 or lower returns
    // false.
    if (BaseApplication.getInstance().getVersionCode() <= ApplicationUtils.getVersionCode(context.getApplicationContext()))
    {
      return false;
    }

    Date now = new Date();
    return now.getTime() >= applicationSettings.getCheckForUpdatesDelay().getTime();
  }

  /**
   * Left empty so Back cannot dismiss the prompt; together with setFinishOnTouchOutside(false),
   * only the buttons close it.
   */
  @Override
  public void onBackPressed()
  {

  }

  @Override
  public void onClick(View view)
  {
    Calendar calendar = Calendar.getInstance();
    int viewId = view.getId();
    if (viewId == ViewIds.button_negative)
    {
      // Replaces the one-day delay set in onCreate with seven days from now.
      calendar.add(Calendar.DAY_OF_YEAR, 7);
      BaseApplication.getSettings().setCheckForUpdatesDelay(calendar);
    }

    if (viewId == ViewIds.button_neutral)
    {
      BaseApplication.getSettings().setCheckForUpdates(false);
    }

    if (viewId == ViewIds.button_positive)
    {
      BaseApplication.getInstance().openStorePage(this);
    }

    // Any clicked button closes the prompt, including the store button after opening the store
    // page.
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(LayoutResources.activity_update_application);

    setFinishOnTouchOutside(false);

    TextView messageTextView = findViewById(ViewIds.message);
    String message = StringResources.getFormattedString(this, StringIds.update_available_message, BaseApplication.getInstance().getVersionName() + " (" + BaseApplication.getInstance().getVersionCode() + ")");
    messageTextView.setText(message);

    findViewById(ViewIds.button_negative).setOnClickListener(this);
    findViewById(ViewIds.button_neutral).setOnClickListener(this);
    findViewById(ViewIds.button_positive).setOnClickListener(this);

    // Written before any button is pressed, so leaving the prompt another way still waits a day
    // before it appears again.
    BaseApplication.getSettings().setCheckForUpdatesDelay(DateUtils.getCalendarOffset(Calendar.DAY_OF_YEAR, 1));
  }

  /**
   * The request code is passed through unchanged; ComponentOperationActivity uses 2.
   */
  public static void start(android.app.Activity activity, int requestCode)
  {
    Intent intent = new Intent(activity, UpdateApplicationActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }
}

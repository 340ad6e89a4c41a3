package com.dalrimex.appmanager.activities;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

/**
 * Pushes each edit of the search box into the application adapter's name filter, so the list
 * narrows as the user types.
 */
class SearchTextWatcher implements TextWatcher
{
   /**
    * The activity to search.
    */

   final ApplicationListActivity activity;

   /**
    * Initializes a new instance of the {@link SearchTextWatcher} class.
    *
    * @param activity
    *    The activity to search.
    */

   SearchTextWatcher(@NonNull final ApplicationListActivity activity)
   {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void afterTextChanged(@NonNull final Editable ed)
   {
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void beforeTextChanged(@NonNull final CharSequence cs, final int start, final int count, final int after)
   {
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void onTextChanged(@NonNull final CharSequence cs, final int start, final int before, final int count)
   {
      // Runs on every change, deletions included, and always passes the full current text rather
      // than only the changed part.
      activity.viewModel.setNameFilter(cs.toString());
   }
}

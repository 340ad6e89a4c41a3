package com.dalrimex.appmanager.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import app.util.ClassUtils;

/**
 * Implementation of {@link PagerAdapter} that represents each
 * page as a {@link Fragment} that is kept in the fragment manager as long as the user
 * can return to the page.
 *
 * <p>
 * Subclasses need to implement {@link #getItem(int)}.
 */

public abstract class FragmentTabPagerAdapter extends PagerAdapter
{
   /**
    * The fragment manager which manages the pager adapter.
    */

   private final FragmentManager fragmentManager;

   /**
    * The current transaction for processing a sequence of fragment changes.
    */

   private FragmentTransaction currentTransaction = null;

   /**
    * The fragment that is the current primary item.
    */

   private Fragment currentPrimaryItem = null;

   /**
    * Initializes a new instance of the {@link FragmentTabPagerAdapter} class.
    *
    * @param fragmentManager
    *    The fragment manager which manages the pager adapter.
    */

   protected FragmentTabPagerAdapter(@NonNull final FragmentManager fragmentManager)
   {
      this.fragmentManager = fragmentManager;
   }

   /**
    * Gets a new fragment for a specified position. This is called when the fragment manager holds no
    * fragment for the position yet.
    *
    * @param position
    *    The position in the tab that represents the fragment.
    *
    * @return A {@link Fragment} that is associated with the specified <code>position</code>.
    */

   public abstract Fragment getItem(final int position);

   /**
    * Gets the ID to use when referring to a position in the pager.
    *
    * By default, this method returns the <code>position</code> given. The returned ID must be unique
    * for that count of the adapter. If different, this method should be overridden.
    *
    * @param position
    *    The position in the pager that needs to be referred to as a unique id.
    *
    * @return A unique ID that is associated with the specified <code>position</code>.
    */

   public long getItemId(final int position)
   {
      // The fragment tag embeds this ID. A different ID for the same position makes the lookup
      // miss and calls getItem again.
      return position;
   }

   /**
    * {@inheritDoc}
    *
    * This method detaches the fragment from the fragment manager.
    */

   @Override
   @SuppressLint("CommitTransaction")
   public void destroyItem(@NonNull final ViewGroup container,
                 final int position,
                 @NonNull final Object object)
   {
      // One transaction is shared by all page changes until finishUpdate commits it and sets it
      // back to null.
      if (currentTransaction == null)
      {
         currentTransaction = fragmentManager.beginTransaction();
      }

      currentTransaction.detach((Fragment)object);
   }

   /**
    * {@inheritDoc}
    *
    * This method attaches the fragment already held by the fragment manager, or adds a new one.
    */

   @Override
   @SuppressLint("CommitTransaction")
   public Object instantiateItem(@NonNull final ViewGroup container, final int position)
   {
      if (currentTransaction == null)
      {
         currentTransaction = fragmentManager.beginTransaction();
      }

      final long itemId = getItemId(position);

      final String tag = makeFragmentName(container.getId(), itemId);

      // Looks up by tag first, so returning to a page reuses its fragment instead of calling
      // getItem.
      Fragment fragment = fragmentManager.findFragmentByTag(tag);

      if (fragment != null)
      {
         currentTransaction.attach(fragment);
      }
      else
      {
         fragment = getItem(position);

         // Tagged with the same ID used for the lookup, so a later call finds this fragment.
         currentTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
      }

      // Pages other than the current primary get no menu and no user-visible hint. setPrimaryItem sets them only
      // for the primary.
      if (fragment != currentPrimaryItem)
      {
         fragment.setMenuVisibility(false);
         fragment.setUserVisibleHint(false);
      }

      return fragment;
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object)
   {
      // Compares the fragment's view with the view by identity.
      return ((Fragment)object).getView() == view;
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void setPrimaryItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object)
   {
      // If fragment is null, the checks below only reset the old primary and store null.
      final Fragment fragment = ClassUtils.cast(Fragment.class, object);

      if (fragment != currentPrimaryItem)
      {
         if (currentPrimaryItem != null)
         {
            currentPrimaryItem.setMenuVisibility(false);
            currentPrimaryItem.setUserVisibleHint(false);
         }

         if (fragment != null)
         {
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
         }

         currentPrimaryItem = fragment;
      }
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void startUpdate(@NonNull final ViewGroup container)
   {
   }

   /**
    * {@inheritDoc}
    */

   @Override
   public void finishUpdate(@NonNull final ViewGroup container)
   {
      // Nothing is committed when no page changed since the last call.
      if (currentTransaction != null)
      {
         currentTransaction.commitAllowingStateLoss();
         currentTransaction = null;

         fragmentManager.executePendingTransactions();
      }
   }

   /**
    * Gets the name of a fragment.
    *
    * @param viewId
    *    The ID of the view used to manage the fragment.
    * @param index
    *    The index of the fragment.
    *
    * @return The name of a fragment.
    */

   public static String makeFragmentName(final int viewId, final long index)
   {
      // For example, viewId 5 and index 2 give "android:switcher:5:2". The tag is unique per
      // container and item ID.
      return "android:switcher:" + viewId + ":" + index;
   }
}

/*
 * Shows the stored groups in a list. Tapping a row opens a rename dialog, and swiping a row either
 * way deletes that group and offers an undo snackbar. The view model's groups LiveData drives the
 * adapter, while edits go straight to the view model's repository. Names from the rename and add
 * dialogs arrive in onFilenameSelected. A deletion runs as a GroupRepository.DeleteTask and
 * records the group as lastDeleted, so undoDelete can restore it. SwipeCallback draws the
 * background, icon, divider and shadow for a row while it is being swiped.
 */
package com.dalrimex.appmanager.activities;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ValueListener;
import app.util.StringUtils;

import com.dalrimex.appmanager.adapters.ManageGroupsRecyclerViewAdapter;
import com.dalrimex.appmanager.database.Group;
import com.dalrimex.appmanager.database.GroupRepository;
import com.dalrimex.appmanager.dialogs.BaseDialogFragment;
import com.dalrimex.appmanager.dialogs.EditTextDialog;
import com.dalrimex.appmanager.dialogs.FilenameDialogFragment;
import com.dalrimex.appmanager.resources.Color;
import com.dalrimex.appmanager.samsung.R;
import app.util.DisplayUtils;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.appmanager.viewmodels.ManageGroupsViewModel;
import com.dalrimex.widgets.EmptyRecyclerView;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

/**
 * {@link Activity} that is responsible for allowing user to edit all existing {@link Group}s.
 *
 * <p>Allows user to edit and delete groups. To delete a group, user can swipe an item to the
 * left or right of the screen and an undo button will appear.
 *
 * @see ManageGroupsViewModel
 * @see ItemTouchHelper
 */
public final class ManageGroupsActivity extends Activity implements ValueListener, FilenameDialogFragment.OnFilenameSelectedListener {

    /**
     * {@link View} that displays holds all the groups.
     */
    public EmptyRecyclerView _recyclerView;
    /**
     * {@link View} that displays when there are no groups to display.
     */
    public TextView _emptyTextView;
    /**
     * {@link ItemTouchHelper} that allows user to swipe a {@link RecyclerView}
     * item.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Handles updating the groups when a group is deleted or added.
     */
    public ManageGroupsViewModel viewModel;
    /**
     * {@link ManageGroupsRecyclerViewAdapter} that keeps track of the {@link Group}s and
     * populates the {@link View} with the data.
     */
    public ManageGroupsRecyclerViewAdapter adapter;

    /**
     * Opens this screen from any platform Activity with a plain explicit intent that carries no
     * extras.
     */
    public static void start(final android.app.Activity activity) {
        final Intent intent = new Intent(activity, ManageGroupsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_groups);
        setDisplayHomeAsUpEnabled(true);

        adapter = new ManageGroupsRecyclerViewAdapter();
        // Taps on rows come back through onEvent, which opens the rename dialog.
        adapter.setSelectionListener(this);
        _recyclerView.setAdapter(adapter);
        _recyclerView.setEmptyView(_emptyTextView);
        _recyclerView.setHasFixedSize(true);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // The helper is kept in a field because onGroupsChanged detaches it and attaches it again.
        itemTouchHelper = new ItemTouchHelper(new SwipeCallback());
        itemTouchHelper.attachToRecyclerView(_recyclerView);

        viewModel = new ViewModelProvider(this).get(ManageGroupsViewModel.class);
        // Every groups list the view model publishes goes through onGroupsChanged, including the
        // current value delivered when observing starts.
        viewModel.groups.observe(this, this::onGroupsChanged);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow enabled above closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds a group (dialog 2) or renames one (dialog 1, the group id in its arguments). An empty
     * name changes nothing.
     */
    @Override
    public void onFilenameSelected(final BaseDialogFragment dialogFragment, final String name) {
        // A blank name only shows a toast. Any other name is trimmed before it is stored, so "
        // Work " becomes "Work".
        if (StringUtils.isBlank(name)) {
            Toast.makeText(this, StringResources.getString(this, R.string.enter_name), Toast.LENGTH_SHORT).show();
        } else if (dialogFragment.getDialogId() == 1) {
            // The id comes from the arguments that onEvent put on the rename dialog, so the
            // existing group keeps its id and gets the new name.
            viewModel.repository.update(new Group(dialogFragment.getArguments().getLong("com.dalrimex.appmanager.extra.ID"), name.trim()));
        } else if (dialogFragment.getDialogId() == 2) {
            // Dialog ids other than 1 and 2 have no effect.
            viewModel.repository.insert(new Group(0, name.trim()));
        }
    }

    /**
     * Pushes each new list into the adapter. When the list is empty, the swipe helper is detached
     * and then attached again. The detach is needed because attachToRecyclerView returns at once
     * when it is given the list it already holds.
     */
    public final void onGroupsChanged(List<Group> groups) {
        adapter.setItems(groups);
        if (groups.size() <= 0) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper.attachToRecyclerView(_recyclerView);
        }
    }

    public void undoDelete(View view) {
        // Called from the snackbar's undo action. It asks the view model to restore the group that
        // onSwiped recorded.
        viewModel.restoreLastDeleted();
    }

    /**
     * Selection callback from the adapter. The group is looked up again by position, and when none
     * is found no dialog opens.
     */
    @Override
    public void onEvent(final int adapterPosition, final long id) {
        final Group group = adapter.getItem(adapterPosition);
        if (group == null) {
            return;
        }

        final EditTextDialog dialog = new EditTextDialog();
        Bundle b = new Bundle();
        // Dialog id 1 marks this as a rename in onFilenameSelected, which also reads back the
        // group id stored below.
        b.putInt("com.dalrimex.dialogs.extra.DIALOG_ID", 1);
        b.putString("com.dalrimex.app.extra.HINT", StringResources.getString(this, R.string.enter_name));
        b.putString("com.dalrimex.dialogs.extra.TITLE", StringResources.getString(this, R.string.edit_group));
        // The field is prefilled with the group's current name.
        b.putString("com.dalrimex.app.extra.TEXT", group.name);
        b.putLong("com.dalrimex.appmanager.extra.ID", group.id);
        dialog.setArguments(b);
        showDialogFragment(dialog, false);
    }


    public String getLogTag() {
        return "ManageGroupsActivity";
    }

    // ====================================================================== //
    // ======================== Inner Classes/Interfaces ==================== //
    // ====================================================================== //
    public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
        /**
         * {@link ColorDrawable} that provides the red background when deleting an item.
         */
        public final ColorDrawable deleteBackground
                = new ColorDrawable(ContextCompat.getColor(ManageGroupsActivity.this, Color.red_700));
        /**
         * {@link Paint} used to draw the divider line between list items.
         */
        public final Paint paint = new Paint();
        /**
         * {@link Drawable} that provides the delete icon when swiping to delete an item.
         */
        public final Drawable deleteIcon;
        /**
         * Margin for the item delete icon.
         */
        public final int iconMargin;
        /**
         * {@link GradientDrawable} that provides a shadow between {@link View} when swiping
         * to delete.
         */
        public final GradientDrawable shadow;
        /**
         * Height of the shadow.
         */
        public final int shadowHeight;

        /**
         * Builds the drawing tools once: a 0.5 dp divider stroke, the delete icon with a 16 dp
         * margin, and a 4 dp shadow that fades from shadow_start_color at the bottom to
         * shadow_end_color at the top.
         */
        public SwipeCallback() {
            // No drag directions, swipe left or right
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

            paint.setColor(ContextCompat.getColor(
                    ManageGroupsActivity.this, Color.divider));
            paint.setStrokeWidth(DisplayUtils.dpToPx(
                    ManageGroupsActivity.this, 0.5f));
            paint.setStyle(Paint.Style.STROKE);

            deleteIcon = ContextCompat.getDrawable(
                    ManageGroupsActivity.this,
                    R.drawable.ic_delete_white);
            iconMargin = DisplayUtils.dpToPx(
                    ManageGroupsActivity.this, 16f);
            shadow = new GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]
                            {
                                    ContextCompat.getColor(ManageGroupsActivity.this, R.color.shadow_start_color),
                                    ContextCompat.getColor(ManageGroupsActivity.this, R.color.shadow_end_color)
                            });
            shadowHeight = DisplayUtils.dpToPx(ManageGroupsActivity.this, 4f);
        }

        /**
         * Draws the delete icon/background that the user swipes to delete.
         */
        @Override
        public void onChildDraw(
                final Canvas c,
                final RecyclerView recyclerView,
                final RecyclerView.ViewHolder viewHolder,
                final float dX,
                final float dY,
                final int actionState,
                final boolean isCurrentlyActive) {
            // The superclass moves the row itself; this method only adds the decorations around
            // it.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            final View itemView = viewHolder.itemView;

            // Update alpha for the background and icon depending on how much we've swiped
            int alpha =
                    (int)
                            ((Math.abs(dX) / ((double) itemView.getRight() / 2)) * 85) + 170;
            // Alpha grows from 170 at rest to 255 once the row has moved half of its right edge
            // coordinate. With getRight() 1000 and dX 250, 250 / 500 * 85 = 42.5 is cast to 42,
            // giving 212. A dX of 500 gives 255, and any further swipe is clamped to 255.
            if (alpha > 255) {
                alpha = 255;
            } else if (alpha < 0) {
                alpha = 0;
            }

            // Calculate X/Y coordinates for icon
            final int iconTop =
                    itemView.getTop() + (itemView.getHeight() - deleteIcon.getIntrinsicHeight()) / 2;
            // The icon is centred vertically in the row at its intrinsic size.
            final int iconBottom = iconTop + deleteIcon.getIntrinsicHeight();

            deleteBackground.setAlpha(alpha);
            deleteIcon.setAlpha(alpha);

            // On a right swipe the icon slides in until the row has moved past the icon plus a
            // margin on each side. Before that point it is shifted by dX minus its width and two
            // margins, so its right edge stays one margin behind the row's moving edge. With left
            // 0, margin 16 and width 24 the threshold is 56: a dX of 30 gives an offset of -26 and
            // bounds from -10 to 14, and from 56 on the icon rests at 16 to 40.
            if (dX > 0) { // Swiping to the right
                final int iconLeft = itemView.getLeft() + iconMargin;
                final int iconRight = iconLeft + deleteIcon.getIntrinsicWidth();
                deleteIcon.setBounds(
                        itemView.getLeft()
                                + iconMargin
                                + (((itemView.getLeft() + (int) dX) < (iconRight + iconMargin))
                                ? ((int) dX - deleteIcon.getIntrinsicWidth() - iconMargin * 2)
                                : 0),
                        iconTop,
                        iconRight
                                + (((itemView.getLeft() + (int) dX) < (iconRight + iconMargin))
                                ? ((int) dX - deleteIcon.getIntrinsicWidth() - iconMargin * 2)
                                : 0),
                        iconBottom);
                // The background covers exactly the strip between the row's original left edge and
                // its current one.
                deleteBackground.setBounds(
                        itemView.getLeft(),
                        itemView.getTop(),
                        itemView.getLeft() + (int) dX,
                        itemView.getBottom());
                shadow.setBounds(
                        itemView.getLeft(),
                        itemView.getTop(),
                        itemView.getRight(),
                        itemView.getTop() + shadowHeight);
            } else if (dX < 0) { // Swiping to the left
                // The left swipe mirrors the right one. With right 1000, margin 16 and width 24
                // the icon rests at 960 to 984. While dX is above -56 it is shifted by dX plus 56,
                // so a dX of -30 gives 986 to 1010, one margin right of the row's moving edge.
                final int iconLeft = itemView.getRight() - iconMargin - deleteIcon.getIntrinsicWidth();
                final int iconRight = itemView.getRight() - iconMargin;
                deleteIcon.setBounds(
                        iconLeft
                                + (((itemView.getRight() + (int) dX) > (iconLeft - iconMargin))
                                ? ((int) dX + deleteIcon.getIntrinsicWidth() + iconMargin * 2)
                                : 0),
                        iconTop,
                        iconRight
                                + (((itemView.getRight() + (int) dX) > (iconLeft - iconMargin))
                                ? ((int) dX + deleteIcon.getIntrinsicWidth() + iconMargin * 2)
                                : 0),
                        iconBottom);
                deleteBackground.setBounds(
                        itemView.getRight() + (int) dX,
                        itemView.getTop(),
                        itemView.getRight(),
                        itemView.getBottom());
                shadow.setBounds(
                        itemView.getLeft(),
                        itemView.getTop(),
                        itemView.getRight(),
                        itemView.getTop() + shadowHeight);
            } else { // view is unSwiped
                // With no offset, every decoration gets empty bounds, so the draw calls below
                // paint nothing.
                deleteBackground.setBounds(0, 0, 0, 0);
                deleteIcon.setBounds(0, 0, 0, 0);
                shadow.setBounds(0, 0, 0, 0);
            }

            deleteBackground.draw(c);
            deleteIcon.draw(c);
            // Draw dividers when swiping
            if (dX != 0.0f) {
                // The divider is drawn only while the row is displaced, one stroke width below the
                // row's bottom edge.
                c.drawLine(
                        itemView.getLeft(),
                        itemView.getBottom() + paint.getStrokeWidth(),
                        itemView.getRight(),
                        itemView.getBottom() + paint.getStrokeWidth(),
                        paint);
            }
            // The shadow is drawn last, over the background and the icon.
            shadow.draw(c);
        }

        @Override
        public boolean onMove(
                final RecyclerView recyclerView,
                final RecyclerView.ViewHolder viewHolder,
                final RecyclerView.ViewHolder target) {
            // Drag directions are 0, so rows are never reordered and every move is refused.
            return false;
        }

        /**
         * Deletes the swiped group and allows user to undo the delete action.
         */
        @Override
        public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int swipeDir) {
            // The group is looked up by adapter position. When none is found, nothing is deleted
            // and no snackbar appears.
            final int position = viewHolder.getBindingAdapterPosition();
            final Group group = adapter.getItem(position);
            if (group == null) {
                return;
            }
            final ManageGroupsViewModel groupsViewModel = viewModel;
            // The delete task and the lastDeleted record are made together under the view model's
            // lock, so any other code that takes the lock sees both or neither.
            synchronized (groupsViewModel.lock) {
                new GroupRepository.DeleteTask(groupsViewModel.repository.dao).execute(new Long[]{group.id});
                groupsViewModel.lastDeleted = group;
            }
            // The snackbar's undo action goes to undoDelete while the snackbar is showing.
            final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.group_deleted, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.undo, ManageGroupsActivity.this::undoDelete);
            snackbar.show();
        }
    }
}

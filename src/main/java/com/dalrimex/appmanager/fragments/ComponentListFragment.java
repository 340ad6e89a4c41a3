package com.dalrimex.appmanager.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalrimex.appmanager.activities.ApplicationDetailsActivity;
import com.dalrimex.appmanager.adapters.ComponentEntryRecyclerViewAdapter;
import com.dalrimex.appmanager.models.ComponentEntry;
import com.dalrimex.appmanager.models.ComponentOperation;
import com.dalrimex.appmanager.models.ComponentType;
import com.dalrimex.appmanager.models.Operation;
import com.dalrimex.appmanager.resources.DrawableResources;
import com.dalrimex.appmanager.resources.LayoutResources;
import com.dalrimex.appmanager.resources.StringIds;
import com.dalrimex.appmanager.resources.ViewIds;
import com.dalrimex.appmanager.services.ComponentOperationService;
import com.dalrimex.appmanager.util.strings.StringResources;
import com.dalrimex.appmanager.viewmodels.ApplicationDetailsViewModel;
import com.dalrimex.widgets.EmptyRecyclerView;
import app.adapter.SelectionAdapter;
import app.base.BaseFragment;
import app.listener.ValueListener;
import app.util.BundleUtils;
import app.util.ClassUtils;
import app.util.Preconditions;

import java.util.ArrayList;

/**
 * Component entry list fragment.
 *
 * @param <T> The component entry implementation.
 */
public class ComponentListFragment<T extends ComponentEntry<?>> extends BaseFragment
        implements ValueListener, View.OnClickListener {

    /**
     * Log tag, also used as the selection tracker id.
     */
    private static final String TAG = "d";

    /**
     * The component type.
     */
    private ComponentType componentType;

    /**
     * Flag indicating if the selection has been restored.
     */
    private boolean restored;

    /**
     * Application details view model.
     */
    private ApplicationDetailsViewModel viewModel;

    /**
     * Action mode.
     */
    ActionMode actionMode;

    /**
     * Component entry recycler view adapter.
     */
    ComponentEntryRecyclerViewAdapter<T> adapter;

    /**
     * Updates the host activity's buttons from this fragment's selection.
     */
    final void updateActivityButtons() {
        // Nothing is updated when no ApplicationDetailsActivity is returned.
        final ApplicationDetailsActivity activity = ClassUtils
                .cast(ApplicationDetailsActivity.class, getActivity());
        if (activity != null) {
            // The activity finds the active fragment through its pager, so only the buttons are
            // updated here.
            activity.updateButtons(this);
        }
    }

    /**
     * Updates the action-mode title.
     */
    final void updateActionModeTitle() {
        if (actionMode == null) {
            return;
        }
        // The title is only the selection count as text; for example, 3 selected entries show "3".
        actionMode.setTitle(String.valueOf(adapter.getSelectedItems().size()));
    }

    /**
     * Helper method that gets the drawable resource id for enabling a component.
     *
     * @return The resource id.
     */
    public int getEnableIconRes() {
        // Only Activity and Service are handled; any other component type throws.
        switch (componentType) {
            case Activity:
                return DrawableResources.ic_enable_activity_accent;
            case Service:
                return DrawableResources.ic_enable_service_accent;
            default:
                throw new IllegalStateException("Invalid ComponentType");
        }
    }

    /**
     * Helper method that gets the string resource id for enabling a component.
     *
     * @return The resource id.
     */
    public int getEnableLabelRes() {
        // Counting stops at two, because only "one" versus "more than one" matters; for example, 1
        // disabled entry among 5 selected gives the singular label.
        boolean multiple = false;
        int count = 0;
        for (final T componentEntry : adapter.getSelectedItems()) {
            if (!componentEntry.isEnabled()) {
                count++;
            }
            // The check comes after the increment, so the loop breaks as soon as the second
            // disabled entry is seen.
            if (count > 1) {
                multiple = true;
                break;
            }
        }

        switch (componentType) {
            case Activity:
                return multiple ? StringIds.show_icons : StringIds.show_icon;
            case Service:
                return multiple ? StringIds.enable_services : StringIds.enable_service;
            default:
                throw new IllegalStateException("Invalid ComponentType");
        }
    }

    /**
     * Finishes the current action mode.
     */
    public void finishActionMode() {
        // actionMode is nulled before clearing the selection, so EntryCountListener, if notified,
        // does not try to end this action mode again.
        actionMode = null;
        adapter.clearSelection();
    }

    /**
     * Updates the host activity's buttons and the action-mode title.
     */
    public void refresh() {
        updateActivityButtons();
        updateActionModeTitle();
    }

    /**
     * Saves the current state of the fragment.
     *
     * @param outState The instance to save to.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Only whether an action mode was open is saved here; the adapter writes the selection
        // into the same bundle.
        outState.putBoolean("com.dalrimex.appmanager.extra.ACTION_MODE_ENABLED", actionMode != null);
        adapter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called when a view is clicked.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(final View view) {
        // Only entries whose state would actually change become operations; for example, disabling
        // 3 selected entries where 1 is already disabled yields 2 operations.
        final int id = view.getId();
        if (id == ViewIds.button_disable || id == ViewIds.button_enable) {
            final ArrayList<T> selectedEntries = adapter.getSelectedItems();
            final int count = selectedEntries.size();
            final ArrayList<ComponentOperation> operations = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                final T componentEntry = selectedEntries.get(i);
                // Null entries in the selection are skipped.
                if (componentEntry != null) {
                    adapter.deselect(componentEntry);
                    if (id == ViewIds.button_disable && componentEntry.isEnabled()) {
                        operations.add(new ComponentOperation(componentEntry, Operation.Disable));
                    } else if (id == ViewIds.button_enable && !componentEntry.isEnabled()) {
                        operations.add(new ComponentOperation(componentEntry, Operation.Enable));
                    }
                }
            }
            // The service is not started when no selected entry needs to change.
            if (operations.size() > 0) {
                ComponentOperationService.startOperations(getContext(), operations);
            }
        }
    }

    /**
     * Flag indicating if the {@link SelectionAdapter} selection contains an enabled entry.
     *
     * @return The flag.
     */
    public boolean hasEnabledEntries() {
        // An empty selection returns false.
        for (final T componentEntry : adapter.getSelectedItems()) {
            if (componentEntry.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Helper method that gets the drawable resource id for disabling a component.
     *
     * @return The resource id.
     */
    public int getDisableIconRes() {
        switch (componentType) {
            case Activity:
                return DrawableResources.ic_disable_activity_accent;
            case Service:
                return DrawableResources.ic_disable_service_accent;
            default:
                throw new IllegalStateException("Invalid ComponentType");
        }
    }

    /**
     * Helper method that gets the string resource id for disabling a component.
     *
     * @return The resource id.
     */
    public int getDisableLabelRes() {
        // This mirrors getEnableLabelRes but counts enabled entries, and likewise stops after the
        // second one.
        boolean multiple = false;
        int count = 0;
        for (final T componentEntry : adapter.getSelectedItems()) {
            if (componentEntry.isEnabled()) {
                count++;
            }
            if (count > 1) {
                multiple = true;
                break;
            }
        }

        switch (componentType) {
            case Activity:
                return multiple ? StringIds.hide_icons : StringIds.hide_icon;
            case Service:
                return multiple ? StringIds.disable_services : StringIds.disable_service;
            default:
                throw new IllegalStateException("Invalid ComponentType");
        }
    }

    /**
     * Flag indicating if the {@link SelectionAdapter} selection contains an disabled entry.
     *
     * @return The flag.
     */
    public boolean hasDisabledEntries() {
        // An empty selection returns false.
        for (final T componentEntry : adapter.getSelectedItems()) {
            if (!componentEntry.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a new instance of {@link ComponentListFragment}.
     *
     * @param componentType The component type, e.g. activity or service.
     * @return The list fragment instance.
     */
    @SuppressWarnings("unchecked")
    public static ComponentListFragment newInstance(final ComponentType componentType) {
        final ComponentListFragment fragment;
        if (componentType == ComponentType.Activity) {
            fragment = new ComponentListFragment<>();
        } else {
            fragment = new ComponentListFragment<>();
        }
        // The capacity of 1 matches the single component-type entry stored.
        final Bundle args = new Bundle(1);
        BundleUtils.putIdentifiable(args, "com.dalrimex.appmanager.extra.COMPONENT_TYPE", componentType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called to do initial creation of a Fragment. This is called
     * after {@code onAttach(Context)} and before
     * {@code onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     *
     * @param savedInstanceState Previous state.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is obtained for the FragmentActivity returned by getActivity, so fragments with the
        // same activity share one ApplicationDetailsViewModel.
        viewModel = ViewModelProviders.of(getActivity()).get(ApplicationDetailsViewModel.class);
        final Bundle args = getArguments();
        Preconditions.checkNotNull("arguments", args);
        // When the type is missing, the fragment falls back to Activity.
        componentType = BundleUtils.getIdentifiable(args,
                "com.dalrimex.appmanager.extra.COMPONENT_TYPE", ComponentType.Activity);
        // The callback uses adapter, which is assigned in onCreateView, not in this method.
        viewModel.application().observe(this, applicationEntry -> {
            // A null application entry is ignored, leaving the current list in place.
            if (applicationEntry == null) return;
            switch (componentType) {
                case Activity:
                    adapter.setEntries((ArrayList) applicationEntry.getActivities());
                    break;
                case Service:
                    adapter.setEntries((ArrayList) applicationEntry.getServices());
                    break;
            }
            // The saved selection is restored only once, after the entries are set, so later
            // updates do not overwrite selections the user has made since.
            if (savedInstanceState != null && !restored) {
                adapter.restoreState(savedInstanceState);
                restored = true;
            }
            updateActionModeTitle();
        });
    }

    /**
     * Called to have the fragment instantiate its user interface view. This will be
     * called between {@code onCreate(Bundle)} and {@code onActivityCreated(Bundle)}.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment
     * @param container The optional parent that this fragment's UI should be
     *                           attached to. The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState Previous state.
     * @return The view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                            final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(LayoutResources
                .fragment_application_details, container, false);
        final Context context = getContext();
        Preconditions.checkNotNull("context", context);
        // A new adapter is created for each view, and this fragment is set as its selection
        // listener.
        adapter = new ComponentEntryRecyclerViewAdapter<>();
        adapter.setSelectionListener(this);
        final EmptyRecyclerView emptyRecyclerView =
                rootView.findViewById(ViewIds.recyclerview);
        emptyRecyclerView.setAdapter(adapter);
        emptyRecyclerView.setEmptyView(rootView.findViewById(ViewIds.textview_empty));
        emptyRecyclerView.setHasFixedSize(true);
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(context.getApplicationContext()));
        // Types other than Activity and Service keep the layout's own empty text.
        switch (componentType) {
            case Activity:
                ((TextView) rootView.findViewById(ViewIds.textview_empty))
                        .setText(StringResources.getString(getContext(), StringIds.no_activities));
                break;
            case Service:
                ((TextView) rootView.findViewById(ViewIds.textview_empty))
                        .setText(StringResources.getString(getContext(), StringIds.no_services));
                break;
        }
        // The tracker is set up with TAG as its id before EntryCountListener is added to it.
        adapter.initTracker(TAG, emptyRecyclerView);
        adapter.addSelectionObserver(new EntryCountListener(this));
        return rootView;
    }

    /**
     * Toggles the selection of the clicked entry when no action mode is active.
     *
     * @param position The position of the value.
     * @param id The id of the value.
     */
    @Override
    public void onEvent(final int position, final long id) {
        // A click toggles selection only when no action mode is open; the activity's buttons are
        // updated either way.
        if (actionMode == null) {
            adapter.toggleId(id);
        }
        updateActivityButtons();
    }

    /**
     * Sets the current action mode.
     *
     * @param value The value.
     */
    public void setActionMode(final ActionMode value) {
        actionMode = value;
    }
}

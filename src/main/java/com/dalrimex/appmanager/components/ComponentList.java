package com.dalrimex.appmanager.components;

import com.dalrimex.appmanager.models.ComponentEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * An array list of component entries which also indexes every entry by its component name, so
 * that each component name is stored only once. Bulk operations are not supported and throw an
 * {@link UnsupportedOperationException}.
 *
 * @param <E> The type of object to store inside the collection.
 */
public class ComponentList<E extends ComponentEntry> extends ArrayList<E>
{
    // The map storing component objects by their name
    private final HashMap<String, E> componentsByName = new HashMap<>();

    /**
     * Adds the component to the list. If an equal component is already in the list, it is
     * replaced at its current position instead.
     */
    @Override
    public boolean add(final E component)
    {
        final String componentName = component.getComponentName();
        // The position is found by list equality, not by name. An equal entry keeps its slot, and
        // set() refreshes the name map.
        final int index = indexOf(component);
        if(index >= 0)
        {
            // Replace the existing entry
            set(index, component);
            // Reports true even though the size is unchanged, because the existing entry was
            // replaced.
            return true;
        }
        // Put the component in the map
        componentsByName.put(componentName, component);
        // Add the component to the list
        return super.add(component);
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public boolean addAll(final Collection<? extends E> collection)
    {
        // Bulk methods are rejected because the inherited versions would change the list without
        // updating the name map.
        throw new UnsupportedOperationException("ComponentList does not support this method yet");
    }

    /**
     * Gets the component stored under the given name.
     *
     * @param componentName The name of the component to search by.
     * @return The component, or {@code null} if no component exists by that name.
     */
    public E getComponent(final String componentName)
    {
        // Constant-time lookup by name. It returns null when no entry has that name, including
        // after clear().
        return componentsByName.get(componentName);
    }

    /**
     * Removes the component stored under the given name.
     *
     * @param componentName The name of the component.
     * @return {@code true} if a component was removed, {@code false} otherwise.
     */
    public boolean removeByName(final String componentName)
    {
        // An unknown name gives null, which remove(Object) rejects, so the result is false.
        return remove(componentsByName.get(componentName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear()
    {
        // Clear the map
        componentsByName.clear();
        // Clear the list
        super.clear();
    }

    /**
     * Checks whether or not a given object exists inside this list.
     * @param object The object.
     * @return For a {@link ComponentEntry}, {@code true} if a component with the same name exists
     * inside the list; for any other object, the result of the list's own lookup.
     */
    @Override
    public boolean contains(final Object object)
    {
        // Entries match by name alone, so an entry that shares a name without being equal still
        // counts as contained.
        if(object instanceof ComponentEntry)
        {
            // Check if this component exists in the map
            return hasComponent(((ComponentEntry) object).getComponentName());
        }
        // Anything else, including null, falls back to the list's equality scan.
        return super.contains(object);
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public boolean containsAll(final Collection<?> collection)
    {
        throw new UnsupportedOperationException("ComponentList does not support this method yet");
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public boolean removeAll(final Collection<?> collection)
    {
        throw new UnsupportedOperationException("ComponentList does not support this method yet");
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    protected void removeRange(final int fromIndex, final int toIndex)
    {
        throw new UnsupportedOperationException("ComponentList does not support this method yet");
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public boolean retainAll(final Collection<?> collection)
    {
        throw new UnsupportedOperationException("ComponentList does not support this method yet");
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public boolean addAll(final int index, final Collection<? extends E> collection)
    {
        // Rejected for the same reason as addAll: the name map would no longer match the list.
        throw new UnsupportedOperationException("ComponentList does not support this method yet");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public E set(final int index, final E component)
    {
        // Drop the replaced entry's name, then add the component to the map and overwrite if it
        // already exists
        componentsByName.remove(get(index).getComponentName());
        componentsByName.put(component.getComponentName(), component);
        // Replace it in the list
        return super.set(index, component);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public E remove(final int index)
    {
        // Remove the component from the list, storing the object
        final E component = super.remove(index);
        // Remove the component from the map
        componentsByName.remove(component.getComponentName());
        return component;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean remove(final Object object)
    {
        // Only entries can be removed. Any other object, including null, leaves the list unchanged
        // and returns false.
        if(object instanceof ComponentEntry)
        {
            // Cast the object
            final ComponentEntry component = (ComponentEntry) object;
            // Remove the component from the map
            componentsByName.remove(component.getComponentName());
            // Remove the object from the super class
            return super.remove(object);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void add(final int index, final E component)
    {
        // If an earlier entry is removed first, the index counts positions in the shortened list.
        // For [A, B, C], removing B and then inserting it at index 2 gives [A, C, B].
        final String componentName = component.getComponentName();
        // If the component exists...
        if(hasComponent(componentName))
        {
            // Remove it from the list because we track each object by a unique identifier, this
            // prevents duplicate components with different hashcodes from entering the list
            remove(component);
        }
        // Put in the component in the map or overwrite it
        componentsByName.put(componentName, component);
        // Add the component in the list
        super.add(index, component);
    }

    /**
     * Checks whether or not a component exists with the given name.
     * @param componentName The name of the component.
     * @return {@code true} if a component exists, {@code false} otherwise.
     */
    public boolean hasComponent(final String componentName)
    {
        // Checks the map only, so the answer depends on names, not on list equality.
        return componentsByName.containsKey(componentName);
    }
}

package com.dalrimex.appmanager.models;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

/**
 * Represents an operation to be performed on a component.
 */
public class ComponentOperation implements Parcelable {

    /**
     * Used to create component operation objects from a parcel.
     */
    public static final Parcelable.Creator<ComponentOperation> CREATOR = new Parcelable.Creator<ComponentOperation>() {
        @Override
        public ComponentOperation createFromParcel(Parcel source) {
            return new ComponentOperation(source);
        }

        @Override
        public ComponentOperation[] newArray(int size) {
            return new ComponentOperation[size];
        }
    };

    /**
     * The component type.
     */
    private final ComponentType _componentType;

    /**
     * The component's label.
     */
    private final String _label;

    /**
     * The component's name.
     */
    private final String _name;

    /**
     * The component's operation.
     */
    private final Operation _operation;

    /**
     * The component's package name.
     */
    private final String _packageName;

    /**
     * Creates new instance.
     *
     * @param entry     Component entry.
     * @param operation Operation to perform.
     */
    public ComponentOperation(ComponentEntry entry, Operation operation) {
        // These values are copied when the operation is created; later changes to the entry do not
        // reach this object.
        _componentType = entry.getType();
        _label = entry.getLabel();
        _name = entry.getName();
        _operation = operation;
        _packageName = entry.getPackageName();
    }

    /**
     * Creates new instance from the raw fields (a recorded operation).
     */
    public ComponentOperation(ComponentType componentType, String label, String name, Operation operation,
                              String packageName) {
        _componentType = componentType;
        _label = label;
        _name = name;
        _operation = operation;
        _packageName = packageName;
    }

    /**
     * Returns the component name.
     *
     * @return Component name.
     */
    public String getComponentName() {
        // Uses the same "package/name" format as ComponentEntry.getComponentName, so the two can
        // be compared directly.
        return _packageName + (StringUtils.isEmpty(_name) ? "" : "/" + _name);
    }

    /**
     * Returns the component entry's type.
     *
     * @return The component entry type.
     */
    public ComponentType getComponentType() {
        return _componentType;
    }

    /**
     * The component's label.
     *
     * @return Label.
     */
    public String getLabel() {
        return _label;
    }

    /**
     * The component's name. e.g. com.ClassName
     *
     * @return Component name.
     */
    public String getName() {
        return _name;
    }

    /**
     * Returns the component operation's operation.
     *
     * @return Operation.
     */
    public Operation getOperation() {
        return _operation;
    }

    /**
     * The component's package name. e.g. com.PackageName
     *
     * @return Package name.
     */
    public String getPackageName() {
        return _packageName;
    }

    /**
     * Returns the component name.
     *
     * @return Component name.
     */
    public ComponentName toComponentName() {
        return new ComponentName(getPackageName(), getName());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is written, not the Identifiable id, so reordering the ComponentType or
        // Operation constants changes what a stored parcel decodes to. A null field is written as
        // -1.
        dest.writeInt(_componentType == null ? -1 : _componentType.ordinal());
        dest.writeString(_label);
        dest.writeString(_name);
        dest.writeInt(_operation != null ? _operation.ordinal() : -1);
        dest.writeString(_packageName);
    }

    /**
     * Creates new instance from a parcel.
     *
     * @param in Parcel instance.
     */
    protected ComponentOperation(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them.
        int componentTypeId = in.readInt();
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException instead of giving
        // null.
        _componentType = componentTypeId == -1 ? null : ComponentType.values()[componentTypeId];
        _label = in.readString();
        _name = in.readString();
        int operationId = in.readInt();
        _operation = operationId != -1 ? Operation.values()[operationId] : null;
        _packageName = in.readString();
    }
}

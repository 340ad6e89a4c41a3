// Stand-in for Fabric's Kit: the base type of the kits handed to Fabric.with.
package io.fabric.sdk.android;

/**
 * A kit that {@link Fabric#with} initializes.
 */
public abstract class Kit {

    protected Kit() {
    }
}

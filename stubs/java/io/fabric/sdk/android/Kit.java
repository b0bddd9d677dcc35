// Stand-in for Fabric (not served): a library Fabric.with registers.
package io.fabric.sdk.android;

public abstract class Kit {
}

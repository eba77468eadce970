/*
 * Stand-in for the Fabric SDK: it only accepts the kits the app starts with; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

/**
 * A library started through {@link Fabric#with}.
 */
public abstract class Kit {
}

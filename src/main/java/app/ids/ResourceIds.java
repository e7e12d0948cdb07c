/*
 * Holds two compile-time int constants in an abstract holder class.
 */
package app.ids;

public abstract class ResourceIds {
    public final static int firstId = 2131296873;
    public final static int secondId = 2131297266;
}

/*
 * Declares an abstract class with no declared fields, constructors or methods.
 */
package app.home;

public abstract class EmptyAbstractC {
}

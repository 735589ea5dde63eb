/*
 * Empty marker interface; KeyValue is one type that implements it.
 */
package app.engine.callback;

public interface Callback {
}

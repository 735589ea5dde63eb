/*
 * Empty interface that declares no methods and serves only as a type.
 */
package app.engine.clock;

public interface Observer {
}

/*
 * Empty interface with no methods, usable only as a type marker.
 */
package app.camera.callback;

public interface EventTag {
}

/*
 * Empty class with no fields or methods, only the default constructor.
 */
package app.camera.callback;

public class RecordInfo {
}

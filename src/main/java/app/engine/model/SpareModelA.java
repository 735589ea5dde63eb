/*
 * Empty class with no fields or methods.
 */
package app.engine.model;

public class SpareModelA {
}

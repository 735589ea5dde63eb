/*
 * Marker interface for typed data sources; it declares no methods.
 */
package com.galravan.radar.core.observer;

public interface Observable<D> {
}

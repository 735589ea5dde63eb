/*
 * Declares an empty interface that adds no methods to implementing types.
 */
package com.galravan.photon.im.proto;

public interface CounterReportOrBuilder {
}

/*
 * Throws NullPointerException naming the property when the reference is null, and otherwise
 * returns it.
 */
package com.galravan.radar.memory.leak;

/**
 * 简单的前置条件处理类
 */

final class Preconditions {

  static <T> T checkNotNull(T reference, String propertyName) {
    if (reference == null) {
      throw new NullPointerException(propertyName + " must not be null");
    }
    return reference;
  }
}

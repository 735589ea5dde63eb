/*
 * Declares an empty class whose Class object SslHelper locks while building its shared HTTP
 * client.
 */
package com.galravan.photon.im.net;

public class Placeholder {
}

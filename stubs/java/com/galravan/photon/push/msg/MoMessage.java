// Stand-in for the Photon push SDK's pass-through message.
package com.galravan.photon.push.msg;

public class MoMessage {
}

/*
 * Level values: primary is 1, secondary is 2, and the maximum is Integer.MAX_VALUE.
 */
package com.galravan.radar.memory.leak.view;

public class LevelConstants {

    public static int PRIMARY_LEVEL = 1;
    public static int SECONDARY_LEVEL = 2;
    public static int MAX_LEVEL = Integer.MAX_VALUE;

}

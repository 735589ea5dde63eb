package com.talvetra.wowos.base.util.storage;

import java.util.Random;

public abstract class UniqueIDentity {

    public static String randomString(int length) {
        if (length < 1) {
            return null;
        }
        // Create a char buffer to put random letters and numbers in.
        char[] randBuffer = new char[length];
        for (int i = 0; i < randBuffer.length; i++) {
            randBuffer[i] = numbersAndLetters[randGen.nextInt(71)];
        }
        return new String(randBuffer);

    }

    /**
     * Synchronized so concurrent callers never read and increment the same counter value. The
     * counter restarts at 0 with each class load, and only the random prefix separates runs.
     */
    public static synchronized String nextId() {

        return prefix + Long.toString(id++);
    }

    // Objects used when creating random id's.
    public static Random randGen = new Random();
    /**
     * Must stay declared before prefix: static fields initialize in order, and prefix's
     * randomString call needs randGen and this table.
     */
    public static char[] numbersAndLetters = ("0123456789abcdefghijklmnopqr"
        + "stuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ")
        .toCharArray();

    // Prefix, Random String & Counter - used for determining unique ID's.
    public static String prefix = randomString(7) + "-";

    public static long id = 0;
}

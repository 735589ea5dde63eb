/*
 * Describes one object in a leak chain, with the reference that leads onward, its holder kind,
 * class names and any matching exclusion. toString gives the single-line form that LeakAnalysis
 * prints for each node.
 */
package com.galravan.radar.memory.leakcanary;

import java.io.Serializable;
import java.util.List;

/**
 * One object in a leak's reference chain: its class, how it holds the next node, and whether an
 * exclusion rule matched it.
 */
public class LeakNode implements Serializable {

    public enum Type {
        INSTANCE_FIELD, STATIC_FIELD, LOCAL, ARRAY_ENTRY
    }

    public enum Holder {
        OBJECT, CLASS, THREAD, ARRAY
    }

    public final LeakReference reference;
    public final Holder holder;
    public final List<String> superClasses;
    public final String className;
    public final String extra;
    public final Exclusion exclusion;

    public LeakNode(LeakReference reference, Holder holder, List<String> superClasses, String className,
            String extra, Exclusion exclusion) {
        this.reference = reference;
        this.holder = holder;
        this.superClasses = superClasses;
        this.className = className;
        this.extra = extra;
        this.exclusion = exclusion;
    }

    @Override
    public String toString() {
        // A static field reference gets a "static " prefix; for example className Foo with static
        // field sInstance prints "static Foo.sInstance".
        String s = (reference != null && reference.type == Type.STATIC_FIELD ? "static " : "")
                + className;
        if (reference != null) {
            // For an array slot getName adds brackets, so index 3 prints as "Foo.[3]".
            s += "." + reference.getName();
        }
        if (extra != null) {
            // Extra text follows after one space; a null extra adds nothing.
            s += " " + extra;
        }
        return s;
    }

    /**
     * The exclusion rule that matched this node.
     */
    public static class Exclusion implements Serializable {
        /**
         * The rule text that matched; it is null-free only as far as the caller sets it.
         */
        public final String matching;

        public Exclusion(String matching) {
            this.matching = matching;
        }
    }
}

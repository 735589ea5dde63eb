package com.galravan.radar.memory.leakcanary;

import java.io.Serializable;

/**
 * The field, local or array slot through which a node holds the next one.
 */
public class LeakReference implements Serializable {

    public final LeakNode.Type type;
    public final String name;
    public final String value;

    public LeakReference(LeakNode.Type type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        if (type == LeakNode.Type.ARRAY_ENTRY) {
            return "[" + name + "]";
        }
        return name;
    }

    @Override
    public String toString() {
        return getName() + " = " + value;
    }
}

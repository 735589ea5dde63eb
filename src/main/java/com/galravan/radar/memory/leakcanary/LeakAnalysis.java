/*
 * Holds a leak's reference chain and prints it one node per line.
 */
package com.galravan.radar.memory.leakcanary;

import java.io.Serializable;
import java.util.List;

/**
 * The reference chain from a GC root to a leaked object, root first.
 */
public class LeakAnalysis implements Serializable {

    public final List<LeakNode> elements;

    public LeakAnalysis(List<LeakNode> elements) {
        this.elements = elements;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            LeakNode node = elements.get(i);
            sb.append("* ");
            // The root line has no "references" prefix; with nodes A and B the text is "* A\n*
            // references B\n".
            if (i != 0) {
                sb.append("references ");
            }
            sb.append(node).append('\n');
        }
        return sb.toString();
    }
}

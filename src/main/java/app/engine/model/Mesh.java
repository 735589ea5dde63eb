/*
 * Holds a list of vertices, each a mutable x, y, z float triple.
 */
package app.engine.model;

import java.util.List;

public class Mesh {
    public List<Vertex> vertices;

    public static class Vertex {
        public float x, y, z;
    }
}

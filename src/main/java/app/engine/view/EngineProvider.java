/*
 * Supplies an Engine3D through its single getter.
 */
package app.engine.view;

import app.engine.Engine3D;

public interface EngineProvider {
    Engine3D getEngine();
}

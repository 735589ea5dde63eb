/*
 * Draws only when no gate is set or the set gate's canDraw returns true.
 */
package app.ar.render;

import app.ar.frame.gate.FrameGate;

public class GatedRenderer extends ListenerRenderer {
    public FrameGate gate = null;

    @Override
    public void drawFrame() {
        if(null == gate || gate.canDraw()){
            super.drawFrame();
        }
    }

    public void setGate(FrameGate gate){
        this.gate = gate;
    }
}

/*
 * Draws the input texture as a full-screen quad into the default framebuffer of an optional input
 * surface. Subclasses then act on the drawn frame through onDrawComplete, before that surface
 * swaps buffers and the output surface is made current. newTextureReady records the input texture
 * and size, calls handleSizeChange when the size changes after the first frame, and then draws.
 * handleSizeChange rebuilds texCoordBuffer with a centred crop, which passShaderValues prefers
 * over the base coordinates.
 */
package app.ar.render;

import android.opengl.GLES20;

import app.egl.RenderSurface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class ListenerRenderer extends t.a.a.g.b implements FramePairListener {
    public float scaleY = 1.0f, scaleX = 1.0f;//纹理坐标缩放
    public FloatBuffer texCoordBuffer = null;
    public float inputHeight=0,inputWidth=0,scaledWidth,scaledHeight;

    public RenderSurface inputTarget,outputTarget;

    @Override
    public void setTargets(RenderSurface input, RenderSurface output) {
        if(null != input){
            inputTarget = input;
        }
        if(null != output){
            outputTarget = output;
        }
    }

    /**
     * Compares inputHeight with the width and inputWidth with the height, and keeps the smaller
     * ratio. For a 1280x720 source at odd rotation, inputHeight 720 and inputWidth 1280 give
     * ratios of 0.5625 and 1.778 and a 720x405 scaled size.
     */
    public final void computeScaledSize(){
        float wRatio = inputHeight * 1.0f/ getWidth();
        float hRatio = inputWidth * 1.0f/ getHeight();
        float factor = (wRatio < hRatio)?wRatio:hRatio;
        scaledWidth = getWidth() * factor;
        scaledHeight = getHeight() * factor;
    }

    @Override
    public void drawFrame() {
        // A texture_in of 0 means no input has arrived yet, so nothing is drawn.
        if (texture_in == 0) {
            return;
        }

        // glFinish completes pending GL work before another surface is made current.
        GLES20.glFinish();

        if(null != inputTarget) {
            inputTarget.makeCurrent();
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, getWidth(), getHeight());
        GLES20.glUseProgram(programHandle);
        GLES20.glClearColor(getBackgroundRed(), getBackgroundGreen(),getBackgroundBlue(),getBackgroundAlpha());
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        passShaderValues();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        disableDrawArray();

        onDrawComplete();

        if(null != inputTarget) {
            inputTarget.swapBuffers();
        }

        // Making the output surface current last leaves the caller's later GL calls on this thread
        // aimed at it.
        if(null != outputTarget) {
            outputTarget.makeCurrent();
        }
    }

    /**
     * Called after each frame is drawn; subclasses override this to process the buffer
     */
    public void onDrawComplete(){

    }

    @Override
    public void handleSizeChange() {
        float tmpTexCoords[] = new float[8];
        textureVertices[curRotation].position(0);
        textureVertices[curRotation].get(tmpTexCoords);

        computeScaledSize();

        scaleX = scaledWidth/inputHeight;
        scaleY = scaledHeight/inputWidth;

        // In the example scaleX is 1 and scaleY about 0.316, so tx is about 0.342 and ty is 0.
        // Coordinates below 0.5 move inward by the margin and the others move back by it, with odd
        // rotations giving tx to x.
        float tx = (1-scaleY)/2.0f;
        float ty = (1-scaleX)/2.0f;

        texCoordBuffer = ByteBuffer.allocateDirect(tmpTexCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();

        if(curRotation%2 != 0){
            for(int i = 0;i < 4;i++){
                tmpTexCoords[2*i] =	tmpTexCoords[2*i] < 0.5 ? (tmpTexCoords[2*i] + tx) : (tmpTexCoords[2*i] - tx);
                tmpTexCoords[2*i + 1] =	tmpTexCoords[2*i + 1] < 0.5 ? (tmpTexCoords[2*i + 1] + ty) : (tmpTexCoords[2*i + 1] - ty);
            }

        }else{
            for(int i = 0;i < 4;i++){
                tmpTexCoords[2*i] =	tmpTexCoords[2*i] < 0.5 ? (tmpTexCoords[2*i] + ty) : (tmpTexCoords[2*i] - ty);
                tmpTexCoords[2*i + 1] =	tmpTexCoords[2*i + 1] < 0.5 ? (tmpTexCoords[2*i + 1] + tx) : (tmpTexCoords[2*i + 1] - tx);
            }
        }

        texCoordBuffer.position(0);
        texCoordBuffer.put(tmpTexCoords);
        texCoordBuffer.position(0);

        super.handleSizeChange();
    }

    @Override
    public void newTextureReady(int texture, t.a.a.i.a source, boolean newData) {
        if(newData) {
            markAsDirty();
        }
        texture_in = texture;
        this.setWidth(source.getWidth());
        this.setHeight(source.getHeight());
        // For even curRotation, inputHeight takes the source width and inputWidth the source
        // height; odd rotations keep them as given.
        int sw = 0,sh = 0;
        if(curRotation%2 == 1) {
            sh = source.getHeight();
            sw = source.getWidth();
        } else{
            sh = source.getWidth();
            sw = source.getHeight();
        }

        float oh =inputHeight,ow = inputWidth;
        inputHeight = sh;
        inputWidth = sw;

        // Recompute texture coordinates when the input size changes.
        if(oh != 0 && ( (int)oh != sh || (int)ow != sw )){
            handleSizeChange();
        }
        onDrawFrame();
        source.unlockRenderBuffer();
    }

    @Override
    public void passShaderValues() {
        if(null != texCoordBuffer){
            renderVertices.position(0);
            GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false,
                    2 * (Float.SIZE >> 3), renderVertices);
            GLES20.glEnableVertexAttribArray(positionHandle);

            texCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false,
                    2 * (Float.SIZE >> 3), texCoordBuffer);
            GLES20.glEnableVertexAttribArray(texCoordHandle);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
            GLES20.glUniform1i(textureHandle, 0);
        }else{
            super.passShaderValues();
        }
    }
}

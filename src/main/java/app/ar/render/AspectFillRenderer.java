/*
 * Adjusts the texture coordinates of a 2D input so it fills the output without stretching,
 * cropping equally from both ends of one axis. newTextureReady stores the input texture and sets
 * the output size from the source. It records sourceWidth and sourceHeight, swapped for odd
 * curRotation, and then draws. handleSizeChange rebuilds texCoordBuffer from those sizes, and
 * passShaderValues uses that buffer once it exists.
 */
package app.ar.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 按源尺寸与输出尺寸的比例调整纹理坐标
 */
public class AspectFillRenderer extends t.a.a.g.b {
    public float scaleY = 1.0f, scaleX = 1.0f;//纹理坐标缩放
    public FloatBuffer texCoordBuffer = null;
    public float sourceWidth,sourceHeight,scaledWidth,scaledHeight;

    /**
     * Takes the smaller of the two source-to-output ratios so the scaled rectangle keeps the
     * output's shape and fits inside the source. With an output of 1280x720 and source sizes of
     * 720x1280 (odd rotation), the ratios are 0.5625 and 1.778, which gives 720x405.
     */
    public final void computeScaledSize(){
        float wRatio = sourceWidth * 1.0f/ getWidth();
        float hRatio = sourceHeight * 1.0f/ getHeight();
        float factor = (wRatio < hRatio)?wRatio:hRatio;
        scaledWidth = getWidth() * factor;
        scaledHeight = getHeight() * factor;
    }

    @Override
    public void handleSizeChange() {
        float tmpTexCoords[] = new float[8];
        textureVertices[curRotation].position(0);
        textureVertices[curRotation].get(tmpTexCoords);

        computeScaledSize();

        scaleX = scaledWidth/sourceWidth;
        scaleY = scaledHeight/sourceHeight;

        // tx and ty are the margins cut from each end of an axis. Continuing the example, scaleX
        // is 1 and scaleY is 405/1280, so tx is about 0.342 and ty is 0.
        float tx = (1-scaleY)/2.0f;
        float ty = (1-scaleX)/2.0f;

        texCoordBuffer = ByteBuffer.allocateDirect(tmpTexCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();

        // A coordinate below 0.5 moves up by the margin and one at or above 0.5 moves down by it,
        // pulling the quad toward the centre. Odd rotations swap which axis gets tx, so in the
        // example the x edges 0 and 1 become about 0.342 and 0.658.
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
        if(curRotation%2 == 1) {
            sourceWidth = source.getHeight();
            sourceHeight = source.getWidth();
        } else{
            sourceWidth = source.getWidth();
            sourceHeight = source.getHeight();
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

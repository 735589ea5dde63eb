/*
 * Draws to the default framebuffer with a viewport of scale times the output width and height,
 * binding the first value of glFrameBuffer.c() as the 2D texture on unit 0.
 */
package app.ar.render;

import android.opengl.GLES20;

public class ScreenScaleRenderer extends t.a.a.g.b {
    public float scale = 1.0f;

    // Draws the framebuffer texture to the screen with a viewport scaled by scale.
    public void drawToScreen() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The sizes are truncated to int, so scale 0.5 with a width of 1081 gives 540.
        GLES20.glViewport(0, 0, (int)(scale*getWidth()), (int)(scale*getHeight()));
        GLES20.glUseProgram(programHandle);
        GLES20.glClearColor(getBackgroundRed(), getBackgroundGreen(),getBackgroundBlue(),getBackgroundAlpha());
        passShaderValues();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        if(glFrameBuffer == null) {
            return;
        }

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glFrameBuffer.c()[0]);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glDrawArrays (GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}

package app.ar.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.galravan.mdlog.MDLog;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the ARCore camera image as a full-screen quad from an external OES texture. configure must
 * supply the session and view size before the first draw.
 */
public class ArCameraBackground extends t.a.a.g.b {
    /**
     * Clip-space corners in GL_TRIANGLE_STRIP order: bottom-left, top-left, bottom-right,
     * top-right.
     */
    public static final float[] QUAD_VERTICES = {
            -1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, -1.0f,
            1.0f, 1.0f,
    };

    /**
     * Paired by index with QUAD_VERTICES, with v flipped so v=1 lands on clip y=-1. This is only
     * the input to transformDisplayUvCoords; it is never drawn directly.
     */
    public static final float[] QUAD_TEX_COORDS = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f,
    };
    public Session session;
    public Frame frame;
    /**
     * -1 means the camera texture does not exist yet. drawSub creates it on the GL thread at the
     * first draw that has a session.
     */
    public int cameraTextureId=-1,textureTarget= GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    public int viewWidth=0, viewHeight=0,displayRotation;
    public FloatBuffer vertexBuffer,texCoordBuffer,transformedTexCoords;
    public FrameCallback frameListener;

    public void configure(
            Session tempSession, int tempDisplayWidth, int tempDisplayHeight, int tempDisplayRotation) {
        session = tempSession;
        viewWidth = tempDisplayWidth;
        viewHeight = tempDisplayHeight;
        displayRotation = tempDisplayRotation;
    }

    /**
     * On any failure the error is only logged, and frame keeps the last value it got.
     */
    public final void updateFrame() {
        // Only update if |Session| is valid.
        if (session == null) {
            return;
        }

        try {
            // Obtain the current frame from the ARCore session.
            frame=session.update();
        }catch (Throwable tr) {
            MDLog.i("ARCore", tr.getMessage());
        }
    }

    @Override
    public void drawSub() {
        // The texture name and display geometry are given to the session once. After that the id
        // is no longer -1 and this block is skipped.
        if (cameraTextureId == -1) {
            if(session != null) {
                initTextureAndBuffers();
                session.setCameraTextureName(cameraTextureId);
                // Notify ARCore session of the view size and rotation so that
                // the camera image can be properly adjusted.
                session.setDisplayGeometry(displayRotation, viewWidth, viewHeight);
            }
        }
        // The listener runs before the background is drawn. It may get a null frame before the
        // first successful update, and a null session if configure has not run.
        if(null != frameListener){
            frameListener.onFrame(frame,session);
        }
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glUseProgram(programHandle);
        GLES20.glClearColor(getBackgroundRed(),getBackgroundGreen(),getBackgroundBlue(),getBackgroundAlpha());
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        drawBackground(frame);
    }

    @Override
    public void onDrawFrame() {
        markAsDirty();
        // The frame is refreshed before super.onDrawFrame so this pass works with the newest
        // camera image.
        updateFrame();
        super.onDrawFrame();
    }

    public final void initTextureAndBuffers() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        cameraTextureId = textures[0];
        GLES20.glBindTexture(textureTarget, cameraTextureId);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE
        );
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        // Create a vertex buffer for the rect.
        ByteBuffer vertexBytes = ByteBuffer.allocateDirect(QUAD_VERTICES.length * 4);
        vertexBytes.order(ByteOrder.nativeOrder());
        vertexBuffer = vertexBytes.asFloatBuffer();
        vertexBuffer.put(QUAD_VERTICES);
        vertexBuffer.position(0);
        // Create a vertex buffer for the texture coordinates.
        ByteBuffer texBytes = ByteBuffer.allocateDirect(QUAD_TEX_COORDS.length * Float.BYTES);
        texBytes.order(ByteOrder.nativeOrder());
        texCoordBuffer = texBytes.asFloatBuffer();
        texCoordBuffer.put(QUAD_TEX_COORDS);
        texCoordBuffer.position(0);
        // Create a vertex buffer for the transformed texture coordinates.
        texBytes = ByteBuffer.allocateDirect(QUAD_TEX_COORDS.length * Float.BYTES);
        texBytes.order(ByteOrder.nativeOrder());
        transformedTexCoords = texBytes.asFloatBuffer();
    }

    public final void drawBackground(Frame frame) {
        if (frame == null) {
            return;
        }
        // The transformed coordinates are rewritten only when ARCore reports a change; other
        // frames reuse the last result.
        if (frame.hasDisplayGeometryChanged()) {
            // If display rotation changed (also includes view size change), we need to re-query the uv
            // coordinates for the screen rect, as they may have changed as well.
            frame.transformDisplayUvCoords(texCoordBuffer, transformedTexCoords);
        }

        // Disable depth test and depth write.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // With depth writes off, the background quad cannot hide geometry drawn after it. Both
        // settings are restored after the draw.
        GLES20.glDepthMask(false);

        GLES20.glVertexAttribPointer(
                positionHandle, 2, GLES20.GL_FLOAT, false, 2*Float.BYTES, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        // Set the texture coordinates attribute.
        GLES20.glVertexAttribPointer(
                texCoordHandle, 2, GLES20.GL_FLOAT, false, 2*Float.BYTES, transformedTexCoords);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        // Binding the camera texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Must use the external OES target, because the fragment shader samples a
        // samplerExternalOES.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTextureId);
        GLES20.glUniform1i(textureHandle, 0);
        // Draw the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Restore depth state.
        GLES20.glDepthMask(true);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }

    /**
     * Returns custom Vertex Shader code to be run on the GPU.
     *
     * @return The custom vertex shader GLSL code.
     */
    @Override
    public String getVertexShader() {
        return VERTEX_SHADER_CODE;
    }

    /**
     * Returns custom Fragment Shader code to be run on the GPU.
     *
     * @return The custom fragment shader GLSL code.
     */
    @Override
    public String getFragmentShader() {
        return FRAGMENT_SHADER_CODE;
    }

    /**
     * ARCore sync with client frame
     */
    public void setFrameListener(FrameCallback callback){
        frameListener = callback;
    }

    public static interface FrameCallback{
        public void onFrame(Frame frame,Session session);
    }

    /** Vertex shader used to render background video. */
    private static final String VERTEX_SHADER_CODE =
            "precision mediump float;\n"
                    + "attribute vec4 position;\n"
                    + "attribute vec2 inputTextureCoordinate;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "void main() {\n"
                    + "   gl_Position = position;\n"
                    + "  textureCoordinate = inputTextureCoordinate;\n"
                    + "}";
    /** Fragment shader used to render background video. */
    private static final String FRAGMENT_SHADER_CODE =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision highp float;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "uniform samplerExternalOES inputImageTexture0;\n"
                    + "void main() {\n"
                    + "        gl_FragColor = texture2D(inputImageTexture0,textureCoordinate);\n"
                    + "}";

}

/*
 * Applies a horizontal five-tap blur as a GL filter. initShaderHandles looks up the offset and k
 * uniform locations, and passShaderValues uploads fixed values for every pass. The vertex shader
 * shifts the texture coordinate left and right by offset.y and offset.z. The fragment shader then
 * adds up the five samples, each scaled by its matching k weight.
 */
package app.filter.effect

import android.opengl.GLES20
import t.a.a.g.b

class ComicBlurFilter : b() {

    private var offsetHandle: Int = 0
    private var weightHandle: Int = 0
    private val offsetUniform = "offset"
    private val weightUniform = "k"

    override fun initShaderHandles() {
        super.initShaderHandles()
        offsetHandle = GLES20.glGetUniformLocation(programHandle, offsetUniform)
        weightHandle = GLES20.glGetUniformLocation(programHandle, weightUniform)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // offset.x is 0, so the centre tap samples the coordinate unshifted. The near taps sit at
        // ±0.00198885 and the far taps at ±0.00464653, in texture-coordinate units.
        GLES20.glUniform3f(offsetHandle, 0f, 1.98885000e-03f, 4.64653000e-03f)
        // The five weights add up to about 1.0 (0.179925 + 2×0.289127 + 2×0.120910), so each
        // output is a weighted average of its samples.
        GLES20.glUniform3f(weightHandle, 1.79925000e-01f, 2.89127000e-01f, 1.20910000e-01f)
    }



    /**
     * Computes k.x·centre + k.y·(both near taps) + k.z·(both far taps). The two taps on each side
     * share a weight, so the blur is symmetric.
     */
    override fun getFragmentShader(): String =
                "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinateNegOff1;\n" +
                "varying vec2 textureCoordinateNegOff2;\n" +
                "varying vec2 textureCoordinatePosOff1;\n" +
                "varying vec2 textureCoordinatePosOff2;\n" +
                "uniform vec3 k;\n" +
                "void main(){\n" +
                "    vec4 color = (texture2D(inputImageTexture0, textureCoordinateNegOff2) * k.z);\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinateNegOff1) * k.y) + color;\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinate) * k.x) + color;\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinatePosOff1) * k.y) + color;\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinatePosOff2) * k.z) + color;\n" +
                "    gl_FragColor = color;\n" +
                "}\n"

    /**
     * Only x is shifted, so the blur runs along one axis. The five coordinates are computed per
     * vertex and interpolated across the fragments.
     */
    override fun getVertexShader(): String =
            "attribute vec4 position;\n" +
                    "attribute vec2 inputTextureCoordinate;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "varying vec2 textureCoordinateNegOff1;\n" +
                    "varying vec2 textureCoordinateNegOff2;\n" +
                    "varying vec2 textureCoordinatePosOff1;\n" +
                    "varying vec2 textureCoordinatePosOff2;\n" +
                    "uniform vec3 offset;\n" +
                    "void main() {\n" +
                    "    vec2 inputTexture = inputTextureCoordinate;\n" +
                    "    textureCoordinateNegOff2 = inputTexture.xy - vec2(offset.z, 0.0);\n" +
                    "    textureCoordinateNegOff1 = inputTexture.xy - vec2(offset.y, 0.0);\n" +
                    "    textureCoordinate = inputTexture.xy + vec2(offset.x, 0.0);\n" +
                    "    textureCoordinatePosOff1 = inputTexture.xy + vec2(offset.y, 0.0);\n" +
                    "    textureCoordinatePosOff2 = inputTexture.xy + vec2(offset.z, 0.0);\n" +
                    "    gl_Position = position;\n" +
                    "}\n"

}

/*
 * Smooths the colors of the first input along a vector field stored in the green and blue channels
 * of the second input. It follows that field forward and backward from each pixel for seven steps.
 * initShaderHandles looks up the texel-size uniform, and passShaderValues uploads the reciprocal
 * of the current width and height before drawing. The fragment shader scales each per-pixel vector
 * by that value to get texture-coordinate offsets.
 */
package app.filter.effect

import android.opengl.GLES20
import render.gles.filter.base.MultiInputShaderFilter

/**
 * Declares two inputs, sampled in the shader as inputImageTexture0 (the colors) and
 * inputImageTexture1 (the field).
 */
class FlowSmoothFilter : MultiInputShaderFilter(2) {
    /**
     * Location of one_o_size is 0 until initShaderHandles runs. It is -1 if the compiled shader
     * has no active uniform of that name, and GL then ignores the upload.
     */
    var sizeHandle = 0
    val sizeUniformName = "one_o_size"

    override fun initShaderHandles() {
        super.initShaderHandles()
        sizeHandle = GLES20.glGetUniformLocation(programHandle, sizeUniformName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // For a 1080x1920 target this uploads about (0.000926, 0.000521), so a field vector of (1,
        // 0) moves exactly one pixel right. A zero width or height gives Float infinity rather
        // than an exception.
        GLES20.glUniform2f(sizeHandle, 1f/width, 1f/height)
    }

    /**
     * Field channels map from 0..1 to -1..1, so a stored 0.5 means no motion. At step k the colors
     * at the forward and backward positions are added with weight ek. Each path then moves by the
     * vector read where it now stands, with the backward path subtracting it, so both paths bend
     * with the field. Since 0.5/(allE+0.5) equals 1/(1 + 2·allE), normalizer divides rgb by the
     * total weight of the center (1) and both sides. Alpha stays the center sample's.
     */
    override fun getFragmentShader() =
        """
        precision highp float;
        uniform sampler2D inputImageTexture0;
        uniform sampler2D inputImageTexture1;
        varying vec2 textureCoordinate;
        uniform vec2 one_o_size;
        void main() {
            const float e1 = 0.97938218133124;
            const float e2 = 0.959189457109138;
            const float e3 = 0.939413062813476;
            const float e4 = 0.920044414629323;
            const float e5 = 0.901075105721291;
            const float e6 = 0.882496902584595;
            const float e7 = 0.864301741471364;
            const float allE = e1 + e2 + e3 + e4 + e5 + e6 + e7;
            const float normalizer = 0.5 / (allE + 0.5);
            vec2 textureCoordinate = textureCoordinate;
            vec2 pointer = (texture2D(inputImageTexture1, textureCoordinate).yz * 2.0) - 1.0;
            vec2 pointerRBack = -pointer;
            vec4 acc = texture2D(inputImageTexture0, textureCoordinate);
            vec2 ptrTexCoord = pointer * one_o_size + textureCoordinate;
            vec2 ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;
            acc.rgb += e1 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
            pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
            pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
            ptrTexCoord = pointer * one_o_size + textureCoordinate;
            ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e2 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
            pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
            pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
            ptrTexCoord = pointer * one_o_size + textureCoordinate;
            ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e3 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
            pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
            pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
            ptrTexCoord = pointer * one_o_size + textureCoordinate;
            ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e4 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
            pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
            pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
            ptrTexCoord = pointer * one_o_size + textureCoordinate;
            ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e5 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
            pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
            pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
            ptrTexCoord = pointer * one_o_size + textureCoordinate;
            ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e6 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
            pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
            pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
            ptrTexCoord = pointer * one_o_size + textureCoordinate;
            ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e7 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
            gl_FragColor = vec4(acc.rgb * normalizer, acc.a);
        }
        """.trimIndent() + "\n"
}

/*
 * Darkens and tints a second image by weights gathered along paths traced through a vector field
 * stored in the first image. The first input holds a weight in red and a signed offset in green
 * and blue. From each pixel the shader walks nine steps forward and nine backward along that
 * field, summing decaying weights. The normalized total then scales the color of the second input.
 * passShaderValues supplies 1/width and 1/height so that offsets count in pixels;
 * initShaderHandles must run before it to find the uniform.
 */
package app.filter.effect

import android.opengl.GLES20
import t.a.a.g.h_2

/**
 * Follows the offset vectors stored in the first input and darkens the second input by the accumulated weight.
 */
class MotionSmearFilter : h_2(numberOfInputs) {

    companion object {
        /**
         * Must match the uniform declared in getFragmentShader.
         */
        private const val sizeUniformName = "one_o_size"
        /**
         * Passed to the superclass constructor; the shader samples two textures,
         * inputImageTexture0 and inputImageTexture1.
         */
        private const val numberOfInputs = 2
    }

    private var oneOverSizeHandle: Int = 0

    override fun initShaderHandles() {
        super.initShaderHandles()
        oneOverSizeHandle = GLES20.glGetUniformLocation(programHandle, sizeUniformName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Converts pixel steps to texture units: with a width of 720, 1.0f / width is about
        // 0.00139, so an offset of one moves one pixel.
        GLES20.glUniform2f(oneOverSizeHandle, 1.0f / width, 1.0f / height)
    }

    override fun getFragmentShader(): String {
        val builder = StringBuilder()
        builder.append("precision highp float;\n")
        builder.append("uniform sampler2D inputImageTexture0;\n")
        builder.append("uniform sampler2D inputImageTexture1;\n")
        builder.append("varying vec2 textureCoordinate;\n")
        builder.append("uniform vec2 one_o_size;\n")
        builder.append("void main() {\n")
        // e1 through e9 shrink geometrically, each about 0.9856 times the previous, so farther
        // steps along a path count less.
        builder.append("    const float e1 = 0.985636560140371;\n")
        builder.append("    const float e2 = 0.971479428685342;\n")
        builder.append("    const float e3 = 0.957525642336553;\n")
        builder.append("    const float e4 = 0.943772280358799;\n")
        builder.append("    const float e5 = 0.93021646396868;\n")
        builder.append("    const float e6 = 0.916855355732029;\n")
        builder.append("    const float e7 = 0.903686158969993;\n")
        builder.append("    const float e8 = 0.890706117173648;\n")
        builder.append("    const float e9 = 0.87791251342702;\n")
        // allE is the sum of e1 through e9. If texel.x and every sampled x are 1, acc reaches 1 +
        // 2 * allE, and normalizer = 0.5 / (allE + 0.5) maps exactly that maximum to 1.
        builder.append("    const float allE = 8.377790520792435;\n")
        builder.append("    const float allE05 = allE + 0.5;\n")
        builder.append("    const float normalizer = 0.5 / allE05;")
        builder.append("    vec2 textureCoordinate = textureCoordinate;\n")
        builder.append("    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n")
        // Green and blue are stored in 0..1 and mapped to -1..1, so 0.5 means no offset; the
        // backward walk starts from the negated vector.
        builder.append("    vec2 pointer = texel.yz * 2.0 - 1.0;\n")
        builder.append("    vec2 pointerRBack = -pointer;\n")
        builder.append("    float acc = texel.x;;\n")
        // Each step samples at the running offset and adds the red weights of the forward and
        // backward samples. It then moves each offset by the vector read at its own sample, so the
        // walk bends with the field; the backward walk negates what it reads. The nine unrolled
        // steps differ only in their weight constant.
        builder.append("    vec4 texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n")
        builder.append("    vec4 texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n")
        builder.append("    acc += (e1 * (texelPtr.x + texelPtrBack.x));\n")
        builder.append("    pointer += (texelPtr.yz * 2.0 - 1.0);\n")
        builder.append("    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n")
        builder.append("    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n")
        builder.append("    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n")
        builder.append("    acc += (e2 * (texelPtr.x + texelPtrBack.x));\n")
        builder.append("    pointer += (texelPtr.yz * 2.0 - 1.0);\n")
        builder.append("    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n")
        builder.append("    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n")
        builder.append("    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n")
        builder.append("    acc += (e3 * (texelPtr.x + texelPtrBack.x));\n")
        builder.append("    pointer += (texelPtr.yz * 2.0 - 1.0);\n")
        builder.append("    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n")
        builder.append("    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n")
        builder.append("    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n")
        builder.append("    acc += (e4 * (texelPtr.x + texelPtrBack.x));\n")
        builder.append("    pointer += (texelPtr.yz * 2.0 - 1.0);\n")
        builder.append("    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n")
        builder.append("    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n")
        builder.append("    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n")
        builder.append("    acc += (e5 * (texelPtr.x + texelPtrBack.x));\n")
        builder.append("    pointer += (texelPtr.yz * 2.0 - 1.0);\n")
        builder.append("    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n")
        builder.append("    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n")
        builder.append("    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n")
        builder.append("    acc += (e6 * (texelPtr.x + texelPtrBack.x));\n")
        builder.append("    pointer += (texelPtr.yz * 2.0 - 1.0);\n")
        builder.append("    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n")
        builder.append("    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n")
        builder.append("    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n")
        builder.append("    acc += (e7 * (texelPtr.x + texelPtrBack.x));\n")
        builder.append("    pointer += (texelPtr.yz * 2.0 - 1.0);\n")
        builder.append("    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n")
        builder.append("    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n")
        builder.append("    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n")
        builder.append("    acc += (e8 * (texelPtr.x + texelPtrBack.x));\n")
        builder.append("    pointer += (texelPtr.yz * 2.0 - 1.0);\n")
        builder.append("    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n")
        builder.append("    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n")
        builder.append("    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n")
        // The ninth step adds its weight without moving the offsets further, so each direction
        // takes exactly nine samples.
        builder.append("    acc += (e9 * (texelPtr.x + texelPtrBack.x));\n")
        // smoothstep saturates at 0.8, so any normalized total of 0.8 or more gives finale 1 and
        // leaves the composite unchanged.
        builder.append("    float finale = smoothstep(0.0, 0.8, acc * normalizer);\n")
        builder.append("    vec4 composite = texture2D(inputImageTexture1, textureCoordinate);\n")
        builder.append("    float overlayeralfa = 1.0 - finale;\n")
        builder.append("    float overlayeralfa2 = overlayeralfa * overlayeralfa;\n")
        // With a = 1 - finale, red is multiplied by 1 - a^3 and green and blue by 1 - a^2. At
        // finale 0.5, red keeps 0.875 while green and blue keep 0.75, so partly weighted pixels
        // turn warmer and pixels with zero weight go black. The second input's alpha is kept.
        builder.append("    composite.xyz *= (1.0 - vec3(overlayeralfa2 * overlayeralfa, overlayeralfa2, overlayeralfa2));\n")
        builder.append("    gl_FragColor = composite;\n")
        builder.append("}\n")
        return builder.toString()
    }
}

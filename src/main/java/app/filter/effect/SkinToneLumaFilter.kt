/*
 * Builds a binary mask from the first input. It averages a brightness measure across the direction
 * stored in the second input using a narrow and a wide set of weights, and marks pixels where the
 * narrow result exceeds 0.99 of the wide one by a small margin. The measure is the red channel
 * when the pixel's chroma angle lies within 0.3 of 2.3 radians, or its Y is above 0.8 or below
 * 0.4; otherwise it is Y. passShaderValues supplies the texel size the shader uses to step one
 * pixel at a time.
 */
package app.filter.effect

import android.opengl.GLES20
import render.gles.filter.base.MultiInputShaderFilter

class SkinToneLumaFilter : MultiInputShaderFilter(2) {
    var sizeHandle = 0
    val sizeUniformName = "one_o_size"

    override fun initShaderHandles() {
        super.initShaderHandles()
        sizeHandle = GLES20.glGetUniformLocation(programHandle, sizeUniformName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Refreshed every draw from the current size, e.g. 1/1080 horizontally for a 1080-wide
        // target. A zero size gives Float infinity.
        GLES20.glUniform2f(sizeHandle, 1f/width, 1f/height)
    }

    /**
     * srcRGB * YUVweights multiplies a row vector, so each output is a dot product with one
     * column; x uses (0.2126, 0.7152, 0.0722). dirPerpen swaps and negates the direction so that
     * it is perpendicular to it. acc.x uses fast-falling weights and acc.y slow-falling ones, and
     * each normalizer equals 1/(1 + 2·sum). Red is step(0.8, total), which is 1 when narrow −
     * 0.99·wide ≥ about 0.0027. In a flat area both equal the measure, so total = 3·measure, and
     * red is 1 once the measure reaches about 0.27. Green and blue pass the direction through.
     */
    override fun getFragmentShader() =
        """
        precision highp float;
        uniform sampler2D inputImageTexture0;
        uniform sampler2D inputImageTexture1;
        varying vec2 textureCoordinate;
        uniform vec2 one_o_size;
        void main() {
            const mat3 YUVweights = mat3(vec3(0.2126, 0.7152, 0.0722), vec3(-0.1146, -0.3854, 0.5000), vec3(0.5000, -0.4542,-0.0458));
            const vec2 e1 = vec2(0.606530659712633, 0.950020069521666);
            const vec2 e2 = vec2(0.135335283236613, 0.81457508060567);
            const vec2 e3 = vec2(0.000001370959086, 0.250486924466708);
            const vec2 e4 = vec2(0.000000000000013, 0.037574907574797);
            const vec2 e5 = vec2(7.187781739060989e-28, 0.001646635605307);
            const vec2 e6 = vec2(1.247946462912951e-45, 0.000015498172248);
            const vec2 allE = e1 + e2 + e3 + e4 + e5 + e6;
            const vec2 normalizer = 0.5 / (allE + 0.5);    vec2 textureCoordinate = textureCoordinate;
            vec4 texel2 = texture2D(inputImageTexture1, textureCoordinate);
            vec2 gradient = texel2.yz;
            vec2 dirPerpen = (gradient.yx * 2.0 - 1.0) * vec2(1.0,-1.0) * one_o_size;
            vec3 srcRGB = texture2D(inputImageTexture0, textureCoordinate).rgb;
            vec3 srcYUV = srcRGB * YUVweights;
            float chromaAngle = atan(srcYUV.z, srcYUV.y);
            bvec3 skinTone = bvec3(any(bvec3((abs(chromaAngle - 2.3) < 0.3), (srcYUV.x > 0.8), (srcYUV.x < 0.4))));
            bvec3 skyOrTrees = not(skinTone);
            float luma = (srcRGB.r * float(skinTone.x)) + (srcYUV.x * float(skyOrTrees.x));
            vec3 lumaWeights = (vec3(1.0, 0.0, 0.0) * float(skinTone.x)) + (YUVweights[0] * float(skyOrTrees.x));
            vec2 acc = vec2(luma, luma);
            vec2 dir = dirPerpen;
            vec3 pixel1;
            vec3 pixel2;
            pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
            pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
            acc += e1 * dot((pixel1 + pixel2), lumaWeights);
            dir += dirPerpen;
            pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
            pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
            acc += e2 * dot((pixel1 + pixel2), lumaWeights);
            dir += dirPerpen;
            pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
            pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
            acc += e3 * dot((pixel1 + pixel2), lumaWeights);
            dir += dirPerpen;
            pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
            pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
            acc += e4 * dot((pixel1 + pixel2), lumaWeights);
            dir += dirPerpen;
            pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
            pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
            acc += e5 * dot((pixel1 + pixel2), lumaWeights);
            dir += dirPerpen;
            pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
            pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
            acc += e6 * dot((pixel1 + pixel2), lumaWeights);
            acc *= normalizer;
            float total = (acc.x - (acc.y * 0.99)) * 300.0;
            gl_FragColor = vec4(step(0.8, total), gradient, texel2.a);
        }
        """.trimIndent() + "\n"
}

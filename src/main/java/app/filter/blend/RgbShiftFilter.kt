/*
 * Adds colour-split copies of the input frame, shifted by three fixed offsets from the centre and
 * faded in where the mask image is dark and toward the middle. setMaskPath names the mask file,
 * and newTextureReady uploads it once. passShaderValues binds it to unit 1 with center (0.5, 0.5)
 * and ratio 0, and sets none of these until the mask exists.
 */
package app.filter.blend

import android.opengl.GLES20

import com.core.glcore.util.FileUtil
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper

import app.facedetect.FrameWrapper

import java.io.File

class RgbShiftFilter : t.a.a.g.b() {

    private var maskLoaded: Boolean = false

    private var maskTexture: Int = 0
    private var maskLocation: Int = 0
    private var centerLocation: Int = 0
    private var ratioLocation: Int = 0

    private val centerName = "center"
    private val ratioName = "ratio"

    private var maskPath = ""

    //设置相关资源
    fun setMaskPath(basePath: String) {
        // Only the path is set; a texture already created stays until destroy zeroes it.
        maskPath = basePath + File.separator + "mask2.png" //Mask
    }

    override fun destroy() {
        super.destroy()
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            maskTexture = 0
        }
        maskLoaded = false
    }

    override fun getFragmentShader(): String {
        // maskColor is inverted, so black mask pixels give full strength and white ones none. With
        // center (0.5, 0.5) and ratio 0, each pass reads the frame at textureCoordinate minus its
        // offset; the first reads textureCoordinate + (0.07, 0.1). The passes use split sizes
        // 0.02, 0.005 and 0.01, and each mixes into the previous result.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 center;\n" +
                "uniform float ratio;\n\n" +
                getMappingWithRgbShiftingShader() + "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    float maskColor = 1.0 - texture2D(inputImageTexture1, textureCoordinate).r;\n" +
                "    vec2 newPoint = center + vec2(-0.07, -0.1);\n" +
                "    color = mappingWithRGBShifting(inputImageTexture0, 0.02, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n" +
                "    newPoint = center + vec2(0.05, -0.04);\n" +
                "    color = mappingWithRGBShifting(inputImageTexture0, 0.005, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n" +
                "    newPoint = center + vec2(-0.03, 0.08);\n" +
                "    color = mappingWithRGBShifting(inputImageTexture0, 0.01, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n" +
                "    gl_FragColor = color;\n" +
                "}\n"
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        maskLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1")
        centerLocation = GLES20.glGetUniformLocation(programHandle, centerName)
        ratioLocation = GLES20.glGetUniformLocation(programHandle, ratioName)
    }


    override fun newTextureReady(texture: Int, target: t.a.a.i.a?, updateViewport: Boolean) {
        if (maskTexture == 0 && FileUtil.exist(maskPath)) {
            val bitmap = FrameWrapper()
            ImageUtils.decodeMMCVImage(bitmap, maskPath)
            maskTexture = TextureHelper.bitmapToTexture(bitmap)
            maskLoaded = true
        }
        super.newTextureReady(texture, target, updateViewport)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Without the mask, the sampler, center and ratio are left unset and only the base values
        // are passed.
        if (!maskLoaded) {
            return
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture)
        GLES20.glUniform1i(maskLocation, 1)

        GLES20.glUniform2f(centerLocation, 0.5f, 0.5f)
        GLES20.glUniform1f(ratioLocation, 0.0f)
    }

    /**
     * This builds GLSL that finds Pos as a plain shift when ra is 0. It reads red at Pos + offset,
     * green and alpha at Pos, and blue at Pos − offset, where offset is intensity along a fixed
     * −pi/4 direction; for 0.02 that is about (0.0141, −0.0141). The mix weight is backgroundMask
     * × d, capped by fAplha, where d = 1 − 2 × distance(Pos, (0.5, 0.5)); at Pos (0.5, 0.75), d is
     * 0.5.
     */
    private fun getMappingWithRgbShiftingShader(): String {
        return """vec4 mappingWithRGBShifting(sampler2D inputTexture, float intensity, float backgroundMask, vec2 textureCoordinate,                vec4 strColor, vec2 point, vec2 center, float fAplha, float ra) {
   const float angle = -.785398163397448309615660845819875721;
   vec2 dir = point - textureCoordinate;
   vec2 Pos = center - dir;
   Pos -= dir * ra;
   vec2 offset = intensity * vec2(cos(angle), sin(angle));
   vec4 cr = texture2D(inputTexture, Pos + offset);
   vec4 cga = texture2D(inputTexture, Pos);
   vec4 cb = texture2D(inputTexture, Pos - offset);
   vec4 endColor = vec4(cr.r, cga.g, cb.b, cga.a);
   float d = (1.0 - (distance(Pos, vec2(0.5, 0.5)) * 2.0));
   strColor = mix(strColor, endColor, min(backgroundMask * d, fAplha));
   return strColor;
}
"""
    }
}

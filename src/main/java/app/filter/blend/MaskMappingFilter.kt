/*
 * Blends four rotated, shifted copies of the input frame over itself, each weighted by the red
 * channel of its own mask image. setBasePath sets the four mask file paths. newTextureReady turns
 * each existing file into a GL texture the first time it is seen. passShaderValues binds those
 * textures to units 1–4 and uploads fixed uniform values, but only once all four are loaded. In
 * the shader, getPoint rotates a point around a circle centre by a per-layer angle, and mapping
 * samples the frame shifted so that point lands on center.
 */
package app.filter.blend

import android.opengl.GLES20

import com.core.glcore.util.FileUtil
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper

import app.facedetect.FrameWrapper

import java.io.File

class MaskMappingFilter : t.a.a.g.b() {

    /**
     * A flag becomes true only when newTextureReady has created its texture; passShaderValues
     * needs all four before it binds anything, and destroy clears them.
     */
    private var mask1Loaded: Boolean = false
    private var mask2Loaded: Boolean = false
    private var mask3Loaded: Boolean = false
    private var mask4Loaded: Boolean = false

    /**
     * A texture name of 0 means the texture has not been created yet; any nonzero value stops
     * newTextureReady from decoding the file again.
     */
    private var mask1Texture: Int = 0
    private var mask1Location: Int = 0

    private var mask2Texture: Int = 0
    private var mask2Location: Int = 0

    private var mask3Texture: Int = 0
    private var mask3Location: Int = 0

    private var mask4Texture: Int = 0
    private var mask4Location: Int = 0

    /**
     * These are looked up in initShaderHandles; glGetUniformLocation returns -1 for a name the
     * shader does not declare, and GL ignores uploads to -1.
     */
    private var textureIndexLocation: Int = 0
    private var pointLocation: Int = 0
    private var centerLocation: Int = 0
    private var circleLocation: Int = 0
    private var speedLocation: Int = 0
    private var ratioLocation: Int = 0
    private var dirLocation: Int = 0
    private var modLocation: Int = 0

    /**
     * These strings must match the uniform declarations in getFragmentShader exactly, including
     * the capital M of Mod.
     */
    private val textureIndexName = "textureIndex"
    private val pointName = "point"
    private val centerName = "center"
    private val circleName = "circle"
    private val speedName = "speed"
    private val ratioName = "ratio"
    private val dirName = "dir"
    private val modName = "Mod"

    private var mask1Path = ""
    private var mask2Path = ""
    private var mask3Path = ""
    private var mask4Path = ""

    //设置相关资源
    fun setBasePath(basePath: String) {
        // Only the paths change here, and textures already created are kept, so a new base path
        // reaches a mask only after destroy has zeroed its texture.
        mask1Path = basePath + File.separator + "mask1.png"
        mask2Path = basePath + File.separator + "mask2.png"
        mask3Path = basePath + File.separator + "mask3.png"
        mask4Path = basePath + File.separator + "mask4.png"
    }

    override fun destroy() {
        super.destroy()
        // One delete call covers all four names; GL skips names that are 0, so a partly loaded set
        // is still released.
        if (mask1Texture != 0 || mask2Texture != 0 || mask3Texture != 0 || mask4Texture != 0) {
            GLES20.glDeleteTextures(
                4, intArrayOf(mask1Texture, mask2Texture, mask3Texture, mask4Texture), 0
            )
            mask1Texture = 0
            mask2Texture = 0
            mask3Texture = 0
            mask4Texture = 0
        }

        mask1Loaded = false
        mask2Loaded = false
        mask3Loaded = false
        mask4Loaded = false
    }

    override fun getFragmentShader(): String {
        // The layers run in the order mask3, mask1, mask2, mask4, with rotation offsets 40, 350,
        // 140 and 250. Each mapping call mixes into the colour left by the previous one, so later
        // layers cover earlier ones where they overlap. Every layer caps its weight at 0.9.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform sampler2D inputImageTexture3;\n" +
                "uniform sampler2D inputImageTexture4;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform int textureIndex;\n" +
                "uniform vec2 point;\n" +
                "uniform vec2 center;\n" +
                "uniform vec2 circle;\n" +
                "uniform float speed;\n" +
                "uniform float ratio;\n" +
                "uniform float dir;\n" +
                "uniform int Mod;\n\n" +
                getPointShader() + "\n" +
                getMappingShader() +
                "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec2 newPoint = getPoint(point, circle, speed, 40.0, textureIndex, Mod, dir);\n" +
                "    color = mapping(inputImageTexture0, inputImageTexture3, textureCoordinate, color, newPoint, center, 0.9, ratio);\n" +
                "    newPoint = getPoint(point, circle, speed, 350.0, textureIndex, Mod, dir);\n" +
                "    color = mapping(inputImageTexture0, inputImageTexture1, textureCoordinate, color, newPoint, center, 0.9, ratio);\n" +
                "    newPoint = getPoint(point, circle, speed, 140.0, textureIndex, Mod, dir);\n" +
                "    color = mapping(inputImageTexture0, inputImageTexture2, textureCoordinate, color, newPoint, center, 0.9, ratio);\n" +
                "    newPoint = getPoint(point, circle, speed, 250.0, textureIndex, Mod, dir);\n" +
                "    color = mapping(inputImageTexture0, inputImageTexture4, textureCoordinate, color, newPoint, center, 0.9, ratio);\n" +
                "    gl_FragColor = color;\n" +
                "}\n"
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        mask1Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1")
        mask2Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2")
        mask3Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture3")
        mask4Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture4")

        textureIndexLocation = GLES20.glGetUniformLocation(programHandle, textureIndexName)
        pointLocation = GLES20.glGetUniformLocation(programHandle, pointName)
        centerLocation = GLES20.glGetUniformLocation(programHandle, centerName)
        circleLocation = GLES20.glGetUniformLocation(programHandle, circleName)
        speedLocation = GLES20.glGetUniformLocation(programHandle, speedName)
        ratioLocation = GLES20.glGetUniformLocation(programHandle, ratioName)
        dirLocation = GLES20.glGetUniformLocation(programHandle, dirName)
        modLocation = GLES20.glGetUniformLocation(programHandle, modName)
    }

    override fun newTextureReady(texture: Int, target: t.a.a.i.a?, updateViewport: Boolean) {
        // Each mask is decoded once, while its texture is still 0 and its file exists. A missing
        // file is checked again on every frame, and an upload that returns 0 is retried on the
        // next frame.
        if (mask1Texture == 0 && FileUtil.exist(mask1Path)) {
            val bitmap = FrameWrapper()
            ImageUtils.decodeMMCVImage(bitmap, mask1Path)
            mask1Texture = TextureHelper.bitmapToTexture(bitmap)
            mask1Loaded = true
        }
        if (mask2Texture == 0 && FileUtil.exist(mask2Path)) {
            val noiseBitmap = FrameWrapper()
            ImageUtils.decodeMMCVImage(noiseBitmap, mask2Path)
            mask2Texture = TextureHelper.bitmapToTexture(noiseBitmap)
            mask2Loaded = true
        }
        if (mask3Texture == 0 && FileUtil.exist(mask3Path)) {
            val underlayBitmap = FrameWrapper()
            ImageUtils.decodeMMCVImage(underlayBitmap, mask3Path)
            mask3Texture = TextureHelper.bitmapToTexture(underlayBitmap)
            mask3Loaded = true
        }
        if (mask4Texture == 0 && FileUtil.exist(mask4Path)) {
            val underlayBitmap = FrameWrapper()
            ImageUtils.decodeMMCVImage(underlayBitmap, mask4Path)
            mask4Texture = TextureHelper.bitmapToTexture(underlayBitmap)
            mask4Loaded = true
        }
        super.newTextureReady(texture, target, updateViewport)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // If any mask is missing, only the base class values are sent; no mask sampler or effect
        // uniform is set.
        if (!mask1Loaded || !mask2Loaded || !mask3Loaded || !mask4Loaded) {
            return
        }

        // Each mask is bound to unit N, and its sampler gets the same N through glUniform1i. The
        // two numbers must stay in step.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mask1Texture)
        GLES20.glUniform1i(mask1Location, 1)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mask2Texture)
        GLES20.glUniform1i(mask2Location, 2)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mask3Texture)
        GLES20.glUniform1i(mask3Location, 3)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE4)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mask4Texture)
        GLES20.glUniform1i(mask4Location, 4)

        // With textureIndex 56, Mod 1200, speed 0.3 and dir -1, getPoint gets t = 56 and the angle
        // mod(-16.8 + ra, 360). That gives 23.2 for ra 40 and 333.2 for ra 350.
        GLES20.glUniform1i(textureIndexLocation, 56)
        GLES20.glUniform2f(pointLocation, 0.2f, 0.5f)
        GLES20.glUniform2f(centerLocation, 0.5f, 0.5f)
        GLES20.glUniform2f(circleLocation, 0.5f, 0.5f)
        GLES20.glUniform1f(speedLocation, 0.3f)
        GLES20.glUniform1f(ratioLocation, 0.0f)
        GLES20.glUniform1f(dirLocation, -1.0f)
        GLES20.glUniform1i(modLocation, 1200)
    }

    /**
     * This builds GLSL that reduces textureIndex modulo Mod by integer division and wraps t × dir
     * × speed + ra into 0–360 (GLSL mod floors, so a negative sum wraps upward). The PI constant
     * then scales the result to radians, and the code rotates point about circle by that angle.
     * For example, point (0.2, 0.5) around circle (0.5, 0.5) at 23.2 degrees gives about (0.224,
     * 0.382).
     */
    private fun getPointShader(): String {
        return """vec2 getPoint(vec2 point, vec2 circle, float speed, float ra, int textureIndex, int Mod, float dir) {
   const float PI = 0.01745329251994;
   float t = float(textureIndex - (textureIndex / Mod) * Mod);
   float Width = point.x;
   float Height = point.y;
   float radian = float(mod(float(t * dir) * speed + ra, 360.0)) * (PI);
   float x0 = ((Width - circle.x) * cos(radian) - (Height - circle.y) * sin(radian)) + circle.x;
   float y0 = ((Width - circle.x) * sin(radian) + (Height - circle.y) * cos(radian)) + circle.y;
   return vec2(x0, y0);
}
"""
    }

    /**
     * This builds GLSL that computes Pos = center − (point − textureCoordinate) × (1 + ra). With
     * ra 0, as passShaderValues sets it, that is a pure shift: for point (0.224, 0.382) the
     * fragment at (0.3, 0.3) reads (0.576, 0.418). The mask's red value at Pos, capped by fAplha,
     * is the weight that mixes the shifted input into strColor.
     */
    private fun getMappingShader(): String {
        return """vec4 mapping(sampler2D inputTexture, sampler2D maskTexture, vec2 textureCoordinate, vec4 strColor,                vec2 point, vec2 center, float fAplha, float ra) {
   vec2 dir = point - textureCoordinate;
   vec2 Pos = center - dir;
   Pos -= dir * ra;
   vec4 maskColor = texture2D(maskTexture, Pos);
   if (maskColor.r >= 0.0) {
       vec4 endColor = texture2D(inputTexture, Pos);
       strColor = mix(strColor, endColor, min(maskColor.r, fAplha));
   }
   return strColor;
}
"""
    }
}

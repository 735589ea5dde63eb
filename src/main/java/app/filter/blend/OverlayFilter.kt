/*
 * Blends three image layers over the input frame: an overlay through overlayBlend, then two layers
 * through softLightBlend. Each layer takes an alpha set by setAlphas, written into its alpha
 * channel. setBasePath drops any existing textures and points at three files under an overlays
 * folder. newTextureReady then uploads each file once it exists, and passShaderValues binds them
 * to units 1–3 with the current alphas, but only when all three are loaded. destroy deletes the
 * textures and clears the flags.
 */
package app.filter.blend

import android.opengl.GLES20

import com.core.glcore.util.FileUtil
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper

import app.facedetect.FrameWrapper
import app.filter.BlendShaders

import java.io.File

/**
 * 将叠加、噪点与底层纹理混合到输入图像
 */
class OverlayFilter : t.a.a.g.b() {

    /**
     * These locations are filled by initShaderHandles; a name the shader lacks gives -1, and GL
     * ignores uploads to -1.
     */
    private var overlayAlphaLocation: Int = 0
    private var noiseAlphaLocation: Int = 0
    private var underlayAlphaLocation: Int = 0

    private var overlayTextureLocation: Int = 0
    private var noiseTextureLocation: Int = 0
    private var underlayTextureLocation: Int = 0

    private var overlayLoaded: Boolean = false
    private var overlayTexture: Int = 0

    private var noiseLoaded: Boolean = false
    private var noiseTexture: Int = 0

    private var underlayLoaded: Boolean = false
    private var underlayTexture: Int = 0

    /**
     * The alphas start at 0 and only setAlphas changes them. They are uploaded again on every
     * passShaderValues call, so a change appears on the next frame once all layers are loaded.
     */
    private var overlayAlphaValue: Float = 0f
    private var noiseAlphaValue: Float = 0f
    private var underlayAlphaValue: Float = 0f

    /**
     * These names must match the uniform declarations in getFragmentShader.
     */
    private val overlayAlphaName = "overlayAlpha"
    private val noiseAlphaName = "noiseAlpha"
    private val underlayAlphaName = "underlayAlpha"

    private var overlayPath = ""
    private var softLightPath = ""
    private var softLightPath2 = ""

    /**
     * Values are stored without a range check. The third argument goes to underlayAlpha.
     */
    fun setAlphas(overlayAlpha: Float, noiseAlpha: Float, softlightAlpha: Float) {
        overlayAlphaValue = overlayAlpha
        noiseAlphaValue = noiseAlpha
        underlayAlphaValue = softlightAlpha
    }

    override fun destroy() {
        super.destroy()
        // Each name is deleted and then zeroed, so calling destroy twice deletes nothing the
        // second time.
        if (overlayTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(overlayTexture), 0)
            overlayTexture = 0
        }

        if (noiseTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(noiseTexture), 0)
            noiseTexture = 0
        }

        if (underlayTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(underlayTexture), 0)
            underlayTexture = 0
        }

        overlayLoaded = false
        noiseLoaded = false
        underlayLoaded = false
    }

    override fun getFragmentShader(): String {
        // Each layer's own alpha is replaced by its uniform before blending. The order is fixed:
        // the overlay goes first, and each soft-light pass works on the previous result, so
        // reordering these lines changes the output.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform sampler2D inputImageTexture3;\n" +//underlay
                "varying vec2 textureCoordinate;\n" +
                "uniform float overlayAlpha;\n" +
                "uniform float noiseAlpha;\n" +
                "uniform float underlayAlpha;\n\n" +
                BlendShaders.commonDefines() + "\n" +
                BlendShaders.colorConversions() + "\n" +
                BlendShaders.blendHelpers() + "\n" +
                BlendShaders.normalBlend() + "\n" +
                BlendShaders.multiplyBlend() + "\n" +
                BlendShaders.screenBlend() + "\n" +
                BlendShaders.hardLightBlend() + "\n" +
                BlendShaders.overlayBlend() + "\n" +
                BlendShaders.softLightBlend() +
                "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec4 overlayColor = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    vec4 noiseColor = texture2D(inputImageTexture2, textureCoordinate);\n" +
                "    vec4 softlightColor = texture2D(inputImageTexture3, textureCoordinate);\n" +
                "    overlayColor.a = overlayAlpha;\n" +
                "    noiseColor.a = noiseAlpha;\n" +
                "    softlightColor.a = underlayAlpha;\n" +
                "    color = overlayBlend(color, overlayColor);\n" +
                "    color = softLightBlend(color, noiseColor);\n" +
                "    color = softLightBlend(color, softlightColor);\n" +
                "    gl_FragColor = color;\n" +
                "}\n"
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        overlayTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1")
        noiseTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2")
        underlayTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture3")

        overlayAlphaLocation = GLES20.glGetUniformLocation(programHandle, overlayAlphaName)
        noiseAlphaLocation = GLES20.glGetUniformLocation(programHandle, noiseAlphaName)
        underlayAlphaLocation = GLES20.glGetUniformLocation(programHandle, underlayAlphaName)
    }

    override fun newTextureReady(texture: Int, target: t.a.a.i.a?, updateViewport: Boolean) {
        // A layer loads only while its texture is 0 and its file exists, so files named by a new
        // setBasePath are picked up on the next frame. A missing file is checked again on every
        // frame.
        if (overlayTexture == 0 && FileUtil.exist(overlayPath)) {
            val bitmap = FrameWrapper()
            ImageUtils.decodeMMCVImage(bitmap, overlayPath)
            overlayTexture = TextureHelper.bitmapToTexture(bitmap)
            overlayLoaded = true
        }
        if (noiseTexture == 0 && FileUtil.exist(softLightPath)) {
            val noiseBitmap = FrameWrapper()
            ImageUtils.decodeMMCVImage(noiseBitmap, softLightPath)
            noiseTexture = TextureHelper.bitmapToTexture(noiseBitmap)
            noiseLoaded = true
        }
        if (underlayTexture == 0 && FileUtil.exist(softLightPath2)) {
            val underlayBitmap = FrameWrapper()
            ImageUtils.decodeMMCVImage(underlayBitmap, softLightPath2)
            underlayTexture = TextureHelper.bitmapToTexture(underlayBitmap)
            underlayLoaded = true
        }
        super.newTextureReady(texture, target, updateViewport)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Until every layer is loaded, no layer texture or alpha is sent.
        if (!overlayLoaded || !noiseLoaded || !underlayLoaded) {
            return
        }

        // Units 1–3 must match the values given to glUniform1i; unit 0 is not touched here.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture)
        GLES20.glUniform1i(overlayTextureLocation, 1)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, noiseTexture)
        GLES20.glUniform1i(noiseTextureLocation, 2)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, underlayTexture)
        GLES20.glUniform1i(underlayTextureLocation, 3)

        GLES20.glUniform1f(overlayAlphaLocation, overlayAlphaValue)
        GLES20.glUniform1f(noiseAlphaLocation, noiseAlphaValue)
        GLES20.glUniform1f(underlayAlphaLocation, underlayAlphaValue)
    }

    //设置相关资源
    fun setBasePath(basePath: String) {
        // The flags go false before the delete, so passShaderValues stops binding the old names.
        // glDeleteTextures skips names that are 0 and needs a current GL context on the calling
        // thread.
        overlayLoaded = false
        noiseLoaded = false
        underlayLoaded = false
        GLES20.glDeleteTextures(3, intArrayOf(overlayTexture, noiseTexture, underlayTexture), 0)
        overlayPath = basePath + File.separator + "overlays/1.Overlay.png"
        softLightPath = basePath + File.separator + "overlays/2.SoftLight.png" //Noise
        softLightPath2 = basePath + File.separator + "overlays/3.SoftLight.png" //Underlay
        // Zeroed names make newTextureReady decode the three new files.
        overlayTexture = 0
        noiseTexture = 0
        underlayTexture = 0
    }
}

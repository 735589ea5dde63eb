/*
 * Applies an edge-aware blur to the first input along a straight line whose direction is stored in
 * the second input's green and blue channels. It takes thirteen steps to each side of every pixel.
 * Each sample's weight is a fixed falloff for its step times a factor that shrinks as the sample's
 * color moves away from the center pixel's color, so colors across a sharp change contribute
 * little. initShaderHandles finds the texel-size uniform, and passShaderValues refreshes it from
 * the current width and height. The shader uses it to scale the direction so one step spans at
 * most one pixel per axis.
 */
package app.filter.effect

import android.opengl.GLES20
import render.gles.filter.base.MultiInputShaderFilter

/**
 * Two inputs: inputImageTexture0 holds the colors to filter, and inputImageTexture1 holds the
 * direction in its yz channels. The other channels of the second input are not read.
 */
class GradientBilateralFilter : MultiInputShaderFilter(2) {
    /**
     * Uniform location filled by initShaderHandles. If the shader has no active one_o_size, GL
     * returns -1, and the later glUniform2f then does nothing.
     */
    var sizeHandle = 0
    /**
     * Has to match the uniform name declared in getFragmentShader, or the lookup returns -1.
     */
    val sizeUniformName = "one_o_size"

    /**
     * Extends the base lookup with the one_o_size handle. Calling super first keeps the base
     * class's handles set up as before.
     */
    override fun initShaderHandles() {
        super.initShaderHandles()
        // Looked up in the program identified by the programHandle the base class holds.
        sizeHandle = GLES20.glGetUniformLocation(programHandle, sizeUniformName)
    }

    /**
     * Called per draw: the base values go first, then one_o_size, which GL applies to whichever
     * program is currently in use.
     */
    override fun passShaderValues() {
        super.passShaderValues()
        // Uploaded on every pass so a size change is picked up. A 720x1280 target yields (1/720,
        // 1/1280), one pixel along each axis. A width or height of 0 yields Float infinity rather
        // than throwing.
        GLES20.glUniform2f(sizeHandle, 1f/width, 1f/height)
    }

    /**
     * Direction yz maps from 0..1 to -1..1 and is scaled to texels, so a stored (1.0, 0.5) steps
     * one pixel right. Step k samples at plus and minus k steps along that fixed line without
     * re-reading the direction. Color weight is exp(|diff|²·colorCoeff): identical colors give 1,
     * and a difference of 0.1 in each channel gives exp(0.03·-42.5) ≈ 0.28. Spatial weights
     * e1..e13 fall from about 0.99 to about 0.14. norm starts at 1 for the center and only grows,
     * so acc/norm never divides by zero. Alpha comes from the center texel.
     */
    override fun getFragmentShader() =
        """
        precision highp float;
        uniform sampler2D inputImageTexture0;
        uniform sampler2D inputImageTexture1;
        varying vec2 textureCoordinate;
        uniform vec2 one_o_size;
        void main() {
            const float e1 = 0.988271401356241;
            const float e2 = 0.953904530959261;
            const float e3 = 0.899261605216507;
            const float e4 = 0.827979618991254;
            const float e5 = 0.744570281260627;
            const float e6 = 0.653949489164821;
            const float e7 = 0.560964228020487;
            const float e8 = 0.469979144541389;
            const float e9 = 0.384569166460331;
            const float e10 = 0.307342621490961;
            const float e11 = 0.239896315301889;
            const float e12 = 0.182884466374303;
            const float e13 = 0.136170338566515;
            const float colorCoeff = -42.504097990103618;    vec2 textureCoordinate = textureCoordinate;
            vec2 gradient = texture2D(inputImageTexture1, textureCoordinate).yz;
            gradient = (gradient * 2.0 - 1.0) * one_o_size;
            vec4 texel = texture2D(inputImageTexture0, textureCoordinate);
            vec3 current = texel.rgb;
            vec3 acc = current;
            vec2 gradientAcc = gradient;
            vec3 rightCur;
            vec3 leftCur;
            float norm = 1.0;
            vec3 right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            vec3 left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            float coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            float coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e1 * (coeffr + coeffl);
            acc += e1 * (coeffr * right + coeffl * left);
            gradientAcc += gradient;
            right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e2 * (coeffr + coeffl);
            acc += e2 * (coeffr * right + coeffl * left);
            gradientAcc += gradient;
            right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e3 * (coeffr + coeffl);
            acc += e3 * (coeffr * right + coeffl * left);
            gradientAcc += gradient;
            right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e4 * (coeffr + coeffl);
            acc += e4 * (coeffr * right + coeffl * left);
            gradientAcc += gradient;
            right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e5 * (coeffr + coeffl);
            acc += e5 * (coeffr * right + coeffl * left);
            gradientAcc += gradient;
            right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e6 * (coeffr + coeffl);
            acc += e6 * (coeffr * right + coeffl * left);
            gradientAcc += gradient;
            right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e7 * (coeffr + coeffl);
            acc += e7 * (coeffr * right + coeffl * left);
            gradientAcc += gradient;
            right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e8 * (coeffr + coeffl);
            acc += e8 * (coeffr * right + coeffl * left);
            gradientAcc += gradient;
            right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e9 * (coeffr + coeffl);
            acc += e9 * (coeffr * right + coeffl * left);
            gradientAcc += gradient;
            right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e10 * (coeffr + coeffl);
            acc += e10 * (coeffr * right + coeffl * left);
            gradientAcc += gradient;
            right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e11 * (coeffr + coeffl);
            acc += e11 * (coeffr * right + coeffl * left);
            gradientAcc += gradient;
            right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e12 * (coeffr + coeffl);
            acc += e12 * (coeffr * right + coeffl * left);
            gradientAcc += gradient;
            right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
            left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
            rightCur = right - current;
            leftCur = left - current;
            coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
            coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
            norm += e13 * (coeffr + coeffl);
            acc += e13 * (coeffr * right + coeffl * left);
            gl_FragColor = vec4(acc / norm, texel.a);
        }
        """.trimIndent() + "\n"
}

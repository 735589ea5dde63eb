/*
 * Produces a color split around the image center. Pixels closer to the center than a radius keep
 * their texel. Pixels farther out average samples taken along the tangent to the circle, each
 * tinted blue, cyan, yellow or red by its place in the sweep. getFragmentShader builds the GLSL
 * source and appends the three helper snippets before main, which calls them. initShaderHandles
 * looks up the three uniforms by the names the shader declares, and passShaderValues then uploads
 * fixed values for them.
 */
package app.filter.blend

import android.opengl.GLES20
import t.a.a.g.b

/**
 * Splits colors radially outside a central radius, producing a prism-like dispersion.
 */

class DispersionFilter : b() {
    override fun getFragmentShader(): String {
        val builder = StringBuilder()
        builder.append("precision highp float;\n")
        builder.append("uniform sampler2D inputImageTexture0;\n")
        builder.append("varying vec2 textureCoordinate;\n")
        builder.append("uniform float radius;\n")
        builder.append("uniform float refraction;\n")
        builder.append("uniform float strength;\n")
        builder.append("\n")
        builder.append(prismDistanceShader())
        builder.append("\n")
        builder.append(sqrShader())
        builder.append("\n")
        builder.append(applyWeightShader())
        builder.append("\n")
        builder.append("void main() {\n")
        builder.append("    vec2 p = textureCoordinate;\n")
        // The offset is taken from (0.5, 0.5), so distance and direction are measured from the
        // texture center.
        builder.append("    vec2 v = p - vec2(0.5, 0.5);\n")
        builder.append("    float dis = prism_distance(v);\n")
        // Inside the radius, or at zero strength, the original texel is returned with its own
        // alpha; the dispersed branch below always writes alpha 1.0.
        builder.append("    if (dis < radius || strength == 0.0) {\n")
        builder.append("        gl_FragColor = texture2D(inputImageTexture0, p);\n")
        builder.append("        return;\n")
        builder.append("    }\n")
        builder.append("    v = normalize(v);\n")
        // Rotating the unit vector by 90 degrees makes the samples run along the circle's tangent
        // rather than outward.
        builder.append("    v = vec2(-v.y, v.x);\n")
        builder.append("    dis -= radius;\n")
        // func grows linearly with the distance past the radius; with the uploaded uniforms it
        // equals dis times 0.075.
        builder.append("    float func = dis * refraction * strength;\n")
        // These two offsets only measure the sample spread used to choose the tap count; the loop
        // computes its own lengths.
        builder.append("    float len0 = func * 1.0;\n")
        builder.append("    float len1 = func * 4.0;\n")
        builder.append("    vec2 p0 = vec2(p - v * len0);\n")
        builder.append("    vec2 p1 = vec2(p - v * len1);\n")
        // Since v has unit length, foo equals 3 * |func|. At a corner, dis is about 0.707, so func
        // is (0.707 - 0.3) * 0.075 = 0.031 and foo is about 0.092, which selects 16 taps.
        builder.append("    float foo = distance(p0, p1);\n")
        builder.append("    int taps = 32;\n")
        builder.append("    if (foo < 0.01) {\n")
        builder.append("        taps = 4;\n")
        builder.append("    } else if (foo < 0.04) {\n")
        builder.append("        taps = 8;\n")
        builder.append("    } else if (foo < 0.1) {\n")
        builder.append("        taps = 16;\n")
        builder.append("    } else {\n")
        builder.append("        taps = 32;\n")
        builder.append("    }\n")
        // Every tap count is a power of two divisible by four, so the loop, taking four samples
        // per pass, visits exactly taps positions i spaced by step_ across [0, 1).
        builder.append("    float step_ = 1.0 / float(taps);\n")
        // Each channel gets taps/2 tinted samples: blue from the first two quarters of i, green
        // from the middle two, red from the last two. Scaling by 2/taps therefore averages each
        // channel; with 8 taps, four blue samples times 0.25 give weight 1.
        builder.append("    float fscale = step_ * 2.0;\n")
        builder.append("    vec3 final = vec3(0.0);\n")
        builder.append("    for (float i = 0.0; i < 1.0; i += step_ * 4.0) {\n")
        builder.append("        float i0 = i + step_ * 0.0;\n")
        builder.append("        float i1 = i + step_ * 1.0;\n")
        builder.append("        float i2 = i + step_ * 2.0;\n")
        builder.append("        float i3 = i + step_ * 3.0;\n")
        // sqr returns (1 + i)^2 - 2.3, so the offsets run from -1.3 * func at i = 0 to nearly 1.7
        // * func, placing samples on both sides of p.
        builder.append("        float len0 = func * sqr(1.0 + i0);\n")
        builder.append("        float len1 = func * sqr(1.0 + i1);\n")
        builder.append("        float len2 = func * sqr(1.0 + i2);\n")
        builder.append("        float len3 = func * sqr(1.0 + i3);\n")
        builder.append("        vec3 col0 = texture2D(inputImageTexture0, vec2(p - v * len0)).rgb;\n")
        builder.append("        vec3 col1 = texture2D(inputImageTexture0, vec2(p - v * len1)).rgb;\n")
        builder.append("        vec3 col2 = texture2D(inputImageTexture0, vec2(p - v * len2)).rgb;\n")
        builder.append("        vec3 col3 = texture2D(inputImageTexture0, vec2(p - v * len3)).rgb;\n")
        builder.append("        final += apply_weight(i0, col0);\n")
        builder.append("        final += apply_weight(i1, col1);\n")
        builder.append("        final += apply_weight(i2, col2);\n")
        builder.append("        final += apply_weight(i3, col3);\n")
        builder.append("    }\n")
        builder.append("    final *= fscale;\n")
        builder.append("    gl_FragColor = vec4(final.rgb, 1.0);\n")
        builder.append("}\n")
        return builder.toString()
    }

    private fun prismDistanceShader(): String {
        return "float prism_distance(vec2 v) {\n" +
                "   return length(v);\n" +
                "}\n"
    }

    private fun sqrShader(): String {
        return "float sqr(float a) {\n" +
                "   return a * a - 2.3;\n" +
                "}\n"
    }

    /**
     * Tints a sample by where its i falls in the sweep: blue below 0.25, cyan below 0.5, yellow
     * below 0.75 and red above that.
     */
    private fun applyWeightShader(): String {
        return "vec3 apply_weight(float i, vec3 col) {\n" +
                "   if (i < 0.25) {\n" +
                "       col *= vec3(0.0, 0.0, 1.0);\n" +
                "   } else if (i < 0.5) {\n" +
                "       col *= vec3(0.0, 1.0, 1.0);\n" +
                "   } else if (i < 0.75) {\n" +
                "       col *= vec3(1.0, 1.0, 0.0);\n" +
                "   } else {\n" +
                "       col *= vec3(1.0, 0.0, 0.0);\n" +
                "   }\n" +
                "   return col;\n" +
                "}\n"
    }

    private var radiusHandle: Int = 0
    private var refractionHandle: Int = 0
    private var strengthHandle: Int = 0

    /**
     * These strings must match the uniform declarations in getFragmentShader, or the lookups below
     * return -1.
     */
    private val radiusName = "radius"
    private val refractionName = "refraction"
    private val strengthName = "strength"

    /**
     * Reads programHandle only after the superclass setup has run.
     */
    override fun initShaderHandles() {
        super.initShaderHandles()
        radiusHandle = GLES20.glGetUniformLocation(programHandle, radiusName)
        refractionHandle = GLES20.glGetUniformLocation(programHandle, refractionName)
        strengthHandle = GLES20.glGetUniformLocation(programHandle, strengthName)
    }

    /**
     * Uploads the same constants on every call: radius 0.3 in texture units, refraction 0.15 and
     * strength 0.5. Because strength is never 0, the shader's zero-strength pass-through is not
     * taken.
     */
    override fun passShaderValues() {
        super.passShaderValues()
        GLES20.glUniform1f(radiusHandle, 0.3f)
        GLES20.glUniform1f(refractionHandle, 0.15f)
        GLES20.glUniform1f(strengthHandle, 0.5f)
    }
}

/*
 * Posterizes lightness in CIE Lab space while leaving the a and b components unchanged. The
 * fragment shader converts each texel from RGB to XYZ to Lab and packs Lab into the 0..1 range. It
 * then snaps L to one of seven levels and runs the inverse chain from Lab to XYZ to RGB, keeping
 * the texel's alpha. getFragmentShader joins six GLSL helpers in an order where each one is
 * defined before the helper or main that calls it.
 */
package app.filter.effect

import t.a.a.g.b

/**
 * Converts to Lab, quantizes the lightness into a few levels and converts back to RGB.
 */

class LabColorFilter : b() {

    override fun getFragmentShader(): String {
        val builder = StringBuilder()
        builder.append("precision highp float;\n")
        builder.append("uniform sampler2D inputImageTexture0;\n")
        builder.append("varying vec2 textureCoordinate;\n")
        builder.append("\n")


        // rgb2Lab calls rgb2Xyz and xyz2Lab, and lab2rgb calls lab2Xyz and xyz2rgb, so each callee
        // must be appended before its caller.
        builder.append(rgb2XyzShader())
        builder.append("\n")

        builder.append(xyz2LabShader())
        builder.append("\n")

        builder.append(rgb2LabShader())
        builder.append("\n")

        builder.append(lab2XyzShader())
        builder.append("\n")

        builder.append(xyz2RgbShader())
        builder.append("\n")

        builder.append(lab2RgbShader())
        builder.append("\n")

        builder.append("void main() {\n")
        builder.append("    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n")
        // rgb2Lab yields L in 0..1 and a, b centered on 0.5; clamping keeps all three inside 0..1
        // before quantizing.
        builder.append("    vec3 color = clamp(rgb2Lab(texel.xyz), 0.0, 1.0);\n")
        // L is rounded to the nearest sixth. For example, L = 0.42 gives floor(2.52 + 0.5) = 3,
        // and 3 * 0.1667 = 0.5001, so there are seven levels from 0 to just above 1. The a and b
        // values and the texel alpha pass through unchanged.
        builder.append("    gl_FragColor = vec4(lab2rgb(vec3(floor(color.x * 6.0 + 0.5) * 0.1667, color.yz)), texel.a);\n")
        builder.append("}\n")
        return builder.toString()
    }

    /**
     * Linearizes each channel with a two-piece curve, a linear segment up to 0.04045 and a
     * power-2.4 segment above it, then scales to 0..100 and applies the matrix. With the vector on
     * the left of the mat3, each listed vec3 acts as a row, so X = dot(rgb, (0.4124, 0.3576,
     * 0.1805)).
     */
    private fun rgb2XyzShader(): String {
        return "vec3 rgb2Xyz(vec3 rgbcolor) {\n" +
                "   const float rgb2xyz_linearseg_coeff = 0.077399380804954;\n" +
                "   const float rgb2xyz_powseg_coeff = 0.947867298578199;\n" +
                "   bvec3 lowerMult = bvec3(rgbcolor.x <= 0.04045, rgbcolor.y <= 0.04045, rgbcolor.z <= 0.04045);\n" +
                "   bvec3 upperMult = bvec3(rgbcolor.x >= 0.04045, rgbcolor.y >= 0.04045, rgbcolor.z >= 0.04045);\n" +
                "   vec3 lower = (rgbcolor * rgb2xyz_linearseg_coeff) * vec3(lowerMult);\n" +
                "   vec3 upper = (pow((rgbcolor + 0.055) * rgb2xyz_powseg_coeff, vec3(2.4))) * vec3(upperMult);\n" +
                "   vec3 xyzcolor = lower + upper;\n" +
                "   return 100.0 * xyzcolor * mat3(vec3(0.4124, 0.3576, 0.1805), vec3(0.2126, 0.7152, 0.0722), vec3(0.0193, 0.1192, 0.9505));\n" +
                "}\n"
    }

    /**
     * Divides by a white point whose factors are the reciprocals of those lab2Xyz multiplies by (1
     * / 95.047 = 0.010521). Above 0.008856 it takes a cube root, below it uses a linear segment.
     * It then forms L = 116 fy - 16, a = 500 (fx - fy) and b = 200 (fy - fz).
     */
    private fun xyz2LabShader(): String {
        return "vec3 xyz2Lab(vec3 xyzcolor) {\n" +
                "   const vec3 xyz2Lab_Coeff = vec3(0.010521110608436, 0.01, 0.009184170164305);\n" +
                "   const vec3 xyz2Lab_powseg_term = vec3(0.333333333333333);\n" +
                "   const float xyz2Lab_linearseg_val = 0.137931034482759;\n" +
                "   vec3 tem = xyzcolor * xyz2Lab_Coeff;\n" +
                "   bvec3 lowerMult = bvec3(tem.x <= 0.008856, tem.y <= 0.008856, tem.z <= 0.008856);\n" +
                "   bvec3 upperMult = bvec3(tem.x >= 0.008856, tem.y >= 0.008856, tem.z >= 0.008856);\n" +
                "   vec3 lower = ((7.787 * tem) + xyz2Lab_linearseg_val) * vec3(lowerMult);\n" +
                "   vec3 upper = pow(tem, xyz2Lab_powseg_term) * vec3(upperMult);\n" +
                "   vec3 v = lower + upper;\n" +
                "   return vec3(v.y, v.x - v.y, v.y - v.z) * vec3(116.0, 500.0, 200.0) - vec3(16.0, 0.0, 0.0);\n" +
                "}\n"
    }

    /**
     * Scales L by 0.01 and a, b by 1/127 and then by one half, shifting them by 0.5, so a = -127
     * maps to 0 and a = 127 maps to 1.
     */
    private fun rgb2LabShader(): String {
        return "vec3 rgb2Lab(vec3 rgbcolor) {\n" +
                "   const vec2 rgb2Lab_Coeffs = vec2(0.01, 0.007874015748031);\n" +
                "   vec3 lab = xyz2Lab(rgb2Xyz(rgbcolor));\n" +
                "   return lab * rgb2Lab_Coeffs.xyy * vec3(1.0, 0.5, 0.5) + vec3(0.0, 0.5, 0.5);\n" +
                "}\n"
    }

    /**
     * Inverts xyz2Lab. It rebuilds fx, fy and fz from L, a and b, cubes values above 0.206897,
     * inverts the linear segment below that, and multiplies back by the same white point.
     */
    private fun lab2XyzShader(): String {
        return "vec3 lab2Xyz(vec3 c) {\n" +
                "   const float one_o_116 = 0.008620689655172;\n" +
                "   const float one_o_116_scale_16 = 0.137931034482759;\n" +
                "   const float one_o_7787 = 0.128419160138693;\n" +
                "   const float one_o_500 = 0.002;\n" +
                "   const float one_o_200 = 0.005;\n" +
                "   float fy = (c.x + 16.0) * one_o_116;\n" +
                "   vec3 f = vec3( (c.y * one_o_500 + fy), fy, (fy - c.z * one_o_200));\n" +
                "   bvec3 lowerMult = bvec3(f.x <= 0.206897, f.y <= 0.206897, f.z <= 0.206897);\n" +
                "   bvec3 upperMult = bvec3(f.x >= 0.206897, f.y >= 0.206897, f.z >= 0.206897);\n" +
                "   vec3 lower = ((f - one_o_116_scale_16) * one_o_7787) * vec3(lowerMult);\n" +
                "   vec3 upper = (f * f * f) * vec3(upperMult);\n" +
                "   vec3 fyxz = lower + upper;\n" +
                "   return fyxz * vec3(95.047, 100.000, 108.883);\n" +
                "}\n"
    }

    /**
     * Inverts rgb2Xyz. It scales 0..100 back to 0..1 and applies the inverse matrix, again read as
     * rows because the vector is on the left. It then re-encodes with a linear segment up to
     * 0.0031308 and a 1/2.4 power above it.
     */
    private fun xyz2RgbShader(): String {
        return "vec3 xyz2rgb(vec3 xyzcolor) {\n" +
                "   const mat3 varMat = mat3(vec3(3.2406, -1.5372, -0.4986), vec3(-0.9689, 1.8758, 0.0415), vec3(0.0557, -0.2040, 1.0570));\n" +
                "   const float one_o_100 = 0.01;\n" +
                "   const float one_o_24 = 0.416666666666667;\n" +
                "   vec3 temp = (xyzcolor * one_o_100) * varMat;\n" +
                "   bvec3 lowerMult = bvec3(temp.x <= 0.0031308, temp.y <= 0.0031308, temp.z <= 0.0031308);\n" +
                "   bvec3 upperMult = bvec3(temp.x >= 0.0031308, temp.y >= 0.0031308, temp.z >= 0.0031308);\n" +
                "   vec3 lower = (temp * 12.92) * vec3(lowerMult);\n" +
                "   vec3 upper = ((1.055 * pow(temp, vec3(one_o_24))) - 0.055) * vec3(upperMult);\n" +
                "   return lower + upper;\n" +
                "}\n"
    }

    /**
     * Undoes the packing from rgb2Lab: (c - 0.5) * 254 returns a and b to about -127..127 and L to
     * 0..100 before the inverse conversion.
     */
    private fun lab2RgbShader(): String {
        return "vec3 lab2rgb(vec3 c) {\n" +
                "    return xyz2rgb(lab2Xyz((c - vec3(0.0, 0.5, 0.5)) * vec3(100.0, 254.0, 254.0)));\n" +
                "}\n"
    }
}

/*
 * Draws a unit sphere with the OpenGL ES 1.0 fixed-function pipeline, one latitude band at a time.
 * Each band is a triangle strip whose vertices alternate between the band's upper and lower
 * circles. Vertices are written into one direct float buffer and drawn with glDrawArrays. Vertex
 * and normal client states are enabled before the bands and disabled after them, and a GL context
 * must be current on the calling thread.
 */
package com.dorviria.mcamera.mask;

import android.opengl.GLES10;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Sphere
{
    public void draw()
    {
        // With 30-degree steps the sphere splits into 6 latitude bands (-90 to 60) and 13
        // longitudes per band (0 to 360 inclusive), which gives 26 vertices per strip.
        final float angdegSpan = 30;//将球进行单位切分的角度
        final float vSpan = 30;//生成切片的顶点行距

        // This is scratch storage for up to 32 vertices of 3 floats each, and it also fixes the
        // size of the draw buffer.
        float[][] VerticesCoords
                = new float[32][3];

        // The buffer takes 32 × 3 × 4 = 384 bytes, and GL reads vertex data from it directly.
        ByteBuffer llbb = ByteBuffer.allocateDirect(
                VerticesCoords.length * VerticesCoords[0].length * 4);
        // GL reads the floats in the device's own byte order, so the buffer must use native order.
        llbb.order(ByteOrder.nativeOrder());

        FloatBuffer vertexBuffer = llbb.asFloatBuffer();
        //顶点数组
        GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
        // The same buffer is bound as normals later, because on a unit sphere each vertex position
        // is already its unit normal.
        GLES10.glEnableClientState(GLES10.GL_NORMAL_ARRAY);

        // Each pass builds the band between latitude vAngle and vAngle + vSpan, so the last band
        // starts at 60 and ends at the north pole.
        for (float vAngle = -90; vAngle < 90; vAngle = vAngle + vSpan)//垂直方向angle(纬度)(-90度到90度)
        {
            // These are the radius of each latitude circle in the xz plane and its height. For
            // example, at vAngle = -90 the lower circle has radius 0 and y = -1, and the upper
            // circle has radius 0.5 and y ≈ -0.866.
            float xozLength = (float) Math.cos(Math.PI * vAngle / 180);
            float xozLength2 = (float) Math.cos(Math.PI * (vAngle + vSpan) / 180);
            float y = (float) Math.sin(Math.PI * vAngle / 180);
            float y2 = (float) Math.sin(Math.PI * (vAngle + vSpan) / 180);
            // vIndex counts the vertices placed in the current strip and restarts at 0 for each
            // band.
            int vIndex = 0;
            //水平方向angle(经度) 的顶点序列
            for (float hAngle = 0; hAngle <= 360; hAngle = hAngle
                    + angdegSpan)
            {
                float cosH = (float) Math.cos(Math.PI * hAngle / 180);
                float sinH = -(float) Math.sin(Math.PI * hAngle / 180);
                //第一排
                VerticesCoords[vIndex][0] = xozLength2 * cosH;
                VerticesCoords[vIndex][1] = y2;
                VerticesCoords[vIndex][2] = xozLength2 * sinH;
                //第二排
                VerticesCoords[vIndex + 1][0] = cosH * xozLength;
                VerticesCoords[vIndex + 1][1] = y;
                VerticesCoords[vIndex + 1][2] = sinH * xozLength;
                //将顶点存入顶点数据缓冲

                vertexBuffer.put(VerticesCoords[vIndex]);
                // The upper vertex is stored before the lower one for every longitude, so
                // consecutive triples form the band's triangles.
                vertexBuffer.put(VerticesCoords[vIndex + 1]);
                vIndex += 2;

                // Once 32 vertices are buffered, the partial strip is drawn and vIndex is reset.
                if (vIndex > 31)
                {
                    vertexBuffer.position(0);
                    GLES10.glVertexPointer(3, GLES10.GL_FLOAT, 0, vertexBuffer);
                    GLES10.glNormalPointer(GLES10.GL_FLOAT, 0, vertexBuffer);
                    GLES10.glDrawArrays(
                            GLES10.GL_TRIANGLE_STRIP,//以三角形带的方法绘制球面
                            0,		//开始位置
                            vIndex //顶点数
                    );
                    // Stepping hAngle back one span makes the next strip start again at the last
                    // longitude pair, so no gap is left between the two strips.
                    hAngle = hAngle - angdegSpan;
                    vIndex = 0;
                }

            }
            // The band's remaining vertices are drawn from the start of the buffer, and the next
            // band then overwrites them.
            vertexBuffer.position(0);
            GLES10.glVertexPointer(3, GLES10.GL_FLOAT, 0, vertexBuffer);
            GLES10.glNormalPointer(GLES10.GL_FLOAT, 0, vertexBuffer);
            GLES10.glDrawArrays(
                    GLES10.GL_TRIANGLE_STRIP,//以三角形带的方法绘制球面
                    0,		//开始位置
                    vIndex //顶点数
            );
        }
        // Turning the client states off again keeps these arrays out of later draw calls.
        GLES10.glDisableClientState(GLES10.GL_VERTEX_ARRAY);
        GLES10.glDisableClientState(GLES10.GL_NORMAL_ARRAY);
    }
}

/*
 * Mutable holder for a byte array along with length, stride and offset fields; the setters store
 * values as given, with no check against the array's size, and getData returns the stored array
 * itself.
 */
package app.engine.model;

public class Buffer2 {

    public int length;
    public int stride;
    public int offset;
    public byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getStride() {
        return stride;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }
}

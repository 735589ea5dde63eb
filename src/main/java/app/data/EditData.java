/*
 * Keeps one process-wide record of edit and recorder information, which Gson serializes under the
 * keys edit_info and recoder_info. getInstance creates that record on first use. Each getter
 * creates its part when it is null, and the clear methods set a part back to null, so the next
 * getter call returns a new, empty object.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EditData implements Serializable {

    public static volatile EditData instance = null;

    @SerializedName("edit_info")
    public EditInfo editInfo;
    @SerializedName("recoder_info")
    public RecorderInfo recorderInfo;

    public static EditData getInstance() {
        if (null == instance) {
            synchronized (EditData.class) {
                // The second null check, made while holding the lock, stops two threads that both
                // saw null outside the lock from each creating an instance.
                if (null == instance) {
                    instance = new EditData();
                }
            }
        }
        return instance;
    }

    public void clearEditInfo() {
        if (editInfo != null) {
            editInfo = null;
        }
    }

    public void clearRecorderInfo() {
        if (recorderInfo != null) {
            recorderInfo = null;
        }
    }

    public EditInfo getEditInfo() {
        if (editInfo == null) {
            editInfo = new EditInfo();
        }

        return editInfo;
    }

    public RecorderInfo getRecorderInfo() {
        if (recorderInfo == null) {
            recorderInfo = new RecorderInfo();
        }
        return recorderInfo;
    }

}

/*
 * Handles the HTTP response to a trace log file upload. When the JSON body has an "ec" of 0, it
 * stores the current time as the last trace report time and deletes the uploaded file. When "ec"
 * is nonzero, a call fails or the body is not JSON, it only logs, and the file stays on disk.
 */
package com.galravan.photon.im;

import com.galravan.mdlog.MDLog;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class FileReportCallback implements Callback {
    private final TraceReporter traceReporter;
    private final File file;

    FileReportCallback(TraceReporter traceReporter, File file) {
        this.traceReporter = traceReporter;
        this.file = file;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        MDLog.i("PIM_INFO" , "PostTraceLog Failed");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        JSONObject jsonObject = null;
        try {
            // string() reads the whole body into memory at once; a body that is not JSON lands in
            // the JSONException catch, so the file is kept.
            jsonObject = new JSONObject(response.body().string());
            //检查返回code
            int code = jsonObject.getInt("ec");
            if(code==0){  //成功
                MDLog.i("PIM_INFO" , "[File Report Success Filename %s]", file.getName());
                // The report time is stored before the delete, so it is recorded even if the
                // delete fails.
                PhotonIMPrefs.setTraceLastReportTime(System.currentTimeMillis());
                //删除文件
                file.delete();
            }else {
                MDLog.i("PIM_INFO" , "[File Report Failed ec %d]" , jsonObject.getInt("ec"));
            }
        } catch (JSONException e) {
            //json解析错误
            e.printStackTrace();
        }

    }

}

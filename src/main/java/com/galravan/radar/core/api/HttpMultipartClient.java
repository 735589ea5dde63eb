/*
 * Sends multipart/form-data POST requests over HttpURLConnection and reads the reply as text.
 * postMultipart opens the connection and writes the text fields through writeFormFields, then the
 * file parts through writeFileParts, then the closing boundary, all using one random boundary
 * string. uploadFile is a single-file shortcut that judges success from a JSON code in the reply.
 * Failures are logged and come back as an empty string or false, not as exceptions.
 */
package com.galravan.radar.core.api;

import android.text.TextUtils;

import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class HttpMultipartClient {


  /**
   * Sends one file under the part name "file" together with the given fields. Returns true only
   * when the reply parses as JSON whose "code" equals 10000. An empty reply, a missing or
   * different code (optLong gives 0), a parse error or any other Throwable all give false.
   */
  public static boolean uploadFile(String url,
      Map<String, Object> formFields, File uploadFile) {
    try {
      Map<String, File> fileForms = new HashMap<>();
      fileForms.put("file", uploadFile);
      String responseBody = postMultipart(url, formFields, fileForms);
      if (TextUtils.isEmpty(responseBody)) {
        return false;
      }
      JSONObject jsonObject = new JSONObject(responseBody);
      return jsonObject.optLong("code") == 10000;
    } catch (Throwable e) {
      Logger.logException(e);
      return false;
    }
  }

  /**
   * Writes one text part per entry, each opened by "--" plus the boundary. Values go through
   * StringBuilder.append(Object), so a null value is sent as "null". All parts are built first and
   * written in a single call, and a null or empty map writes nothing. Exceptions are logged and
   * rethrown wrapped, and postMultipart turns them into an empty result.
   */
  public static void writeFormFields(Map<String, Object> formFields,
      OutputStream outputStream, String boundary) throws Exception {
    String message = "请求参数部分:\n";
    try {
      if (formFields != null && !formFields.isEmpty()) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> item : formFields.entrySet()) {
          sb.append("--").append(boundary).append("\r\n")
              .append("Content-Disposition: form-data; name=\"").append(item.getKey())
              .append("\"").append("\r\n").append("Content-Type: text/plain; charset=utf-8")
              .append("\r\n").append("Content-Transfer-Encoding: 8bit").append("\r\n")
              .append("\r\n").append(item.getValue()).append("\r\n");
        }
        outputStream.write(sb.toString().getBytes());
        outputStream.flush();
        message += sb.toString();
      } else {
        message += "空";
      }
      Logger.logDebug(message);
    } catch (Exception e) {
      Logger.logException(e);
      throw new Exception(e);
    }
  }

  /**
   * Returns the reply body with its line breaks dropped, because readLine strips them and the
   * lines are joined directly. On any exception it returns an empty string. Either map may be
   * null, which gives a body holding only the closing boundary.
   */
  public static String postMultipart(final String requestUrl,
      Map<String, Object> formFields, Map<String, File> fileForms) {
    // A random UUID, lowercased and with its dashes removed, gives a 32-character hex boundary
    // that is unlikely to appear inside field or file content.
    final String uid = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "");
    InputStream is = null;
    OutputStream os = null;
    BufferedReader br = null;
    HttpURLConnection connection = null;
    try {
      URL url = new URL(requestUrl);
      connection = (HttpURLConnection) url.openConnection();
      connection.setDoOutput(true);
      connection.setDoInput(true);
      connection.setUseCaches(false);
      connection.setConnectTimeout(10 * 1000);
      connection.setReadTimeout(60 * 1000);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Accept", "*/*");
      connection.setRequestProperty("Connection", "keep-alive");
      connection.setRequestProperty("User-Agent",
          "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
      connection.setRequestProperty("Charset", "UTF-8");
      connection.setRequestProperty("Content-Type",
          "multipart/form-data; boundary=" + uid);
      connection.connect();

      os = new DataOutputStream(connection.getOutputStream());
      writeFormFields(formFields, os, uid);
      writeFileParts(fileForms, os, uid);
      // The closing delimiter is the boundary with a trailing "--" added. It must follow every
      // part.
      String endBoundary = "--" + uid + "--\r\n";
      os.write(endBoundary.getBytes());
      os.flush();

      Logger.logDebug("======================响应体=========================");
      // getResponseCode sends any buffered body and waits for the status line, so the 60-second
      // read timeout applies here.
      Logger.logDebug("ResponseCode:" + connection.getResponseCode()
          + ",ResponseMessage:" + connection.getResponseMessage());

      if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
        is = connection.getInputStream();
        br = new BufferedReader(
            new InputStreamReader(is, "UTF-8"));
        StringBuffer response = new StringBuffer();
        String line;
        while ((line = br.readLine()) != null) {
          response.append(line);
        }
        Logger.logDebug("返回报文:" + response.toString());
        return response.toString();
      } else {
        // A status other than 200 is thrown so that the catch below logs it and returns the empty
        // string.
        throw new Exception("Wrong status code");
      }
    } catch (Exception e) {
      Logger.logException(e);
      return "";
    } finally {
      // Cleanup runs on both the success and failure paths. Closing br also closes the input
      // stream it wraps.
      if (connection != null) {
        connection.disconnect();
      }
      FileUtils.closeAndLog(os, br);
    }
  }

  /**
   * Writes one part per entry. Each part has a header naming it by the map key and giving
   * File.getName() as the filename, then the raw file bytes copied in 1 MiB chunks, then a CRLF.
   * Each part is flushed on its own, so a failure partway through leaves the earlier parts already
   * written.
   */
  public static void writeFileParts(Map<String, File> fileForms,
      OutputStream outputStream, String boundary) throws Exception {
    InputStream fs = null;
    String message = "请求上传文件部分:\n";
    try {
      if (fileForms != null && !fileForms.isEmpty()) {
        for (Map.Entry<String, File> multipartFile : fileForms.entrySet()) {
          StringBuilder sb = new StringBuilder();
          sb.append("--").append(boundary).append("\r\n")
              .append("Content-Disposition: form-data; name=\"").append(multipartFile.getKey())
              .append("\"; filename=\"")
              .append(multipartFile.getValue().getName()).append("\"")
              .append("\r\n")
              .append("Content-Type:").append("application/octet-stream;charset=UTF-8")
              .append("\r\n")
              .append("Content-Transfer-Encoding: 8bit").append("\r\n").append("\r\n");
          outputStream.write(sb.toString().getBytes());
          // Closes the previous entry's stream before opening the next, so only one file is open
          // at a time. The finally block closes the last one.
          FileUtils.closeAndLog(fs);
          fs = new FileInputStream(multipartFile.getValue());
          byte[] buffer = new byte[1024 * 1024];
          int read;
          while ((read = fs.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
          }
          outputStream.write("\r\n".getBytes());
          outputStream.flush();
          message += sb.toString();
        }
      } else {
        message += "空";
      }
      Logger.logDebug(message);
    } catch (Exception e) {
      Logger.logException(e);
      // A null File value or an unreadable file ends up here, wrapped so the method keeps its
      // checked signature.
      throw new Exception(e);
    } finally {
      FileUtils.closeAndLog(fs);
    }
  }

}

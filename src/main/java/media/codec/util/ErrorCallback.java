package media.codec.util;

/**
 * Receives a failure as a main code, a sub code and a text description.
 */
public interface ErrorCallback {
    /**
     * 错误回调
     * @param errorCode    错误码
     * @param subCode    错误码
     * @param tips    错误描述
     */
    void onErrorCallback(int errorCode,int subCode,String tips);
}

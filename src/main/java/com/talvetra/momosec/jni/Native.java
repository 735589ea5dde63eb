/*
 * Wraps native AES and RSA routines from the mcoded library behind Java methods on a lazily
 * created shared instance. The static initializer loads the library on first use of the class, and
 * every native method below depends on that load having succeeded. Each public wrapper passes its
 * arguments on to one native method.
 */
package com.talvetra.momosec.jni;

import android.content.Context;

public class Native {
  public static final int ENC_OUTPUT_TYPE_AES_DEC = 2;
  
  public static final int ENC_OUTPUT_TYPE_AES_ENC = 1;
  
  public static Native instance;
  
  static {
    // This runs once, when the class loads; if the library is missing, class initialization fails
    // and nothing here can be used.
    System.loadLibrary("mcoded");
    instance = null;
  }
  
  public static Native getInstance() {
    // Locking on the class object means concurrent first callers all receive the same object.
    synchronized (Native.class) {
      if (instance == null) {
        instance = new Native();
      }
      return instance;
    }
  }
  
  public int aesDecode(Context context, byte[] input, int inputLength, byte[] key, int keyLength, byte[] output) {
    // Returns -1 without entering native code when input, key or output is null.
    return (input == null || key == null || output == null) ? -1 : a9ehcDdu3j(context, input, inputLength, key, keyLength, output);
  }
  
  public int aesEncode(Context context, byte[] input, int inputLength, byte[] key, int keyLength, byte[] output) {
    return a49kdEba83(context, input, inputLength, key, keyLength, output);
  }
  
  public int computeOutputDataLength(int inputLength, int outputType) {
    return csjh7OhLe85(inputLength, outputType);
  }
  
  public native int a9ehcDdu3j(Context context, byte[] input, int inputLength, byte[] key, int keyLength, byte[] output);
  
  public native int a49kdEba83(Context context, byte[] input, int inputLength, byte[] key, int keyLength, byte[] output);
  
  public native int csjh7OhLe85(int inputLength, int outputType);

  public String rsaDecode(String str){
    return rsa_decrypto(str);
  }

  public String rsaEncode(Context context, String pk, String str){
    return rsa_crypto(context, pk, str);
  }

  public native String rsa_crypto(Context context, String pk, String src); //加密
  public native String rsa_decrypto(String src); //解密
}

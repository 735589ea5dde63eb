/*
 * Reads an input stream to its end in 2048-byte chunks and returns all its bytes; it does not
 * close the stream, so the caller must.
 */
package com.talvetra.wowos.base.ui.city;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流操作
 */
public class StreamUtils {
	public static byte[] stream2byteArr(InputStream inputStream) throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		byte[] buffer = new byte[2048];  
		do {  
			int i = inputStream.read(buffer);  
			if (i == -1) {
				break;
			}
			baos.write(buffer, 0, i);
		} while (true); 
		baos.close();  
		return baos.toByteArray();
	}
}

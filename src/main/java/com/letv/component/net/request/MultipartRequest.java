/*
 * Builds a multipart form-data body from a Bundle. Each entry except the one keyed "pic" becomes a
 * text part. The "pic" entry is read as a file path, and that file's bytes are appended as one
 * image part named pic, followed by the closing boundary. buildParams fills the byte buffer as a
 * side effect and getBody returns it, so buildParams must run first or the body is null.
 */
package com.letv.component.net.request;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import com.letv.component.util.FileUtils;
import com.letv.component.util.Logger;

public class MultipartRequest extends QueryRequest {

	/**
	 * Refers to the same Bundle that is passed to the superclass as params.
	 */
	public Bundle formParams;

	private ByteArrayOutputStream buffer;

	public MultipartRequest(String baseUrl, String path, Bundle params,
			int method) {
		super(baseUrl, path, params, method);
		this.formParams = params;
	}

	@Override
	public StringBuilder buildParams() {
		StringBuilder multiByte = new StringBuilder(10);
		// A new buffer is created on each call, so calling buildParams again does not duplicate
		// parts.
		buffer = new ByteArrayOutputStream(50 * 1024);
		if (null != formParams) {
			String filePath = "";
			for (String key : formParams.keySet()) {
				multiByte.setLength(0);
				// The key match ignores case. Without a pic key, filePath stays empty, the file
				// does not exist, and the image part is written with no content.
				if ("pic".equalsIgnoreCase(key)) {
					filePath = formParams.getString(key);
				} else {
					multiByte.append("--").append("7cd4a6d158c")
							.append("\r\n");
					multiByte.append("content-disposition: form-data; name=\"")
							.append(key).append("\"\r\n\r\n");
					multiByte.append(formParams.getString(key)).append("\r\n");

					byte[] resultByte = multiByte.toString().getBytes();
					try {
						buffer.write(resultByte);
					} catch (IOException e) {
						e.printStackTrace();
						Logger.info("multi", e.getMessage().toString());
					}
				}
			}

			multiByte.setLength(0);
			multiByte.append("--").append("7cd4a6d158c").append("\r\n");
			multiByte.append(
					"Content-Disposition: form-data; name=\"pic\"; filename=\"")
					.append("news_image.jpg").append("\"\r\n");
			multiByte.append("Content-Type: ").append("image/*")
					.append("\r\n\r\n");
			byte[] resultByte = multiByte.toString().getBytes();
			try {

				buffer.write(resultByte);
				File file = new File(filePath);
				Logger.info("File length--", file.length() + "");
				if (file.exists()) {
					buffer.write(FileUtils.readBytes(file));
				}
				buffer.write("\r\n".getBytes());
				buffer.write("--7cd4a6d158c--".getBytes());
			} catch (IOException e) {
				e.printStackTrace();
				Logger.info("multi", e.getMessage().toString());
			}

			// Returns only the header text of the image part; the full payload is held in buffer.
			return multiByte;
		} else {
			return multiByte;
		}
	}

	@Override
	public byte[] getBody() {
		if (null != buffer) {
			return buffer.toByteArray();
		}
		return null;
	}

}

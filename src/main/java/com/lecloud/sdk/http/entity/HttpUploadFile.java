package com.lecloud.sdk.http.entity;

import java.io.File;

/**
 * A file to upload, sent as the form part "file" of type application/octet-stream.
 */
public class HttpUploadFile extends File {

	public HttpUploadFile(String path) {
		super(path);
	}

	public String getParameterName() {
		return "file";
	}

	public String getContentType() {
		return "application/octet-stream";
	}
}

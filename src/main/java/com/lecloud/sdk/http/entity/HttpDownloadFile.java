/*
 * A java.io.File subtype that only forwards the path, parent-child and URI constructors, adding no
 * behavior.
 */
package com.lecloud.sdk.http.entity;

import java.io.File;
import java.net.URI;

public class HttpDownloadFile extends File {

	public HttpDownloadFile(String path) {
		super(path);
	}

	public HttpDownloadFile(String path, String name) {
		super(path, name);
	}

	public HttpDownloadFile(URI uri) {
		super(uri);
	}

}

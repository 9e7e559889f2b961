package com.ixvetor.libs.utils;

/**
 * The file helpers of FileUtils2 under the name some callers use.
 */
public class FileUtils extends FileUtils2 {
}

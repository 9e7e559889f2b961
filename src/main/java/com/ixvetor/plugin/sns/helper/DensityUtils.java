package com.ixvetor.plugin.sns.helper;

/**
 * dp to pixels for the social screens (the library's DensityUtils under the plugin's name).
 */
public class DensityUtils extends com.ixvetor.libs.utils.DensityUtils {
}

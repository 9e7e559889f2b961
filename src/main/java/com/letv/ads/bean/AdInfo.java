/*
 * Bundles lists of AdElementMime and AdPolicy with a string map and two strings into one
 * Serializable object.
 */
package com.letv.ads.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AdInfo implements Serializable{

	public ArrayList<AdElementMime> adLists;
	public ArrayList<AdPolicy> policies;
	public  HashMap<String, String> additionInfo;
	public String ac;
	public String vastPath;

}

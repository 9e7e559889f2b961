/*
 * A serializable node with public string fields and a child list of its own type, so nodes can
 * nest into a tree of any depth.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EducationList implements Serializable {
	public String serviceDataKey;
	public String serviceDataValue;
	public String dataName;
	public List<EducationList> select = new ArrayList<EducationList>();

	public String serviceDataName;
}

/*
 * Describes one selectable option group: a display name, three service-side data strings and a
 * list of EducationList entries. The class is Serializable.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectList implements Serializable{
	private String dataName;
	private String serviceDataKey;
	private String serviceDataName;
	private String serviceDataValue;
	/**
	 * Starts as an empty list, so getSelect yields null only if setSelect stores null. The list is
	 * returned and replaced by reference.
	 */
	private List<EducationList> select = new ArrayList<EducationList>();
	public String getDataName() {
		return dataName;
	}
	public List<EducationList> getSelect() {
		return select;
	}
	public String getServiceDataKey() {
		return serviceDataKey;
	}
	public String getServiceDataName() {
		return serviceDataName;
	}
	public String getServiceDataValue() {
		return serviceDataValue;
	}
	public void setDataName(String dataName) {
		this.dataName = dataName;
	}
	public void setSelect(List<EducationList> select) {
		this.select = select;
	}
	public void setServiceDataKey(String serviceDataKey) {
		this.serviceDataKey = serviceDataKey;
	}
	public void setServiceDataName(String serviceDataName) {
		this.serviceDataName = serviceDataName;
	}
	public void setServiceDataValue(String serviceDataValue) {
		this.serviceDataValue = serviceDataValue;
	}
}

/*
 * Describes one top-level module entry: id, logo, name, type, a related id and a link. Each is a
 * plain string with a getter and setter and no validation.
 */
package com.ixvetor.news.entities;

public class TopModule{
	private String moduleId;
	private String moduleLogo;
	private String moduleName;
	private String moduleType;
	/**
	 * relId and url are stored side by side; the class does not choose between them by moduleType.
	 */
	private String relId;
	private String url;
	public String getModuleId() {
		return moduleId;
	}
	public String getModuleLogo() {
		return moduleLogo;
	}
	public String getModuleName() {
		return moduleName;
	}
	public String getModuleType() {
		return moduleType;
	}
	public String getRelId() {
		return relId;
	}
	public String getUrl() {
		return url;
	}
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
	public void setModuleLogo(String moduleLogo) {
		this.moduleLogo = moduleLogo;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}
	public void setRelId(String relId) {
		this.relId = relId;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}

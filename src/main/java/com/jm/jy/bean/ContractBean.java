/*
 * Plain holder for one contact. search and zimu start empty rather than null, so string methods on
 * them never meet null for a contact never given one.
 */
package com.jm.jy.bean;

/** A phone contact with the keypad codes of its sort key (search) and of its initials (zimu). */
public class ContractBean {
	private String name;
	private String phone;
	private String search = "";
	private String zimu = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSearch() {
		return search;
	}

	public void setSearch(String search) {
		this.search = search;
	}

	public String getZimu() {
		return zimu;
	}

	public void setZimu(String zimu) {
		this.zimu = zimu;
	}
}

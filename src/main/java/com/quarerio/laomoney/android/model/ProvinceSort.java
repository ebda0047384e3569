package com.quarerio.laomoney.android.model;

/**
 * A province of a pay channel, with the letter it is listed under.
 */
public class ProvinceSort {
	private String name;
	private String code;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}

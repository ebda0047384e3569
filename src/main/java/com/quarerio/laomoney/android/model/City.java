package com.quarerio.laomoney.android.model;

/**
 * A city read from the region database; pcode is the code of its province.
 */
public class City {
	private String name;
	private String code;
	private String pcode;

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

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
}

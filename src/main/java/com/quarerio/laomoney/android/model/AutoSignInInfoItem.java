/*
 * Holds the result of an automatic sign-in: an awardType code, a message, a signNum count and a
 * FragmentItem. FragmentItem is a static nested class, so it can be created without an
 * AutoSignInInfoItem, and it carries several ids, names and a URL through plain accessors.
 */
package com.quarerio.laomoney.android.model;

public class AutoSignInInfoItem {
	/**
	 * awardType is a bare int, and this class defines no constants or checks for its values.
	 */
	private int awardType;
	/**
	 * fragment is null until setFragment runs, so callers should check it before reading its
	 * fields.
	 */
	private FragmentItem fragment;
	private String msg;
	private int signNum;

	public int getAwardType() {
		return awardType;
	}

	public FragmentItem getFragment() {
		return fragment;
	}

	public String getMsg() {
		return msg;
	}

	public int getSignNum() {
		return signNum;
	}

	public void setAwardType(int awardType) {
		this.awardType = awardType;
	}

	public void setFragment(FragmentItem fragment) {
		this.fragment = fragment;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSignNum(int signNum) {
		this.signNum = signNum;
	}

	/**
	 * Groups the ids of a fragment, its group and a spell record together with their names; any
	 * int id that is never set reads as 0.
	 */
	public static class FragmentItem {
		private String awardName;
		private String elephantParkUrl;
		private int fragmentGroupId;
		private String fragmentGroupName;
		private String fragmentGroupType;
		private int fragmentId;
		private String fragmentName;
		private String fragmentNo;
		/**
		 * id, fragmentId, fragmentGroupId and spellRecordId are separate fields, and nothing here
		 * links one to another.
		 */
		private int id;
		private int spellRecordId;

		public String getAwardName() {
			return awardName;
		}

		public String getElephantParkUrl() {
			return elephantParkUrl;
		}

		public int getFragmentGroupId() {
			return fragmentGroupId;
		}

		public String getFragmentGroupName() {
			return fragmentGroupName;
		}

		public String getFragmentGroupType() {
			return fragmentGroupType;
		}

		public int getFragmentId() {
			return fragmentId;
		}

		public String getFragmentName() {
			return fragmentName;
		}

		public String getFragmentNo() {
			return fragmentNo;
		}

		public int getId() {
			return id;
		}

		public int getSpellRecordId() {
			return spellRecordId;
		}

		public void setAwardName(String awardName) {
			this.awardName = awardName;
		}

		public void setElephantParkUrl(String elephantParkUrl) {
			this.elephantParkUrl = elephantParkUrl;
		}

		public void setFragmentGroupId(int fragmentGroupId) {
			this.fragmentGroupId = fragmentGroupId;
		}

		public void setFragmentGroupName(String fragmentGroupName) {
			this.fragmentGroupName = fragmentGroupName;
		}

		public void setFragmentGroupType(String fragmentGroupType) {
			this.fragmentGroupType = fragmentGroupType;
		}

		public void setFragmentId(int fragmentId) {
			this.fragmentId = fragmentId;
		}

		public void setFragmentName(String fragmentName) {
			this.fragmentName = fragmentName;
		}

		public void setFragmentNo(String fragmentNo) {
			this.fragmentNo = fragmentNo;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setSpellRecordId(int spellRecordId) {
			this.spellRecordId = spellRecordId;
		}

	}

}

/*
 * Adds to BaseMsgEx a Serializable TransferConfirm payload, infos, which is serialized together
 * with this object.
 */
package com.quarerio.laomoney.android.model;

import java.io.Serializable;

public class TransferConfirmInfo extends BaseMsgEx implements Serializable{
	private TransferConfirm infos;

	public TransferConfirm getInfos() {
		return infos;
	}

	public void setInfos(TransferConfirm infos) {
		this.infos = infos;
	}

}

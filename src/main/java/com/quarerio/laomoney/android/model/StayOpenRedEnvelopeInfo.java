/*
 * Extends BaseMsgEx with a list of StayOpenRedEnvelopeInfoItem. Only a getter is declared, so
 * nothing in this class assigns infos.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class StayOpenRedEnvelopeInfo extends BaseMsgEx {

    private List<StayOpenRedEnvelopeInfoItem> infos;

    public List<StayOpenRedEnvelopeInfoItem> getInfos() {
        return infos;
    }
}

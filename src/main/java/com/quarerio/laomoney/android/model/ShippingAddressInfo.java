/*
 * Extends BaseMsgEx with infos as a list of ShippingAddressInfoItem entries. The list is stored as
 * given and is null until setInfos is called.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class ShippingAddressInfo extends BaseMsgEx{
    private List<ShippingAddressInfoItem> infos;

    public List<ShippingAddressInfoItem> getInfos() {
        return infos;
    }

    public void setInfos(List<ShippingAddressInfoItem> infos) {
        this.infos = infos;
    }
}

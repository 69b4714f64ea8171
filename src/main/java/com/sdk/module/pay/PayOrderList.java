package com.sdk.module.pay;

import java.io.Serializable;
import java.util.List;

/**
 * The saved form of PayMoudle's orders.
 */
public class PayOrderList implements Serializable {
    /**
     * Null until setList is called.
     */
    public List<PayOrder> list;

    public void setList(List<PayOrder> list) {
        this.list = list;
    }
}

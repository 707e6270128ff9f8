/*
 * Upgrades a v3.0 D0501 message held in a TransformObject to a new v3.1 D0501 and swaps it in as
 * the payload; toNextVersion returns null unless transAable sees a v3.0 D0501.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;

/**
 * <pre>
 * d0501 v3.0 to v3.1 轉換
 * </pre>
 *
 */
public class D0501Transformer extends V30TransformerBase {

    @Override
    public TransformObject toPreVersion(TransformObject msg) {
        return null;
    }

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if (!transAable(msg)) {
            return null;
        }
        com.dalverix.gateway.einv.msg.v30.D0501 v30 = (com.dalverix.gateway.einv.msg.v30.D0501) msg.getMed();
        com.dalverix.gateway.einv.msg.v31.D0501 v31 = new com.dalverix.gateway.einv.msg.v31.D0501();
        
        //需要長度處理的字串
        v31.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v30.getCancelAllowanceNumber(),16));
        // Date and time fields are copied unchanged; the strings around them use 16 for the
        // allowance number, 10 for both ids, 20 for the reason and 200 for the remark.
        v31.setAllowanceDate(v30.getAllowanceDate());
        v31.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(),10));
        v31.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(),10));
        v31.setCancelDate(v30.getCancelDate());
        v31.setCancelTime(v30.getCancelTime());
        v31.setCancelReason(InvoiceUtil.getSubstring(v30.getCancelReason(),20));
        v31.setRemark(InvoiceUtil.getSubstring(v30.getRemark(),200));

        msg.setMed(v31);
        return msg;
    }

    /**
     * A null msg, a null payload or a payload of another type gives false, which makes
     * toNextVersion return null.
     */
    @Override
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }
        if (msg.getMed() != null && msg.getMed() instanceof com.dalverix.gateway.einv.msg.v30.D0501) {
            return true;
        }
        return false;
    }
}

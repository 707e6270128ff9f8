/*
 * Upgrades a v26 B0201 message to v27 B0201 in the same TransformObject. toNextVersion returns
 * null unless transAable confirms a v26 B0201 payload. It then passes the cancel allowance number
 * (16), buyer and seller ids (10) and remark (200) through InvoiceUtil.getSubstring, turns the
 * allowance and cancel dates into v27 dates by way of a Java date and copies the cancel time
 * unchanged. Finally it replaces the payload and returns msg.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.B0201;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

public class B0201Transformer extends V26TransformerBase {

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if (!this.transAable(msg)) {
            return null;
        }

        B0201 med21 = (B0201)msg.getMed();

        com.dalverix.gateway.einv.msg.v27.B0201 med22 = new com.dalverix.gateway.einv.msg.v27.B0201();
        
        
        /**.main */
        med22.setCancelAllowanceNumber(InvoiceUtil.getSubstring(med21.getCancelAllowanceNumber(), 16));//CancelAllowanceNumber;
        med22.setBuyerId(InvoiceUtil.getSubstring(med21.getBuyerId(), 10));//BuyerId;
        med22.setSellerId(InvoiceUtil.getSubstring(med21.getSellerId(), 10));//SellerId;
        med22.setAllowanceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(med21.getAllowanceDate())));//AllowanceDate;
        med22.setCancelDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(med21.getCancelDate())));//CancelDate;
        med22.setCancelTime(med21.getCancelTime());//CancelTime;
        med22.setRemark(InvoiceUtil.getSubstring(med21.getRemark(), 200));//Remark;

        msg.setMed(med22);

        return msg;
    }

    /**
     * True only for a non-null object carrying a v26 B0201 payload.
     */
    @Override
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }

        if (msg.getMed() == null || !(msg.getMed() instanceof B0201)) {
            return false;
        }

        return true;
    }
}

/*
 * Upgrades a v26 B0102 message to v27 B0102 inside the same TransformObject, setting every field
 * directly on the message with no nested sections. toNextVersion returns null if transAable
 * rejects the payload. Otherwise it passes the allowance number (16), buyer and seller ids (10),
 * allowance type (1) and remark (200) through InvoiceUtil.getSubstring, converts both dates via a
 * Java date and copies the receive time unchanged. It then swaps the payload and returns msg.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.B0102;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

public class B0102Transformer extends V26TransformerBase {

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if (!this.transAable(msg)) {
            return null;
        }

        B0102 med21 = (B0102)msg.getMed();

        com.dalverix.gateway.einv.msg.v27.B0102 med22 = new com.dalverix.gateway.einv.msg.v27.B0102();
        
        
        /**.main */
        med22.setAllowanceNumber(InvoiceUtil.getSubstring(med21.getAllowanceNumber(), 16));//AllowanceNumber;
        med22.setBuyerId(InvoiceUtil.getSubstring(med21.getBuyerId(), 10));//BuyerId;
        med22.setSellerId(InvoiceUtil.getSubstring(med21.getSellerId(), 10));//SellerId;
        med22.setAllowanceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(med21.getAllowanceDate())));//AllowanceDate;
        med22.setReceiveDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(med21.getReceiveDate())));//ReceiveDate;
        med22.setReceiveTime(med21.getReceiveTime());//ReceiveTime;
        med22.setAllowanceType(InvoiceUtil.getSubstring(med21.getAllowanceType(), 1));//AllowanceType;
        med22.setRemark(InvoiceUtil.getSubstring(med21.getRemark(), 200));//Remark;

        msg.setMed(med22);

        return msg;
    }

    /**
     * Rejects a null object, a null payload or any payload other than a v26 B0102.
     */
    @Override
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }

        if (msg.getMed() == null || !(msg.getMed() instanceof B0102)) {
            return false;
        }

        return true;
    }
}

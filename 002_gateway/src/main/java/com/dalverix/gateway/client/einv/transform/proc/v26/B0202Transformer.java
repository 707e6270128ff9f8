/*
 * Upgrades a v26 B0202 message to v27 B0202 in the same TransformObject. toNextVersion returns
 * null unless transAable confirms a v26 B0202 payload. It then passes the cancel allowance number
 * (16), buyer and seller ids (10) and remark (200) through InvoiceUtil.getSubstring, turns the
 * allowance and receive dates into v27 dates by way of a Java date and copies the receive time
 * unchanged. Finally it replaces the payload and returns msg.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.B0202;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

public class B0202Transformer extends V26TransformerBase {

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if (!this.transAable(msg)) {
            return null;
        }

        B0202 med21 = (B0202)msg.getMed();

        com.dalverix.gateway.einv.msg.v27.B0202 med22 = new com.dalverix.gateway.einv.msg.v27.B0202();
        
        
        /**.main */
        med22.setCancelAllowanceNumber(InvoiceUtil.getSubstring(med21.getCancelAllowanceNumber(), 16));//CancelAllowanceNumber;
        med22.setBuyerId(InvoiceUtil.getSubstring(med21.getBuyerId(), 10));//BuyerId;
        med22.setSellerId(InvoiceUtil.getSubstring(med21.getSellerId(), 10));//SellerId;
        med22.setAllowanceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(med21.getAllowanceDate())));//AllowanceDate;
        med22.setReceiveDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(med21.getReceiveDate())));//ReceiveDate;
        med22.setReceiveTime(med21.getReceiveTime());//ReceiveTime;
        med22.setRemark(InvoiceUtil.getSubstring(med21.getRemark(), 200));//Remark;

        msg.setMed(med22);

        return msg;
    }

    /**
     * True only for a non-null object carrying a v26 B0202 payload.
     */
    @Override
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }

        if (msg.getMed() == null || !(msg.getMed() instanceof B0202)) {
            return false;
        }

        return true;
    }
}

/*
 * Converts a v2.6 B0401 message inside a TransformObject into a v2.7 B0401 and stores it back in
 * the same wrapper, returning null when transAable rejects the input. Every field sits at the top
 * level, so there are no nested sections to null-check. IDs and remark go through getSubstring
 * with length arguments, the two dates go through a java Date, and cancel time is copied
 * unchanged.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.B0401;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

/**
 * 0401註銷折讓單資料格式轉換器<br>
 * 實體類別對應:<br>
 * <ul>
 * <li>v2.6:com.dalverix.gateway.einv.msg.v26.B0401</li>
 * <li>v2.7:com.dalverix.gateway.einv.msg.v27.B0401</li>
 * </ul>
 */
public class B0401Transformer extends V26TransformerBase {

    public TransformObject toNextVersion(TransformObject msg) {
        if (!transAable(msg))
            return null;

        B0401 v26Msg =  (B0401)msg.getMed();
        com.dalverix.gateway.einv.msg.v27.B0401 newMsg = new com.dalverix.gateway.einv.msg.v27.B0401();

        newMsg.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v26Msg.getCancelAllowanceNumber(),16));
        newMsg.setBuyerId(InvoiceUtil.getSubstring(v26Msg.getBuyerId(),10));
        newMsg.setSellerId(InvoiceUtil.getSubstring(v26Msg.getSellerId(),10));
        newMsg.setAllowanceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26Msg.getAllowanceDate())));
        newMsg.setCancelDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26Msg.getCancelDate())));
        newMsg.setCancelTime(v26Msg.getCancelTime());
        newMsg.setRemark(InvoiceUtil.getSubstring(v26Msg.getRemark(),200));

        msg.setMed(newMsg);
        return msg;
    }

    /**
     * Accepts only a non-null wrapper whose med is a v26 B0401.
     */
    public boolean transAable(TransformObject msg) {
        if (msg == null)
            return false;

        // 不為空指標
        if (msg.getMed() != null && msg.getMed() instanceof B0401) {
            return true;

        }

        return false;
    }

}

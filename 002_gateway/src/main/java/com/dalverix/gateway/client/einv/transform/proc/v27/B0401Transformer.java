/*
 * Converts a v2.7 B0401 message into v2.8 by building a new message field by field and putting it
 * in place of the medium on the same TransformObject. transAable gates the conversion, so
 * toNextVersion returns null for a null object or for a medium that is not a B0401.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.B0401;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

//B0401作廢折讓單資料交換
public class B0401Transformer extends V27TransformerBase {
    @Override
    public TransformObject toNextVersion(final TransformObject msg) {
        if (!this.transAable(msg)) {
            return null;
        }

        final B0401 v27 = (B0401) msg.getMed();
        final com.dalverix.gateway.einv.msg.v28.B0401 v28 = new com.dalverix.gateway.einv.msg.v28.B0401();

        // Text limits are 16 for the number, 10 for each id and 200 for the remark.
        v28.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v27.getCancelAllowanceNumber(), 16));
        // Both dates are parsed by V27MsgUtil into a Java date and written out by V28MsgUtil,
        // while the cancel time is copied unchanged.
        v28.setAllowanceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getAllowanceDate())));
        v28.setBuyerId(InvoiceUtil.getSubstring(v27.getBuyerId(), 10));
        v28.setSellerId(InvoiceUtil.getSubstring(v27.getSellerId(), 10));
        v28.setCancelDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getCancelDate())));
        v28.setCancelTime(v27.getCancelTime());
        v28.setRemark(InvoiceUtil.getSubstring(v27.getRemark(), 200));

        msg.setMed(v28);

        return msg;
    }

    @Override
    public TransformObject toPreVersion(final TransformObject msg) throws TransformException {
        return null;
    }

    @Override
    public boolean transAable(final TransformObject msg) {
        if (msg == null) {
            return false;
        }
        if ((msg.getMed() != null) && (msg.getMed() instanceof B0401)) {
            return true;
        }
        return false;
    }
}

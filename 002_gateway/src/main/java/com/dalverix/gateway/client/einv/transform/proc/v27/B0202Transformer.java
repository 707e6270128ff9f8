/*
 * Converts a v2.7 B0202 message, held as the medium of a TransformObject, into its v2.8 or v2.6
 * form. Both directions first check transAable, then build a new message of the target version
 * field by field. They put it in place of the medium on the same TransformObject and return that
 * object, so the caller's object is changed in place.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.B0202;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

//B0202作廢折讓證明單通知
public class B0202Transformer extends V27TransformerBase {
    @Override
    public TransformObject toNextVersion(final TransformObject msg) {
        // Returns null instead of throwing when there is nothing this class can convert, so
        // callers must check the result before use.
        if (!this.transAable(msg)) {
            return null;
        }

        final B0202 v27 = (B0202) msg.getMed();
        final com.dalverix.gateway.einv.msg.v28.B0202 v28 = new com.dalverix.gateway.einv.msg.v28.B0202();

        // Text fields pass through InvoiceUtil.getSubstring with a limit of 16 for the number, 10
        // for each id and 200 for the remark.
        v28.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v27.getCancelAllowanceNumber(), 16));
        // Dates go through a plain Java date as the common form: V27MsgUtil parses the v2.7 value
        // and V28MsgUtil writes it out in v2.8 form.
        v28.setAllowanceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getAllowanceDate())));
        v28.setBuyerId(InvoiceUtil.getSubstring(v27.getBuyerId(), 10));
        v28.setSellerId(InvoiceUtil.getSubstring(v27.getSellerId(), 10));
        v28.setReceiveDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getReceiveDate())));
        // The receive time is copied without any conversion or limit.
        v28.setReceiveTime(v27.getReceiveTime());
        v28.setRemark(InvoiceUtil.getSubstring(v27.getRemark(), 200));

        msg.setMed(v28);

        return msg;
    }

    @Override
    public TransformObject toPreVersion(final TransformObject msg) throws TransformException {
        if (!this.transAable(msg)) {
            return null;
        }

        final B0202 v27 = (B0202) msg.getMed();
        final com.dalverix.gateway.einv.msg.v26.B0202 v26 = new com.dalverix.gateway.einv.msg.v26.B0202();

        v26.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v27.getCancelAllowanceNumber(), 16));
        v26.setBuyerId(InvoiceUtil.getSubstring(v27.getBuyerId(), 10));
        v26.setSellerId(InvoiceUtil.getSubstring(v27.getSellerId(), 10));
        // Same date route as the forward conversion, but V26MsgUtil writes the result in the older
        // format.
        v26.setAllowanceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27.getAllowanceDate())));
        v26.setReceiveDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27.getReceiveDate())));
        v26.setReceiveTime(v27.getReceiveTime());
        v26.setRemark(InvoiceUtil.getSubstring(v27.getRemark(), 200));

        msg.setMed(v26);

        return msg;
    }

    @Override
    public boolean transAable(final TransformObject msg) {
        if (msg == null) {
            return false;
        }
        // A null medium and any other message type both count as not convertible, which makes both
        // conversion methods return null.
        if ((msg.getMed() != null) && (msg.getMed() instanceof B0202)) {
            return true;
        }
        return false;
    }
}

/*
 * Converts A0202 messages between v31 and v30. toPreVersion copies a v31 A0202 into a new v30 one
 * and sets it as med, while toNextVersion adjusts the v31 object in place. Each runs invoice
 * number, buyer id and seller id through getSubstring with 10 and remark through it with 200. A
 * med that is not a v31 A0202 gives null.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v31.A0202;

public class A0202Transformer extends V31TransformerBase {

  @Override
  public TransformObject toPreVersion(final TransformObject msg) {
    if (!this.transAable(msg))
      return null;

    final A0202 v31 = (A0202)msg.getMed();
    final com.dalverix.gateway.einv.msg.v30.A0202 v30 = new com.dalverix.gateway.einv.msg.v30.A0202();

    v30.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v31.getCancelInvoiceNumber(), 10));
    // Invoice date, cancel date and cancel time are copied unchanged.
    v30.setInvoiceDate(v31.getInvoiceDate());
    v30.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(), 10));
    v30.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(), 10));
    v30.setCancelDate(v31.getCancelDate());
    v30.setCancelTime(v31.getCancelTime());
    v30.setRemark(InvoiceUtil.getSubstring(v31.getRemark(), 200));
    msg.setMed(v30);
    return msg;
  }


  @Override
  public TransformObject toNextVersion(final TransformObject msg) {
    if (!this.transAable(msg))
      return null;

    final A0202 v31 = (A0202)msg.getMed();
    v31.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v31.getCancelInvoiceNumber(), 10));
    v31.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(), 10));
    v31.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(), 10));
    v31.setRemark(InvoiceUtil.getSubstring(v31.getRemark(), 200));
    return msg;
  }


  @Override
  public boolean transAable(final TransformObject msg) {
    // Returns false for a null msg, a null med or another message type, so both converters return
    // null rather than fail on the cast.
    if (msg == null)
      return false;
    else
    if (msg.getMed() != null && msg.getMed() instanceof A0202) {
      return true;
    } else
      return false;
  }

}

/*
 * Converts A0201 messages between v31 and v30. toPreVersion builds a new v30 A0201 and replaces
 * med with it, while toNextVersion rewrites the v31 object in place and returns the same msg. Both
 * return null unless med is a v31 A0201.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v31.A0201;

public class A0201Transformer extends V31TransformerBase {

  @Override
  public TransformObject toPreVersion(final TransformObject msg) {
    if (!this.transAable(msg))
      return null;

    final A0201 v31 = (A0201)msg.getMed();
    final com.dalverix.gateway.einv.msg.v30.A0201 v30 = new com.dalverix.gateway.einv.msg.v30.A0201();
    v30.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v31.getCancelInvoiceNumber(), 10));
    v30.setInvoiceDate(v31.getInvoiceDate());
    v30.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(), 10));
    v30.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(), 10));
    v30.setCancelDate(v31.getCancelDate());
    v30.setCancelTime(v31.getCancelTime());
    v30.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v31.getReturnTaxDocumentNumber(), 60));
    // Cancel reason and remark are copied unchanged here, while toNextVersion passes them through
    // getSubstring with 20 and 200.
    v30.setCancelReason(v31.getCancelReason());
    v30.setRemark(v31.getRemark());
    msg.setMed(v30);
    return msg;
  }


  @Override
  public TransformObject toNextVersion(final TransformObject msg) {
    if (!this.transAable(msg))
      return null;

    final A0201 v31 = (A0201)msg.getMed();
    // Invoice number, buyer id and seller id use 10 and the return tax document number uses 60,
    // the same numbers as toPreVersion; dates and times are not touched.
    v31.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v31.getCancelInvoiceNumber(), 10));
    v31.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(), 10));
    v31.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(), 10));
    v31.setCancelReason(InvoiceUtil.getSubstring(v31.getCancelReason(), 20));
    v31.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v31.getReturnTaxDocumentNumber(), 60));
    v31.setRemark(InvoiceUtil.getSubstring(v31.getRemark(), 200));
    return msg;
  }


  @Override
  public boolean transAable(final TransformObject msg) {
    if (msg == null)
      return false;
    else
    if (msg.getMed() != null && msg.getMed() instanceof A0201) {
      return true;
    } else
      return false;
  }

}

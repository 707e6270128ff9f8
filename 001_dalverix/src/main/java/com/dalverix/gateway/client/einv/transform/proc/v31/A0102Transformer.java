/*
 * Converts A0102 messages between v31 and v30. toPreVersion copies a v31 A0102 into a new v30 one
 * and sets it as med. It passes invoice number, buyer and seller ids through
 * InvoiceUtil.getSubstring with 10 and remark with 200, and maps the buyer remark enum by value.
 * toNextVersion applies the same numbers to the v31 object in place. Both return null when med is
 * not a v31 A0102.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v31.A0102;

public class A0102Transformer extends V31TransformerBase {

  @Override
  public TransformObject toPreVersion(final TransformObject msg) {
    if (!this.transAable(msg))
      return null;

    final A0102 v31 = (A0102)msg.getMed();
    final com.dalverix.gateway.einv.msg.v30.A0102 v30 = new com.dalverix.gateway.einv.msg.v30.A0102();

    v30.setInvoiceNumber(InvoiceUtil.getSubstring(v31.getInvoiceNumber(), 10));
    v30.setInvoiceDate(v31.getInvoiceDate());
    v30.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(), 10));
    v30.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(), 10));
    v30.setReceiveDate(v31.getReceiveDate());
    v30.setReceiveTime(v31.getReceiveTime());
    // The null guard keeps getValue() from throwing, and a missing remark leaves the v30 field
    // unset.
    if (v31.getBuyerRemark() != null)
      v30.setBuyerRemark(BuyerRemarkEnum.getBuyerRemarkEnum(v31.getBuyerRemark().getValue()));
    v30.setRemark(InvoiceUtil.getSubstring(v31.getRemark(), 200));
    msg.setMed(v30);
    return msg;
  }


  @Override
  public TransformObject toNextVersion(final TransformObject msg) {
    if (!this.transAable(msg))
      return null;

    final A0102 v31 = (A0102)msg.getMed();
    // Invoice date, receive date and time, and buyer remark stay as received; only the four text
    // fields are reprocessed.
    v31.setInvoiceNumber(InvoiceUtil.getSubstring(v31.getInvoiceNumber(), 10));
    v31.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(), 10));
    v31.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(), 10));
    v31.setRemark(InvoiceUtil.getSubstring(v31.getRemark(), 200));
    return msg;
  }


  @Override
  public boolean transAable(final TransformObject msg) {
    if (msg == null)
      return false;
    else
    if (msg.getMed() != null && msg.getMed() instanceof A0102) {
      return true;
    } else
      return false;
  }

}

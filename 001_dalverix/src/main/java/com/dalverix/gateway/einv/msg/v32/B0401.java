/*
 * Holds a message built from three parts, Main, Details and Amount, each bound to one element name
 * for both XStream XML and Jackson JSON. Every EINVPayload hook it overrides reads only Main: the
 * two party identifiers, the invoice identifier and the attachment flag. Until setMain receives a
 * non-null value, those hooks return null or false.
 */
package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.B0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v32.B0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v32.B0401Body.MainType;

import org.apache.commons.validator.GenericValidator;
import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class B0401 extends EINVPayload {
    private static final long serialVersionUID = 6909919148157597486L;

    @XStreamAlias("Main")
    @JsonProperty("Main")
    private MainType main;

    @XStreamAlias("Details")
    @JsonProperty("Details")
    private DetailsType details;

    @XStreamAlias("Amount")
    @JsonProperty("Amount")
    private AmountType amount;

    public B0401() {
        // The superclass receives the simple name "B0401" and the fixed string "3.2".
        super(B0401.class.getSimpleName(), "3.2");
    }

    public void setMain(MainType main) {
        this.main = main;
    }

    public MainType getMain() {
        return main;
    }

    public void setDetails(DetailsType details) {
        this.details = details;
    }

    public DetailsType getDetails() {
        return details;
    }

    public void setAmount(AmountType amount) {
        this.amount = amount;
    }

    public AmountType getAmount() {
        return amount;
    }

    @Override
    public String getFromBan() {
        if (main != null) {
            if ("1".equals(main.getAllowanceType())) {
                if (main.getBuyer() != null) {
                    return main.getBuyer().getIdentifier();
                }
            } else if ("2".equals(main.getAllowanceType())) {
                if (main.getSeller() != null) {
                    return main.getSeller().getIdentifier();
                }
            }
        }
        return null;
    }

    @Override
    public String getToBan() {
        if (main != null) {
            if ("1".equals(main.getAllowanceType())) {
                if (main.getSeller() != null) {
                    return main.getSeller().getIdentifier();
                }
            } else if ("2".equals(main.getAllowanceType())) {
                if (main.getBuyer() != null) {
                    return main.getBuyer().getIdentifier();
                }
            }
        }
        return null;
    }

    @Override
    public String getInvoiceIdentifier() {
        if (getMain() == null) {
            return null;
        }
        if (GenericValidator.isBlankOrNull(getMain().getAllowanceNumber())) {
            return null;
        }
        if (getMain().getAllowanceDate() == null) {
            return null;
        }
        StringBuilder identifier =
                new StringBuilder(this.getClass().getSimpleName()).append(this.getMain().getAllowanceNumber())
                        .append(GatewayUtil.getDate(this.getMain().getAllowanceDate()));
        return identifier.toString();
    }

    @Override
    public boolean isAttachment() {
        if (main == null || GenericValidator.isBlankOrNull(main.getAttachment())) {
            return false;
        }
        return true;
    }
}

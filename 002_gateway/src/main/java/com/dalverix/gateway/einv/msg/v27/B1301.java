/*
 * Wraps a B1301 version 2.7 message made of Main, Details and Amount sections, with classes taken
 * from the B1301Body package. Sender and receiver come from the allowance type in Main. With "1"
 * the message goes from buyer to seller, and with "2" from seller to buyer. Other values, a
 * missing Main, or a missing party give null.
 */
package com.dalverix.gateway.einv.msg.v27;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.B1301Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.B1301Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.B1301Body.MainType;

@DataObjectAble
public class B1301 extends V27EINVPayload {
    
    private static final long serialVersionUID = 6754247577336549875L;
    
    @XStreamAlias("Main")
    private MainType main;
    
    @XStreamAlias("Details")
    private DetailsType details;
    
    @XStreamAlias("Amount")
    private AmountType amount;
    
    
    public B1301(){
        // Passes "B1301" and "2.7" up to V27EINVPayload, which also clears the inherited xsi,
        // xmlns and schema.
        super(B1301.class.getSimpleName(), "2.7");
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
        if(main!=null){
            // Worked case: with allowance type "2" this skips the buyer branch and returns the
            // seller's identifier as sender.
            if("1".equals(main.getAllowanceType())){
                if(main.getBuyer()!=null)
                    return main.getBuyer().getIdentifier();
            }else if("2".equals(main.getAllowanceType())){
                if(main.getSeller()!=null)
                    return main.getSeller().getIdentifier();
            }
        }
        // Reached when main is null, when the type is neither "1" nor "2", or when the chosen
        // party is null.
        return null;
	}

	@Override
	public String getToBan() {
        if(main!=null){
            // Roles are the reverse of getFromBan, so for any one type the sender and receiver are
            // always different parties.
            if("1".equals(main.getAllowanceType())){
                if(main.getSeller()!=null)
                    return main.getSeller().getIdentifier();
            }else if("2".equals(main.getAllowanceType())){
                if(main.getBuyer()!=null)
                    return main.getBuyer().getIdentifier();
            }
        }
        return null;
	}

	@Override
	public String getInvoiceIdentifier() {
		// This message carries no invoice identifier here, so the result is always null.
		return null;
	}
    
    
}

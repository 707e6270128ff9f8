/*
 * Wraps a B1101 version 2.7 message made of Main, Details and Amount sections, with classes taken
 * from the B1101Body package. getFromBan and getToBan pick parties by the allowance type in Main.
 * With type "1" the message goes from buyer to seller, and with type "2" from seller to buyer. Any
 * other type, a missing Main, or a missing party gives null.
 */
package com.dalverix.gateway.einv.msg.v27;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.v27.B1101Body.AmountType;
import com.dalverix.gateway.einv.msg.v27.B1101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v27.B1101Body.MainType;

@DataObjectAble
public class B1101 extends V27EINVPayload {
    
    private static final long serialVersionUID = 6754247577336549875L;
    
    @XStreamAlias("Main")
    private MainType main;
    
    @XStreamAlias("Details")
    private DetailsType details;
    
    @XStreamAlias("Amount")
    private AmountType amount;
    
    
    public B1101(){
        super(B1101.class.getSimpleName(), "2.7");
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
            // Worked case: with allowance type "1" the sender is the buyer's identifier. getToBan
            // then returns the seller's, so the two methods name opposite parties.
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
            // Mirrors getFromBan with the roles swapped: type "1" gives the seller as receiver,
            // and type "2" gives the buyer.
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

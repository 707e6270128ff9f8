/*
 * Holds an allowance message in schema version 3.0 as Main, Details and Amount parts, each mapped
 * to an XML element by its XStream alias. Main's allowance type picks which party is sender and
 * which is receiver. Its allowance number and date form the identifier, and its attachment field
 * decides isAttachment.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.B0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.B0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.B0101Body.MainType;

import org.apache.commons.validator.GenericValidator;

@DataObjectAble
public class B0101 extends EINVPayload {

	private static final long serialVersionUID = -6636652626173491686L;

	public B0101() {
		// Passes "B0101" and "3.0" to the EINVPayload constructor.
		super(B0101.class.getSimpleName(),"3.0");
	}

	@XStreamAlias("Main")
	private MainType main;
	@XStreamAlias("Details")
	private DetailsType details;
	@XStreamAlias("Amount")
	private AmountType amount;
	
	public void setMain(MainType main) {
		this.main = main;
	}
	
	public MainType getMain() {
		return this.main;
	}
	
	public void setDetails(DetailsType details) {
		this.details = details;
	}
	
	public DetailsType getDetails() {
		return this.details;
	}
	
	public void setAmount(AmountType amount) {
		this.amount = amount;
	}
	
	public AmountType getAmount() {
		return this.amount;
	}

	// 依折讓類型決定發送方與接收方
	@Override
	public String getFromBan() {
		if(main != null){
			// Type "1" makes the buyer the sender and type "2" makes the seller the sender. Any
			// other value, a null type or a missing Main returns null.
			if("1".equals(main.getAllowanceType())){
				return  this.main!=null && this.main.getBuyer()!=null ? this.main.getBuyer().getIdentifier() : null;
			}else if("2".equals(main.getAllowanceType())){
				return this.main!=null && this.main.getSeller()!=null ?  this.main.getSeller().getIdentifier() : null;
			}
		}
		return null;
	}

	@Override
	public String getToBan() {
		if(main != null){
			// Mirrors getFromBan: type "1" sends to the seller and type "2" to the buyer, so for
			// either valid type the two methods name opposite parties.
			if("1".equals(main.getAllowanceType())){
				return this.main!=null && this.main.getSeller()!=null ?  this.main.getSeller().getIdentifier() : null;
			}else if("2".equals(main.getAllowanceType())){
				return this.main!=null && this.main.getBuyer()!=null ? this.main.getBuyer().getIdentifier() : null;
			}
		}
		return null;
	}
	
	@Override
	public String getInvoiceIdentifier() {
		// A missing Main, a blank allowance number or a null allowance date each give null.
		// Otherwise the result is "B0101" + allowance number + GatewayUtil.getDate of the
		// allowance date.
		if(this.getMain()==null) return null;
		if(GenericValidator.isBlankOrNull(this.getMain().getAllowanceNumber())) return null;
		if(this.getMain().getAllowanceDate()==null) return null;
		return new StringBuilder(this.getClass().getSimpleName()).append(this.getMain().getAllowanceNumber()).append(GatewayUtil.getDate(this.getMain().getAllowanceDate())).toString();
	}
	
	//判斷是否有Attachment
	@Override
	public boolean isAttachment(){
		// True only when Main exists and its attachment string is neither null nor blank; a
		// whitespace-only value counts as blank.
		if(main != null && !GenericValidator.isBlankOrNull(main.getAttachment()))
			return true;
		return false;
	}
	
}

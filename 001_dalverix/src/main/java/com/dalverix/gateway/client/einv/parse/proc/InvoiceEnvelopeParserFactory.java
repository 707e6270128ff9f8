/*
 * Picks an envelope parser by version and creates it through reflection, loading the class
 * InvoiceEnvelopeParser from the subpackage named by the version.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.gateway.client.einv.parse.proc.v31.InvoiceEnvelopeParser;

import org.apache.commons.validator.GenericValidator;

public class InvoiceEnvelopeParserFactory {
	
	@SuppressWarnings("deprecation")
	public static EINVEnvelopeParser getInvoiceEnvelopeParser(String version){
		
		// A blank or null version returns null without trying to load any class.
		if (GenericValidator.isBlankOrNull(version))
			return null;
		
		// For example, "v31" gives
		// com.dalverix.gateway.client.einv.parse.proc.v31.InvoiceEnvelopeParser.
		String InvoiceparserClass = new StringBuilder("com.dalverix.gateway.client.einv.parse.proc")
		.append(".")
		.append(version)
		.append(".")
		.append("InvoiceEnvelopeParser")
		.toString();
		try {
			if ("v31".equals(version)) {
				return (InvoiceEnvelopeParser) Class.forName(InvoiceparserClass).newInstance();
			}else if("v32".equals(version)){
				return (com.dalverix.gateway.client.einv.parse.proc.v32.InvoiceEnvelopeParser) Class.forName(InvoiceparserClass).newInstance();
			}else {
				// Any other version must name a class assignable to the v30 parser. A missing
				// class, a failed instantiation or a failed cast all fall into the catch and give
				// null.
				return (com.dalverix.gateway.client.einv.parse.proc.v30.InvoiceEnvelopeParser) Class.forName(InvoiceparserClass).newInstance();
			}
		}catch(Exception e){
			return null;
		}
	}
}

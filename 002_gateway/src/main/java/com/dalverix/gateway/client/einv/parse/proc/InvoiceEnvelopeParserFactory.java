package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.gateway.client.einv.parse.proc.v30.InvoiceEnvelopeParser;

import org.apache.commons.validator.GenericValidator;

public class InvoiceEnvelopeParserFactory {

	/**
	 * With given version, return fit version of InvoiceEnvelopeParser, or null if it cannot be created
	 */
	public static InvoiceEnvelopeParser getInvoiceEnvelopeParser(String version){
		if (GenericValidator.isBlankOrNull(version))
			return null;
		
		// Loads by naming convention, e.g. version "v30" loads the v30.InvoiceEnvelopeParser under
		// this package; any load, instantiation or cast failure returns null.
		String InvoiceparserClass = InvoiceEnvelopeParserFactory.class.getPackage().getName() + "." + version + "." +
				"InvoiceEnvelopeParser";
		
		try {
			return (InvoiceEnvelopeParser) Class.forName(InvoiceparserClass).newInstance();
		}catch (Exception e) {
			return null;
		}
	}
	
}

/*
 * Reads one saved ProcessResult XML file and prints its raw text. It then unmarshals the same file
 * into a ProcessResult bean and prints the first result entry's code and description, followed by
 * the version, routing info and schema.
 */
package com.dalverix.gateway.client.test;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.parse.ParserException;
import com.dalverix.gateway.client.einv.parse.ParserHelper;
import com.dalverix.gateway.einv.msg.commBean.ProcessResult;
import com.dalverix.gateway.einv.msg.commBean.ProcessResultBody.Info;

import java.io.File;
import java.io.IOException;

public class TestParseProcessResult {

	public static void main(String[] arg) throws ParserException, IOException{
		ParserHelper pHelper =new ParserHelper();
		File fPR=new File("D:/eInv/PR/C0401.ProcessResult");
		String sPR=FileUtil.readFileToString(fPR, "utf-8");
		
		System.out.println("XMLpr: "+sPR);
		
		ProcessResult pr=(ProcessResult)pHelper.unmarshalFromXML(fPR, ProcessResult.class);
		
		// get(0) assumes the result holds at least one info entry, and the element is cast to Info
		// before its code is read.
		System.out.println(((Info) pr.getResult().getInfo().get(0)).getCode());
		System.out.println(((Info) pr.getResult().getInfo().get(0)).getDescription());
		System.out.println("getVersion: "+pr.getVersion());
		System.out.println("getRoutingInfo: "+pr.getRoutingInfo());
		System.out.println("getSchema: "+pr.getSchema());
	}
}

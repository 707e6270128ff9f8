/*
 * Numbers the version tags v26 to v32 in sequence and finds a constant by tag, by highest number,
 * or one step up or down. A static block fills a tag map and an order map once at class load, and
 * every static lookup reads them.
 */
package com.dalverix.gateway.client.einv.util;

import java.util.HashMap;
import java.util.Map;

public enum EINVVersion {
	V26("v26",1),V27("v27",2),V28("v28",3),V30("v30",4),V31("v31",5),V32("v32",6);
	
	private String version;
	private int order;
	private static EINVVersion lastVersion = null;
	private static Map<Integer,EINVVersion> einvVersionOrderMap = new HashMap<Integer,EINVVersion>();
	private static Map<String,EINVVersion> einvVersionMap = new HashMap<String,EINVVersion>();
	static{
		int sort = 0;
		for(EINVVersion ver:EINVVersion.values()){
			einvVersionOrderMap.put(ver.getOrder(), ver);
			einvVersionMap.put(ver.getVersion(), ver);
			
			// The highest order wins whatever the declaration order, so lastVersion ends up as V32
			// (order 6).
			if(ver.getOrder() > sort){
				lastVersion = ver;
				sort = ver.getOrder();
			}
		}
	}
	
	private EINVVersion(String versionName,int orderNumber){
		this.version = versionName;
		this.order = orderNumber;
	}
	
	public static EINVVersion getLastVersion(){
		return lastVersion;
	}
	
	public int getOrder(){
		return order;
	}
	
	public String getVersion(){
		return version;
	}
	
	public static EINVVersion getEINVVersion(String value){
		return einvVersionMap.get(value);
	}
	
	public static EINVVersion getNextVersion(EINVVersion version){
		// At either end the argument comes back unchanged: next of V32 looks up order 7, finds
		// nothing and returns V32.
		EINVVersion nextVersion = einvVersionOrderMap.get(version.getOrder() + 1);
		if(nextVersion == null)
			return version;
		return nextVersion;
	}
	
	public static EINVVersion getPreVersion(EINVVersion version){
		EINVVersion preVersion = einvVersionOrderMap.get(version.getOrder() - 1);
		if(preVersion == null)
			return version;
		return preVersion;
	}
}

/*
 * Loads one shared ApConfig at class initialization, from the path in the Config system property
 * if set, else from APIConf/application.xml; getConfig returns that instance.
 */
package com.dalverix.gateway.client.einv.util;

import com.dalverix.wcommons.ApConfig;

public class EINVConfig {

	private static ApConfig cfg;

	static {
		cfg = new ApConfig("APIConf/application.xml");
		String config = System.getProperty("Config");
		if(config != null){
			cfg = new ApConfig(config);
		}
		else{
			cfg = new ApConfig("APIConf/application.xml");
		}
	}
	
	public static ApConfig getConfig(){
		return cfg;
	}

}

/*
 * Caches TextTransformer objects by factory name and mapping id, reading each mapping's location
 * and encoding from PiscesConfig only when that pair is first requested.
 */
package com.dalverix.pisces;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.pisces.text.TextTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one transformer per mapping, built from the mapping file on first use.
 */
public class PiscesFactory {

	private PiscesConfig config;
	private Map<String, TextTransformer> transformers = new HashMap<String, TextTransformer>();

	public PiscesFactory(PiscesConfig config) throws PiscesException {
		this.config = config;
	}

	/**
	 * Synchronized, so concurrent first requests for one pair build a single transformer; entries
	 * are never removed, so each lives as long as this factory.
	 */
	public synchronized Object getTransformer(String factoryName, String mappingId) throws PiscesException {
		String key = factoryName + "/" + mappingId;
		TextTransformer transformer = transformers.get(key);
		if (transformer == null) {
			String location = config.getMappingLocation(factoryName, mappingId);
			// An unknown mapping throws and caches nothing, so a later call looks it up again.
			if (location == null)
				throw new PiscesException("No mapping " + mappingId + " in factory " + factoryName);
			transformer = new TextTransformer(mappingId, FileUtil.toUrl(location), config.getEncoding(factoryName, mappingId));
			transformers.put(key, transformer);
		}
		return transformer;
	}
}

/*
 * Parses JSON text into a given class through one shared Jackson ObjectMapper.
 */
package com.telletec.comment.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Jackson解析工具
 */
public class JackJsonUtils {

	/**
	 * Unknown properties are ignored, so extra server fields do not fail parsing.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static <T> T fromJson(String json, Class<T> cls) throws Exception {
		return MAPPER.readValue(json, cls);
	}

}

/*
 * Serializes objects to JSON and back through one shared Gson instance; every call locks the
 * class, so only one conversion runs at a time.
 */
package com.mitenex.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public final class JsonUtil {
	static volatile Gson gson;
	
	static {
		if (gson == null) {
			gson = new Gson();
		}
	}
	
	public static <T>T fromJson(String json, Class<T> clazz) {
		synchronized (JsonUtil.class) {
			return gson.fromJson(json, clazz);
		}
	}
	
	/**
	 * Takes a Type, such as one from Gson's TypeToken, for generic targets like List<Foo> that a
	 * Class cannot express.
	 */
	public static <T>T fromJsonWithType(String json, Type type) {
		synchronized (JsonUtil.class) {
			return gson.fromJson(json, type);
		}
	}
	
	public static <T>String toJson(T object) {
		synchronized (JsonUtil.class) {
			return gson.toJson(object);
		}
	}

	public static <T>String toJsonList(List<T> list) {
		synchronized (JsonUtil.class) {
			return gson.toJson(list);
		}
	}
}

package com.lanvedex.client.core.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Shared Gson instances. Plain Gson: field names or @SerializedName, nulls left out.
 */
public class GsonHelper
{
	private static final Gson gson = new Gson();

	public static Gson getDeserializer()
	{
		return gson;
	}

	public static Gson getSerializer()
	{
		return gson;
	}

	public static String writeValue(Object value)
	{
		return gson.toJson(value);
	}

	/**
	 * Reads json into the type of the token, e.g. new TypeToken<Map<String, String>>(){}.
	 */
	public static <T> T jsonToMap(String json, TypeToken<T> typeToken)
	{
		return gson.fromJson(json, typeToken.getType());
	}
}

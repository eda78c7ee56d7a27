package com.lanvedex.client.core.network.params;

import java.util.HashMap;

/**
 * Form fields of a multipart upload; subclasses put their fields in the constructor.
 */
public class BaseParams extends HashMap<String, String>
{
}

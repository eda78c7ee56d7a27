/*
 * Empty response type for requests whose reply fields are never read.
 */
package com.lanvedex.client.hcqq.base.request.result;

public class NullResult {
}

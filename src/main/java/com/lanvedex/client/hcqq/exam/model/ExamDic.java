/*
 * Holds the string codes for exam types and tests a code against the case type; a null code
 * throws.
 */
package com.lanvedex.client.hcqq.exam.model;

public class ExamDic {

	public static final class ExamType {

		public final static String NORMAL_TYPE = "0";
		public final static String CASE_TYPE = "1";
	}

	public static boolean isCase(String type) {
		return type.equals(ExamType.CASE_TYPE);
	}
}

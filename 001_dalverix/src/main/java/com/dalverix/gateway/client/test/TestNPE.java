/*
 * Unboxing the null Boolean throws NullPointerException, so nothing prints.
 */
package com.dalverix.gateway.client.test;

public class TestNPE {
	public static void main(String[] args) {
		boolean b = (Boolean) null;
		if (! b) {
			System.out.println("aaaa");
		}

	}

}

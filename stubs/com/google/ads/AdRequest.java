// Stand-in for the AdMob SDK's ad request (com.google.ads): it carries the test settings and sends nothing.
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public void setTesting(boolean testing) {}

	public void addTestDevice(String device) {}
}

/*
 * Holds one picture's relative path and UUID as two Strings, set and read through accessors named
 * after the uppercase fields exactly as spelled.
 */
package com.zalbenor.truck.minebiz;

public class MinePicInfo {

	private String PCITURE_RELATIVE_PATH;
	private String PICTURE_UUID;

	public void setPCITURE_RELATIVE_PATH(String pCITURE_RELATIVE_PATH) {
		PCITURE_RELATIVE_PATH = pCITURE_RELATIVE_PATH;
	}

	public String getPCITURE_RELATIVE_PATH() {
		return PCITURE_RELATIVE_PATH;
	}

	public void setPICTURE_UUID(String pICTURE_UUID) {
		PICTURE_UUID = pICTURE_UUID;
	}

	public String getPICTURE_UUID() {
		return PICTURE_UUID;
	}

}

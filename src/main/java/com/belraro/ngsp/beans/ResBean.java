/*
 * A status holder whose code, resobj and fileUrl are set freely. Two String constants are offered
 * for code, but setCode accepts any text.
 */
package com.belraro.ngsp.beans;

public class ResBean {
	
	public static final String SUCCESS = "success";
	public static final String FAIL = "fail";

	private String code;

	private String fileUrl;
	
	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	private String resobj;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getResobj() {
		return resobj;
	}

	public void setResobj(String resobj) {
		this.resobj = resobj;
	}

	@Override
	public String toString() {
		// fileUrl is left out, so two beans that differ only there print alike. Null fields print
		// as "null", giving "ResBean [code=null, resobj=null]".
		return "ResBean [code=" + code + ", resobj=" + resobj + "]";
	}
	
	
}

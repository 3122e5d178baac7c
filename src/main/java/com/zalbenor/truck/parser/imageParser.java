/*
 * Reads top-level fields from a response JSON string: messageContent as text, or a boolean flag
 * under the key success or tate.
 */
package com.zalbenor.truck.parser;

import org.json.JSONObject;

public class imageParser {

	public String imageparser(String json) {


		String	messageContent = null;
		try {
			JSONObject json1 = new JSONObject(json);
			
			messageContent = json1.getString("messageContent");
			

		} catch (Exception e) {
			e.printStackTrace();

		
		}	
		
		// Returns null when the text is not JSON or has no messageContent key.
		return messageContent;
		
		
	}
	
	public boolean isOk(String json){
		boolean islogin = false;
		
		try
		{	
			JSONObject json1 = new JSONObject(json);
			islogin=json1.getBoolean("success");

		}catch(Exception e){
			e.printStackTrace();
		}	
	
		// Returns false both for a false flag and for any parse failure, so the two cases cannot
		// be told apart.
		return islogin;
	}

	public boolean isOkMore(String json){
		boolean islogin = false;
		
		try
		{	
			JSONObject json1 = new JSONObject(json);
			islogin=json1.getBoolean("tate");

		}catch(Exception e){
			e.printStackTrace();
		}	
	
		return islogin;
	}
}

/*
 * Turns a login response JSON string into a list holding at most one LoginEntity. On a full
 * success it also copies the member id, name, phone and token into static Tapplication fields.
 */
package com.zalbenor.truck.parser;

import com.zalbenor.truck.Tapplication;
import com.zalbenor.truck.model.LoginEntity;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginParser {

	public ArrayList<LoginEntity> loginparser(String jsonString) {
		// An empty list is returned when the text is not JSON or has no "success" key.
		ArrayList<LoginEntity> loginlist = new ArrayList<LoginEntity>();
		try {
			JSONObject json = new JSONObject(jsonString);
			String issuccessorfailed = json.getString("success");
			try {
				// If messageContent is not an object, or any of the five keys is missing, the
				// catch reads messageContent as plain text instead.
				JSONObject messageContent = json.getJSONObject("messageContent");
				String acvatar = messageContent.getString("memberAvatar");
				String memberid = messageContent.getString("memberId");
				String membername = messageContent.getString("memberName");
				String memberphone = messageContent.getString("memberPhone");
				String token = messageContent.getString("token");
				// The static fields are written only after all five strings have been read, so a
				// missing key leaves them unchanged.
				Tapplication.MemberID = memberid;
				Tapplication.USERNAME = membername;
				Tapplication.PHONENUMBER = memberphone;
				Tapplication.TOKEN=token;

				LoginEntity log = new LoginEntity(acvatar, memberid, membername,
						memberphone, issuccessorfailed);
				loginlist.add(log);
			} catch (Exception e) {
				e.printStackTrace();
				String messageContent = json.getString("messageContent");
				LoginEntity login = new LoginEntity(issuccessorfailed,
						messageContent);
				loginlist.add(login);

			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return loginlist;
	}

}

/*
 * A plain holder that pairs an integer type with a text payload through getters and setters.
 */
package com.zalbenor.truck.community.adapter;

public class NvitationContext {
		private int Type;
		private String contextData;
		public int getType() {
			return Type;
		}
		public void setType(int type) {
			Type = type;
		}
		public String getContextData() {
			return contextData;
		}
		public void setContextData(String contextData) {
			this.contextData = contextData;
		}
		
	
}

/*
 * Row model for MyBeansMessAdapter. The fragments fill the title from the item's action name, the
 * content from its detail date, and the beans count from its detail value. The fields are
 * package-private.
 */
package com.zalbenor.truck.message;

public class BeansMessageEntity {
            
	 String messageTitle;
     String messageContex;
     int messageBeans;
	
     
     
     
	public String getMessageContex() {
		return messageContex;
	}
	public void setMessageContex(String messageContex) {
		this.messageContex = messageContex;
	}
	
	public String getMessageTitle() {
		return messageTitle;
	}
	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}
	public int getMessageBeans() {
		return messageBeans;
	}
	public void setMessageBeans(int messageBeans) {
		this.messageBeans = messageBeans;
	}
}

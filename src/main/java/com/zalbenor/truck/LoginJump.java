package com.zalbenor.truck;

/**
 * EventBus event: login finished, resume the action that waited for it.
 */
public class LoginJump {
}

package com.ellafen.universal_vision_technology.receiver;

/**
 * Declares no members, so it carries no state or behavior.
 */
public class PushReceiverFallback {
}

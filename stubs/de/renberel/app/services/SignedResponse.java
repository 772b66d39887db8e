package de.renberel.app.services;

/**
 * Stand-in for the response type of an outside licence service (outside code).
 */
public class SignedResponse {
}

/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.ixmerix.topperfumer.listeners;

public interface MyCartListner {
}

/*
 * Stand-in for the QQ open SDK's user-info class, which no registry serves. NewHomeActivity only
 * declares a field of this type; nothing signs in through QQ here.
 */
package com.tencent.connect;

public class a_2 {
}
